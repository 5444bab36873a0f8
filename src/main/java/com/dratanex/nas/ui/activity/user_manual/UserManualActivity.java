/*
 * Shows a help menu of four tappable rows and opens a guide page for three of them through
 * IntentUtils. The base activity takes the layout id from tellMeLayout and gets the title bar set
 * in initTitleBar. The companion binding class fills the row fields and routes every row tap to
 * onViewClicked, which picks the page by view id.
 */
package com.dratanex.nas.ui.activity.user_manual;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity;
import com.dratanex.nas.utils.IntentUtils;

public class UserManualActivity extends BaseButterKnifeActivity {

    @BindView(R.id.rl_installation_guide)
    RelativeLayout rlInstallationGuide;
    @BindView(R.id.rl_function_introduction)
    RelativeLayout rlFunctionIntroduction;
    @BindView(R.id.rl_faq)
    RelativeLayout rlFaq;
    @BindView(R.id.rl_other_app)
    RelativeLayout rlOtherApp;

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("使用说明");
    }

    @Override
    protected void initData() {
    }

    @Override
    public int tellMeLayout() {
        return R.layout.activity_user_manual;
    }

    /**
     * One handler serves all four rows and switches on the tapped view's id; the binding wraps
     * each call in a debouncing listener, so a quick double tap opens a page only once.
     */
    @OnClick({R.id.rl_function_introduction, R.id.rl_faq, R.id.rl_other_app, R.id.rl_installation_guide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_installation_guide:
                IntentUtils.toInstallGuidePage(getActivity());
                break;
            case R.id.rl_function_introduction:
                IntentUtils.toProductGuidePage(getActivity());
                break;
            case R.id.rl_faq:
                IntentUtils.toFaqPage(getActivity());
                break;
            case R.id.rl_other_app:
                break;
        }
    }
}
