/*
 * Shows disk initialization or mode-switch progress by polling the NAS storage status until
 * formatting ends. initData schedules the first poll after 5 seconds and sets the animation to
 * loop. Each poll reads the formatting flag and the progress, updates the text, and reschedules
 * itself after 2 seconds while formatting stays 1 or after any error. The force extra chooses the
 * progress wording and also decides whether Back may leave the screen.
 */
package com.dratanex.nas.ui.activity.raid.disk_format;

import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.hjq.bar.TitleBar;
import com.dratanex.DratanexNasClient;
import com.dratanex.business_app.appmodel.StorageListResponseBean;
import com.dratanex.common.callback.UGCallBack;
import com.dratanex.nas.R;
import com.dratanex.nas.common.MyActivity;

public class DiskFormattingActivity extends MyActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.warning)
    TextView warning;
    @BindView(R.id.lottie)
    LottieAnimationView lottie;
    /**
     * Starts at 1, so before the first reply arrives Back is blocked whenever force is not 0.
     */
    int formatting = 1;
    int progress = 0;
    int force;
    final int DELAY_TIME = 2000;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_disk_formatting;
    }

    Runnable runnable = () -> {
        getData();
    };


    @Override
    protected void initView() {

        // The caller passes 1 for a mode switch and 0 for initialization; a missing extra counts
        // as 0.
        force = getIntent().getIntExtra("force", 0);

    }

    @Override
    protected void initData() {

        //第一次需要5秒
        postDelayed(runnable, 5000);

        lottie.setRepeatCount(LottieDrawable.INFINITE);
        lottie.setAnimation("disk_init.json");

    }

    private void getData() {

        addDispose(DratanexNasClient.FILE.getStorages(new UGCallBack<StorageListResponseBean>() {
            @Override
            public void onSuccess(StorageListResponseBean data) {
                if (data == null) {
                    return;
                }

                formatting = data.getFormatting();
                // A non-negative progress is shown as a percentage, e.g. 42 becomes "42%" in the
                // format string; a negative value with formatting at 0 means the job is done and
                // the screen closes.
                if (data.getProgress() >= 0) {
                    if (force == 0) {
                        tvProgress.setText(getString(R.string.raid_init_progress,data.getProgress()+"%"));
                    } else {
                        tvProgress.setText(getString(R.string.raid_switch_progress,data.getProgress()+"%"));
                    }
                } else {
                    if (formatting == 0) {
                        toast(R.string.app_disk_init_success);
                        finish();
                        return;
                    }
                }
                // Polling continues only while the server reports formatting as 1; any other value
                // ends the loop.
                if (formatting == 1) {
                    //继续请求
                    postDelayed(runnable, 2000);
                }


            }

            @Override
            public void onError(String error, Throwable e) {

                // Errors never stop the loop; the same request is retried after 2 seconds.
                postDelayed(runnable, 2000);
            }

            @Override
            public void onCompleted() {
            }
        }));

    }

    @Override
    protected int getTitleId() {
        return R.id.titleBar;
    }


    @Override
    protected void onResume() {
        super.onResume();
        lottie.playAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored only while formatting is not 0 during a forced switch; during
        // initialization it always works.
        if (formatting == 0 || force == 0) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        lottie.cancelAnimation();
        super.onDestroy();
    }
}
