/*
 * Shows the results of a duplicate-file scan as a paged list and lets the user delete one file
 * from each duplicate group. Pages arrive through the view model's mQueryResult. updateAdapterView
 * flattens each page's groups into header, file and separator rows and builds the selection, both
 * via getSelectedListBySelectTag. Deleting sends the selection to the view model, switches the
 * screen into a deleting state and polls the delete status every 3 seconds until it reports
 * completion. A completion dialog then offers a rescan, which returns to RemovalHomeActivity, or
 * an acknowledgement; both go through execUpdateStatus.
 */
package com.dratanex.nas.ui.activity.duplicate_removal

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dratanex.base.BaseAdapterItem
import com.dratanex.base.BaseDialog
import com.dratanex.business_app.appmodel.RemovalDuplicateResultRes
import com.dratanex.business_app.appmodel.RemovalDuplicateResultRes.RemovalResultFiles
import com.dratanex.dialog.MessageDialog
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ActivityRemovalResultBinding
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.duplicate_removal.adapter.RemovalCategoryItem
import com.dratanex.nas.ui.activity.duplicate_removal.adapter.RemovalEmptyItem
import com.dratanex.nas.ui.activity.duplicate_removal.adapter.RemovalItem
import com.dratanex.nas.ui.activity.duplicate_removal.adapter.RemovalLineItem
import com.dratanex.nas.ui.activity.duplicate_removal.adapter.RemovalResultAdapter
import com.dratanex.nas.ui.activity.duplicate_removal.base.BaseRefreshMoreActivity
import com.dratanex.nas.ui.activity.duplicate_removal.base.BaseRefreshMoreViewModel
import com.dratanex.nas.utils.MyLinearLayoutManager
import com.dratanex.nas.utils.RemovalUtil
import com.dratanex.nas.utils.RemovalUtil.RemovalStatusEnum
import com.dratanex.nas.widget.ChooseDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class RemovalResultActivity : BaseRefreshMoreActivity<RemovalDuplicateResultRes, RemovalResultFiles>() {
    private val mBinding: ActivityRemovalResultBinding by ActivityViewBinding(ActivityRemovalResultBinding::class.java, this)

    private val mViewModel: RemovalResultViewModel by viewModels()

    private lateinit var mAdapter: RemovalResultAdapter

    /**
     * Scan status code taken from the "scan_status" extra, or -1 when the extra is absent; status
     * results and delete results overwrite it later.
     */
    private var mStatus = -1

    private var completeDialog: BaseDialog? = null

    /**
     * Flat row list for the adapter, shared across pages: it is cleared only on the first page and
     * appended to as a side effect of getSelectedListBySelectTag.
     */
    private var adapterList = mutableListOf<BaseAdapterItem>()

    /**
     * Every duplicate group loaded so far, across all pages, so that changing the sort choice can
     * rebuild the selection for the whole list.
     */
    private var adapterShowList = mutableListOf<List<HybridFileEntity>>()

    override fun initImmersion() {
        if (isStatusBarEnabled()) {
            statusBarConfig().init()
            ImmersionBar.setTitleBar(this, mBinding.clTop.clTopBase)
        }
    }

    override fun initView() {
        super.initView()
        mStatus = intent.getIntExtra("scan_status", -1)
        mBinding.clChoose.visibility = View.GONE
        mBinding.clDelete.visibility = View.GONE
        mBinding.clDeletingHint.visibility = View.GONE

        initTopView()
        initRv()
        initClick()
    }

    private fun initTopView() {
        with(mBinding.clTop) {
            tvTopTitle.text = getString(R.string.scan_file_finish)
            tvTopRight.text = getString(R.string.rescan)
            tvTopRight.setTextColor(ContextCompat.getColor(this@RemovalResultActivity, R.color.color_20242a))
            // Rescan stays disabled and dimmed while the screen was opened in the deleting state.
            tvTopRight.isEnabled = mStatus != RemovalStatusEnum.SCAN_DELETING.type
            tvTopRight.isClickable = mStatus != RemovalStatusEnum.SCAN_DELETING.type
            tvTopRight.alpha = if (mStatus != RemovalStatusEnum.SCAN_DELETING.type) 1F else 0.5F
        }
    }

    private fun initRv() {
        mBinding.viewRefresh.run {
            // The adapter's Boolean callback shows or hides the delete bar.
            mAdapter = RemovalResultAdapter(this@RemovalResultActivity) {
                mBinding.clDelete.visibility = if (it) View.VISIBLE else View.GONE
            }
            val lLayoutManager = MyLinearLayoutManager(this@RemovalResultActivity)
            rvRefresh.layoutManager = lLayoutManager
            rvRefresh.adapter = mAdapter
        }
    }

    private fun initClick() {
        with(mBinding) {
            clTop.tvTopBack.clickThrottle { finish() }
            clTop.tvTopRight.clickThrottle { execRescanOrKnow(true) }
            tvChoose.clickThrottle {
                // Position 0 is the "latest" option, so the dialog opens on whichever option
                // matches mSelectLatest.
                ChooseDialog(getString(R.string.default_choose), if (!mSelectLatest) 1 else 0, mutableListOf(getString(R.string.choose_latest_file), getString(R.string.choose_oldest_file))).apply {
                        setCallback(object : ChooseDialog.SelectCallback {
                            override fun selectPos(pos: Int, changed: Boolean) {
                                mSelectLatest = pos == 0
                                mBinding.tvChoose.text = this@RemovalResultActivity.getString(if (mSelectLatest) R.string.choose_latest else R.string.choose_oldest)
                                mBinding.clDelete.visibility = View.VISIBLE
                                // calculateItem is false, so no rows are appended; only the
                                // one-per-group selection is rebuilt from every group loaded so
                                // far.
                                mAdapter.setSelectedList(getSelectedListBySelectTag(this@RemovalResultActivity.adapterShowList, calculateItem = false, addMoreData = false))
                                mAdapter.notifyDataSetChanged()
                            }

                        })
                    }.show(supportFragmentManager, "choose_file_sort")

            }
            tvDelete.clickThrottle {
                MessageDialog.Builder(this@RemovalResultActivity, MessageDialog.DialogColorEnum.RED_BLACK)
                    .setTitle(getString(R.string.clear_file))
                    .setMessage(String.format(getString(R.string.has_choose_file_format), mAdapter.selectedList.size))
                    .setLeft(getString(R.string.confirm))
                    .setRight(getString(R.string.cancel))
                    .setListener(object : MessageDialog.OnListener {
                        override fun onLeft(dialog: Dialog?) {
                            mViewModel.execDeleteFileList(mAdapter.selectedList)
                        }

                        override fun onRight(dialog: Dialog?) {

                        }
                    })
                    .show()
            }
            // The handler does nothing, so taps on the deleting hint trigger no action.
            clDeletingHint.clickThrottle { }
        }
    }


    private fun execRescanOrKnow(rescan: Boolean) {
        // true requests a rescan and false only acknowledges; the answer comes back through
        // mSetStatusResult.
        mViewModel.execUpdateStatus(rescan)
    }

    override fun initData() {
        // The loading dialog is shown before the first request; the mShowDialog and
        // overSmartRefresh handlers hide it.
        showDialog()
        mViewModel.loadRemoteFiles()
    }

    private var mSelectLatest = true
    /**
     * Handles a loaded page. A first page resets both lists and the controls. A later page only
     * appends its groups and extends the selection. Later pages that are empty are ignored.
     */
    private fun updateAdapterView(it: RemovalResultViewModel.QueryRemovalResult) {
        if (it.isLoadFirst) {
            adapterShowList.clear()
            adapterList.clear()
            mBinding.clDeletingHint.visibility = View.GONE
            if (it.data.isNullOrEmpty()) {
                mBinding.clDelete.visibility = View.GONE
                mBinding.clChoose.visibility = View.VISIBLE
                mBinding.tvChoose.isEnabled = false
                mBinding.tvChoose.isClickable = false
                mBinding.tvChoose.alpha = 0.5F
                mBinding.clTop.tvTopRight.isEnabled = true
                mBinding.clTop.tvTopRight.isClickable = true
                mBinding.clTop.tvTopRight.alpha = 1F
                // The selection is cleared and a single empty-state row is shown; rescan stays
                // available.
                mAdapter.setSelectedList(mutableListOf())
                adapterList.add(RemovalEmptyItem())
                mAdapter.submitShowList(adapterList)
            } else {
                mBinding.clDelete.visibility = View.VISIBLE
                mBinding.clChoose.visibility = View.VISIBLE
                mBinding.tvChoose.isEnabled = true
                mBinding.tvChoose.isClickable = true
                mBinding.tvChoose.alpha = 1F
                mBinding.clTop.tvTopRight.isEnabled = true
                mBinding.clTop.tvTopRight.isClickable = true
                mBinding.clTop.tvTopRight.alpha = 1F
                // The controls are enabled before this check on purpose, so that showDeletingLogic
                // can disable them again while a delete is still running.
                if (mStatus == RemovalStatusEnum.SCAN_DELETING.type) {
                    showDeletingLogic()
                } else if (mStatus == RemovalStatusEnum.SCAN_DELETE_COMPLETED.type) {
                    showDeleteConfirmDialog()
                }

                adapterShowList.addAll(RemovalUtil.getShowRemovalFileList(it))
                // getSelectedListBySelectTag fills adapterList as a side effect, so it must run
                // before submitShowList.
                mAdapter.setSelectedList(getSelectedListBySelectTag(adapterShowList, calculateItem = true, addMoreData = false))
                mAdapter.submitShowList(adapterList)
            }
        } else {
            if (!it.data.isNullOrEmpty()) {
                val hybridFiles = RemovalUtil.getShowRemovalFileList(it)
                adapterShowList.addAll(hybridFiles)
                // Only this page's groups are passed, so the selection is appended rather than
                // rebuilt. addMoreData inserts the separator between the previous page's last
                // group and this page's first group.
                mAdapter.addSelectedList(getSelectedListBySelectTag(hybridFiles, calculateItem = true, addMoreData = true))
                mAdapter.submitShowList(adapterList)
            }
        }
    }

    private fun showDeletingLogic() {
        // Puts the screen into the deleting state: the hint is shown, rescan and the sort choice
        // are disabled, and status polling starts.
        mBinding.clDeletingHint.visibility = View.VISIBLE
        mBinding.clTop.tvTopRight.isEnabled = false
        mBinding.clTop.tvTopRight.isClickable = false
        mBinding.clTop.tvTopRight.alpha = 0.5F
        mBinding.tvChoose.isEnabled = false
        mBinding.tvChoose.isClickable = false
        mBinding.tvChoose.alpha = 0.5F
        queryStatusDelay()
    }

    private fun showDeleteConfirmDialog() {
        // Both the status observer and the reload that follows it can reach this point with a
        // completed status, so the guard keeps a second dialog from stacking on the first.
        if (completeDialog?.isShowing == true) return
        completeDialog = MessageDialog.Builder(this@RemovalResultActivity, MessageDialog.DialogColorEnum.BLACK_GREEN)
            .setTitle(getString(R.string.clear_finish))
            .setMessage(getString(R.string.all_choose_file_has_been_cleared))
            .setLeft(getString(R.string.rescan))
            .setRight(getString(R.string.i_know))
            .setListener(object : MessageDialog.OnListener {
                override fun onRight(dialog: Dialog?) {
                    execRescanOrKnow(false)
                }

                override fun onLeft(dialog: Dialog?) {
                    execRescanOrKnow(true)
                }
            }).create()
        completeDialog?.show()
    }

    /**
     * Returns one file per non-empty group: the first when mSelectLatest is set, the last
     * otherwise. With calculateItem set it also appends rows. For example, groups [A,B] and
     * [C,D,E] on a first page give Category(2), A, B, Line, Category(3), C, D, E. The trailing
     * Line is removed, leaving 8 rows. The selection is [A,C], or [B,E] when mSelectLatest is
     * false.
     */
    private fun getSelectedListBySelectTag(showList: MutableList<List<HybridFileEntity>>, calculateItem: Boolean, addMoreData: Boolean): MutableList<HybridFileEntity> {
        val selectList = mutableListOf<HybridFileEntity>()
        var rowsAdded = false
        showList.forEach { hybridList ->
            if (hybridList.isNotEmpty()) {
                if (calculateItem) {
                    // On a load-more page a leading line item is added before the page's first
                    // group, because the previous page's final line item was removed.
                    if (addMoreData && !rowsAdded) {
                        adapterList.add(RemovalLineItem())
                    }
                    rowsAdded = true
                    adapterList.add(RemovalCategoryItem(hybridList.size))
                    hybridList.forEach { hybridFile ->
                        adapterList.add(RemovalItem(hybridFile))
                    }
                    adapterList.add(RemovalLineItem())
                }
                if (mSelectLatest) {
                    selectList.add(hybridList[0])
                } else {
                    selectList.add(hybridList[hybridList.lastIndex])
                }
            }
        }
        // The rowsAdded guard keeps removeLast from removing earlier rows when every group was empty.
        if (calculateItem && rowsAdded) adapterList.removeLast()
        return selectList
    }

    // Polls the delete status again after a short delay
    private fun queryStatusDelay() {
        // The coroutine is tied to the activity lifecycle. After 3000 ms it asks for the status,
        // and the mQueryStatusResult handler may schedule the next call, so polling repeats while
        // the status stays deleting.
        lifecycleScope.launchWhenCreated {
            delay(3000L)
            if (isActive) {
                mViewModel.execQueryDeleteStatus()
            }
        }
    }

    override fun onBackPressed() {
        // While a delete is in progress, back closes the screen directly instead of going through
        // the base class handling.
        if (mBinding.clDeletingHint.visibility == View.VISIBLE) {
            finish()
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is dismissed and the reference dropped so it does not outlive the activity.
        if (completeDialog?.isShowing == true) completeDialog?.dismiss()
        completeDialog = null
    }

    override fun bindRefreshLayout(): SmartRefreshLayout {
        return mBinding.viewRefresh.srlRefresh
    }

    override fun getRefreshViewModel(): BaseRefreshMoreViewModel<RemovalDuplicateResultRes, RemovalResultFiles> {
        return mViewModel
    }

    override fun observeData() {
        with(mViewModel) {
            mShowDialog.observe(this@RemovalResultActivity) {
                if (it) showDialog() else hideDialog()
            }
            mSetStatusResult.observe(this@RemovalResultActivity) {
                // rescan and completed are checked independently. A rescan result reopens the home
                // screen and closes this one.
                if (it.rescan != null) {
                    RemovalHomeActivity.launch(this@RemovalResultActivity)
                    finish()
                }
                if (it.completed != null) {
                    // Moving away from the delete-completed code keeps later first-page loads from
                    // reopening the completion dialog.
                    mStatus = RemovalStatusEnum.SCAN_COMPLETED.type
                }
            }


            mQueryTopResult.observe(this@RemovalResultActivity) {
                with(mBinding) {
                    // Header text is built as displayName, a space, fileSum, " | ", group; for
                    // example "Photos 12 | 4".
                    tvFind.text = it.displayName + " " + it.fileSum + " | " + it.group
                }
            }

            mQueryResult.observe(this@RemovalResultActivity) {
                showComplete()
                updateAdapterView(it)
            }

            mQueryStatusResult.observe(this@RemovalResultActivity) {
                // The result is untyped. A Boolean only triggers another poll. An Int is a status
                // code that is stored and then acted on.
                if (it is Boolean) {
                    queryStatusDelay()
                } else if (it is Int) {
                    mStatus = it

                    if (it == RemovalStatusEnum.SCAN_DELETING.type) {
                        queryStatusDelay()

                    } else if (it == RemovalStatusEnum.SCAN_DELETE_COMPLETED.type) {
                        // On completion the deleting state is undone, the completion dialog is
                        // shown and the list is reloaded from the first page.
                        mBinding.clDeletingHint.visibility = View.GONE
                        mBinding.clTop.tvTopRight.isEnabled = true
                        mBinding.clTop.tvTopRight.isClickable = true
                        mBinding.clTop.tvTopRight.alpha = 1F
                        mBinding.tvChoose.isEnabled = true
                        mBinding.tvChoose.isClickable = true
                        mBinding.tvChoose.alpha = 1F
                        showDeleteConfirmDialog()
                        mViewModel.loadRemoteFiles()
                    }
                }
            }

            mDeleteFileResult.observe(this@RemovalResultActivity) {
                // Any delete result moves the screen into the deleting state and starts polling.
                mStatus = RemovalStatusEnum.SCAN_DELETING.type
                showDeletingLogic()
                mAdapter.notifyDataSetChanged()
            }
        }

    }

    override fun startSmartRefresh(isRefresh: Boolean) {
        // Pull-to-refresh and load-more show the loading dialog; overSmartRefresh hides it again.
        showDialog()
    }

    override fun overSmartRefresh() {
        hideDialog()
    }

    override fun isShowingNetworkExc() {
        // On a network error the choose, delete and deleting-hint bars are all hidden.
        mBinding.clDelete.visibility = View.GONE
        mBinding.clChoose.visibility = View.GONE
        mBinding.clDeletingHint.visibility = View.GONE
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_removal_result
    }

    override fun getTitleId(): Int {
        return 0
    }

    /**
     * Returns false; an empty result is drawn inside the list as a RemovalEmptyItem row by
     * updateAdapterView.
     */
    override fun showNoDataError(): Boolean {
        return false
    }

    companion object {
        /**
         * status is passed as the "scan_status" extra that initView reads into mStatus.
         */
        fun launch(context: Context, status: Int) {
            val intent = Intent(context, RemovalResultActivity::class.java)
            intent.putExtra("scan_status", status)
            context.startActivity(intent)
        }
    }
}
