/*
 * The category arrives as a Serializable argument set by newInstance. initView fills the top list
 * from it. lazyLoadData asks the view model for the questions of the chosen sub-category, and
 * createObserver puts each answer into the lower list. selectedPosition is the state shared by the
 * click handler and the top adapter's highlighting.
 */
package com.dratanex.nas.ui.activity.help_center

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dratanex.base.mvvm.fragment.BaseVmFragment
import com.dratanex.business_app.appmodel.ChildCategoryBean
import com.dratanex.business_app.appmodel.HelpItem
import com.dratanex.business_app.appmodel.ParentCategoryBean
import com.dratanex.nas.R
import com.dratanex.nas.databinding.FragmentHelpCenterBinding
import com.dratanex.nas.ui.activity.suggest.HelpWebViewActivity

/**
 * One tab of the help centre: the sub-categories of a category on top, and the questions of the
 * chosen sub-category below. The first sub-category is chosen when the tab is first shown; a
 * question opens its page.
 */
class HelpCenterFragment : BaseVmFragment<HelpCenterViewModel>() {

    /**
     * Bound to the already inflated root in initView, so it can only be used from initView onward.
     */
    private lateinit var binding: FragmentHelpCenterBinding
    /**
     * Index into secondAdapter's data of the highlighted sub-category; it starts at 0, so the
     * first one is requested on first load.
     */
    private var selectedPosition = 0

    private val secondAdapter = object : BaseQuickAdapter<ChildCategoryBean, BaseViewHolder>(R.layout.item_help_second) {
        override fun convert(holder: BaseViewHolder, item: ChildCategoryBean) {
            (holder.itemView as TextView).apply {
                text = item.name
                // The row is compared by its adapter position, so the highlight follows
                // selectedPosition when notifyDataSetChanged rebinds every row.
                val selected = holder.bindingAdapterPosition == selectedPosition
                isSelected = selected
                setTextColor(ContextCompat.getColor(context, if (selected) R.color.help_category_selected else R.color.help_category_normal))
            }
        }
    }

    private val itemAdapter = object : BaseQuickAdapter<HelpItem, BaseViewHolder>(R.layout.item_help_third) {
        override fun convert(holder: BaseViewHolder, item: HelpItem) {
            (holder.itemView as TextView).text = item.quTitle
        }
    }

    override fun layoutId(): Int = R.layout.fragment_help_center

    override fun initView(savedInstanceState: Bundle?) {
        // This uses bind, not inflate, because requireView returns the fragment's view, which is
        // already inflated from layoutId() by this point.
        binding = FragmentHelpCenterBinding.bind(requireView())
        binding.secondRecyclerView.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        binding.secondRecyclerView.adapter = secondAdapter
        binding.helpItemRecyclerView.layoutManager = LinearLayoutManager(mActivity)
        binding.helpItemRecyclerView.adapter = itemAdapter
        secondAdapter.setOnItemClickListener { _, _, position ->
            selectChild(position)
        }
        itemAdapter.setOnItemClickListener { _, _, position ->
            openHelpItem(itemAdapter.getItem(position))
        }
        // A missing argument, or one of another type, gives null. That yields a tab with no
        // sub-categories, and lazyLoadData then requests nothing.
        val category = arguments?.getSerializable(KEY_CATEGORY) as? ParentCategoryBean
        secondAdapter.setList(category?.children)
    }

    override fun lazyLoadData() {
        // With an empty list, getItem(selectedPosition) would have no item to return, so no
        // request is made.
        if (secondAdapter.data.isNotEmpty()) {
            selectChild(selectedPosition)
        }
    }

    private fun selectChild(position: Int) {
        selectedPosition = position
        // The whole list is rebound because both the old and the new highlighted rows change.
        secondAdapter.notifyDataSetChanged()
        // The answer comes back through helpItemResponseLiveData, observed in createObserver, not
        // as a return value.
        mViewModel.getHelpItemList(secondAdapter.getItem(position))
    }

    private fun openHelpItem(item: HelpItem) {
        val intent = Intent(mActivity, HelpWebViewActivity::class.java)
        intent.putExtra(HelpWebViewActivity.KEY_URL, item.url)
        intent.putExtra(HelpWebViewActivity.KEY_WEB_TITLE, item.quTitle)
        startActivity(intent)
    }

    override fun createObserver() {
        mViewModel.helpItemResponseLiveData.observeInFragment(this) {
            // A null answer, or one without pmsVos, empties the question list.
            itemAdapter.setList(it?.pmsVos)
        }
    }

    /**
     * Both loading hooks are empty, so this tab shows no loading indicator.
     */
    override fun showLoading(message: String) {}

    override fun dismissLoading() {}

    companion object {
        private const val KEY_CATEGORY = "help_category"

        /**
         * category may be null. It goes into the bundle as a Serializable, which is how initView
         * reads it back.
         */
        fun newInstance(category: ParentCategoryBean?): HelpCenterFragment {
            val fragment = HelpCenterFragment()
            fragment.arguments = bundleOf(KEY_CATEGORY to category)
            return fragment
        }
    }
}
