/*
 * Each holder wraps a binding inflated with DataBindingUtil from the single layout. ListAdapter
 * compares submitted lists using the given diff callback, and bindItem receives the item at the
 * bound position.
 */
package com.dratanex.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * List adapter with one row layout (getLayoutId), a data binding layout whose binding VB
 * bindItem fills for each row.
 */
abstract class BaseListAdapter<T, VB : ViewDataBinding>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, RecyclerViewHolder>(diffCallback) {

    abstract fun getLayoutId(): Int

    abstract fun bindItem(binding: VB, model: T, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        // Passing false lets RecyclerView attach the row itself; parent only supplies layout
        // params.
        val binding: VB = DataBindingUtil.inflate(LayoutInflater.from(parent.context), getLayoutId(), parent, false)
        return RecyclerViewHolder(binding)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, which inflates getLayoutId's binding as VB,
        // so the cast matches.
        bindItem(holder.binding as VB, getItem(position), position)
    }
}
