/*
 * Lets the user choose and order the functions shown on the main page, using two 4-column grids
 * that share one click listener. The top grid (recyclerView) holds the functions in use and the
 * bottom grid (otherRecyclerView) holds the unused ones. In edit mode, tapping an item's edit icon
 * moves it to the other grid, and a long press drags it within the top grid. The right title
 * button toggles edit mode and saves both lists to Hawk on leaving it; the left button cancels by
 * reloading both lists. Outside edit mode, a tap opens the matching feature, sometimes through a
 * view-model request whose LiveData result, handled in createObserver, picks the next screen.
 */
package com.dratanex.nas.ui.activity.function_edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.hjq.toast.ToastUtils
import com.orhanobut.hawk.Hawk
import com.dratanex.DratanexServerDataManager
import com.dratanex.base.BaseRecyclerViewAdapter
import com.dratanex.base.mvvm.ext.view.textColor
import com.dratanex.nas.R
import com.dratanex.nas.command.CheckRomVersionViewModelRunnable
import com.dratanex.nas.common.MyVmDbActivity
import com.dratanex.nas.databinding.ActivityFunctionEditBinding
import com.dratanex.nas.ui.activity.album.YearToDayActivity
import com.dratanex.nas.ui.activity.baidu.LoginBaiDuActivity
import com.dratanex.nas.ui.activity.baidu.NetworkDiskActivity
import com.dratanex.nas.ui.activity.diskshow.DiskShowActivity
import com.dratanex.nas.ui.activity.enable_space.EnableSpaceActivity
import com.dratanex.nas.ui.activity.encryption_space.OpenEncrptionFailActivity
import com.dratanex.nas.ui.activity.file_manager.NewFileActivity
import com.dratanex.nas.ui.activity.file_manager.StartFlag
import com.dratanex.nas.ui.activity.login_encrption.LoginEncrptionActivity
import com.dratanex.nas.ui.activity.search.util.SearchUtil
import com.dratanex.nas.ui.activity.share.show.ShareSpaceActivity
import com.dratanex.nas.ui.activity.smb.register.SmbRegisterActivity
import com.dratanex.nas.ui.activity.smb.setting.SmbSettingActivity
import com.dratanex.nas.utils.MainPageDataProvider
import com.dratanex.nas.utils.MineUtil
import com.dratanex.nas.utils.MyGridLayoutManager
import com.dratanex.nas.utils.MyLinearLayoutManager
import com.dratanex.nas.utils.UIUtils
import com.dratanex.nas.utils.makeGone
import com.dratanex.nas.utils.makeVisible
import java.util.Collections

class FunctionEditActivity : MyVmDbActivity<FunctionEditViewModel, ActivityFunctionEditBinding>() {

