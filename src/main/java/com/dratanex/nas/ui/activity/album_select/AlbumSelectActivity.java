/*
 * Screen shell that inflates the album-select layout and names its title bar view, with view setup
 * and data loading left empty.
 */
package com.dratanex.nas.ui.activity.album_select;

import com.dratanex.nas.R;
import com.dratanex.nas.common.MyActivity;

public class AlbumSelectActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_select;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getTitleId() {
        return R.id.titleBar;
    }

}
