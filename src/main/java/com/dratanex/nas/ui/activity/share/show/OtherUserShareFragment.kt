/*
 * Shows a list of users, and for the tapped one opens NewFileActivity in share mode at the root
 * path; a separate row opens the same screen for all users. The user list comes from
 * OtherUserShareViewModel, whose userListResult the fragment observes and copies into the adapter.
 * userAdapter is lateinit and only set in initView, so initView must run before the observer in
 * initData delivers a list.
 */
package com.dratanex.nas.ui.activity.share.show

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dratanex.DratanexServerDataManager
import com.dratanex.base.BaseFragment
import com.dratanex.business_app.appmodel.server.ServerFullUserInfoBean
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ItemSelectShareUserBinding
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.ui.activity.file_manager.NewFileActivity
import com.dratanex.nas.ui.activity.file_manager.StartFlag
import com.dratanex.nas.utils.MineUtil

class OtherUserShareFragment : BaseFragment<ShareSpaceActivity>() {

    /**
     * Reading this before initView assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var userAdapter : BaseQuickAdapter<ServerFullUserInfoBean, BaseDataBindingHolder<ItemSelectShareUserBinding>>

    companion object {
        fun newInstance() = OtherUserShareFragment()
    }

    /**
     * Scoped to the host activity, so the same instance is shared with anything else that requests
     * it from that activity; the lazy first access needs the fragment attached, since
     * requireActivity throws otherwise.
     */
    val viewModel: OtherUserShareViewModel by lazy { ViewModelProvider(requireActivity()).get(OtherUserShareViewModel::class.java) }

    override fun initView() {
        userAdapter =  object :  BaseQuickAdapter<ServerFullUserInfoBean, BaseDataBindingHolder<ItemSelectShareUserBinding>>(R.layout.item_select_share_user) {

            override fun convert(holder: BaseDataBindingHolder<ItemSelectShareUserBinding>, item: ServerFullUserInfoBean) {

                var binding = holder.dataBinding

                // The error fallback is its own circle-cropped request for the default avatar, so
                // a failed load still shows a round image.
                Glide.with(context)
                    .load(item.image)
                    .placeholder(R.mipmap.ic_mine_default_avatar)
                    .error(Glide.with(context).load(R.mipmap.ic_mine_default_avatar).circleCrop())
                    .circleCrop()
                    .into(binding!!.ivLogo)

                binding!!.tvName.text = MineUtil.getNickName(item)
                // The selection icon in the item layout is always hidden in this list.
                binding!!.ivSelect.visibility = View.GONE

            }

        }
        userAdapter.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                var user = adapter!!.getItem(position) as ServerFullUserInfoBean
                // The entry whose dratanex_no matches the logged-in user gets the my-share title;
                // any other gets the nickname followed by the app_who_share string.
                var name = if(user.dratanex_no==  DratanexServerDataManager.getInstance().currentUserDratanexNo) {
                    getString(R.string.newhome_my_share_file)
                }else{
                    MineUtil.getNickName(user) + getString(R.string.app_who_share)

                }

                // The tapped user's dratanex_no is passed as the last argument.
                NewFileActivity.launchShareActivity(
                    getAttachActivity(),
                    "uuid",
                    "/",
                    name,
                    StartFlag.SHARE,
                    false,
                    user.dratanex_no
                    )
            }
        })
        // requireView throws if the view does not exist yet, so this must run after the fragment's
        // view is created.
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(getAttachActivity())
        recyclerView.adapter = userAdapter


        // Opens the same activity with -999 in place of a user number and an extra true argument.
        requireView().findViewById<ConstraintLayout>(R.id.clAllFile).clickThrottle {
            NewFileActivity.launchShareActivity(
                    getAttachActivity(),
                    "uuid",
                    "/",
                    getString(R.string.app_all_user_share),
                    StartFlag.SHARE,
                    false,-999,
                true)
        }
    }

    override fun initData() {
        // Each emission replaces the adapter's whole list through setList.
        viewModel.userListResult.observeInFragment(this, Observer {
            userAdapter.setList(it)
        })
        // The observer is registered first, then the list is requested.
        viewModel.getUserList()


    }

    override fun getLayoutId(): Int = R.layout.other_user_share_fragment




}
