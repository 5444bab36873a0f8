/*
 * Shows the folders currently shared over DLNA and lets the user select some of them and remove
 * them. Each resume calls viewModel.getSlectPath(), and the list that arrives in mPathList
 * replaces dataList and the adapter contents. Tapping a row or its select_tag toggles that item in
 * selectList through onClick, which sets selectMode and calls bottomAndTopAction to redraw the
 * bars and rows. Removal sends the unselected folders to removeDlnaPath. A successful result in
 * mSetDlnaPathResult leaves select mode and reloads the list.
 */
package com.dratanex.nas.ui.activity.dlna

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dratanex.business_app.apprequest.BaseFileInfoBean
import com.dratanex.business_app.apprequest.DlnaPathRequest
import com.dratanex.nas.R
import com.dratanex.nas.common.MyKotlinActivity
import com.dratanex.nas.databinding.ItemDlnaSelectpathBinding
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.MyLinearLayoutManager
import com.dratanex.nas.utils.makeGone
import com.dratanex.nas.utils.makeVisible

/**
 * 已选择Dlna路径
 */
class HadSelectDlnaPathActivity : MyKotlinActivity() {
    /**
     * Assigned at the start of initView, before anything reads it.
     */
    lateinit var mAdapter: BaseQuickAdapter<BaseFileInfoBean, BaseDataBindingHolder<ItemDlnaSelectpathBinding>>
    /**
     * Set to true by onClick once selectList is non-empty and reset by the tvAllBack handler; it
     * chooses the row icons, whether clAllBase is hidden and what back press does.
     */
    var selectMode = false
    private val viewModel: HadSelectDlnaPathViewModel by lazy {
        ViewModelProvider(this).get(HadSelectDlnaPathViewModel::class.java)
    }
    /**
     * Items picked from dataList; matching uses contains/remove, so it depends on BaseFileInfoBean
     * equality.
     */
    val selectList: MutableList<BaseFileInfoBean> = arrayListOf()
    /**
     * Replaced by each non-empty load and cleared on an empty one; it is also passed on as the
     * "serverList" extra.
     */
    var dataList: ArrayList<BaseFileInfoBean> = arrayListOf()
    override fun initView() {
        mAdapter =
            object : BaseQuickAdapter<BaseFileInfoBean, BaseDataBindingHolder<ItemDlnaSelectpathBinding>>(
                R.layout.item_dlna_selectpath
            ) {
                // Every row gets the folder icon, and select_tag shows one of three images
                // depending on selectMode and whether the item is in selectList.
                override fun convert(
                    holder: BaseDataBindingHolder<ItemDlnaSelectpathBinding>,
                    item: BaseFileInfoBean
                ) {
                    val binding = holder.dataBinding
                    if (binding != null) {
                        Glide.with(context)
                            .load(R.mipmap.folder)
                            .centerCrop().into(binding.fileIcon)
                        binding.fileName.text =
                            FileUtils.showSelectName(item.path, item.uuid)
                        // Outside select mode the neutral image is shown even if selectList still
                        // holds items.
                        if (!selectMode) {
                            binding.selectTag.setImageResource(R.mipmap.item_select_normal)
                        } else {
                            if (selectList.contains(item)) {
                                binding.selectTag.setImageResource(R.mipmap.file_selected)
                            } else {
                                binding.selectTag.setImageResource(R.mipmap.file_unselet)
                            }
                        }
                    }
                }
            }
        // A tap on select_tag and a tap on the row both go to onClick, so either one toggles the
        // item.
        mAdapter.addChildClickViewIds(R.id.select_tag)
        mAdapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            onClick(baseQuickAdapter, view, position)
        }
        mAdapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            onClick(baseQuickAdapter, view, position)
        }
        var recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        val myLinearLayoutManager = MyLinearLayoutManager(this)
        myLinearLayoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.apply {
            adapter = mAdapter
            layoutManager = myLinearLayoutManager
        }
        viewModel.apply {
            mPathList.observe(this@HadSelectDlnaPathActivity, object : Observer<List<BaseFileInfoBean>> {
                override fun onChanged(t: List<BaseFileInfoBean>) {
                    // With no paths the count bar is hidden and the empty-state error is shown.
                    if (t == null || t.size == 0) {
                        dataList.clear()
                        findViewById<LinearLayout>(R.id.llSelectCount).makeGone()
                        showError(ERROR_NO_DLNA_PATH, null)
                        return
                    }
                    // Only dataList is replaced here; selectList keeps whatever it held.
                    dataList = t as ArrayList<BaseFileInfoBean>
                    findViewById<LinearLayout>(R.id.llSelectCount).makeVisible()
                    // The count comes from the received list, e.g. 3 paths give "3" as the format
                    // argument.
                    findViewById<TextView>(R.id.tvSelectCount).text = getString(R.string.app_dlna_select_path_count,  t.size.toString())
                    mAdapter.setList(t)
                }

            })
            // On success the tvAllBack handler clears the selection first, then the list is
            // fetched again, so the reloaded rows are drawn outside select mode.
            mSetDlnaPathResult.observe(this@HadSelectDlnaPathActivity, Observer {
                if (it) {
                    findViewById<TextView>(R.id.tvAllBack).performClick()
                    viewModel.getSlectPath()

                }

            })
            loadingChange.showDialog.observeInActivity(this@HadSelectDlnaPathActivity, Observer {
                showLoading()
            })
            loadingChange.dismissDialog.observeInActivity(this@HadSelectDlnaPathActivity, Observer {
                showComplete()
            })

        }
        // Leaves select mode: clears the selection and hides the bars through bottomAndTopAction.
        findViewById<TextView>(R.id.tvAllBack).clickThrottle {
            selectMode = false
            selectList.clear()
            bottomAndTopAction()
        }
        // Toggles between all and none, e.g. 2 of 5 selected become 5, while 5 of 5 become 0;
        // selectMode is left unchanged, so clAllBase stays visible after clearing.
        findViewById<TextView>(R.id.tvAllSelect).setOnClickListener {
            if (selectList.size == dataList.size) {
                selectList.clear()
                bottomAndTopAction()
            } else {
                selectList.clear()
                selectList.addAll(dataList)
                bottomAndTopAction()
            }
        }
        // The request lists the folders to keep, not those to remove: with dataList A, B, C and B
        // selected, media_dirs is [A, C].
        findViewById<AppCompatButton>(R.id.btnRemovePath).clickThrottle {
            val dlnaPathRequest=DlnaPathRequest()
            dlnaPathRequest.media_dirs =dataList.filter {
                !selectList.contains(it)
            }.toMutableList()
            viewModel.removeDlnaPath(dlnaPathRequest)
        }
    }


    override fun getTitleId(): Int {
        return R.id.titleBar
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_had_select_dlna_path
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including the return from DlnaSelectDiskActivity.
        viewModel.getSlectPath()
    }

    override fun onBackPressed() {
        // While selecting, back leaves select mode instead of closing the screen.
        if (selectMode) {
            findViewById<TextView>(R.id.tvAllBack).performClick()
            return
        }
        super.onBackPressed()
    }

    /**
     * The title bar's right action opens DlnaSelectDiskActivity with the current folders in the
     * "serverList" extra.
     */
    override fun onRightClick(v: View) {
        super.onRightClick(v)
        val intent = Intent()
        intent.putExtra("serverList", dataList)
        intent.setClass(this, DlnaSelectDiskActivity::class.java)
        startActivity(intent)

    }

    fun onClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean = baseQuickAdapter.getItem(position) as BaseFileInfoBean
        if (selectList.contains(bean)) {
            selectList.remove(bean)
        } else {
            selectList.add(bean)
        }
        // Removing the last selected item turns select mode off again.
        selectMode = if (selectList.size > 0) true else false
        bottomAndTopAction()
    }

    /**
     * The "all" label reads "none" when the counts match, and that includes the case where both
     * lists are empty. With nothing selected, the remove bar is hidden, but clAllBase is hidden
     * only outside select mode. notifyDataSetChanged rebinds every row, so each select icon
     * follows the new selectList.
     */
    fun bottomAndTopAction() {
        findViewById<TextView>(R.id.tvAllCount).text = String.format(getString(R.string.has_chosen_item2), selectList.size.toString())
        findViewById<TextView>(R.id.tvAllSelect).text =
            getString(if (selectList.size == dataList.size) R.string.all_not_choose else R.string.choose_all)
        if ((selectList.size > 0)) {
            findViewById<LinearLayout>(R.id.llRemovePath).makeVisible()
            findViewById<ConstraintLayout>(R.id.clAllBase).makeVisible()
        } else {
            findViewById<LinearLayout>(R.id.llRemovePath).makeGone()
            if (!selectMode)
                findViewById<ConstraintLayout>(R.id.clAllBase).makeGone()
        }
        mAdapter.notifyDataSetChanged()
    }
}
