/*
 * Drives the phone backup settings screen by sending clicks to BackupViewModel and turning its
 * LiveData back into UI or navigation. Clicks in initView only ask the view model for data. The
 * observers registered in initData react to storageList, backupDisk, backupStatus, folderPathList
 * and hasAddBackupPathList by choosing a disk, filling the path row, drawing the status bar or
 * opening the folder screens. loadData starts the feed once every observer exists, and onDestroy
 * calls stopLoadData. Disk choice goes through loadAvailableStorageInfoBean, which saves a lone
 * disk directly and asks the user when there are several.
 */
package com.dratanex.nas.ui.activity.backup

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.hjq.bar.TitleBar
import com.lzy.okgo.utils.DeviceUtils
import com.lzy.okserver.backup.BackupDiskBean
import com.lzy.okserver.backup.BackupState
import com.lzy.okserver.backup.ConstraintReason
import com.dratanex.base.BaseActivity
import com.dratanex.base.mvvm.ext.view.clickNoRepeat
import com.dratanex.base.utils.ContextUtils
import com.dratanex.business_app.appmodel.PartitionInfoBean
import com.dratanex.business_app.appmodel.StorageInfoBean
import com.dratanex.dialog.MessageDialog
import com.dratanex.dialog.TipsMessageDialog
import com.dratanex.nas.R
import com.dratanex.nas.common.BaseTitleBindingContentActivity
import com.dratanex.nas.databinding.ActivityPhoneBackupBinding
import com.dratanex.nas.ui.activity.backup.had_backup.HasBackupActivity
import com.dratanex.nas.ui.activity.backup.select_path.SelectBackupPathActivity
import com.dratanex.nas.ui.activity.backup_list.BackupTaskListActivity
import com.dratanex.nas.ui.activity.wxbackup.WxPhoneBackupActivity
import com.dratanex.nas.ui.fragment.backup.BackupBottomPathChooseFragment
import com.dratanex.nas.utils.UIUtils

class PhoneBackupActivity : BaseTitleBindingContentActivity<ActivityPhoneBackupBinding>() {

    /**
     * Created on first use and scoped to this activity through ViewModelProvider, so every
     * observer and click below works with the same instance.
     */
    private val backupViewModel: BackupViewModel by lazy {
        ViewModelProvider(this).get(BackupViewModel::class.java)
    }

    override fun tellMeLayout(): Int {
        return R.layout.activity_phone_backup
    }

    override fun initTitleBar(title: TitleBar?) {
        title?.run {
            setTitle("备份设置")
            setLineVisible(false)
            setRightIcon(R.mipmap.icon_small_title_tips)
        }

        // A new tips dialog is built on every tap of the right icon set above; confirming runs an
        // empty callback.
        setOnRightListener(object : OnRightListener {
            override fun onRightClick(view: View?) {
                val dialog = TipsMessageDialog.Builder(activity)
                    .setTitle("备份说明")
                    .setMessage(UIUtils.getString(R.string.backup_tips))
                    .setConfirm("我知道了")
                    .setListener(object : TipsMessageDialog.OnListener {
                        override fun onConfirm(dialog: Dialog?) {

                        }
                    }).create()
                dialog.show()
            }
        })
    }

    override fun initView() {
        super.initView()
        // Only the two startActivity clicks navigate directly. The other three only call the view
        // model, and their screens are opened by the observers in initData when folderPathList,
        // storageList or hasAddBackupPathList change.
        binding.rlAddFolder.clickNoRepeat {
            backupViewModel.getBackupFolderList(true)
        }
        // showStatus enables this row only in the RUNNING state; in every other state it is
        // disabled.
        binding.rlStatusContent.clickNoRepeat {
            startActivity(BackupTaskListActivity::class.java)
        }
        binding.rlWxBackupTypeChoose.clickNoRepeat {
            startActivity(WxPhoneBackupActivity::class.java)
        }
        binding.rlBackupDiskPath.clickNoRepeat {
            backupViewModel.getBackupDiskList()
        }
        binding.rlBackupFolder.clickNoRepeat {
            backupViewModel.getHasBackupFolderList(true)
        }
    }

