package com.dratanex.base

/**
 * A row of a BaseMultiTypeListAdapter: the layout it is drawn with, which is also its view type.
 */
abstract class BaseAdapterItem {
    abstract fun getLayoutId(): Int
}
