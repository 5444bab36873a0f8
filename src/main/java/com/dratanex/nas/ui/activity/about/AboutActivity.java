/*
 * About screen that shows the version name and an update badge, with rows that open the agreement
 * and privacy pages or start an update check. initData reads the version name, draws the version
 * views, and subscribes to RxBus EventMsg so that the "EVENT_APP_UPDATE_NEW" tag redraws them. It
 * also sets a click counter on the launcher icon that toggles a suffix on the version text. The
 * badge shows when the newest version code stored in Hawk is greater than the installed one.
 */
package com.dratanex.nas.ui.activity.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.orhanobut.hawk.Hawk;
import com.dratanex.nas.R;
import com.dratanex.nas.event.EventMsg;
import com.dratanex.nas.listener.ClickCountListener;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity;
import com.dratanex.nas.utils.IntentUtils;
import com.dratanex.nas.utils.RxBus;
import com.dratanex.nas.utils.UIUtils;
import com.dratanex.nas.utils.apkdownload.UpdateHelper;

import io.reactivex.functions.Consumer;

public class AboutActivity extends BaseButterKnifeActivity {

    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.rl_agreement)
    RelativeLayout rlAgreement;
    @BindView(R.id.rl_privacy)
    RelativeLayout rlPrivacy;
    @BindView(R.id.rl_about_dratanex)
    RelativeLayout rlAboutDratanex;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;
    @BindView(R.id.rl_check_update)
    RelativeLayout rlCheckUpdate;
    @BindView(R.id.icon_launcher)
    ImageView ivLauncher;
    @BindView(R.id.tv_check_update)
    TextView tvCheckUpdate;

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("关于我们");
    }

    /**
     * Its parity decides the launcher-icon toggle: odd shows the suffixed name, even shows the
     * plain name.
     */
    private int count = 0;
    private String appVersionName = "";
    private long mAppVersionCode;

    @Override
    protected void initData() {
        appVersionName = UpdateHelper.getAppVersionName(getActivity());
        showVersionView();
        // The subscription is handed to addDispose; each matching event rereads both version codes
        // and redraws the views.
        addDispose(RxBus.getInstance().toObservable(EventMsg.class, new Consumer<EventMsg>() {
            @Override
            public void accept(EventMsg eventMsg) throws Exception {
                if ("EVENT_APP_UPDATE_NEW".equals(eventMsg.getTag())) {
                    showVersionView();
                }
            }
        }));

        ivLauncher.setOnClickListener(new ClickCountListener(3, 1000) {
            @Override
            public void onClickCount(View v) {
                // First fire gives count 1, so the text becomes the name followed by ".1349"; the
                // second fire gives count 2 and restores the plain name. showVersionView resets
                // the text but not count, so the toggle can be out of step after a redraw.
                count++;
                if (count%2==0){
                    tvVersion.setText(appVersionName);
                    return;
                }
                tvVersion.setText(appVersionName+".1349");
            }
        });
    }

    private void showVersionView() {
        long appVersionCode = UpdateHelper.getAppVersionCode(getActivity());
        mAppVersionCode = appVersionCode;
        // Hawk returns 0 when the key is absent, so the badge appears only after a larger version
        // code has been stored.
        long newVersionCode = Hawk.get("APP_UPDATE_NEWEST_APK_NEW_VERSION", 0l);
        Boolean isNewVersion = newVersionCode > appVersionCode;
        tvVersion.setText(appVersionName);
        tvAppVersion.setText(appVersionName);
        if (isNewVersion) {
            tvCheckUpdate.setCompoundDrawablesWithIntrinsicBounds(null, null, UIUtils.getDrawable(R.mipmap.icon_app_update_new), null);
        } else {
            tvCheckUpdate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    @OnClick({R.id.rl_agreement, R.id.rl_privacy, R.id.rl_about_dratanex, R.id.rl_check_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_agreement:
                IntentUtils.toAgreementPage(getActivity());
                break;
            case R.id.rl_privacy:
                IntentUtils.toPolicyPage(getActivity());
                break;
            // This row is bound for clicks but does nothing.
            case R.id.rl_about_dratanex:
                break;
            case R.id.rl_check_update:
                UpdateHelper.checkUpdate(getActivity(), true);
                break;
        }
    }

    @Override
    public int tellMeLayout() {
        return R.layout.activity_about_us;
    }
}