    override fun initData() {
        // Every observer is registered before loadData runs at the end of this method, so the
        // values loadData produces already have somewhere to go.
        backupViewModel.storageList.observeInActivity(this, Observer {
            loadAvailableStorageInfoBean(it)
        })
        backupViewModel.backupDisk.observeInActivity(this, Observer {
            showBackupDisk(it)
        })
        // backupStatus holds a pair of state and reason. It is destructured here and read through
        // .first in the disk chooser.
        backupViewModel.backupStatus.observeInActivity(
            this,
            Observer { (backupState, reason) ->
                showStatus(backupState, reason)
            })
        backupViewModel.folderPathList.observeInActivity(
            this,
            Observer { backupPaths ->
                val intent = Intent()
                intent.setClass(this@PhoneBackupActivity, SelectBackupPathActivity::class.java)
                // putStringArrayListExtra needs an ArrayList, so the list is copied into one; the
                // HasBackupActivity launch below does the same.
                intent.putStringArrayListExtra("backupPaths", backupPaths.toCollection(ArrayList()))
                startActivityForResult(intent, object : BaseActivity.ActivityCallback {
                    override fun onActivityResult(resultCode: Int, date: Intent?) {
                        // Only result code 999 is handled; any other result, or a null intent,
                        // leaves the folder list unchanged.
                        when (resultCode) {
                            999 -> {
                                date?.let {
                                    // Add every folder picked in SelectBackupPathActivity
                                    val pathResultList = it.getStringArrayListExtra("pathResultList") as List<String>
                                    // addBackupFolder runs once per returned path, so picking
                                    // three folders makes three separate calls in the returned
                                    // order.
                                    pathResultList.forEach { path ->
                                        backupViewModel.addBackupFolder(path)
                                    }
                                }
                            }
                        }
                    }
                })
            })
        backupViewModel.hasAddBackupPathList.observeInActivity(
            this,
            Observer { backupPaths ->
                val intent = Intent()
                intent.setClass(this@PhoneBackupActivity, HasBackupActivity::class.java)
                intent.putStringArrayListExtra("backupPaths", backupPaths.toCollection(ArrayList()))
                startActivity(intent)
            }
        )
        // The view model's loading events drive the shared loading dialog, showing it on
        // showDialog and closing it on dismissDialog.
        backupViewModel.loadingChange.showDialog.observeInActivity(this, Observer {
            showLoading(this@PhoneBackupActivity)
        })
        backupViewModel.loadingChange.dismissDialog.observeInActivity(this, Observer {
            dismissDialog()
        })
        backupViewModel.loadData()
    }

