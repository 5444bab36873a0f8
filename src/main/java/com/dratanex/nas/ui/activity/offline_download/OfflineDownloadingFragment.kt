/*
 * Shows one list of offline download tasks, chosen by the "actionTag" argument and fed by a view
 * model shared with the host activity. newInstance stores the tag, and onAttach fetches the
 * activity-scoped view model, so that must happen before onCreateView reads it. onCreateView
 * builds the RecyclerView, wires taps on the progress area and long-press menus to pause, continue
 * and remove calls on the view model, and observes the LiveData that matches the tag. Observers
 * are tied to the view lifecycle, and onDetach also clears observers owned by the fragment.
 */
package com.dratanex.nas.ui.activity.offline_download

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dratanex.business_app.appmodel.server.OfflineTaskInfoBean
import com.dratanex.iosdialog.IOSBottomSheetDialog
import com.dratanex.nas.R
import com.dratanex.nas.common.MyFragment
import com.dratanex.nas.databinding.FragmentOfflineDownloadingBinding
import com.dratanex.nas.utils.MyLinearLayoutManager
import com.dratanex.nas.utils.makeGone
import com.dratanex.nas.utils.makeVisible

class OfflineDownloadingFragment : MyFragment<OfflineTaskActivity>() {
    companion object {
        /**
         * The tag goes under "actionTag" for onCreateView to read back, where "1", "2" and "3"
         * select the downloading, success and fail lists.
         */
        fun newInstance(tag:String):OfflineDownloadingFragment{
            val offlineDownloadingFragment=OfflineDownloadingFragment()
            offlineDownloadingFragment.arguments= bundleOf("actionTag" to tag)
            return offlineDownloadingFragment
        }
    }
    /**
     * Assigned in onAttach; reading it before attach throws UninitializedPropertyAccessException.
     */
    internal lateinit var offlineTaskViewModel: OfflineDownloadTaskViewModel
    internal lateinit var mBinding: FragmentOfflineDownloadingBinding
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Using the activity as owner means every fragment that asks with the same activity gets
        // this same instance, so they share its lists and task calls.
        offlineTaskViewModel=ViewModelProvider(attachActivity).get(

            OfflineDownloadTaskViewModel::class.java
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_offline_downloading
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mBinding=DataBindingUtil.inflate(inflater,
            R.layout.fragment_offline_downloading,
            container,
            false )

        mBinding.recyclerView.apply {
            this.layoutManager=MyLinearLayoutManager(context).apply {
                this.orientation=LinearLayoutManager.VERTICAL
            }.also {
                // The cast assumes the default animator, which is a SimpleItemAnimator; turning
                // off change animations stops a row from cross-fading each time it updates in
                // place.
                val itemAnimator:SimpleItemAnimator =this.itemAnimator as SimpleItemAnimator
                itemAnimator.supportsChangeAnimations=false
            }

            adapter=OfflineTaskAdapter(R.layout.item_layout_offline_downloading_binding).apply {



                // The inflated layout is shown by the adapter whenever its list is empty.
                setEmptyView(LayoutInflater.from(activity).inflate(R.layout.layout_device_transport_empty,null,false).apply {
                    findViewById<TextView>(R.id.tv_hint).text="暂无任务"
                })
                // setOnItemChildClickListener only fires for child ids registered here.
                addChildClickViewIds(R.id.rl_progress)
                setOnItemChildClickListener { adapter, view, position ->
                    when(view.id){
                        R.id.rl_progress->{

                            var bean=adapter.data[position] as OfflineTaskInfoBean
                            // Statuses 2 and 4 call pauseTask and 16 and 64 call continueTask, so
                            // tapping a row with status 16 resumes that task id; any other status
                            // does nothing.
                            when(bean.status){
                                2->{
                                    offlineTaskViewModel.pauseTask(bean.id)
                                }
                                4->{
                                    offlineTaskViewModel.pauseTask(bean.id)
                                }
                                16->{
                                    offlineTaskViewModel.continueTask(bean.id)
                                }
                                64->{
                                    offlineTaskViewModel.continueTask(bean.id)
                                }
                            }


                        }
                    }
                    // The explicit Unit makes the lambda's value Unit whatever the when above
                    // evaluates to.
                    Unit
                }


                setOnItemLongClickListener { adapter, view, position ->

                    onMoreAction( adapter.data[position] as OfflineTaskInfoBean)

                    // Returning true marks the long press as consumed.
                    true
                }

            }

        }

        // Missing arguments or a missing key fall back to "0", which matches no branch, so no list
        // is observed and the adapter stays empty.
        val actionTag= arguments?.getString("actionTag","0")?:"0"
        when(actionTag){
            "1"->{
                // The header is shown only for a non-empty list; three tasks make rlHeader visible
                // and format app_offline_task_running with 3.
                offlineTaskViewModel.mDownloadingListLiveData.observe(viewLifecycleOwner,object :Observer<MutableList<OfflineTaskInfoBean>>{
                    override fun onChanged(list: MutableList<OfflineTaskInfoBean>) {
                        var adapter=mBinding.recyclerView.adapter as OfflineTaskAdapter
                        adapter.apply {
                            setList(list)
                            if (list!=null&&list.size>0){
                                mBinding.rlHeader.makeVisible()
                                mBinding.tvTotalCount.text=getString(R.string.app_offline_task_running,list!!.size)
                            }else{
                                mBinding.rlHeader.makeGone()
                            }

                        }

                    }

                })
            }
            "2"->{
                // The success list updates only the adapter; rlHeader is left as the layout
                // defines it.
                offlineTaskViewModel.mSuccessListLiveData.observe(viewLifecycleOwner,object :Observer<MutableList<OfflineTaskInfoBean>>{
                    override fun onChanged(list: MutableList<OfflineTaskInfoBean>) {
                        var adapter=mBinding.recyclerView.adapter as OfflineTaskAdapter
                        adapter.apply {
                            setList(list)
                        }

                    }

                })
            }
            "3"->{
                // Mirrors the downloading branch but formats the count with
                // app_offline_task_failed.
                offlineTaskViewModel.mFailListLiveData.observe(viewLifecycleOwner,object :Observer<MutableList<OfflineTaskInfoBean>>{
                    override fun onChanged(list: MutableList<OfflineTaskInfoBean>) {
                        var adapter=mBinding.recyclerView.adapter as OfflineTaskAdapter
                        adapter.apply {
                            setList(list)
                            if (list!=null&&list.size>0){
                                mBinding.rlHeader.makeVisible()
                                mBinding.tvTotalCount.text=getString(R.string.app_offline_task_failed,list!!.size)
                            }else{
                                mBinding.rlHeader.makeGone()
                            }

                        }

                    }

                })
            }
        }




        // Hands the root to the MyFragment base class.
        setmRootView(mBinding.root)

        return mBinding.root
    }


