package com.dratanex.nas.ui.activity.backup.select_path

import android.view.View
import android.widget.HorizontalScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.utils.MyLinearLayoutManager

/**
 * Shows a listed folder: the map holds one entry, the folder's path and its subfolders. The path
 * becomes the current one, the breadcrumb is rebuilt, and a pending scroll target is applied once.
 */
class PathListObserver(private val activity: SelectBackupPathActivity) :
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

/**
 * Scrolls a new listing to its pending target row (a negative target keeps the top), then the
 * breadcrumb to its deepest level, and clears the target so later loads do not reuse it.
 */
internal fun scrollListedLevel(list: RecyclerView, breadcrumb: HorizontalScrollView, target: Int, clearTarget: () -> Unit) {
    if (target >= 0) {
        (list.layoutManager as MyLinearLayoutManager).scrollToPositionWithOffset(target, 0)
    }
    breadcrumb.post {
        breadcrumb.fullScroll(View.FOCUS_RIGHT)
        clearTarget()
    }
}
