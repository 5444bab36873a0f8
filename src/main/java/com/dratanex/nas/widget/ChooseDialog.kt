/*
 * Shows a bottom sheet listing string options with the preselected one ticked and reports a tap to
 * one SelectCallback. Title, options and selection come through the constructor, while the
 * callback is set separately and cleared when the view is destroyed. The list is built in
 * setupDialog, and each row's tap closes the sheet before calling back.
 */
package com.dratanex.nas.widget

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dratanex.nas.R
import com.dratanex.nas.databinding.DialogChooseBinding
import com.dratanex.nas.ext.clickThrottle

/**
 * A bottom sheet with a title and a list of options, the option at selectedPos ticked. Tapping an
 * option closes the sheet and reports it, with whether it differs from the ticked one.
 */
class ChooseDialog(
    private val title: String = "",
    private val selectedPos: Int = 0,
    private val options: MutableList<String> = mutableListOf()
) : BottomSheetDialogFragment() {

    interface SelectCallback {
        fun selectPos(pos: Int, changed: Boolean)
    }

    private var callback: SelectCallback? = null

    fun setCallback(callback: SelectCallback) {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here, before the dialog itself is created, so the sheet takes the
        // custom theme.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // A copy the system restores has lost its caller's options and callback: it closes.
        if (savedInstanceState != null) dismiss()
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        val binding = DialogChooseBinding.inflate(layoutInflater)
        binding.tvTitle.text = title
        binding.ivClose.clickThrottle { dismiss() }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = OptionAdapter()
        dialog.setContentView(binding.root)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        callback = null
    }

    private class OptionHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = ViewCompat.requireViewById(view, R.id.tvChooseName)
        val checked: ImageView = ViewCompat.requireViewById(view, R.id.ivChooseChecked)
    }

    private inner class OptionAdapter : RecyclerView.Adapter<OptionHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionHolder =
            OptionHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_dialog_choose, parent, false))

        override fun getItemCount(): Int = options.size

        override fun onBindViewHolder(holder: OptionHolder, position: Int) {
            holder.name.text = options[position]
            // Only the row at selectedPos shows the tick; a selectedPos outside the list ticks
            // none.
            holder.checked.isVisible = position == selectedPos
            holder.itemView.clickThrottle {
                // The position is read at tap time, since the bound one may be stale, and a row
                // being removed reports NO_POSITION and is ignored.
                val pos = holder.bindingAdapterPosition
                if (pos == RecyclerView.NO_POSITION) return@clickThrottle
                // The callback is taken before dismiss, which leads to onDestroyView clearing the
                // field.
                val cb = callback
                dismiss()
                cb?.selectPos(pos, pos != selectedPos)
            }
        }
    }
}
