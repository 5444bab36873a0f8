/*
 * Lets the user tick weekdays in a bottom sheet and stores them as the frequency of the boot or
 * shutdown config in the activity-scoped DeviceTimeSwitchViewModel, chosen by bootConfig.
 * setupDialog builds the list, the row toggling and the buttons, but the rows are filled only when
 * onResume first posts lazyLoadData, which also fetches the view model. Confirm gathers the ticked
 * days, writes and posts the config plus settingChange, then dismisses.
 */
package com.dratanex.nas.ui.activity.time_switch

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.dratanex.base.mvvm.ext.view.clickNoRepeat
import com.dratanex.nas.R
import com.dratanex.nas.databinding.FragmentWeekDayPickerBinding
import com.dratanex.nas.utils.MyLinearLayoutManager

class WeekDayPickerFragment(val bootConfig:Boolean = true) :BottomSheetDialogFragment(){
    private val binding by FragmentViewBinding<FragmentWeekDayPickerBinding>(FragmentWeekDayPickerBinding::class.java, this)
    private lateinit var mViewModel: DeviceTimeSwitchViewModel
    /**
     * Assigned in setupDialog; lazyLoadData and confirm read it, so setupDialog has to run first.
     */
    private lateinit var mAdapter :BaseQuickAdapter<WeekDayPickerFragment.BottomItemBean,BaseViewHolder>
    private val weekDayMap =
        mapOf(
            0 to "每周日",
            1 to "每周一",
            2 to "每周二",
            3 to "每周三",
            4 to "每周四",
            5 to "每周五",
            6 to "每周六",
        )
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // A copy the system restores no longer knows which config it edits: it closes.
        if (savedInstanceState != null) dismiss()

    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        binding.rvContainer.apply {
            layoutManager = MyLinearLayoutManager(context).apply {
                orientation = RecyclerView.VERTICAL
            }
            (itemAnimator as? SimpleItemAnimator)?.apply {
                // Keeps a toggled row from cross-fading when notifyItemChanged redraws it.
                supportsChangeAnimations = false
            }
            var adapter = object : BaseQuickAdapter<BottomItemBean,BaseViewHolder>(R.layout.item_weekday_dialog) {
                override fun convert(holder: BaseViewHolder, beanMine: BottomItemBean) {
                    val name = getDisplayName(beanMine.weekDay)
                    holder. setText(R.id.tv_name, name)
                        .setVisible(R.id.iv_select, beanMine.selected)


                }


            }
            adapter.setOnItemClickListener(object:OnItemClickListener{
                override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    val bottomBean= adapter.data[position]
                    // Flips the bean in place; the adapter's list itself is the selection state
                    // read on confirm.
                    bottomBean.selected = !bottomBean.selected
                    adapter.notifyItemChanged(position)
                }
            })
            mAdapter = adapter
            this.adapter = adapter
        }
        with(binding){
            tvCancel.clickNoRepeat {
                dismiss()
            }
            tvConfirm.clickNoRepeat {
                val frequency = arrayListOf<Int>()
                // Filtering keeps list order, so the result is ascending: checking Friday then
                // Monday gives [1, 5].
                val selectItem = mAdapter.data.filter {
                    it.selected
                }
                selectItem.forEach {
                    frequency.add(it.weekDay)
                }
                if(bootConfig){
                    // If the config LiveData holds null nothing is stored, yet settingChange is
                    // still posted and the sheet closes.
                    mViewModel.bootConfig.value?.let {
                        it.frequency = frequency
                        // The same object is posted back after mutation so observers of the
                        // LiveData hear of the new frequency.
                        mViewModel.bootConfig.postValue(it)
                    }
                }else{
                    mViewModel.shutDownConfig.value?.let {
                        it.frequency = frequency
                        mViewModel.shutDownConfig.postValue(it)
                    }
                }
                mViewModel.settingChange.postValue(true)
                dismiss()
            }
        }
        dialog.setContentView(binding.root)
    }

    /**
     * Makes the posted load run only once per fragment instance; it turns false inside the posted
     * block.
     */
    private var isFirst:Boolean = true
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isFirst =true
    }
    override fun onResume() {
        super.onResume()
        onVisible()
    }
    /**
     * 首次可见时加载数据
     */

    private fun onVisible(){
        // Called from onResume; isFirst stops later resumes from rebuilding the rows and
        // discarding unconfirmed toggles.
        if(lifecycle.currentState == Lifecycle.State.STARTED && isFirst){
            binding.root.post {
                lazyLoadData()
                isFirst = false
            }
        }
    }
    private fun lazyLoadData(){
        mViewModel = ViewModelProvider(requireActivity()).get(DeviceTimeSwitchViewModel::class.java)
        // A missing config gives an empty list, so every day starts unchecked; values outside 0..6
        // match no row and are dropped on the next confirm.
        val frequency = if(bootConfig){
            mViewModel.bootConfig.value?.frequency
        }else{
            mViewModel.shutDownConfig.value?.frequency
        }?: arrayListOf()
        val data = arrayListOf(
            BottomItemBean(0,frequency.contains(0)),
            BottomItemBean(1,frequency.contains(1)),
            BottomItemBean(2,frequency.contains(2)),
            BottomItemBean(3,frequency.contains(3)),
            BottomItemBean(4,frequency.contains(4)),
            BottomItemBean(5,frequency.contains(5)),
            BottomItemBean(6,frequency.contains(6))
        )
        mAdapter.setList(data)


    }




    internal fun getDisplayName(dayOfWeek:Int):String{
        // The modulo maps 7 to 0, Sunday; a negative day keeps its sign, finds no key and shows an
        // empty name.
        return weekDayMap[dayOfWeek % 7] ?: ""
    }
    /**
     * weekDay is 0..6 as in the map above; selected is flipped by row clicks.
     */
    data class BottomItemBean(val weekDay:Int,var selected:Boolean)
}
