package com.dratanex.base.mvvm.activity

import android.os.Bundle
import android.view.View
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.dratanex.base.mvvm.util.getVmClazz
import com.dratanex.base.mvvm.viewmodel.BaseViewModel

/**
 * Activity base of the MVVM screens: sets the layout, creates the view model named by VM, then
 * runs initView and createObserver. The view model's loadingChange events open and close the
 * screen's loading dialog.
 */
abstract class BaseVmActivity<VM : BaseViewModel> : AppCompatActivity() {

    lateinit var mViewModel: VM

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun showLoading(message: String = "请求网络中...")

    abstract fun dismissLoading()

    /** 创建 LiveData 数据观察者 */
    abstract fun createObserver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = initDataBind()
        if (root != null) {
            setContentView(root)
        } else {
            setContentView(layoutId())
        }
        mViewModel = createViewModel()
        registerUiChange()
        initView(savedInstanceState)
        createObserver()
    }

    private val disposables = CompositeDisposable()

    /** Keeps a request running while this screen lives: it is disposed in onDestroy. */
    fun addDispose(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    /** The content view built from a data binding, or null to set layoutId as it is. */
    protected open fun initDataBind(): View? = null

    private fun createViewModel(): VM = ViewModelProvider(this).get(getVmClazz(this))

    private fun registerUiChange() {
        mViewModel.loadingChange.showDialog.observeInActivity(this) { showLoading(it ?: "") }
        mViewModel.loadingChange.dismissDialog.observeInActivity(this) { dismissLoading() }
    }
}
