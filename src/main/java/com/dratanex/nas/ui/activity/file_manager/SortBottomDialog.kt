/*
 * A bottom sheet for picking how a file list is sorted: by time, size or name, each ascending or
 * descending. The choice is saved in MMKV under "order_tag" as a code from "1" to "6": 1/2 is
 * name, 3/4 is size and 5/6 is time, with the odd code descending and the even one ascending.
 * setupDialog binds the views, then initData reads the saved code to mark the current row, then
 * initClicks attaches one shared click listener to all three rows. The three direction flags carry
 * state from initData to that listener, which saves the new code, calls sortListener and closes
 * the sheet.
 */
package com.dratanex.nas.ui.activity.file_manager

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tencent.mmkv.MMKV
import com.dratanex.base.utils.ContextUtils
import com.dratanex.nas.R
import com.dratanex.nas.utils.makeVisible

/**
 * startFlag only changes the label of the time row. sortListener runs after the new code is saved,
 * so the caller can read the new "order_tag" from MMKV.
 */
class SortBottomDialog(val startFlag: StartFlag? = null, val sortListener: () -> Unit = {}) :
    BottomSheetDialogFragment() {
    // These are lateinit, so initViews must run before initData or initClicks reads them.
    lateinit var llSortTime: LinearLayout
    lateinit var llSortSize: LinearLayout
    lateinit var llSortName: LinearLayout
    lateinit var ivSortTime: ImageView
    lateinit var ivSortSize: ImageView
    lateinit var ivSortName: ImageView
    lateinit var tvSortTime: TextView
    lateinit var tvSortSize: TextView
    lateinit var tvSortName: TextView
    // True means ascending. initData sets only the flag of the saved field, so the other two stay
    // true.
    var sortTimeAesc = true
    var sortNameAesc = true
    var sortSizeAesc = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // A copy the system restores has lost its caller's listener: it closes.
        if (savedInstanceState != null) dismiss()
    }

    // The order of these calls matters: the views must be bound first, and the saved state must be
    // applied before any click can change it.
    override fun setupDialog(dialog: Dialog, style: Int) {
        // 获取BottomSheet视图
        val contentView = requireActivity().layoutInflater.inflate(R.layout.sort_bottom_dialog, null)
        initViews(contentView)
        initData()
        initClicks()
        dialog.setContentView(contentView)
    }

    fun initViews(contentView: View) {
        contentView.apply {
            llSortName = findViewById(R.id.llSortName)!!
            llSortSize = findViewById(R.id.llSortSize)!!
            llSortTime = findViewById(R.id.llSortTime)!!
            ivSortTime = findViewById(R.id.ivSortTime)!!
            ivSortSize = findViewById(R.id.ivSortSize)!!
            ivSortName = findViewById(R.id.ivSortName)!!
            tvSortTime = findViewById(R.id.tvSortTime)!!
            tvSortSize = findViewById(R.id.tvSortSize)!!
            tvSortName = findViewById(R.id.tvSortName)!!
        }
    }

    fun initData() {
        tvSortTime.text = getString(R.string.sort_by_modify_time)
        // Only the label changes here. The time codes 5 and 6 stay the same for every startFlag.
        if (startFlag == StartFlag.OFFLINEDOWNLOAD) {
            tvSortTime.text = getString(R.string.sort_by_offline_download_finish_time)
        }
        // If nothing is saved yet, the default "5" marks time as descending. A code outside "1" to
        // "6" matches no branch, so no row is highlighted.
        val sortTag = MMKV.defaultMMKV()!!.decodeString("order_tag", "5")
        when (sortTag) {
            "1" -> {
                sortNameAesc = false
                ivSortName.makeVisible()
                ivSortName.setImageResource(R.mipmap.app_sort_desc_bottom)
                tvSortName.setTextColor(ContextUtils.getColor(R.color.color_green_edit))
            }

            "2" -> {
                sortNameAesc = true
                ivSortName.makeVisible()
                ivSortName.setImageResource(R.mipmap.app_sort_aesc_bottom)
                tvSortName.setTextColor(ContextUtils.getColor(R.color.color_green_edit))
            }

            "3" -> {
                sortSizeAesc = false
                ivSortSize.makeVisible()
                ivSortSize.setImageResource(R.mipmap.app_sort_desc_bottom)
                tvSortSize.setTextColor(ContextUtils.getColor(R.color.color_green_edit))
            }

            "4" -> {
                sortSizeAesc = true
                ivSortSize.makeVisible()
                ivSortSize.setImageResource(R.mipmap.app_sort_aesc_bottom)
                tvSortSize.setTextColor(ContextUtils.getColor(R.color.color_green_edit))
            }

            "5" -> {
                sortTimeAesc = false
                ivSortTime.makeVisible()
                ivSortTime.setImageResource(R.mipmap.app_sort_desc_bottom)
                tvSortTime.setTextColor(ContextUtils.getColor(R.color.color_green_edit))
            }

            "6" -> {
                sortTimeAesc = true
                ivSortTime.makeVisible()
                ivSortTime.setImageResource(R.mipmap.app_sort_aesc_bottom)
                tvSortTime.setTextColor(ContextUtils.getColor(R.color.color_green_edit))
            }
        }
    }

    fun initClicks() {
        val listener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                v?.apply {
                    //排序
                    sortTimeAesc = if (id == R.id.llSortTime) !sortTimeAesc else true
                    sortNameAesc = if (id == R.id.llSortName) !sortNameAesc else true
                    sortSizeAesc = if (id == R.id.llSortSize) !sortSizeAesc else true
                    // INVISIBLE hides the arrow but keeps its space in the layout. Only the tapped
                    // row shows an arrow and uses the green text colour.
                    ivSortTime.visibility = if (id == R.id.llSortTime) View.VISIBLE else View.INVISIBLE
                    ivSortTime.setImageResource(if (id == R.id.llSortTime && sortTimeAesc) R.mipmap.app_sort_aesc_bottom else R.mipmap.app_sort_desc_bottom)
                    tvSortTime.setTextColor(if (id == R.id.llSortTime) ContextUtils.getColor(R.color.color_green_edit) else ContextUtils.getColor(
                        R.color.color_black_edit
                    ))
                    ivSortSize.visibility = if (id == R.id.llSortSize) View.VISIBLE else View.INVISIBLE
                    ivSortSize.setImageResource(if (id == R.id.llSortSize && sortSizeAesc) R.mipmap.app_sort_aesc_bottom else R.mipmap.app_sort_desc_bottom)
                    tvSortSize.setTextColor(if (id == R.id.llSortSize) ContextUtils.getColor(R.color.color_green_edit) else ContextUtils.getColor(
                        R.color.color_black_edit
                    ))
                    ivSortName.visibility = if (id == R.id.llSortName) View.VISIBLE else View.INVISIBLE
                    ivSortName.setImageResource(if (id == R.id.llSortName && sortNameAesc) R.mipmap.app_sort_aesc_bottom else R.mipmap.app_sort_desc_bottom)
                    tvSortName.setTextColor(if (id == R.id.llSortName) ContextUtils.getColor(R.color.color_green_edit) else ContextUtils.getColor(
                        R.color.color_black_edit
                    ))
                    // The code is saved before sortListener is called, so the callback sees the
                    // new order. If defaultMMKV() returns null, nothing is saved, but the callback
                    // still runs.
                    when (id) {
                        R.id.llSortTime -> MMKV.defaultMMKV()?.encode("order_tag", if (sortTimeAesc) "6" else "5")
                        R.id.llSortSize -> MMKV.defaultMMKV()?.encode("order_tag", if (sortSizeAesc) "4" else "3")
                        R.id.llSortName -> MMKV.defaultMMKV()?.encode("order_tag", if (sortNameAesc) "2" else "1")
                    }

                    sortListener()
                }

                // This runs even when v is null, so every click closes the sheet.
                dismiss()
            }
        }
        llSortTime.setOnClickListener(listener)
        llSortSize.setOnClickListener(listener)
        llSortName.setOnClickListener(listener)
    }

}
