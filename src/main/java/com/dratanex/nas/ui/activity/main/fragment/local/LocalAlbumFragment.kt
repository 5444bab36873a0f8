/*
 * A fragment that lists local album entries in a drag-select RecyclerView with a sticky date
 * header and a select bar. initView builds the UI, and initRv creates the lateinit adapter, so
 * initView must run before initData and before any override that touches mAdapter. initData loads
 * generated entries into the inherited mDataList and pushes them to the adapter through
 * combinedAdapterData. Selection state lives in the adapter's selectMode. Cancel, back, upload,
 * delete and reload all end in changeIfSelecting. Selection changes leave the fragment as
 * LiveEventBus events.
 */
package com.dratanex.nas.ui.activity.main.fragment.local

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dratanex.nas.R
import com.dratanex.nas.databinding.FragmentLocalAlbumBinding
import com.dratanex.nas.ext.LocalAlbumSelectChanged
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.main.MainActivity
import com.dratanex.nas.ui.activity.main.fragment.local.adapter.LocalAlbumAdapter
import com.dratanex.nas.ui.activity.search.util.SelectLocalAlbumAction
import com.dratanex.nas.ui.activity.search.util.SelectTopAction
import com.dratanex.nas.widget.DragSelectRecyclerView

class LocalAlbumFragment : BaseSelectBarFragment<MainActivity>(), SelectTopAction,
    SelectLocalAlbumAction {

    companion object {
        fun newInstance(): LocalAlbumFragment {
            return LocalAlbumFragment()

        }
    }

    private val binding: FragmentLocalAlbumBinding by FragmentViewBinding(
        FragmentLocalAlbumBinding::class.java, this
    )
    private lateinit var mAdapter: LocalAlbumAdapter
    /**
     * Drag-select updates reach the adapter only while allowDragSelect() is true; otherwise they
     * are dropped.
     */
    override fun updateItemSelectStatus(pos: Int, select: Boolean) {
        if (allowDragSelect())
            mAdapter.updateThisSelectStatus(pos, select)
    }

    /**
     * When drag select is not allowed, every position reports unselected, whatever the adapter
     * holds.
     */
    override fun itemIsSelected(pos: Int): Boolean {
        return if (allowDragSelect())
            mAdapter.isThisPosSelected(pos)
        else
            false
    }

    /**
     * Reads the lateinit adapter directly, so calling this before initRv throws
     * UninitializedPropertyAccessException.
     */
    override fun currentInSelectMode(): Boolean {
        return mAdapter.selectMode
    }

    override fun getScrollBarView(): ConstraintLayout {
        return binding.viewScrollbar.clScrollBar
    }

    override fun getScrollBarDateView(): TextView {
        return binding.viewScrollbar.tvDate
    }

    override fun getRecyclerView(): DragSelectRecyclerView {
        return binding.viewRefresh.rvRefresh
    }

    override fun getHeaderView(): ConstraintLayout {
        return binding.viewRefresh.viewOverHeader.clItem
    }

    /**
     * The header's select label is chosen from two pairs. In select mode it is cancel_select when
     * the currentSelectedDate group is fully selected, otherwise select. Outside select mode it is
     * cancel_local_backup when that group is in backup status, otherwise local_backup.
     */
    override fun updateOverHeaderView(showDate: String) {
        binding.viewRefresh.viewOverHeader.tvTime.text = showDate
        binding.viewRefresh.viewOverHeader.tvSelect.text = if (mAdapter.selectMode) {
            if (mAdapter.isThisGroupAllSelected(currentSelectedDate)) {
                requireContext().getString(R.string.cancel_select)
            } else {
                requireContext().getString(R.string.select)
            }
        } else {
            if (mAdapter.getThisGroupInBackupStatus(currentSelectedDate)) {
                requireContext().getString(R.string.cancel_local_backup)
            } else {
                requireContext().getString(R.string.local_backup)
            }
        }
    }

    override fun clickCancel() {
        onBackPressed()
    }

    /**
     * The allSelect argument is ignored, and changeAll alone decides the result.
     */
    override fun clickAllSelect(allSelect: Boolean) {
        mAdapter.changeAll()
    }

    override fun clickBackPressed() {
        onBackPressed()
    }

    /**
     * Shows a toast, then calls changeIfSelecting, the same call cancel and back make.
     */
    override fun clickUpload() {
        toast("执行备份")
        mAdapter.changeIfSelecting()
    }

    override fun clickDel() {
        toast("执行删除")
        mAdapter.changeIfSelecting()
    }

    /**
     * Shared by cancel, back, upload, delete and goNext, so they all reach the adapter through one
     * call.
     */
    private fun onBackPressed() {
        mAdapter.changeIfSelecting()
    }

    override fun initView() {
        initTopView()
        initSrl()
        initRv()
        initClick()
        initStickAndBar()
    }

    /**
     * The refresh layout only hosts the list, and both pull-to-refresh and load-more are switched
     * off.
     */
    private fun initSrl() {
        binding.viewRefresh.srlRefresh.apply {
            setEnableRefresh(false)
            setEnableLoadMore(false)
        }
    }

    /**
     * Of the four adapter callbacks, only the third does anything. It posts a
     * LocalAlbumSelectChanged carrying edit, pos, pressSelect and the current allBeSelected()
     * result under the key "tag_local_album_select_changed", which subscribers must match exactly.
     * The lambda reads mAdapter when it is invoked, after this assignment has finished.
     */
    private fun initRv() {
        mAdapter = LocalAlbumAdapter(
            requireContext(),
            { _, _ -> },
            { edit, pos, pressSelect ->
                LiveEventBus.get<LocalAlbumSelectChanged>("tag_local_album_select_changed")
                    .post(
                        LocalAlbumSelectChanged(
                            edit, pos, mAdapter.allBeSelected(), pressSelect
                        )
                    )
            },
            { _, _ -> }
        )
        // mLayoutManager is inherited and is set as this list's layout manager.
        binding.viewRefresh.rvRefresh.apply {
            this.layoutManager = mLayoutManager
            this.adapter = mAdapter
        }
    }

    private fun initClick() {
        // The flag comes from comparing the label text with the select string. If the header shows
        // select, it passes true. If it shows cancel_select or either backup label, it passes
        // false. So it depends on updateOverHeaderView having set the text.
        binding.viewRefresh.viewOverHeader.tvSelect.clickThrottle {
            mAdapter.clickHeaderSelect(
                binding.viewRefresh.viewOverHeader.tvSelect.text == getString(
                    R.string.select
                ), currentSelectedDate
            )
        }

        binding.viewStart.clickThrottle {
            when (binding.tvStart.text) {
                getString(R.string.start_backup), getString(R.string.stop_backup) -> {

                }
                getString(R.string.all_backup_finished) -> {

                }
            }
        }


        binding.viewSetting.clickThrottle {

        }
    }

    override fun initData() {
        goNext()
    }

    /**
     * Calls changeIfSelecting before loading. Then addAll appends the generated entries to
     * mDataList rather than replacing what is already there.
     */
    private fun goNext() {
        mAdapter.changeIfSelecting()
        mDataList.addAll(getTestData())
        updateAdapter()
    }

    /**
     * Inside the combinedAdapterData block, the compare list and categoryMapList are handed over
     * before the show list is submitted.
     */
    private fun updateAdapter() {
        combinedAdapterData {
            mAdapter.setCompareListData(getCompareListData(), categoryMapList)
            mAdapter.submitShowListData(mShowList)
        }
    }

    // Builds placeholder entries for every month from December down to February.
    fun getTestData(first: Boolean = true): List<HybridFileEntity> {
        // With first = true the year is "2021", otherwise "2020". (2..12).reversed() gives months
        // 12 down to 2, and each month adds 22 entries, so the list holds 11 × 22 = 242 entries.
        val year = if (first) {
            "2021"
        } else {
            "2020"
        }
        val list = mutableListOf<HybridFileEntity>()
        (2..12).reversed().map {
            // Only entry 1 of each month has isBackup set. The month is not zero-padded, so year
            // 2021, month 12 gives "202112文件1" and month 2 gives "20212文件1".
            list.add(HybridFileEntity().apply {
                f_name = "${year}${it}文件1"
                date = "${year}年${it}月11日"
                isBackup = true
            })
            list.add(HybridFileEntity().apply {
                f_name = "${year}${it}文件2"
                date = "${year}年${it}月11日"
            })
            list.add(HybridFileEntity().apply {
                f_name = "${year}${it}文件3"
                date = "${year}年${it}月11日"
            })
            list.add(HybridFileEntity().apply {
                f_name = "${year}${it}文件4"
                date = "${year}年${it}月11日"
            })
            list.add(HybridFileEntity().apply {
                f_name = "${year}${it}文件5"
                date = "${year}年${it}月11日"
            })

            // Per month the days come out as day 11 ×5, day 10 ×4, day 9 ×3, day 8 ×2, day 7 ×1
            // and day 6 ×7, in descending date order.
            list.add(HybridFileEntity().apply {
                f_name = "${year}${it}文件6"
                date = "${year}年${it}月10日"
            })
            list.add(HybridFileEntity().apply {
                f_name = "${year}${it}文件7"
                date = "${year}年${it}月10日"
            })
            list.add(HybridFileEntity().apply {
                f_name = "${year}${it}文件8"
                date = "${year}年${it}月10日"
            })
            list.add(HybridFileEntity().apply {
                f_name = "${year}${it}文件9"
                date = "${year}年${it}月10日"
            })

            list.add(HybridFileEntity().apply {
                f_name = "${year}${it}文件10"
                date = "${year}年${it}月9日"
            })
            list.add(HybridFileEntity().apply {
                f_name = "${year}${it}文件11"
                date = "${year}年${it}月9日"
            })
            list.add(HybridFileEntity().apply {
                f_name = "${year}${it}文件12"
                date = "${year}年${it}月9日"
            })

            list.add(HybridFileEntity().apply {
                f_name = "${year}${it}文件13"
                date = "${year}年${it}月8日"
            })
            list.add(HybridFileEntity().apply {
                f_name = "${year}${it}文件14"
                date = "${year}年${it}月8日"
            })

            list.add(HybridFileEntity().apply {
                f_name = "${year}${it}文件15"
                date = "${year}年${it}月7日"
            })

            list.add(HybridFileEntity().apply {
                f_name = "${year}${it}文件16"
                date = "${year}年${it}月6日"
            })
            list.add(HybridFileEntity().apply {
                f_name = "${year}${it}文件17"
                date = "${year}年${it}月6日"
            })
            list.add(HybridFileEntity().apply {
                f_name = "${year}${it}文件18"
                date = "${year}年${it}月6日"
            })
            list.add(HybridFileEntity().apply {
                f_name = "${year}${it}文件19"
                date = "${year}年${it}月6日"
            })
            list.add(HybridFileEntity().apply {
                f_name = "${year}${it}文件20"
                date = "${year}年${it}月6日"
            })
            list.add(HybridFileEntity().apply {
                f_name = "${year}${it}文件21"
                date = "${year}年${it}月6日"
            })
            list.add(HybridFileEntity().apply {
                f_name = "${year}${it}文件22"
                date = "${year}年${it}月6日"
            })
        }
        return list
    }


    private fun initTopView() {

    }

    /**
     * Supplies the layout resource for fragment_local_album.
     */
    override fun getLayoutId(): Int = R.layout.fragment_local_album

}
