package com.dratanex.base.mvvm.activity

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dratanex.base.mvvm.viewmodel.BaseViewModel

/**
 * BaseVmActivity whose layout is a data binding layout: mDatabind holds its binding, bound to
 * this activity's lifecycle.
 */
abstract class BaseVmDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmActivity<VM>() {

    lateinit var mDatabind: DB

    override fun initDataBind(): View {
        mDatabind = DataBindingUtil.inflate(layoutInflater, layoutId(), null, false)
        mDatabind.lifecycleOwner = this
        return mDatabind.root
    }
}
