/*
 * Click handler that shows the storage bottom dialog built from the fragment's cached storage
 * list. It does nothing until StorageListObserver has stored that list on its first update. Three
 * callbacks tie the dialog back to the fragment. Choosing a disk rewrites the fragment's disk and
 * path state and reloads the page. A USB entry offers a removal sheet. Tapping a storage entry
 * routes administrators to the RAID screens.
 */
package com.dratanex.nas.ui.activity.main.fragment.file

import android.content.Intent
import android.widget.TextView
import com.dratanex.DratanexServerDataManager
import com.dratanex.base.BaseActivity
import com.dratanex.business_app.appmodel.StorageInfoBean
import com.dratanex.iosdialog.IOSBottomSheetDialog
import com.dratanex.nas.R
import com.dratanex.nas.statistics.StatisticsUtils
import com.dratanex.nas.ui.activity.raid.raid_settings.RaidSettingActivity
import com.dratanex.nas.ui.activity.raid.raidmode.RaidModeActivity
import com.dratanex.nas.ui.activity.main.fragment.file.dialog.StorageInfoBottomDialog

internal class ShowStorageDialog(private val fragment: NewFileFragment) : (Any) -> Unit {
    override fun invoke(it: Any) {
        StatisticsUtils.instance.addStatistics("LLY0000018")
        // When no storage list has arrived yet, the click is silently ignored.
        if (fragment.list != null) {
            val list: List<StorageInfoBean> = fragment.list!!.storages
            val muuid: String = fragment.mUUID
            // All disk fields are updated before the reload because goToPageClearPath is given
            // currentPath and the label shows mDiskName; firstPath is set to the same new path.
            val onDiskChosen: (path: String, uuid: String, diskName: String, external: Boolean) -> Unit  =  { path, uuid, diskName, external ->
                fragment.mUUID = uuid
                fragment.currentPath = path
                fragment.firstPath = fragment.currentPath
                fragment.isExternal = external
                fragment.mDiskName = diskName
                val diskTv: TextView = fragment.requireView()
                    .requireViewById<TextView>(R.id.diskName)
                diskTv.text = fragment.mDiskName
                fragment.goToPageClearPath(fragment.currentPath)
            }
            // Shows a cancelable sheet with one item; tapping it asks the view model to remove the
            // named USB disk.
            val onRemoveUsb: (diskName: String) -> Unit = { diskName ->
                val sheetItemTextStyle = IOSBottomSheetDialog.SheetItemTextStyle("#037BFF")
                IOSBottomSheetDialog(fragment.activity).init()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .addSheetItem(
                        fragment.getString(R.string.app_safe_removeusb),
                        sheetItemTextStyle,
                        object : IOSBottomSheetDialog.OnSheetItemClickListener {
                            override fun onClick(which: Int) {
                                fragment.viewModel.removeUsb(diskName)
                            }
                        }
                    )
                    .show()
            }
            // Only acts when the item's status is 1 and the list's formatting is not 1; any other
            // tap does nothing.
            val onStorageClick: (item: StorageInfoBean) -> Unit= label@{ item ->
                if (item.status == 1 && fragment.list!!.formatting != 1) {
                    // A logged-in user whose role is not 1 gets a contact-admin toast instead;
                    // when no login info exists, the check passes.
                    if (DratanexServerDataManager.getInstance()
                            .serverLoginUserInfo != null && DratanexServerDataManager.getInstance()
                            .serverLoginUserInfo.role != 1
                    ) {
                        fragment.toast(R.string.app_please_contact_admin)
                        return@label
                    }
                    if (fragment.list!!.mode < 0) {
                        val intent = Intent()
                        intent.setClass(fragment.attachActivity, RaidModeActivity::class.java)
                        intent.putExtra("mode", -1)
                        fragment.startActivity(intent)
                        return@label
                    }
                    // Storage mode 0 opens the RAID settings as type 3, mode 1 as type 4
                    var type = 0
                    // Any other mode leaves type at 0, so a mode of 2, for example, is sent as 0.
                    if (fragment.list!!.mode == 0) {
                        type = 3
                    } else if (fragment.list!!.mode == 1) {
                        type = 4
                    }
                    val intent = Intent()
                    intent.setClass(fragment.attachActivity, RaidSettingActivity::class.java)
                    intent.putExtra("mode", type)
                    // The result callback is empty, so nothing here refreshes after the settings
                    // screen closes.
                    fragment.startActivityForResult(intent, object : BaseActivity.ActivityCallback {
                        override fun onActivityResult(requestCode: Int, data: Intent?) {
                        }
                    })
                }
            }

            val bottomDialog= StorageInfoBottomDialog(
                    list,
                    muuid,
                    onDiskChosen,
                    onRemoveUsb,
                    onStorageClick)
            bottomDialog.show(
                    fragment.attachActivity.supportFragmentManager,
                    "tag")
        }
    }
}
