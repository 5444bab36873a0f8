// Stand-in for com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer (the GSYVideoPlayer library's
// player view, not served). There is no video decoder here: the view shows video_layout_standard,
// takes the stream URL, opens it (the first bytes must arrive) and reports playing, paused and
// released to its callback and through its state.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Nothing is decoded or shown, unlike the library's player: startPlayLogic reads one byte of the
 * stream on a worker thread (content URIs through the ContentResolver, others by URLConnection
 * with 10-second timeouts and a Range header), and that byte counts as playing; an empty stream or
 * an exception becomes CURRENT_STATE_ERROR and onPlayError. Each start or release bumps
 * playRequest, so a result arriving after a newer start, a pause or a release is dropped. Pause
 * and resume only switch state and fire callbacks, and cacheWithPlay, the touch flag and the
 * dismiss time are stored but never used.
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_ERROR = 7;
    public static final int CURRENT_STATE_RELEASED = 8;

    /** Set by the screen that rotates for this player. */
    public OrientationUtils mOrientationUtils;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String url;
    private String title;
    private boolean cacheWithPlay;
    private boolean rotateViewAuto;
    private boolean rotateWithSystem = true;
    private boolean touchWidget;
    private int dismissControlTime;
    private int state = CURRENT_STATE_NORMAL;
    private int playRequest;
    private VideoAllCallBack callBack;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.video_layout_standard, this, true);
        findViewById(R.id.start).setOnClickListener(v -> {
            if (state == CURRENT_STATE_PLAYING) {
                onVideoPause();
            } else if (state == CURRENT_STATE_PAUSE) {
                onVideoResume();
            } else {
                startPlayLogic();
            }
        });
    }

    /** Takes the stream to play; returns false for an empty URL. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        this.url = url;
        this.cacheWithPlay = cacheWithPlay;
        this.title = title;
        getTitleTextView().setText(title);
        state = CURRENT_STATE_NORMAL;
        return true;
    }

    /** Opens the stream off the main thread and reports playing once its first bytes arrive. */
    public void startPlayLogic() {
        if (url == null) {
            return;
        }
        GSYVideoManager.instance().setCurrentPlayer(this);
        state = CURRENT_STATE_PREPAREING;
        final int request = ++playRequest;
        final String playUrl = url;
        new Thread(() -> {
            String error = null;
            try (InputStream in = open(playUrl)) {
                if (in.read() < 0) {
                    error = "empty stream";
                }
            } catch (Exception e) {
                error = String.valueOf(e.getMessage());
            }
            final String failure = error;
            mainHandler.post(() -> {
                if (request != playRequest || state != CURRENT_STATE_PREPAREING) {
                    return;
                }
                if (failure == null) {
                    setState(CURRENT_STATE_PLAYING);
                } else {
                    state = CURRENT_STATE_ERROR;
                    if (callBack != null) {
                        callBack.onPlayError(playUrl, failure);
                    }
                }
            });
        }, "gsy-player").start();
    }

    private InputStream open(String playUrl) throws Exception {
        Uri uri = Uri.parse(playUrl);
        if ("content".equals(uri.getScheme())) {
            return getContext().getContentResolver().openInputStream(uri);
        }
        URLConnection connection = new URL(playUrl).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestProperty("Range", "bytes=0-");
        return connection.getInputStream();
    }

    public void onVideoPause() {
        if (state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PREPAREING) {
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (state == CURRENT_STATE_PAUSE) {
            setState(CURRENT_STATE_PLAYING);
        }
    }

    /** Stops this player for good; called through GSYVideoManager.releaseAllVideos(). */
    public void release() {
        if (state != CURRENT_STATE_RELEASED) {
            playRequest++;
            setState(CURRENT_STATE_RELEASED);
        }
    }

    private void setState(int newState) {
        state = newState;
        if (callBack == null) {
            return;
        }
        if (newState == CURRENT_STATE_PLAYING) {
            callBack.onPlaying(url);
        } else if (newState == CURRENT_STATE_PAUSE) {
            callBack.onPaused(url);
        } else if (newState == CURRENT_STATE_RELEASED) {
            callBack.onReleased(url);
        }
    }

    public int getCurrentState() {
        return state;
    }

    public String getPlayUrl() {
        return url;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    public TextView getTitleTextView() {
        return findViewById(R.id.title);
    }

    public View getBackButton() {
        return findViewById(R.id.back);
    }

    public ImageView getFullscreenButton() {
        return findViewById(R.id.fullscreen);
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
    }

    public boolean isRotateViewAuto() {
        return rotateViewAuto;
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
        this.rotateWithSystem = rotateWithSystem;
    }

    public boolean isRotateWithSystem() {
        return rotateWithSystem;
    }

    public void setDismissControlTime(int dismissControlTime) {
        this.dismissControlTime = dismissControlTime;
    }

    public void setIsTouchWiget(boolean touchWidget) {
        this.touchWidget = touchWidget;
    }
}
