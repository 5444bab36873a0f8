/*
 * Shows the account's login devices and lets the user open one device or the screen for choosing
 * the master device. createObserver registers the observers and asks the view model for the list.
 * Each list it emits is split three ways: the master entry becomes a text label, the local entry
 * fills a fixed row, and the disabled non-local entries fill the RecyclerView. The master and
 * local entries are kept in fields so that the click handlers in initView can pass them on. Two
 * event-bus events re-run the query, so the screen refreshes after the device screens it opened
 * post changes.
 */
package com.dratanex.nas.ui.activity.login_device_manager

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dratanex.base.BaseDialog
import com.dratanex.base.mvvm.activity.BaseVmActivity
import com.dratanex.base.mvvm.ext.view.clickNoRepeat
import com.dratanex.base.mvvm.ext.view.gone
import com.dratanex.base.mvvm.ext.view.visible
import com.dratanex.business_app.appmodel.LoginDeviceResponseBean.ClientVosBean
import com.dratanex.dialog.WaitDialog
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ActivityLoginDeviceManageBinding
import com.dratanex.nas.databinding.CustomTitleBarBinding
import com.dratanex.nas.ext.EventLogoutLoginDevice
import com.dratanex.nas.ext.EventSetLoginDeviceMaster
import com.dratanex.nas.utils.MyLinearLayoutManager

class LoginDeviceManagerActivity : BaseVmActivity<LoginDeviceViewModel>() {

	val binding: ActivityLoginDeviceManageBinding by ActivityViewBinding(ActivityLoginDeviceManageBinding::class.java, this)
	private lateinit var mAdapter: BaseQuickAdapter<ClientVosBean, BaseViewHolder>
	private var mDialog: BaseDialog? = null
	/**
	 * master and local hold the entries picked from the latest list, and both are null until the
	 * first emission. The click handlers read them, so a detail screen opened early gets a null
	 * masterClient.
	 */
	private var master: ClientVosBean? = null
	private var local: ClientVosBean? = null
	override fun layoutId(): Int = R.layout.activity_login_device_manage

