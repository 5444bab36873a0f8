/*
 * Lets the user pick NAS users to share with and returns the picks to the calling activity.
 * initView copies any incoming selectList extra and builds the adapter. A row shows a tick when
 * its user's dratanex_no matches a selected entry, and item clicks toggle entries in selectList.
 * initData wires the loading and user-list observers, then calls getUserList, and the confirm
 * button sends selectList back.
 */
package com.dratanex.nas.ui.activity.share

import android.content.Intent
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dratanex.business_app.appmodel.server.ServerFullUserInfoBean
import com.dratanex.nas.R
import com.dratanex.nas.bean.ShareItemBean
import com.dratanex.nas.common.MyKotlinActivity
import com.dratanex.nas.databinding.ItemSelectShareUserBinding
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.utils.MineUtil

class ShareSelectUserActivity : MyKotlinActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_share_select_user
    }

    override fun getTitleId(): Int {
        return R.id.titleBar
    }

    /**
     * Scoped to this activity through ViewModelProvider(this) and created on first access in
     * initData.
     */
    private val viewModel: SelectUserViewModel by lazy {
        ViewModelProvider(this).get(
            SelectUserViewModel::class.java
        )
    }

    lateinit var userAdapter: BaseQuickAdapter<ServerFullUserInfoBean, BaseDataBindingHolder<ItemSelectShareUserBinding>>
    /**
     * Shared state read by row binding, click handling, button state and the result intent.
     * Entries may come from the caller before any user is loaded.
     */
    var selectList: MutableList<ShareItemBean> = ArrayList()


    override fun initView() {
        // A missing extra leaves selectList empty.
        val select = intent.getParcelableArrayListExtra<ShareItemBean>("selectList")
        select?.let {
            it.forEach { s ->
                selectList.add(s)
            }
        }

        userAdapter = object :
            BaseQuickAdapter<ServerFullUserInfoBean, BaseDataBindingHolder<ItemSelectShareUserBinding>>(
                R.layout.item_select_share_user
            ) {
            override fun convert(
                holder: BaseDataBindingHolder<ItemSelectShareUserBinding>,
                item: ServerFullUserInfoBean
            ) {
                val binding = holder.dataBinding!!
                // The avatar is circle-cropped, uses the default avatar as placeholder, and falls
                // back to a circle-cropped default avatar when item.image fails to load.
                Glide.with(context)
                    .load(item.image)
                    .placeholder(R.mipmap.ic_mine_default_avatar)
                    .error(Glide.with(context).load(R.mipmap.ic_mine_default_avatar).circleCrop())
                    .circleCrop()
                    .into(binding.ivLogo)
                binding.tvName.text = MineUtil.getNickName(item)
                // Selection is matched by dratanex_no rather than by position, so ticks survive a
                // reload of the user list.
                if (selectList.any {
                        item.dratanex_no == it.dratanexNo
                    }) {
                    binding.ivSelect.setImageResource(R.mipmap.file_selected)
                } else {
                    binding.ivSelect.setImageResource(R.mipmap.file_unselet)
                }
            }

        }

        userAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as ServerFullUserInfoBean
            if (selectList.any {
                    bean.dratanex_no == it.dratanexNo
                }) {
                // Removes every entry with this dratanex_no, so duplicates brought in by the
                // incoming extra are all cleared with one tap.
                selectList.removeIf {
                    bean.dratanex_no == it.dratanexNo
                }
            } else {
                // A new entry takes the nickname, a second argument of 0, the avatar as url and
                // the user's dratanex_no.
                ShareItemBean(MineUtil.getNickName(bean), 0).apply {
                    url = bean.image
                    dratanexNo = bean.dratanex_no
                    selectList.add(this)
                }
            }
            // Entries with dratanexNo 0 stay in the list but never enable confirm. For example, two
            // such entries plus one picked user gives a filter size of 1, so the button is
            // enabled.
            val filter = selectList.filter { it.dratanexNo != 0 }
            updateBtnView(filter.size > 0)
            // Rebinds every row, because the tick state of any row depends on selectList.
            userAdapter.notifyDataSetChanged()
        }

        findViewById<RecyclerView>(R.id.recyclerView).run {
            layoutManager = LinearLayoutManager(this@ShareSelectUserActivity)
            adapter = userAdapter
        }
    }


    override fun initData() {
        viewModel.run {
            loadingChange
                .showDialog
                .observeInActivity(this@ShareSelectUserActivity, Observer {
                    showLoading()
                })
            loadingChange
                .dismissDialog
                .observeInActivity(this@ShareSelectUserActivity,
                    Observer {
                        showComplete()
                    })

            // Recomputes the button state when the list arrives, so entries passed in by the
            // caller can enable confirm before any click.
            userListResult.observeInActivity(this@ShareSelectUserActivity, Observer {
                userAdapter.setList(it)
                val filter = selectList.filter { it.dratanexNo != 0 }
                updateBtnView(filter.size > 0)
            })
        }
        findViewById<AppCompatButton>(R.id.btn_confirm).clickThrottle {
            val data = Intent()
            // Returns the whole list, including entries with dratanexNo 0, with result code 999.
            data.putParcelableArrayListExtra("result", selectList as ArrayList<ShareItemBean>)
            finishResult(999, data)
        }
        // Runs after the observers are registered, so the dialog and result posts from this
        // request have observers in place.
        viewModel.getUserList()
    }


    /**
     * A disabled button is drawn at half opacity and an enabled one fully opaque.
     */
    private fun updateBtnView(isSelected: Boolean) {
        findViewById<AppCompatButton>(R.id.btn_confirm).run {
            isEnabled = isSelected
        }
        findViewById<AppCompatButton>(R.id.btn_confirm).run {
            this.alpha = if (isSelected) 1.0f else 0.5f

        }
    }

}
