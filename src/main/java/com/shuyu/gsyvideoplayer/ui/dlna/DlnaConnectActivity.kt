/*
 * Casts a video URL to a DLNA renderer and shows the connection and playback state. The URL and
 * title come in as intent extras, and a DLNAPlayer is created with this activity as its connect
 * listener. A sticky "tag_connect_and_play" event supplies the target device, which is then
 * connected. A successful connection leads to startPlay, whose callbacks update dlnaStatus. The
 * closeService flag, set by whichever button closes the page, is handed to the player's destroy in
 * onDestroy.
 */
package com.shuyu.gsyvideoplayer.ui.dlna

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.dratanex.nas.common.MyActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.shuyu.gsyvideoplayer.R
import com.shuyu.gsyvideoplayer.dlna.DLNAPlayer
import com.shuyu.gsyvideoplayer.dlna.bean.DeviceInfo
import com.shuyu.gsyvideoplayer.dlna.bean.MediaInfo
import com.shuyu.gsyvideoplayer.dlna.listener.DLNAControlCallback
import com.shuyu.gsyvideoplayer.dlna.listener.DLNADeviceConnectListener
import com.shuyu.gsyvideoplayer.utils.EventClosePlayer
import com.shuyu.gsyvideoplayer.utils.EventConnectDeviceAndPlay
import org.fourthline.cling.model.action.ActionInvocation

class DlnaConnectActivity : MyActivity(), DLNADeviceConnectListener {

    /**
     * Read from the intent in initView; null when the launcher passed null, because launchActivity
     * only puts non-null extras.
     */
    var url: String? = null
    // Getter renamed so it does not clash with Activity.getTitle()
    @get:JvmName("getTitle_2")
    var title: String? = null
    lateinit var dlnaClose: TextView
    lateinit var dlnaSwitch: TextView
    lateinit var dlnaStatus: TextView
    lateinit var dlnaDevice: TextView
    lateinit var closePage: ImageView
    lateinit var videoName: TextView

    private var mDLNAPlayer: DLNAPlayer? = null
    /**
     * Passed to mDLNAPlayer.destroy in onDestroy. It stays true unless the switch-device button
     * clears it before finishing.
     */
    var closeService = true

