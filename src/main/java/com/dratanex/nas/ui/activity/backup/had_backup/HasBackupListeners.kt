package com.dratanex.nas.ui.activity.backup.had_backup

import android.view.View
import androidx.lifecycle.Observer
import com.dratanex.nas.databinding.FileTitleBar2DbBinding
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.backup.select_path.PathItemDecoration
import com.dratanex.nas.ui.activity.backup.select_path.scrollListedLevel

/** Same spacing as the path chooser: each row's own margins become its offsets. */
typealias HasBackupItemDecoration = PathItemDecoration

/**
 * Cancel on the selection bar: clears the selection but keeps the bar open with nothing chosen
 * (SELECT_NOTHING_ALL is set before the count is reset to 0, which the count observer reads).
 */
class CancelAllClickListener(
    private val selectTitle: FileTitleBar2DbBinding,
    private val activity: HasBackupActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val adapter = activity.fileManagerAdapter
        if (adapter.isSelecting) {
            adapter.isSelecting = false
            adapter.selectEntity.clear()
            activity.nowSelectAll = HasBackupActivity.SELECT_STATE.SELECT_NOTHING_ALL
            adapter.notifyDataSetChanged()
        }
        selectTitle.selectAll.text = "全选"
        activity.mViewModel.isSelecting.value = 0
    }
}

/**
 * Select all on the selection bar: selects every row not yet backed up, or, when all of them are
 * already selected, clears the selection and leaves selection mode.
 */
class SelectAllClickListener(
    private val selectTitle: FileTitleBar2DbBinding,
    private val activity: HasBackupActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val adapter = activity.fileManagerAdapter
        if (adapter.isSelecting && activity.nowSelectAll == HasBackupActivity.SELECT_STATE.SELECT_ALL) {
            adapter.selectEntity.clear()
            adapter.isSelecting = false
            activity.nowSelectAll = HasBackupActivity.SELECT_STATE.SELECT_NORMAL
            selectTitle.selectAll.text = "全选"
            activity.mViewModel.isSelecting.value = 0
            return
        }
        adapter.data.forEach {
            if (!it.isBackup && !adapter.selectEntity.contains(it)) adapter.selectEntity.add(it)
        }
        adapter.isSelecting = true
        activity.nowSelectAll = HasBackupActivity.SELECT_STATE.SELECT_ALL
        selectTitle.selectAll.text = "全不选"
        activity.mViewModel.isSelecting.value = adapter.selectEntity.size
    }
}

/**
 * Stops backing up the selected folders. The selection is passed as a copy: the success observer
 * still reads the adapter's selection to drop those folders from the list.
 */
class RemoveItClickListener(private val activity: HasBackupActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val selected = activity.fileManagerAdapter.selectEntity
        if (selected.isEmpty()) return
        activity.mViewModel.removeBackupFolder(ArrayList(selected))
    }
}

/** Backs the selected folders up again from the start. */
class RebackupItClickListener(private val activity: HasBackupActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val selected = activity.fileManagerAdapter.selectEntity
        if (selected.isEmpty()) return
        activity.mViewModel.rebackupFolder(ArrayList(selected))
    }
}

/**
 * Shows a loaded level: the map holds one entry, the path that was listed and its rows. The path
 * becomes the current one, the breadcrumb is rebuilt, and a pending scroll target is applied once.
 */
class ListObserver(private val activity: HasBackupActivity) :
    Observer<HashMap<String, List<HybridFileEntity>>> {
    override fun onChanged(value: HashMap<String, List<HybridFileEntity>>) {
        val entry = value.entries.firstOrNull() ?: return
        activity.currentPath = entry.key
        activity.fileManagerAdapter.setList(entry.value)
        activity.showButtons(entry.key)
        scrollListedLevel(activity.mDatabind.rvRecyclerview, activity.mDatabind.scrollView,
            activity.firstVisiblePosition) { activity.firstVisiblePosition = -1 }
    }
}
