/*
 * Shows every child task of the backup engine in a list and reads the whole list again whenever
 * the engine reports a change. initData wires the adapter, runs one load, then registers a
 * file-progress listener and a state listener on the backup manager, and each of them runs that
 * same load. onDestroy removes both listeners before the activity goes. A single wait dialog is
 * built on first use and then reused.
 */
package com.dratanex.nas.ui.activity.backup_list

import androidx.recyclerview.widget.RecyclerView
import com.hjq.bar.TitleBar
import com.dratanex.base.BaseDialog
import com.dratanex.dialog.WaitDialog
import com.dratanex.nas.R
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity
import com.dratanex.nas.ui.activity.transport.backup.NewBackupBindingAdapter
import com.lzy.okgo.listener.RoomProgressListener
import com.lzy.okserver.OnStateChangeListener
import com.lzy.okserver.Transfer
import com.lzy.okserver.roomdb.RoomBackupProgress

class BackupTaskListActivity : BaseButterKnifeActivity() {

    private var mDialog: BaseDialog? = null
    /**
     * Taken from the Transfer instance when the activity is constructed, so the load, the
     * listeners and their removal all go through this one manager.
     */
    private val backupManager = Transfer.getInstance().backupManager

    override fun initTitleBar(titleBar: TitleBar) {
        titleBar.setTitle("任务列表")
        titleBar.setLineVisible(false)
    }

    override fun initData() {
        val adapter = NewBackupBindingAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // The backup engine answers on its own thread: running, waiting, failed and finished files alike.
        val load = { backupManager.getAllChildTasks { tasks -> runOnUiThread { adapter.setList(tasks) } } }
        load()
        // Read again as each file starts, moves on, fails, finishes or goes, and as the backup pauses or resumes
        // (which names no file: null), until the screen goes.
        backupManager.setOnRoomProgressChangeListener(object : RoomProgressListener<RoomBackupProgress> {
            override fun onStart(progress: RoomBackupProgress) = load()
            override fun onProgress(progress: RoomBackupProgress) = load()
            override fun onError(progress: RoomBackupProgress) = load()
            override fun onFinish(progress: RoomBackupProgress) = load()
            override fun onRemove(progress: RoomBackupProgress) = load()
        })
        // The listener is declared with a nullable type so onStateChange can take null, then cast
        // to the non-null type the setter expects; generics are erased, so the cast does not fail
        // at runtime.
        @Suppress("UNCHECKED_CAST")
        backupManager.setOnStateChangeListener(object : OnStateChangeListener<RoomBackupProgress?> {
            override fun onStateChange(task: RoomBackupProgress?) = load()
        } as OnStateChangeListener<RoomBackupProgress>)
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy so no later callback runs load, which would post to a
        // finished activity and keep it referenced.
        backupManager.setOnRoomProgressChangeListener(null)
        backupManager.setOnStateChangeListener(null)
        super.onDestroy()
    }

    override fun tellMeLayout(): Int {
        return R.layout.activity_backup_list
    }

    fun showLoading() {
        if (mDialog == null) {
            mDialog = WaitDialog.Builder(this)
                .setMessage("加载中...")
                .setCancelable(false)
                .create()
        }
        // Calling show on a finishing or destroyed activity can throw a bad window token error,
        // and the isShowing check stops a second show.
        if (!mDialog!!.isShowing && !isFinishing && !isDestroyed) {
            mDialog!!.show()
        }
    }

    fun showComplete() {
        if (mDialog != null && mDialog!!.isShowing) {
            mDialog!!.dismiss()
        }
    }

}
