/*
 * Activity that plays one video, taken either from a serialized MediaDetailBean extra or from the
 * intent's data URI with EXTRA_TITLE as its title; it finishes when neither is present. It wires
 * device-orientation handling into the player, so the fullscreen button rotates the screen and
 * back first undoes that rotation. A casting button opens a DLNA device search only when the isP2p
 * extra is false. The activity closes when an EventClosePlayer is posted under "tag_close_player".
 * Pause and resume are forwarded to the player, and all videos are released on destroy. A decoding
 * menu switches hardware decoding on or off and restarts playback.
 */
package com.shuyu.gsyvideoplayer.ui.sample;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.ui.dlna.DlnaSearchActivity;
import com.shuyu.gsyvideoplayer.utils.EventClosePlayer;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.dratanex.base.BaseDialog;
import com.dratanex.business_app.appmodel.MediaDetailBean;
import com.dratanex.dialog.MenuDialog;
import com.dratanex.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.List;

public class SimplePlayer extends AppCompatActivity {

    MediaDetailBean mediaDetailBean;

    OrientationUtils orientationUtils;
    StandardGSYVideoPlayer videoPlayer;
    ImageView dlnaButton;

    /**
     * Overwritten in onCreate from the intent. It defaults to true when the extra is missing, so
     * casting is refused unless the caller passes false.
     */
    boolean isP2p = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_play);
        isP2p = getIntent().getBooleanExtra("isP2p", true);
        init();
    }

    private void init() {
        // The observer is registered with this activity as its lifecycle owner, so any component
        // posting this event closes the player.
        LiveEventBus.get(
                "tag_close_player",
                EventClosePlayer.class)
                .observe(this, clo -> {
                    finish();
                });
        mediaDetailBean = (MediaDetailBean) getIntent().getSerializableExtra("MediaDetailBean");
        videoPlayer = findViewById(R.id.video_player);
        dlnaButton = findViewById(R.id.dlnaScreen);

        videoPlayer.setRotateViewAuto(true);
        videoPlayer.setRotateWithSystem(false);
        videoPlayer.setDismissControlTime(5000);

        // The bean extra wins over the data URI. The URI path is used only when no bean was
        // passed.
        if (mediaDetailBean != null) {
            videoPlayer.setUp(mediaDetailBean.getUrl(), false, mediaDetailBean.getName());
        } else {
            String uri = getIntent().getDataString();
            String title = getIntent().getStringExtra(Intent.EXTRA_TITLE);
            if(!TextUtils.isEmpty(uri)){
                videoPlayer.setUp(uri, false, title);
            }else{
                finish();
            }
        }

        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);

        //设置旋转
        orientationUtils = new OrientationUtils(this, videoPlayer);
        // This copies the auto-rotate and system-rotate values set just above, so those player
        // calls must come first.
        orientationUtils.setEnable(videoPlayer.isRotateViewAuto());
        orientationUtils.setRotateWithSystem(videoPlayer.isRotateWithSystem());
        orientationUtils.setOnlyRotateLand(false);
        // The player receives the same OrientationUtils instance that the fullscreen button and
        // onBackPressed use.
        videoPlayer.mOrientationUtils = orientationUtils;

        //设置全屏按键功能,这是使用的是选择屏幕，而不是全屏
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
            }
        });
        videoPlayer.setIsTouchWiget(true);
        //设置返回按键功能
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Called only after setUp, so playback starts from the source chosen above.
        videoPlayer.startPlayLogic();

        dlnaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isP2p) {
                    //非p2p
                    String url = mediaDetailBean != null ? mediaDetailBean.getUrl() : getIntent().getDataString();
                    String name = mediaDetailBean != null ? mediaDetailBean.getName() : getIntent().getStringExtra(Intent.EXTRA_TITLE);
                    DlnaSearchActivity.Companion.launchActivity(SimplePlayer.this, url, name);
                } else {
                    //p2p
                    new MessageDialog.Builder(SimplePlayer.this, MessageDialog.DialogColorEnum.BLACK_GREEN)
                            .setMessage(getString(R.string.dlna_warning))
                            .setRight(getString(R.string.dlna_i_know))
                            .setLeft(null)
                            .show();
                }
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every video held by the shared manager, not only this activity's player.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }


    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            videoPlayer.getFullscreenButton().performClick();
            return;
        }
        //清除回调
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }



    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    protected TextView mediaCodec;

    /**
     * The label reflects the global GSYVideoType decoding setting, and tapping it opens the
     * decoding menu.
     */
    private void initMediaCodec() {
        mediaCodec = findViewById(R.id.mediaCode);
        if (GSYVideoType.isMediaCodec()) {
            mediaCodec.setText(R.string.media_ying);
        } else {
            mediaCodec.setText(R.string.media_soft);
        }

        mediaCodec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupMenu(mediaCodec);
            }
        });
    }


    /**
     * Menu entries are ordered soft then hard, so position 1 means hardware decoding. For example,
     * choosing the second entry calls enableMediaCodec and relabels the view, and startPlayLogic
     * restarts playback under the new setting.
     */
    private void showPopupMenu(View view) {

        List<String> list = new ArrayList<>();

        list.add(getResources().getString(R.string.media_soft));
        list.add(getResources().getString(R.string.media_ying));

        new MenuDialog.Builder(this)
                .setCancel(null)
                .setList(list)
                .setListener(new MenuDialog.OnListener() {
                    // Cancelling leaves the decoding setting and playback unchanged.
                    @Override
                    public void onCancel(Dialog dialog) {

                    }

                    @Override
                    public void onSelected(Dialog dialog, int position, String bean) {
                        mediaCodec.setText(position == 1 ? R.string.media_ying : R.string.media_soft);
                        if (position == 1) {
                            GSYVideoType.enableMediaCodec();
                        } else {
                            GSYVideoType.disableMediaCodec();
                        }
                        videoPlayer.startPlayLogic();
                    }
                })
                .setGravity(Gravity.CENTER)
                .setAnimStyle(BaseDialog.AnimStyle.SCALE)
                .show();

    }
}