    /**
     * Shared mode flag read by the drag callback, the item click listener and both title buttons.
     * It starts false, so the screen opens in browse mode.
     */
    var isEdit = false
    override fun initViews(savedInstanceState: Bundle?) {
        // Attached only to the top grid, so only in-use items can be reordered by dragging.
        ItemTouchHelper(object : ItemTouchHelper.Callback() {

            // Grid layouts allow dragging in all four directions and MyLinearLayoutManager only up
            // and down. Any other layout manager gets 0, which turns dragging off.
            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                //得到拖动方向
                val dragFlags: Int = when (recyclerView.layoutManager) {
                    is GridLayoutManager -> ItemTouchHelper.LEFT or ItemTouchHelper.UP or
                            ItemTouchHelper.RIGHT or ItemTouchHelper.DOWN

                    is MyLinearLayoutManager -> ItemTouchHelper.UP or ItemTouchHelper.DOWN
                    else -> 0
                }
                //不支持滑动操作
                val swipeFlags = 0
                // Swipe flags are 0, so items are never swiped away and onSwiped stays empty.
                return makeMovementFlags(dragFlags, swipeFlags)
            }

            // Moves the dragged item step by step with adjacent swaps, so the items in between
            // shift by one instead of trading places with the ends. Example: from 1 to 4 swaps
            // (1,2), (2,3), (3,4), leaving the dragged item at 4 and the old items 2 to 4 at 1 to
            // 3. From 4 to 1 swaps (4,3), (3,2), (2,1).
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                val fromPos = viewHolder.adapterPosition
                val data = (recyclerView.adapter as FunctionEditAdapter).data
                val toPos = target.adapterPosition
                if (fromPos < toPos) {
                    //分别把中间所有的item的位置重新交换
                    for (i in fromPos until toPos) {
                        Collections.swap(data, i, i + 1)
                    }
                } else {
                    for (i in fromPos downTo toPos + 1) {
                        Collections.swap(data, i, i - 1)
                    }
                }
                (recyclerView.adapter as FunctionEditAdapter).notifyItemMoved(fromPos, toPos)
                // Returning true tells ItemTouchHelper the move was applied, so the drag continues
                // from the target position.
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }

            // Checked each time a long press happens, so toggling isEdit turns dragging on or off
            // without reattaching the helper.
            override fun isLongPressDragEnabled(): Boolean {
                return isEdit //是否可拖拽
            }

            // Any non-idle state here means a drag has just started, since swiping is off. The
            // phone vibrates for 70 ms as feedback.
            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    //操作状态改变时的回调
                    var vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    vibrator.vibrate(70)
                }
                // The super call keeps ItemTouchHelper's default handling of the selected view.
                super.onSelectedChanged(viewHolder, actionState)
            }
        }).attachToRecyclerView(mDatabind.recyclerView)

        mDatabind.recyclerView.apply {
            // The top grid starts with MainPageDataProvider's in-use list.
            val adapter = FunctionEditAdapter(this@FunctionEditActivity, false).apply {
                data = MainPageDataProvider.getUseItemData()
            }
            layoutManager = MyGridLayoutManager(this@FunctionEditActivity, 4)
            // Moves the tapped item from the top grid to the bottom one. The item is read before
            // removeItem, because removing first would shift the positions. No count check is made
            // here.
            adapter.setOnChildClickListener(R.id.iv_edit_icon, object : BaseRecyclerViewAdapter.OnChildClickListener {
                override fun onChildClick(recyclerView: RecyclerView?, childView: View?, position: Int) {
                    val itemBean = adapter.getItem(position)
                    (mDatabind.otherRecyclerView.adapter as FunctionEditAdapter).addItem(itemBean)
                    adapter.removeItem(position)
                }
            })
            adapter.setOnItemClickListener(onItemClickListener)
            setAdapter(adapter)
        }

        mDatabind.otherRecyclerView.apply {
            // The bottom grid starts with the provider's unused list.
            val adapter = FunctionEditAdapter(this@FunctionEditActivity, true).apply {
                data = MainPageDataProvider.getUnuseItemData()
            }
            layoutManager = MyGridLayoutManager(this@FunctionEditActivity, 4)
            adapter.setOnChildClickListener(R.id.iv_edit_icon, object : BaseRecyclerViewAdapter.OnChildClickListener {
                override fun onChildClick(recyclerView: RecyclerView?, childView: View?, position: Int) {
                    val dataSize =
                        (mDatabind.recyclerView.adapter as FunctionEditAdapter).data?.size
                    // The top grid is capped at 7. When it already holds 7, the item stays put and
                    // the maximum-count toast is shown.
                    if (null != dataSize && dataSize == 7) {
                        ToastUtils.show(R.string.app_mainpage_function_max)
                        return
                    }

                    val itemBean = adapter.getItem(position)
                    (mDatabind.recyclerView.adapter as FunctionEditAdapter).addItem(itemBean)
                    adapter.removeItem(position)
                }
            })
            adapter.setOnItemClickListener(onItemClickListener)
            setAdapter(adapter)
        }
        // Applies the title bar and warning views for the starting mode, which is browse.
        setEditStatus(isEdit)
    }

    /**
     * Runs both for entering edit mode and for "complete". Either way, the top grid must hold
     * exactly 7 items. Example: after moving one item out (6 left), tapping complete shows the
     * toast and stays in edit mode until an item is added back.
     */
    override fun onRightClick(v: View?) {
        super.onRightClick(v)
        mDatabind.recyclerView.adapter.let {

            val dataSize = (it as FunctionEditAdapter).data?.size
            if (null == dataSize || dataSize != 7) {
                ToastUtils.show(R.string.app_mainpage_function_max)
                return
            }

            // Both adapters get the new flag, so the edit icons on both grids change together.
            isEdit = !isEdit
            mDatabind.recyclerView.let { recyclerView ->
                (recyclerView.adapter as FunctionEditAdapter).setEdit(isEdit)
            }
            mDatabind.otherRecyclerView.let { rv ->
                (rv.adapter as FunctionEditAdapter).setEdit(isEdit)
            }
            setEditStatus(isEdit)
            // Saves only on leaving edit mode, after the toggle. Cancel in onLeftClick never
            // reaches this, so only confirmed layouts are written under these two keys.
            if (!isEdit) {
                mDatabind.recyclerView.let { _recyclerView ->
                    Hawk.put(
                        "MAIN_PAGE_DATA_USE",
                        (_recyclerView.adapter as FunctionEditAdapter).data
                    )
                }
                mDatabind.otherRecyclerView.let { _recyclerView ->
                    Hawk.put(
                        "MAIN_PAGE_DATA_UNUSE",
                        (_recyclerView.adapter as FunctionEditAdapter).data
                    )
                }
            }
        }
    }

    /**
     * In edit mode this acts as cancel. It leaves edit mode and replaces both adapters' data with
     * fresh provider lists, discarding drags and moves that were not saved. In browse mode it
     * behaves as back.
     */
    override fun onLeftClick(v: View?) {
        if (isEdit) {
            isEdit = !isEdit
            mDatabind.recyclerView.let { recyclerView ->
                (recyclerView.adapter as FunctionEditAdapter).setEdit(isEdit)
                (recyclerView.adapter as FunctionEditAdapter).data = MainPageDataProvider.getUseItemData()
            }
            mDatabind.otherRecyclerView.let { rv ->
                (rv.adapter as FunctionEditAdapter).setEdit(isEdit)
                (rv.adapter as FunctionEditAdapter).data = MainPageDataProvider.getUnuseItemData()
            }
            setEditStatus(isEdit)
        } else {
            onBackPressed()
        }

    }

    /**
     * Edit mode shows "complete" in green on the right and "cancel" text in place of the back
     * icon, plus the two warning views. Browse mode restores the title and back icon and hides the
     * warnings. The 16f text size is set only in the edit branch and is not reset in browse mode.
     */
    fun setEditStatus(isEdit: Boolean) {
        if (isEdit) {
            mDatabind.titleBar.rightView.apply {
                text = getString(R.string.app_mainpage_function_complete)
                textColor(R.color.color_green_edit)
            }
            mDatabind.titleBar.leftView.apply {
                text = getString(R.string.cancel)
                textColor(R.color.color_black_edit)
                textSize = 16f
            }
            mDatabind.titleBar.setLeftIcon(null)
            mDatabind.titleBar.setTitle(R.string.app_mainpage_function_edit)
            mDatabind.warning.makeVisible()
            mDatabind.warning2.makeVisible()
        } else {
            mDatabind.titleBar.setTitle(R.string.app_mainpage_function_more)
            mDatabind.titleBar.rightView.apply {
                text = getString(R.string.app_mainpage_function_right)
                textColor(R.color.color_black_edit)
            }
            mDatabind.titleBar.leftView.text = null
            mDatabind.titleBar.setLeftIcon(R.mipmap.bar_icon_back_black)
            mDatabind.warning.makeGone()
            mDatabind.warning2.makeGone()
        }

    }

    override fun getTitleBarId() = R.id.titleBar

    override fun layoutId() = R.layout.activity_function_edit

    //数据监听
    override fun createObserver() {
        // Handles the SMB account query started from the samba item. An empty offline_username
        // means no account exists, so the register screen opens; otherwise the settings screen
        // opens. A null result is ignored.
        mViewModel.serverQueryOfflineResultBeanLiveData.observeInActivity(this, { serverQueryOfflineResultBean ->
            serverQueryOfflineResultBean?.let {
                if (TextUtils.isEmpty(it.offline_username)) {//没有创建smb账号
                    startActivity(SmbRegisterActivity::class.java)
                } else {
                    startActivity(Intent().apply {
                        setClass(this@FunctionEditActivity, SmbSettingActivity::class.java)
                    })
                }
            }
        })
        // Handles the private-space status query from the encryption item. Status 0 means the
        // space was never enabled, and only an online login (the admin check) may open the enable
        // screen. Status 1 opens the space login. Status 2 needs exactly two disk entries, passed
        // as "diskinfo". A missing list or any other size shows the error toast, and other status
        // values do nothing.
        mViewModel.securityStatusQueryLiveData.observeInActivity(this, { securityStatusQuery ->
            securityStatusQuery?.let {
                when (it.status) {
                    0 -> { //空间一次都未开启过
                        //检查是否为admin用户,只有admin用户才能开启
                        val isLoginAdmin =
                            DratanexServerDataManager.getInstance().deviceLoginType == DratanexServerDataManager.DEVICE_LOGIN_TYPE_ONLINE
                        if (isLoginAdmin) {
                            startActivity(EnableSpaceActivity::class.java)
                        } else {
                            ToastUtils.show(R.string.mainpage_cannot_enable_encrption_space)
                        }
                    }
                    1 -> { //登录私密空间
                        startActivity(LoginEncrptionActivity::class.java)
                    }
                    2 -> { //已开启,但是机器意外重启了，需要提供同盘情况给用户解锁
                        val intent = Intent().apply {
                            setClass(this@FunctionEditActivity, OpenEncrptionFailActivity::class.java)
                        }
                        it.list?.let { list ->
                            if (list.size == 2) {
                                intent.putParcelableArrayListExtra("diskinfo", list)
                                startActivity(intent)
                            } else {
                                ToastUtils.show(R.string.app_opration_error)
                            }
                        } ?: run {
                            ToastUtils.show(R.string.app_opration_error)
                        }
                    }
                }
            }
        })
        // Handles the USB permission result. 1 or 2 opens the disk screen, 0 shows the
        // contact-admin toast, and any other value does nothing.
        mViewModel.permissionLiveData.observeInActivity(this, {
            if (it == 1 || it == 2) {
                startActivity(DiskShowActivity::class.java)
            } else if (it == 0) { //没有权限
                ToastUtils.show(R.string.app_contract_admin_open_auth)
            }
        })
        // The authorized Baidu user is passed straight to the network disk screen with the !!
        // assertion.
        mViewModel.baiduUserSuccess.observeInActivity(this, {
            NetworkDiskActivity.launchActivity(this@FunctionEditActivity, it!!, false)
        })
        // On a Baidu authorization error, the login screen opens for the returned device id. When
        // the error value or its deviceId is null, nothing happens.
        mViewModel.baiduUserError.observeInActivity(this, {
            it?.deviceId?.let { deviceid ->
                LoginBaiDuActivity.launchActivity(this@FunctionEditActivity, deviceid, false, false)
            }
        })
        // SearchUtil decides which screen to open from the duplicate-removal status.
        mViewModel.mDuplicateRemovalResult.observeInActivity(this, {
            SearchUtil.execDuplicateRemovalJumpByStatus(this@FunctionEditActivity, it!!)
        })
    }

    /**
     * Shared by both grids, so unused functions can be opened too. Dispatch uses the item's
     * resPicId, and an id with no branch does nothing.
     */
    val onItemClickListener = object : BaseRecyclerViewAdapter.OnItemClickListener {
        override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
            //编辑状态，不响应点击事件
            if (isEdit) return

            when ((recyclerView?.adapter as FunctionEditAdapter).data?.get(position)?.resPicId) {
                R.mipmap.icon_ui3_encrption -> {
                    // 存在私密空间
                    mViewModel.statusQuery()
                }
                // The SMB query is sent only from the onRomVersionLatest callback of the version
                // check. Its answer comes back through serverQueryOfflineResultBeanLiveData,
                // handled in createObserver.
                R.mipmap.icon_ui3_samba -> {
                    //已创建smb账号，跳转到smb设置页面
                    //未创建smb账号，跳转到smb注册页面
                    //直接发起请求，请求回来后再判断跳转去哪里
                    UIUtils.post(
                        CheckRomVersionViewModelRunnable(
                            201111,
                            this@FunctionEditActivity,
                            object : CheckRomVersionViewModelRunnable.RomVersionLatestListener {
                                override fun onRomVersionLatest(dialogText: String?) {
                                    mViewModel.querySmbAccount()
                                }
                            })
                    )

                }
                R.mipmap.icon_ui3_usb -> {
                    //检查权限
                    val userInfo = DratanexServerDataManager.getInstance().serverLoginUserInfo
                    // No login info or role 1 opens the disk list directly. For other users,
                    // permission -1 stops with a toast. Any other value asks the view model, and
                    // the answer arrives in permissionLiveData.
                    if (null == userInfo || userInfo.role == 1) {
                        //管理员用户直接进入
                        startActivity(DiskShowActivity::class.java)
                    } else {
                        //如果user存在并且授权了，然后查看设备列表才可以,没授权直接提示
                        val permission = DratanexServerDataManager.getInstance().permission
                        if (permission == -1) {
                            ToastUtils.show(R.string.app_please_contact_admin)
                            return
                        }
                        mViewModel.getUserUsbAuth()
                    }

                }
                R.mipmap.icon_ui3_doc -> {
                    // Opens the file browser at the root "/" in document mode, titled with the
                    // document label.
                    NewFileActivity.launchActivity(this@FunctionEditActivity, "", "/", getString(R.string.app_mainpage_item_doc), StartFlag.DOC, false)
                }
                // YearToDayActivity takes 2 here and 1 for pictures below.
                R.mipmap.icon_ui3_video -> {
                    //影视
                    YearToDayActivity.launch(this@FunctionEditActivity, 2)
                }
                R.mipmap.icon_ui3_picture -> {
                    //图片
                    YearToDayActivity.launch(this@FunctionEditActivity, 1)
                }
                R.mipmap.icon_ui3_audio -> {
                    //音频
                    NewFileActivity.launchActivity(this@FunctionEditActivity, "", "/", getString(R.string.app_mainpage_item_audio), StartFlag.AUDIO, false)
                }
                R.mipmap.icon_ui3_share -> {
                    startActivity(Intent().apply {
                        setClass(this@FunctionEditActivity, ShareSpaceActivity::class.java)
                    })
                }
                // Offline download opens the file browser only from the version-check callback.
                // This call passes one argument fewer than the document and audio launches.
                R.mipmap.icon_ui3_offlinedownload -> {
                    UIUtils.post(
                        CheckRomVersionViewModelRunnable(
                            201223,
                            this@FunctionEditActivity,
                            object : CheckRomVersionViewModelRunnable.RomVersionLatestListener {
                                override fun onRomVersionLatest(dialogText: String?) {
                                    //离线下载
                                    NewFileActivity.launchActivity(
                                        this@FunctionEditActivity,
                                        "",
                                        "/",
                                        getString(R.string.newhome_offline_download),
                                        StartFlag.OFFLINEDOWNLOAD
                                    )
                                }
                            })
                    )

                }
                // The Baidu authorization check runs after the version check, and its outcome goes
                // to baiduUserSuccess or baiduUserError.
                R.mipmap.icon_ui3_baidu -> {
                    UIUtils.post(
                        CheckRomVersionViewModelRunnable(
                            210225,
                            this@FunctionEditActivity,
                            object : CheckRomVersionViewModelRunnable.RomVersionLatestListener {
                                override fun onRomVersionLatest(dialogText: String?) {
                                    //百度网盘
                                    mViewModel.checkBaiDuAuthorize()
                                }
                            })
                    )
                }
                // This item opens the disk list with showExternal set to false.
                R.mipmap.icon_ui3_xunlei -> {
                    //枚举磁盘
                    startActivity(Intent().apply {
                        putExtra("showExternal", false)
                        setClass(this@FunctionEditActivity, DiskShowActivity::class.java)
                    })
                }
                R.mipmap.icon_ui3_backup -> {
                    NewFileActivity.launchActivity(this@FunctionEditActivity, "", "/", getString(R.string.backup), StartFlag.BACKUP, false)
                }
                // A refresh callback is registered first so both grids redraw when SearchUtil
                // reports a DLNA change. The click itself then passes the admin check, then the
                // DH2000 model check, which shows a hint, and then the version check.
                R.mipmap.icon_ui3_dlna -> {
                    SearchUtil.execDLNAToRefresh {
                        (mDatabind.recyclerView.adapter as FunctionEditAdapter).notifyDataSetChanged()
                        (mDatabind.otherRecyclerView.adapter as FunctionEditAdapter).notifyDataSetChanged()
                    }
                    //这里需要再检查一下用户，检查用户操作
                    MineUtil.checkAdminUserClick {
                        if (MineUtil.checkDeviceModelIsDH2000()) {
                            MineUtil.showDeviceDH2000HintDialog(this@FunctionEditActivity, this@FunctionEditActivity)
                        } else {
                            UIUtils.post(
                                CheckRomVersionViewModelRunnable(
                                    210620,
                                    this@FunctionEditActivity,
                                    object : CheckRomVersionViewModelRunnable.RomVersionLatestListener {
                                        override fun onRomVersionLatest(dialogText: String?) {
                                            SearchUtil.execClickDLNA(this@FunctionEditActivity)
                                        }
                                    })
                            )
                        }
                    }
                }
                // Same pattern as DLNA, with the refresh callback registered first but no admin
                // check. The status query's result is handled by the mDuplicateRemovalResult
                // observer.
                R.mipmap.icon_ui3_duplicate_removal -> {
                    SearchUtil.execDuplicateRemovalToRefresh {
                        (mDatabind.recyclerView.adapter as FunctionEditAdapter).notifyDataSetChanged()
                        (mDatabind.otherRecyclerView.adapter as FunctionEditAdapter).notifyDataSetChanged()
                    }
                    if (MineUtil.checkDeviceModelIsDH2000()) {
                        MineUtil.showDeviceDH2000HintDialog(this@FunctionEditActivity, this@FunctionEditActivity)
                    } else {
                        UIUtils.post(
                            CheckRomVersionViewModelRunnable(
                                210620,
                                this@FunctionEditActivity,
                                object : CheckRomVersionViewModelRunnable.RomVersionLatestListener {
                                    override fun onRomVersionLatest(dialogText: String?) {
                                        mViewModel.queryDuplicateRemovalStatus()
                                    }
                                })
                        )
                    }
                }

            }
        }
    }
}