	override fun initView(savedInstanceState: Bundle?) {
		ImmersionBar.with(this).statusBarDarkFont(true)
			.keyboardEnable(false, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
			.init()
		val contentBinding = CustomTitleBarBinding.bind(binding.customTitleBar.root)
		contentBinding.tvBack.clickNoRepeat { finish() }
		contentBinding.tvTitle.setText("登录设备管理")
		binding.rvContent.layoutManager = MyLinearLayoutManager(this).apply { orientation = RecyclerView.VERTICAL }
		// Turning off change animations lets rebinding a row redraw it in place. The cast assumes
		// the RecyclerView's animator is a SimpleItemAnimator.
		val itemAnimator = binding.rvContent.itemAnimator
		if (itemAnimator != null) {
			(itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
		}
		mAdapter = object : BaseQuickAdapter<ClientVosBean, BaseViewHolder>(R.layout.item_login_device, null) {
			override fun convert(holder: BaseViewHolder, item: ClientVosBean) {
				val ivDevicePlatform = holder.getView<ImageView>(R.id.iv_device_platform)
				val tvDeviceModel = holder.getView<TextView>(R.id.tv_device_model)
				val tvLastLoginTime = holder.getView<TextView>(R.id.tv_last_login_time)
				tvDeviceModel.text = item.detailVo.showName
				// A null loginTime leaves the prefix followed by nothing, not the text "null".
				tvLastLoginTime.text = String.format("最近登录：%s", item.detailVo.loginTime ?: "")
				ivDevicePlatform.setImageResource(this@LoginDeviceManagerActivity.loginIcon(item))
			}
		}
		mAdapter.setOnItemClickListener { adapter, _, i ->
			Intent(this, LoginDeviceDetailActivity::class.java).apply {
				val bundle = Bundle().apply {
					putParcelable("masterClient", master)
					// The clicked row's entry goes as currentClient, beside the possibly null
					// master, which the detail screen uses for comparison.
					putParcelable("currentClient", adapter.data[i] as ClientVosBean)
				}
				putExtras(bundle)
				startActivity(this)
			}
		}
		binding.rvContent.adapter = mAdapter
		binding.llLocal.gone()
		binding.llOther.gone()
        binding.rlMasterDevice.clickNoRepeat {
			// Nothing opens until a list has loaded and clientVos is non-null. The copy into an
			// ArrayList is needed because putParcelableArrayList only accepts ArrayList.
			mViewModel.loginDeviceList.value?.let {
				it.clientVos?.let { clientList ->
					Intent(this, LoginDeviceMasterSettingActivity::class.java).apply {
						val list = ArrayList<ClientVosBean>()
						list.addAll(clientList)
						val bundle = Bundle().apply {
							putParcelableArrayList("clientList", list)
						}
						putExtras(bundle)
						startActivity(this)
					}
				}
			}
		}
		binding.llLocal.clickNoRepeat {
			local?.let {
				Intent(this, LoginDeviceDetailActivity::class.java).apply {
					val bundle = Bundle().apply {
						putParcelable("masterClient", master)
						putParcelable("currentClient", it)
					}
					putExtras(bundle)
					startActivity(this)
				}
			}
		}
	}

	override fun showLoading(message: String) {
		// The one dialog is built once and reused, so only the message from the first call is
		// shown.
		if (mDialog == null) {
			mDialog = WaitDialog.Builder(this).setMessage(message).setCancelable(true).create()
		}
		// The dialog is not shown if it is already visible or if the activity is finishing or
		// destroyed.
		if (!mDialog!!.isShowing && !isFinishing && !isDestroyed) {
			mDialog?.show()
		}
	}

	override fun dismissLoading() {
		mDialog?.let {
			if (it.isShowing) {
				it.dismiss()
			}
		}
	}

	override fun createObserver() {
		mViewModel.loginDeviceList.observe(this, Observer { bean ->
			bean.clientVos.let {
				// If more than one entry has master == 1, the first in list order wins.
				master = it.firstOrNull { it.master == 1 }
				local = it.groupBy { it.isLocal == 1 }[true]?.firstOrNull()
				val masterDeviceStr = when {
					master != null -> {
						// Entries with the same bid are the same device, so when master and local
						// have equal bids, the master label gets the local suffix.
						if (local != null && local!!.bid == master!!.bid) {
							master!!.detailVo.showName + "(本机)"
						} else {
							master!!.detailVo.showName
						}
					}
					else -> {
						"去设置"
					}
				}
				binding.tvMasterDevice.text = masterDeviceStr
				local?.let {
					binding.llLocal.visible()
					binding.icLocal.tvDeviceModel.text = it.detailVo.showName
					binding.icLocal.tvLastLoginTime.text = String.format("最近登录：%s", it.detailVo.loginTime ?: "")
					binding.icLocal.ivDevicePlatform.setImageResource(loginIcon(it))
				}?: binding.llLocal.gone()
				// Non-local devices whose enabled flag is 0 are listed under "other"
				it.groupBy { clientChild -> clientChild.isLocal != 1 }[true]?.let {
					// From the non-local entries, only those with enabled == 0 are kept. If none
					// are left, the section is hidden, but the adapter keeps its previous rows.
					val disableList = it.groupBy { clientChild -> clientChild.enabled == 0 }[true]
					if (!disableList.isNullOrEmpty()) {
						binding.llOther.visible()
						mAdapter.setList(disableList)
					} else {
						binding.llOther.gone()
					}
				}?: binding.llOther.gone()
			}
		})

		// Both events only re-query. The new list arrives through the loginDeviceList observer
		// above, which rebuilds all three parts.
		LiveEventBus.get("tag_set_login_device_master", EventSetLoginDeviceMaster::class.java).observe(this, Observer {
			mViewModel.queryLoginDeviceList()
		})
		LiveEventBus.get("tag_logout_login_device", EventLogoutLoginDevice::class.java).observe(this, Observer {
			mViewModel.queryLoginDeviceList()
		})
		// The first query runs after the observers are registered, so its result is not missed.
		mViewModel.queryLoginDeviceList()
	}

	/**
	 * Matching on clientType is exact and case-sensitive. Any value not listed, null included,
	 * falls back to the Android icon.
	 */
	fun loginIcon(first: ClientVosBean) = when (first.detailVo.clientType) {
		"Windows" -> {
			R.mipmap.icon_login_device_windows_small
		}
		"Android" -> {
			R.mipmap.icon_login_device_android_small
		}
		"iOS" -> {
			R.mipmap.icon_login_device_iphone_small
		}
		"Mac" -> {
			R.mipmap.icon_login_device_mac_small
		}
		else -> {
			R.mipmap.icon_login_device_android_small
		}
	}
}
