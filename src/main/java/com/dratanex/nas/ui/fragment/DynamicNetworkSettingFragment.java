/*
 * Lazy fragment for the dynamic network setting screen. It inflates
 * fragment_dynamic_network_setting, returns 0 as its title id, and leaves both init hooks empty.
 */
package com.dratanex.nas.ui.fragment;

import android.os.Bundle;

import com.dratanex.base.BaseLazyFragment;
import com.dratanex.nas.R;

/**
 * Description：动态网络设置
 */
public class DynamicNetworkSettingFragment extends BaseLazyFragment {
    /**
     * 创建实例
     */
    public static DynamicNetworkSettingFragment newInstance() {
        DynamicNetworkSettingFragment fragment = new DynamicNetworkSettingFragment();
        // newInstance attaches an empty argument bundle, so getArguments is non-null for instances
        // created through it.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override

    protected int getLayoutId() {
        return R.layout.fragment_dynamic_network_setting;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

}
