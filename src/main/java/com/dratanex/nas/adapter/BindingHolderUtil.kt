/*
 * Extensions that attach a ViewBinding to a BaseViewHolder's item view and read it back.
 */
package com.dratanex.nas.adapter

import android.view.View
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Returns a new BaseViewHolderWithBinding built from this holder's itemView, so callers must use
 * the returned holder rather than the receiver.
 */
fun <VB : ViewBinding> BaseViewHolder.bind(bind: (View) -> VB): BaseViewHolder = BaseViewHolderWithBinding<VB>(bind(itemView))

fun <VB : ViewBinding> BaseViewHolder.getBinding(): VB {
    // The cast to VB is unchecked, so a wrong type argument fails later, where the binding is
    // used.
    return if (this is BaseViewHolderWithBinding<*>) this.binding_2 as VB
    else error("The binding could not be found.")
}
