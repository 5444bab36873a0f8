package com.dratanex.nas.ui.activity.backup_list

import androidx.recyclerview.widget.RecyclerView
import com.hjq.bar.TitleBar
import com.dratanex.base.BaseDialog
import com.dratanex.dialog.WaitDialog
import com.dratanex.nas.R
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity
import com.dratanex.nas.ui.activity.transport.backup.NewBackupBindingAdapter
import com.lzy.okserver.Transfer

class BackupTaskListActivity : BaseButterKnifeActivity() {

    private var mDialog: BaseDialog? = null

    override fun initTitleBar(titleBar: TitleBar) {
        titleBar.setTitle("任务列表")
        titleBar.setLineVisible(false)
    }

    override fun initData() {
        val adapter = NewBackupBindingAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // The backup engine answers on its own thread: running, waiting, failed and finished files alike.
        Transfer.getInstance().backupManager.getAllChildTasks { tasks -> runOnUiThread { adapter.setList(tasks) } }
    }

    override fun tellMeLayout(): Int {
        return R.layout.activity_backup_list
    }

    fun showLoading() {
        // Built once on first use and reused by later calls.
        if (mDialog == null) {
            mDialog = WaitDialog.Builder(this)
                .setMessage("加载中...")
                .setCancelable(false)
                .create()
        }
        // Skips showing when already visible or when the activity is finishing or destroyed, since
        // a dialog cannot attach to a window that is going away.
        if (!mDialog!!.isShowing && !isFinishing && !isDestroyed) {
            mDialog!!.show()
        }
    }

    fun showComplete() {
        // Does nothing if showLoading was never called or the dialog is already hidden.
        if (mDialog != null && mDialog!!.isShowing) {
            mDialog!!.dismiss()
        }
    }

}
