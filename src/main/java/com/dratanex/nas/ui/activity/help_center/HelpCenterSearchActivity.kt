/*
 * The keyboard's search action calls search, which trims the text, closes the keyboard and passes
 * the keyword to the view model. Results arrive through helpItemResponseLiveData, and
 * createObserver both fills the list and swaps it with the no-result view. Tapping a result opens
 * HelpWebViewActivity with its url and title; cancel closes the screen.
 */
package com.dratanex.nas.ui.activity.help_center

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dratanex.base.mvvm.ext.view.clickNoRepeat
import com.dratanex.base.mvvm.ext.view.textStringTrim
import com.dratanex.business_app.appmodel.HelpItem
import com.dratanex.nas.R
import com.dratanex.nas.common.MyVmDbActivity
import com.dratanex.nas.databinding.ActivityHelpCenterSearchBinding
import com.dratanex.nas.ui.activity.suggest.HelpWebViewActivity
import com.dratanex.nas.utils.KeyBoardUtils

/**
 * Searches the help questions by title. The search runs from the keyboard's search key; an empty
 * answer shows the no-result view, and a question opens its page.
 */
class HelpCenterSearchActivity : MyVmDbActivity<HelpSearchViewModel, ActivityHelpCenterSearchBinding>() {

    private val itemAdapter = object : BaseQuickAdapter<HelpItem, BaseViewHolder>(R.layout.item_help_third) {
        override fun convert(holder: BaseViewHolder, item: HelpItem) {
            (holder.itemView as TextView).text = item.quTitle
        }
    }

    override fun getTitleBarId(): Int {
        return R.id.titleBar
    }

    override fun layoutId(): Int {
        return R.layout.activity_help_center_search
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Hidden at the start so the no-result view only appears after a search has been answered.
        mDatabind.noResultLayout.visibility = View.GONE
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(this)
        mDatabind.recyclerView.adapter = itemAdapter
        itemAdapter.setOnItemClickListener { _, _, position ->
            val item = itemAdapter.getItem(position)
            val intent = Intent(this, HelpWebViewActivity::class.java)
            intent.putExtra(HelpWebViewActivity.KEY_URL, item.url)
            intent.putExtra(HelpWebViewActivity.KEY_WEB_TITLE, item.quTitle)
            startActivity(intent)
        }
        mDatabind.cancel.clickNoRepeat { finish() }
        // Returning true marks the search action as handled; any other editor action returns false
        // and keeps its default behaviour.
        mDatabind.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
                true
            } else {
                false
            }
        }
    }

    private fun search() {
        val keyword = mDatabind.editText.textStringTrim()
        // Blank input (spaces only, once trimmed) sends no request and leaves the previous results
        // on screen.
        if (keyword.isEmpty()) {
            return
        }
        KeyBoardUtils.closeKeyboard(this)
        mViewModel.getHelpItem(keyword)
    }

    override fun createObserver() {
        mViewModel.helpItemResponseLiveData.observeInActivity(this) {
            val items = it?.pmsVos
            itemAdapter.setList(items)
            // Null and empty answers are treated alike: an answer with zero questions hides the
            // list and shows the no-result view.
            mDatabind.noResultLayout.visibility = if (items.isNullOrEmpty()) View.VISIBLE else View.GONE
            mDatabind.recyclerView.visibility = if (items.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
