package com.dratanex.base.mvvm.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dratanex.base.mvvm.util.getVmClazz
import com.dratanex.base.mvvm.viewmodel.BaseViewModel

/**
 * Fragment base of the MVVM screens: inflates layoutId, creates the view model named by VM and
 * runs initView and createObserver when the view exists; lazyLoadData runs the first time the
 * fragment is resumed (shown). The view model's loadingChange events open and close the loading
 * dialog.
 */
abstract class BaseVmFragment<VM : BaseViewModel> : Fragment() {

    lateinit var mViewModel: VM

    lateinit var mActivity: AppCompatActivity

    /** Whether lazyLoadData has run for the current view. */
    private var isFirst: Boolean = true

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    /** 懒加载 */
    abstract fun lazyLoadData()

    /** 创建 LiveData 观察者 */
    abstract fun createObserver()

    abstract fun showLoading(message: String = "请求网络中...")

    abstract fun dismissLoading()

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isFirst = true
        mViewModel = ViewModelProvider(this).get(getVmClazz(this))
        initView(savedInstanceState)
        createObserver()
        registerDefUIChange()
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
            lazyLoadData()
        }
    }

    private fun registerDefUIChange() {
        mViewModel.loadingChange.showDialog.observeInFragment(this) { showLoading(it ?: "") }
        mViewModel.loadingChange.dismissDialog.observeInFragment(this) { dismissLoading() }
    }
}