    /**
     * Left empty; setup happens in onCreateView.
     */
    override fun initData() {

    }

    override fun initView() {

    }

    fun onMoreAction(infoBean: OfflineTaskInfoBean) {
        // Skips the sheet when the activity is null, finishing or destroyed, since a dialog cannot
        // be shown in a window that is going away.
        if (attachActivity!=null&&!attachActivity.isFinishing&&!attachActivity.isDestroyed){
            val sheetItemTextStyle=IOSBottomSheetDialog.SheetItemTextStyle("#037BFF")
            val bottomSheet=IOSBottomSheetDialog(context).also {
                it.init()
                it.setCancelable(true)
                it.setCanceledOnTouchOutside(true)
            }
            // Uses the same status mapping as a tap on the progress area; a status outside the
            // four gets no pause or continue item.
            when(infoBean.status){
                2->{
                    bottomSheet.addSheetItem("暂停",sheetItemTextStyle,{
                        offlineTaskViewModel.pauseTask(infoBean.id)

                    })
                }
                4->{
                    bottomSheet.addSheetItem("暂停",sheetItemTextStyle,{
                        offlineTaskViewModel.pauseTask(infoBean.id)

                    })
                }
                16->{
                    bottomSheet.addSheetItem("继续",sheetItemTextStyle,{
                        offlineTaskViewModel.continueTask(infoBean.id)
                    })
                }
                64->{
                    bottomSheet.addSheetItem("继续",sheetItemTextStyle,{
                        offlineTaskViewModel.continueTask(infoBean.id)
                    })
                }
            }
            // The remove item is added for every status, so the sheet always offers at least this
            // one action.
            bottomSheet.addSheetItem("删除",sheetItemTextStyle,{
                offlineTaskViewModel.removeTask(infoBean.id)

            })


            bottomSheet.show()
        }

    }

    /**
     * LiveData.removeObservers(this) drops only observers whose owner is the fragment itself;
     * those registered with viewLifecycleOwner are removed when the view is destroyed.
     */
    override fun onDetach() {
        super.onDetach()

        offlineTaskViewModel.mDownloadingListLiveData.removeObservers(this)
        offlineTaskViewModel.mSuccessListLiveData.removeObservers(this)
        offlineTaskViewModel.mFailListLiveData.removeObservers(this)
    }
}
