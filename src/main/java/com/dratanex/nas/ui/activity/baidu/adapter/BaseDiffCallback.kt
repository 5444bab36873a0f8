/*
 * Turns two lambdas into a DiffUtil.ItemCallback so list adapters can define identity and content
 * equality inline. DiffUtil asks contentSame only for pairs that itemSame has already matched.
 */
package com.dratanex.nas.ui.activity.baidu.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * 适用于LIST类型的列表DiffUtil处理
 *@param itemSame 判断是否同一个元素，true为同一个元素
 *@param contentSame 若为同一元素，判断内容是否变化，false为变化
 */
class BaseDiffCallback<T : Any>(
    var itemSame: (oldItem: T, newItem: T) -> Boolean,
    var contentSame: (oldItem: T, newItem: T) -> Boolean
) : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return itemSame.invoke(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return contentSame.invoke(oldItem, newItem)
    }
}
