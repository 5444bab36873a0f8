/*
 * Lets the user choose a DLNA device to hand a video url and title to. Callers start it through
 * launchActivity; initView reads the extras, builds the device list and requests storage
 * permission. When permission is granted, DLNAManager is initialised, and its onConnected callback
 * registers a listener that refills the list with discovered devices whose type is not
 * MediaServer. Tapping a row posts the chosen device on the "tag_connect_and_play" bus, opens
 * DlnaConnectActivity with the same url and title, and closes this screen. onDestroy unregisters
 * the listener if one was created, then destroys the manager.
 */
package com.shuyu.gsyvideoplayer.ui.dlna

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dratanex.nas.common.MyActivity
import com.dratanex.nas.utils.PermissionUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.shuyu.gsyvideoplayer.R
import com.shuyu.gsyvideoplayer.databinding.ItemDlnaDeviceBinding
import com.shuyu.gsyvideoplayer.dlna.DLNAManager
import com.shuyu.gsyvideoplayer.dlna.bean.DeviceInfo
import com.shuyu.gsyvideoplayer.dlna.listener.DLNARegistryListener
import com.shuyu.gsyvideoplayer.dlna.listener.DLNAStateCallback
import com.shuyu.gsyvideoplayer.utils.EventConnectDeviceAndPlay

class DlnaSearchActivity : MyActivity() {
    /**
     * Null when launchActivity received null, because it then omits the extra. Both values are
     * passed unchanged to DlnaConnectActivity.
     */
    var url: String? = null
    var title: String? = null

    lateinit var searchIcon: ImageView
    lateinit var searchResult: TextView
    lateinit var recyclerView: RecyclerView

    lateinit var mDLNARegistryListener: DLNARegistryListener
    /**
     * Created in initView. The item click handler and the device listener reach it through safe
     * calls.
     */
    var baseQuickAdapter: BaseQuickAdapter<DeviceInfo, BaseDataBindingHolder<ItemDlnaDeviceBinding>>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_dlna_search
    }

    override fun getTitleId(): Int {
        return R.id.titleBar
    }

    override fun initView() {
        url = intent.getStringExtra("url")
        title = intent.getStringExtra("title")

        recyclerView = findViewById(R.id.recyclerView)
        searchIcon = findViewById(R.id.searchIcon)
        searchResult = findViewById(R.id.searchResult)

        baseQuickAdapter = object : BaseQuickAdapter<DeviceInfo, BaseDataBindingHolder<ItemDlnaDeviceBinding>>(
            R.layout.item_dlna_device
        ) {
            override fun convert(holder: BaseDataBindingHolder<ItemDlnaDeviceBinding>, item: DeviceInfo) {
                val binding = holder.dataBinding
                // If dataBinding is null, the row keeps whatever its layout shows.
                binding?.tvDeviceName?.text = item.name
            }
        }
        // The order is fixed: post the tapped DeviceInfo on the bus, start the control screen,
        // then finish this one. The cast holds because the adapter is typed to DeviceInfo.
        baseQuickAdapter?.setOnItemClickListener { adapter, view, position ->
            LiveEventBus.get<Any>("tag_connect_and_play").post(EventConnectDeviceAndPlay(adapter.getItem(position) as DeviceInfo))
            //启动Dlna控制activity
            DlnaConnectActivity.launchActivity(this, url, title)
            //关闭本页
            finish()
        }

        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = baseQuickAdapter

        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Rows at position 0 get no top offset, and every later row gets
                // device_top_margin. For three rows this gives 0, margin, margin, so space appears
                // only between rows.
                val pos = parent.getChildLayoutPosition(view)
                if (pos == 0) {
                    outRect.top = 0
                } else {
                    outRect.top = resources.getDimensionPixelOffset(R.dimen.device_top_margin)
                }

            }
        })

        // 申请一组权限
        PermissionUtil.requestPermissions(
            this,
            arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            object : PermissionUtil.PermissionCallback {
                // DLNA setup starts only from this callback, so no discovery runs until the
                // permission is granted.
                override fun onPermissionSuccess(grantPermissions: MutableList<String>) {
                    //开始初始化DLNA服务
                    DLNAManager.getInstance().init(
                        this@DlnaSearchActivity,
                        object : DLNAStateCallback {
                            override fun onConnected() {
                                Log.i("YQBFF", "DLNAManager ,onConnected");
                                // This is the only path that creates mDLNARegistryListener. Device
                                // updates reach the list only after this call.
                                initDlna()
                            }

                            override fun onDisconnected() {
                                Log.i("YQBFF", "DLNAManager ,onDisconnected");
                            }
                        }
                    )
                }

                override fun onPermissionFail(grantPermissions: MutableList<String>) {
                }
            }
        )
    }

    override fun initData() {
        //搜索图标做动画
        startAnimation(searchIcon)
    }

    private fun initDlna() {
        mDLNARegistryListener = object : DLNARegistryListener {
            override fun onDeviceChanged(deviceInfoList: List<DeviceInfo>?) {
                // Each update replaces the whole list. For example, [MediaServer, MediaRenderer]
                // shows only the renderer. A device whose device or type is null compares null to
                // "MediaServer" and is therefore kept.
                baseQuickAdapter?.setList(deviceInfoList?.filter {
                    it.device?.type?.type != "MediaServer"
                })
            }
        }

        DLNAManager.getInstance().registerListener(mDLNARegistryListener)
    }

    /**
     * 开始协商要把本地视频推送到DLNA设备播放动画
     */
    fun startAnimation(view: View) {
        view.clearAnimation()
        // The rotation runs for 1000 ms per cycle.
        val operatingAnim = AnimationUtils.loadAnimation(this, R.anim.player_self_rotate_anim)
        operatingAnim.duration = 1000
        operatingAnim.repeatMode = -1
        view.startAnimation(operatingAnim)
    }

    override fun onDestroy() {
        // the listener only exists once the DLNA service has connected
        if (::mDLNARegistryListener.isInitialized) {
            DLNAManager.getInstance().unregisterListener(mDLNARegistryListener)
        }
        // Runs after the listener is removed, and runs even when the service never connected.
        DLNAManager.getInstance().destroy()
        super.onDestroy()
    }

    companion object {
        /**
         * Only non-null arguments become extras, so the started screen reads null for any that
         * were left out.
         */
        fun launchActivity(context: Context, url: String?, title: String?) {
            val intent = Intent()
            intent.setClass(context, DlnaSearchActivity::class.java)
            if (url != null) {
                intent.putExtra("url", url)
            }
            if (title != null) {
                intent.putExtra("title", title)
            }
            context.startActivity(intent)
        }
    }
}
