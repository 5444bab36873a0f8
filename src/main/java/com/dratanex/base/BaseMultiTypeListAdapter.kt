package com.dratanex.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * List adapter whose rows differ in layout: each item's getLayoutId is its view type and the
 * data binding layout its row is inflated from; bindItem fills the row.
 */
abstract class BaseMultiTypeListAdapter<T : BaseAdapterItem>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, RecyclerViewHolder>(diffCallback) {

    /** The rows shown, as last handed to submitShowList. */
    val mDataList: MutableList<T> = mutableListOf()

    abstract fun bindItem(binding: ViewDataBinding, model: T, position: Int)

    /** Shows these rows, keeping a copy in mDataList for lookups by position. */
    fun submitShowList(dataList: List<T>) {
        mDataList.clear()
        mDataList.addAll(dataList)
        submitList(ArrayList(dataList))
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = getItem(position).getLayoutId()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false)
        return RecyclerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        bindItem(holder.binding, getItem(position), position)
    }
}