    /**
     * Each visible branch sets background, texts, colors, drawable and enabled state together, so
     * nothing from the previous state carries over. NONE hides the row and clears its texts
     * without setting colors. Only RUNNING shows the progress action with its arrow and enables
     * the row that opens BackupTaskListActivity.
     */
    private fun showStatus(backupState: BackupState, reason: ConstraintReason) {
        when (backupState) {
            BackupState.NONE -> {
                binding.rlStatusContent.visibility = View.GONE
                binding.tvBackupStatus.text = ""
                binding.tvBackupStatusAction.text = ""
                binding.tvBackupStatusAction.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
                binding.rlStatusContent.isEnabled = false
            }
            // This is the only state that uses the reason: getHintText turns it into the warning
            // line, and the other states ignore it.
            BackupState.RESTRAIN_UNMATCHED -> {
                binding.rlStatusContent.visibility = View.VISIBLE
                binding.rlStatusContent.setBackgroundColor(Color.parseColor("#1AFA6400"))
                binding.tvBackupStatus.text = getHintText(reason)
                binding.tvBackupStatus.setTextColor(Color.parseColor("#FFFA6400"))
                binding.tvBackupStatusAction.setTextColor(Color.parseColor("#FFFA6400"))
                binding.tvBackupStatusAction.text = ""
                binding.tvBackupStatusAction.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null, null, null
                )
                binding.rlStatusContent.isEnabled = false
            }
            BackupState.SCANNING -> {
                binding.rlStatusContent.visibility = View.VISIBLE
                binding.rlStatusContent.setBackgroundColor(Color.parseColor("#1AFA6400"))
                binding.tvBackupStatus.text = "备份扫描中"
                binding.tvBackupStatus.setTextColor(Color.parseColor("#FFFA6400"))
                binding.tvBackupStatusAction.setTextColor(Color.parseColor("#FFFA6400"))
                binding.tvBackupStatusAction.text = ""
                binding.tvBackupStatusAction.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null, null, null
                )
                binding.rlStatusContent.isEnabled = false
            }
            BackupState.RUNNING -> {
                binding.rlStatusContent.visibility = View.VISIBLE
                binding.rlStatusContent.setBackgroundColor(Color.parseColor("#F5F7FA"))
                binding.tvBackupStatus.text = "正在备份至绿联云"
                binding.tvBackupStatus.setTextColor(Color.parseColor("#FF20242A"))
                binding.tvBackupStatusAction.setTextColor(Color.parseColor("#FF17B34F"))
                binding.tvBackupStatusAction.text = "查看进度"
                binding.tvBackupStatusAction.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    UIUtils.getDrawable(R.mipmap.icon_backup_green_arrow),
                    null
                )
                binding.rlStatusContent.isEnabled = true
            }
            BackupState.DONE -> {
                binding.rlStatusContent.visibility = View.VISIBLE
                binding.rlStatusContent.setBackgroundColor(Color.parseColor("#1A17B34F"))
                binding.tvBackupStatus.setTextColor(Color.parseColor("#FF17B34F"))
                binding.tvBackupStatus.text = "备份完成"
                binding.tvBackupStatusAction.text = ""
                binding.tvBackupStatusAction.setTextColor(Color.parseColor("#FF17B34F"))
                binding.tvBackupStatusAction.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
                binding.rlStatusContent.isEnabled = false
            }
        }

    }

    /**
     * Several reasons share one message: NO_NETWORK and NOT_WIFI both show the wait-for-Wi-Fi
     * text. Any reason not listed returns an empty string, which leaves the warning row visible
     * but blank.
     */
    private fun getHintText(reason: ConstraintReason): String {
        return when (reason) {
            ConstraintReason.DISK_NO_SELECT -> {
                "备份路径未选择"
            }
            ConstraintReason.NO_NETWORK -> {
                "等待Wi-Fi网络"
            }
            ConstraintReason.NOT_WIFI -> {
                "等待Wi-Fi网络"
            }
            ConstraintReason.LOW_BATTERY -> {
                "电量不足，备份暂停"
            }
            ConstraintReason.DISK_NO_SPACE -> {
                "备份空间不足，备份暂停"
            }
            ConstraintReason.DISK_ERROR -> {
                "备份路径未选择"
            }
            else -> {
                ""
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // The view model is bound and pending bindings are flushed on every resume, so the
        // layout's binding expressions show current values at once instead of on the next frame.
        binding.vm = backupViewModel
        binding.executePendingBindings()
    }


    /**
     * A null disk means none is chosen: the description line is hidden and the name row asks the
     * user to pick one.
     */
    private fun showBackupDisk(backupBean: BackupDiskBean?) {
        if (backupBean == null) {
            binding.tvBackupDiskPathDesc.text = ""
            binding.tvBackupDiskPathDesc.visibility = View.GONE
            binding.tvBackupDiskPathName.text = "请选择"
        } else {
            val diskName = backupBean.name
            var name = DeviceUtils.getDeviceName(ContextUtils.getContext())
            // Falls back to Build.MODEL when the device name is null or empty.
            if (TextUtils.isEmpty(name)) {
                name = Build.MODEL
            }
            binding.tvBackupDiskPathDesc.visibility = View.VISIBLE
            val comeform =
                ContextUtils.getString(R.string.ok_comefrom, name)
            binding.tvBackupDiskPathDesc.text =
                String.format("%1s/我的备份/%2s", diskName, comeform)
            binding.tvBackupDiskPathName.text = diskName

        }
    }


    /**
     * Chooses the backup disk from what the view model found. A null or empty list only shows a
     * no-disk notice, exactly one disk is saved at once without asking, and more than one opens a
     * bottom sheet. Each disk's uuid is read from its first partition, so every listed disk is
     * expected to have at least one partition.
     */
    private fun loadAvailableStorageInfoBean(availableStorageInfoBeanList: List<StorageInfoBean>?) {
        if (availableStorageInfoBeanList.isNullOrEmpty()) {
            MessageDialog.Builder(activity, MessageDialog.DialogColorEnum.BLACK_GREEN)
                .setTitle("切换备份路径")
                .setMessage("未检测到备份硬盘，请确认备份硬盘是否装入，或切换硬盘进行备份")
                .setRight("好的")
                .setLeft("")
                .setListener(object : MessageDialog.OnListener {
                    // Both buttons do nothing; the dialog is only a notice, and its left button
                    // has empty text.
                    override fun onLeft(dialog: Dialog) {

                    }

                    override fun onRight(dialog: Dialog) {

                    }
                })
                .create().show()
        } else if (availableStorageInfoBeanList.size == 1) {
            val info = availableStorageInfoBeanList[0]
            val bean = BackupDiskBean(
                info.name,
                (info.partitions[0] as PartitionInfoBean).uuid,
                info.path,
                info.type
            )
            backupViewModel.saveBackupDisk(bean)
        } else {
            val beanList: ArrayList<BackupBottomPathChooseFragment.BottomItemBean> = ArrayList()
            // The uuid of the currently saved disk, used to mark that disk's row as selected in
            // the sheet.
            var backuUuid = backupViewModel.backupDisk.value?.uuid ?: ""
            // Items are added in list order, one per disk, so a sheet position in onItemClick maps
            // straight back to availableStorageInfoBeanList.
            availableStorageInfoBeanList.forEach { b: StorageInfoBean ->
                val uuid = (b.partitions[0] as PartitionInfoBean).uuid
                beanList.add(
                    BackupBottomPathChooseFragment.BottomItemBean(
                        b.name,
                        uuid,
                        TextUtils.equals(backuUuid, uuid),
                        b.used,
                        b.size
                    )
                )
            }
            BackupBottomPathChooseFragment("请选择存放位置", beanList, object :
                BackupBottomPathChooseFragment.OnItemClickListener {
                override fun onItemClick(view: View?, position: Int) {
                    val backupDiskInfo = availableStorageInfoBeanList[position]
                    val bean = BackupDiskBean(
                        backupDiskInfo.name,
                        (backupDiskInfo.partitions[0] as PartitionInfoBean).uuid,
                        backupDiskInfo.path,
                        backupDiskInfo.type
                    )
                    // backupStatus must already hold a value here, because it is force-unwrapped.
                    val backupStatus = backupViewModel.backupStatus.value!!
                    // When the backup is finished, the switch takes effect at once. In any other
                    // state the user must confirm first, because waiting tasks will go to the new
                    // disk; cancelling keeps the old disk.
                    if (backupStatus.first == BackupState.DONE) {
                        backupViewModel.saveBackupDisk(bean)
                    } else {
                        MessageDialog.Builder(activity, MessageDialog.DialogColorEnum.BLACK_GREEN)
                            .setTitle("切换备份路径")
                            .setMessage("所有等待中的备份任务将会备份到新硬盘")
                            .setRight("确认")
                            .setLeft("取消")
                            .setListener(object : MessageDialog.OnListener {
                                override fun onLeft(dialog: Dialog) {

                                }

                                override fun onRight(dialog: Dialog) {
                                    backupViewModel.saveBackupDisk(bean)
                                }
                            })
                            .create().show()
                    }
                }
            }).show(supportFragmentManager, "BackupBottomPathChooseFragment")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the view model's loading when the screen is destroyed, pairing with the loadData
        // call in initData.
        backupViewModel.stopLoadData()
    }
}
