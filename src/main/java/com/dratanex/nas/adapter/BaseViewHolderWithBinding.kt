package com.dratanex.nas.adapter

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A BaseViewHolder that keeps the view binding of its row (binding_2: BaseViewHolder already has
 * a getBinding for data binding).
 */
open class BaseViewHolderWithBinding<VB : ViewBinding>(val binding_2: VB) : BaseViewHolder(binding_2.root)
