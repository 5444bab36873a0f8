package com.dratanex.nas.ui.fragment.backup

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dratanex.nas.R
import com.dratanex.nas.utils.Formatter
import com.dratanex.nas.utils.MyLinearLayoutManager

/**
 * Bottom sheet listing the disks a phone backup can go to, the current one marked. A tap on a disk
 * hands its position in beans to the listener and closes the sheet.
 */
class BackupBottomPathChooseFragment(
    private val title: String = "",
    private val beans: ArrayList<BottomItemBean> = arrayListOf(),
    private val listener: OnItemClickListener? = null
) : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // A copy the system restores has lost its caller's disks and listener: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        val view = requireActivity().layoutInflater.inflate(R.layout.fragment_backup_bottom_path_choose, null)
        view.findViewById<TextView>(R.id.tv_title).text = title
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
        val adapter = object : BaseQuickAdapter<BottomItemBean, BaseViewHolder>(R.layout.item_backup_bottom_path_choose, beans) {
            override fun convert(holder: BaseViewHolder, item: BottomItemBean) {
                holder.setText(R.id.tv_name, item.name)
                    .setText(R.id.tv_space, Formatter.formatFileSize(context, item.used) + "/" + Formatter.formatFileSize(context, item.size))
                    .setVisible(R.id.iv_select, item.selected)
            }
        }
        adapter.setOnItemClickListener { _, itemView, position ->
            listener?.onItemClick(itemView, position)
            dismiss()
        }
        view.findViewById<RecyclerView>(R.id.rv_container).apply {
            layoutManager = MyLinearLayoutManager(context).apply { orientation = RecyclerView.VERTICAL }
            this.adapter = adapter
        }
        dialog.setContentView(view)
    }

    /** A disk row: its name, the uuid of its first partition, whether it is the current backup disk, used and total bytes. */
    class BottomItemBean(val name: String, val uuid: String, val selected: Boolean, val used: Long, val size: Long)

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }
}
