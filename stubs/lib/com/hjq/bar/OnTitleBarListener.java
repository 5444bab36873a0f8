// Stand-in for com.hjq.bar.OnTitleBarListener (the TitleBar library is not served): the three
// click callbacks of a TitleBar.
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {

    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}
