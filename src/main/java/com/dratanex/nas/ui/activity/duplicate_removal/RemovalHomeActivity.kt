/*
 * Entry screen for duplicate removal, offering two paths. Tapping the path opens
 * RemovalDiskActivity to pick a disk. Scan all shows a progress dialog and asks
 * RemovalHomeViewModel to start a whole-device scan. On a true result it opens
 * RemovalScanningActivity in the scanning state and closes itself. It also closes when a
 * RemovalScanningBack event arrives on the event bus.
 */
package com.dratanex.nas.ui.activity.duplicate_removal

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.hi.dhl.binding.viewbind
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dratanex.nas.R
import com.dratanex.nas.common.MyKotlinActivity
import com.dratanex.nas.databinding.ActivityRemovalHomeBinding
import com.dratanex.nas.ext.RemovalScanningBack
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.utils.RemovalUtil

class RemovalHomeActivity : MyKotlinActivity() {

    private val mBinding by viewbind<ActivityRemovalHomeBinding>()
    private val mViewModel : RemovalHomeViewModel by viewModels()

    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, RemovalHomeActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initImmersion() {
        //沉侵式状态栏
        if (isStatusBarEnabled()) {
            statusBarConfig().init()
            // Offsets the top bar by the status bar height so the title is not drawn under it.
            ImmersionBar.setTitleBar(this, mBinding.clTop.clTopBase)
        }
    }

    override fun initView() {
        mBinding.clTop.tvTopTitle.text = getString(R.string.app_mainpage_item_file_duplicate_removal)

        initClick()
    }

    private fun initClick() {

        mBinding.clTop.tvTopBack.clickThrottle {
            finish()
        }

        //选择磁盘跳转
        mBinding.tvPath.clickThrottle {
            RemovalDiskActivity.launch(this)
        }

        //全部查询
        mBinding.tvAll.clickThrottle {
            // The dialog is shown before the request and hidden in the mScanAllResult observer,
            // whatever the result.
            showDialog()
            mViewModel.execScanAll()
        }
    }

    override fun initData() {
        // The observer is bound to this activity's lifecycle, so it needs no manual removal. A
        // back event from the scanning flow closes this screen too.
        LiveEventBus.get("tag_removal_scanning_click_back",RemovalScanningBack::class.java).observe(this, Observer{
            finish()
        })
        mViewModel.mScanAllResult.observe(this, Observer {
            hideDialog()
            // On false the dialog is already gone and the user stays here to retry.
            if(it){
                //全部检索请求成功不区分磁盘
                RemovalScanningActivity.launch(this,RemovalUtil.RemovalStatusEnum.SCANNING.type,false)
                // Finishing after launch keeps this screen out of the back stack behind the
                // scanning screen.
                finish()
            }
        })
    }

    override fun getTitleId(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_removal_home
    }

}