    companion object {
        /**
         * Extras are added only when non-null, so a missing url or title reads back as null in
         * initView.
         */
        fun launchActivity(context: Context, url: String?, title: String?) {
            val intent = Intent()
            intent.setClass(context, DlnaConnectActivity::class.java)
            url?.let {
                intent.putExtra("url", it)
            }
            title?.let {
                intent.putExtra("title", it)
            }
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_dlna_connect

    override fun getTitleId(): Int = R.id.titleBar

    override fun initView() {
        url = intent.getStringExtra("url")
        title = intent.getStringExtra("title")

        dlnaClose = findViewById(R.id.dlnaClose)
        dlnaSwitch = findViewById(R.id.dlnaSwtichDevice)
        dlnaStatus = findViewById(R.id.dlnaStatus)
        dlnaDevice = findViewById(R.id.dlnaDevice)
        closePage = findViewById(R.id.ivClosePage)
        videoName = findViewById(R.id.videoName)

        title?.let {
            videoName.text = it
        }

        initDlnaPlayer()

        dlnaClose.setOnClickListener {
            stopPlay()
            finish()
        }

        // Broadcasts a close request on "tag_close_player" and finishes without sending stop to
        // the renderer, unlike dlnaClose.
        closePage.setOnClickListener {
            LiveEventBus
                .get<EventClosePlayer>("tag_close_player")
                .post(EventClosePlayer())
            closeService = true
            finish()
        }

        // Hands the same url and title to the search screen. closeService becomes false so
        // onDestroy passes false to destroy.
        dlnaSwitch.setOnClickListener {
            DlnaSearchActivity.launchActivity(this, url, title)
            closeService = false
            finish()
        }
    }

    override fun initData() {
    }

    fun initDlnaPlayer() {
        mDLNAPlayer = DLNAPlayer(this)
        mDLNAPlayer?.setConnectListener(this)

        // observeSticky also delivers an event posted before this observer existed. The observer
        // is bound to this activity's lifecycle. A null device in the event is skipped, and a
        // non-null one is shown and connected.
        post {
            LiveEventBus
                .get("tag_connect_and_play", EventConnectDeviceAndPlay::class.java)
                .observeSticky(this, Observer<EventConnectDeviceAndPlay> {
                    val deviceInfo = it.component1()
                    deviceInfo?.let {
                        Log.i("YQBFF", deviceInfo.name)
                        dlnaDevice.text = deviceInfo.name
                        mDLNAPlayer?.connect(deviceInfo)
                    }
                })
        }
    }

    /**
     * Only the success code starts playback; any other code leaves the status text unchanged. A
     * null url also does nothing.
     */
    override fun onConnect(deviceInfo: DeviceInfo?, errorCode: Int) {
        if (errorCode == DLNADeviceConnectListener.CONNECT_INFO_CONNECT_SUCCESS) {
            // 连接成功后就开始播放
            Log.i("YQBFF", "连接设备成功")
            url?.let {
                startPlay(it)
            }
        }
    }

    override fun onDisconnect(deviceInfo: DeviceInfo?, type: Int, errorCode: Int) {
        Log.i("YQBFF", "断开连接")
        dlnaStatus.text = "连接断开"
    }

    /**
     * Sends the same close event as closePage before finishing.
     */
    override fun onBackPressed() {
        LiveEventBus
            .get<EventClosePlayer>("tag_close_player")
            .post(EventClosePlayer())
        finish()
        super.onBackPressed()
    }

    /**
     * An empty url leaves the media id and URI unset, though the source is still handed to the
     * player and start is still called.
     */
    private fun startPlay(url: String) {
        if (null == mDLNAPlayer) {
            return
        }
        val mediaInfo = MediaInfo()
        // The id is the URL's bytes in Base64 without line breaks; for example, "abc" becomes
        // "YWJj".
        if (!TextUtils.isEmpty(url)) {
            mediaInfo.setMediaId(
                Base64.encodeToString(
                    url.toByteArray(),
                    Base64.NO_WRAP
                )
            )
            mediaInfo.setUri(url)
        }
        title?.let {
            mediaInfo.setMediaName(it)
        }
        Log.i("YQBFF", "sourceUrl = $url")
        mediaInfo.setMediaType(MediaInfo.TYPE_VIDEO)
        mDLNAPlayer?.setDataSource(mediaInfo)

        mDLNAPlayer?.start(object : DLNAControlCallback {
            override fun onSuccess(invocation: ActionInvocation<*>?) {
                Log.i("YQBFF", "执行start 成功")
                // Status text changes are made inside post blocks in both callbacks.
                post { dlnaStatus.text = "投屏中" }
            }

            override fun onFailure(invocation: ActionInvocation<*>?, errorCode: Int, errorMsg: String?) {
                Log.i("YQBFF", "执行start 失败 == $errorCode")
                post {
                    dlnaStatus.text = "投屏失败"
                }
            }

            override fun onReceived(invocation: ActionInvocation<*>?, vararg extra: Any?) {}
        })
    }

    /**
     * Sends stop to the renderer; success and failure are only logged.
     */
    private fun stopPlay() {
        if (null == mDLNAPlayer) {
            return
        }
        mDLNAPlayer?.stop(object : DLNAControlCallback {
            override fun onSuccess(invocation: ActionInvocation<*>?) {
                Log.i("YQBFF", "执行stop 成功")
            }

            override fun onFailure(invocation: ActionInvocation<*>?, errorCode: Int, errorMsg: String?) {
                Log.i("YQBFF", "执行stop 失败")
            }

            override fun onReceived(invocation: ActionInvocation<*>?, vararg extra: Any?) {}
        })
    }

    /**
     * Runs for every exit path, including dlnaClose, closePage, back and switch, with the
     * closeService value that path left.
     */
    override fun onDestroy() {
        mDLNAPlayer?.destroy(closeService)

        super.onDestroy()
    }
}
