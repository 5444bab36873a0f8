/*
 * Inflates the layout as a data binding kept in mDatabind instead of BaseVmFragment's plain
 * inflation; onCreateView runs before onViewCreated, where the base creates the view model and
 * calls initView and createObserver, so both can already use mDatabind.
 */
package com.dratanex.base.mvvm.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dratanex.base.mvvm.viewmodel.BaseViewModel

/**
 * BaseVmFragment whose layout is a data binding layout: mDatabind holds its binding.
 */
abstract class BaseVmDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmFragment<VM>() {

    lateinit var mDatabind: DB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        // LiveData bound in the layout then follows the view's lifecycle and stops with the view.
        mDatabind.lifecycleOwner = viewLifecycleOwner
        return mDatabind.root
    }
}
