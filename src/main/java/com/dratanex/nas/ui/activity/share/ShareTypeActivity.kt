/*
 * Lets the user pick how files are shared (not at all, with everyone, or with chosen users) and
 * hands the choice back as a ShareFilesRequest. initView must run before initData: it reads
 * canNone, builds the five-column user grid and wires the clicks, and initData relies on both.
 * initData seeds userList with an add-user tile plus the users from the incoming
 * FileShareUserBean, then applies the stored status through initStatus. userList is the shared
 * state that the adapter, the user-selection round trip, the delete icon and onRightClick all read
 * or replace. onRightClick turns shareStatus and userList into the request and finishes with
 * result code 999.
 */
package com.dratanex.nas.ui.activity.share

import android.app.Dialog
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dratanex.DratanexServerDataManager
import com.dratanex.base.BaseActivity
import com.dratanex.base.mvvm.ext.view.textColor
import com.dratanex.business_app.appmodel.FileShareUserBean
import com.dratanex.business_app.appmodel.FileUserInfo
import com.dratanex.business_app.apprequest.ShareFilesRequest
import com.dratanex.dialog.MessageDialog
import com.dratanex.nas.R
import com.dratanex.nas.bean.ShareItemBean
import com.dratanex.nas.common.MyKotlinActivity
import com.dratanex.nas.databinding.ItemShareUserBinding
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.utils.MineUtil
import com.dratanex.nas.utils.MyGridLayoutManager
import com.dratanex.nas.utils.dpToPx
import java.io.Serializable

class ShareTypeActivity : MyKotlinActivity() {
    /**
     * Status codes stored in shareStatus and sent as share_status: NONE is 0, SHARE_FOR_ALL is 1,
     * SHARE_FOR_SOMEBODY is 2.
     */
    val NONE = 0
    var fileShareUserBean: FileShareUserBean? = null
    var hasShare = false
    lateinit var userAdapter: BaseQuickAdapter<ShareItemBean, BaseDataBindingHolder<ItemShareUserBinding>>
    /**
     * The first entry is the add-user tile that initData inserts, so a list of size 1 holds no
     * real users.
     */
    var userList: MutableList<ShareItemBean> = ArrayList()
    val SHARE_FOR_ALL = 1
    val SHARE_FOR_SOMEBODY = 2
    var shareStatus = NONE
    /**
     * When true, tapping the option that is already selected clears it back to NONE. When false,
     * the tap keeps it selected, and onRightClick also sends each user's avatar and nickname.
     */
    var canNone = true
    override fun getLayoutId(): Int {
        return R.layout.activity_share_type
    }

    override fun getTitleId(): Int {
        return R.id.titleBar
    }

    override fun initView() {
        // Read here rather than in initData because the click handlers built below depend on it.
        canNone = intent.getBooleanExtra("canNone", true)


        userAdapter = object : BaseQuickAdapter<ShareItemBean, BaseDataBindingHolder<ItemShareUserBinding>>(
            R.layout.item_share_user
        ) {
            override fun convert(
                holder: BaseDataBindingHolder<ItemShareUserBinding>,
                item: ShareItemBean
            ) {
                // The add-user tile is recognised only by its icon resource id, so any item
                // carrying that id is drawn and handled as the tile.
                if (item.resPicId == R.mipmap.app_share_add_user) {
                    holder.dataBinding?.ivLogo?.setImageResource(R.mipmap.app_share_add_user)
                    holder.dataBinding?.tvName?.text = item.title
                    holder.dataBinding?.tvName?.textColor(R.color.color_green_edit)
                    holder.dataBinding?.ivDeleteUser?.visibility = View.GONE
                } else {
                    // Loads the avatar URL with a circle crop. The default avatar is used as the
                    // placeholder and, circle-cropped, as the error fallback.
                    Glide.with(context).load(item.url).placeholder(R.mipmap.ic_mine_default_avatar)
                        .error(Glide.with(context).load(R.mipmap.ic_mine_default_avatar).circleCrop())
                        .circleCrop()
                        .into(holder.dataBinding!!.ivLogo)
                    holder.dataBinding?.tvName?.text = item.title
                    holder.dataBinding?.tvName?.textColor(R.color.custom_text_gray_400)
                    holder.dataBinding?.ivDeleteUser?.visibility = View.VISIBLE
                }
            }

        }

        // Without this registration the child-click listener below never fires for the delete
        // icon.
        userAdapter.addChildClickViewIds(R.id.ivDeleteUser)
        userAdapter.setOnItemClickListener { adapter, view, position ->
            val bean: ShareItemBean = adapter.getItem(position) as ShareItemBean
            if (bean.resPicId == R.mipmap.app_share_add_user) {
                val intent = Intent()
                intent.setClass(this@ShareTypeActivity, ShareSelectUserActivity::class.java)
                // Sends the current list, tile included, so the selection screen can show what is
                // already chosen.
                intent.putParcelableArrayListExtra("selectList", userList as ArrayList<ShareItemBean>)
                startActivityForResult(intent, object : BaseActivity.ActivityCallback {
                    override fun onActivityResult(resultCode: Int, data: Intent?) {
                        when (resultCode) {
                            // Only result code 999 replaces the list. Any other code leaves the
                            // current selection unchanged.
                            999 -> {
                                userList = data?.getParcelableArrayListExtra<ShareItemBean>("result")!!
                                userAdapter.setList(userList)
                            }
                        }
                    }
                })
            }
        }
        userAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean: ShareItemBean = adapter.getItem(position) as ShareItemBean
            when (view.id) {
                R.id.ivDeleteUser -> {
                    // Removes the first entry equal to the tapped bean. The tile has its delete
                    // icon hidden, so this path never removes it.
                    userList.remove(bean)
                    userAdapter.setList(userList)
                }
            }
        }

        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = MyGridLayoutManager(this@ShareTypeActivity, 5)
            adapter = userAdapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // With five columns, positions 0 to 4 form the first row. From position 5
                    // onward each item gets an 18dp top gap, which spaces the rows without adding
                    // a gap above the first one.
                    if (parent.getChildLayoutPosition(view) > 4) {
                        outRect.top = dpToPx(18, this@ShareTypeActivity)
                    }
                }
            })
        }

        findViewById<ConstraintLayout>(R.id.clShareForAll).clickThrottle {
            // Example: with canNone true and shareStatus 1, a tap sets NONE (0). With canNone
            // false, the same tap sets 1 again.
            initStatus(if (shareStatus == SHARE_FOR_ALL && canNone) NONE else SHARE_FOR_ALL)
        }
        findViewById<ConstraintLayout>(R.id.clShareForUser).clickThrottle {
            initStatus(if (shareStatus == SHARE_FOR_SOMEBODY && canNone) NONE else SHARE_FOR_SOMEBODY)
        }
    }


    override fun onRightClick(v: View?) {
        super.onRightClick(v)
        // 列表第一项为添加用户入口
        if (shareStatus == SHARE_FOR_SOMEBODY && userList.size <= 1) {
            toast("请选择用户")
            return
        }
        val resultBean = ShareFilesRequest()
        resultBean.share_status = shareStatus
        val userResultList: MutableList<ShareItemBean> = ArrayList()
        for (bean in userList) {
            // Only entries with a nonzero dratanexNo are sent, so the add-user placeholder never
            // reaches the request.
            if (bean.dratanexNo != 0) {
                userResultList.add(bean)
            }
        }
        for (bean in userResultList) {
            val userBean = FileUserInfo()
            userBean.dratanex_no = bean.dratanexNo
            // Avatar and nickname are filled only when canNone is false. Otherwise each
            // FileUserInfo carries just dratanex_no.
            if (!canNone) {
                userBean.head_pic = bean.url
                userBean.nic_name = bean.title
            }
            resultBean.usr_list.add(userBean)
        }

        val intent = Intent()
        // The caller gets result code 999 with the request stored under "resultFromShare".
        intent.putExtra("resultFromShare", resultBean as Serializable)
        finishResult(999, intent)
    }

    override fun initData() {
        userList.add(ShareItemBean(getString(R.string.app_share_add_user), R.mipmap.app_share_add_user))
        fileShareUserBean = intent.getSerializableExtra("FileShareUserBean") as FileShareUserBean?
        hasShare = intent.getBooleanExtra("hasShareFile", false)
        // The warning appears only when there are no prior share settings, clearing is allowed and
        // the hasShareFile flag is set. Cancel finishes the activity, while continuing just keeps
        // the screen open.
        if (fileShareUserBean == null && canNone && hasShare) {
            MessageDialog.Builder(this, MessageDialog.DialogColorEnum.BLACK_GREEN)
                .setMessage("选中多个文件操作，重新选择后将替换之前的选择，是否继续")
                .setRight(getString(R.string.go_on))
                .setLeft(R.string.cancel)
                .setCancelable(true)
                .setListener(object : MessageDialog.OnListener {
                    override fun onRight(dialog: Dialog) {

                    }

                    override fun onLeft(dialog: Dialog) {
                        finish()
                    }
                })
                .create().show()
        }
        // When no FileShareUserBean is passed, shareStatus stays NONE and the list holds only the
        // tile.
        fileShareUserBean?.let {
            shareStatus = it.share_status

            for (bean in it.usr_list) {
                // The signed-in user is left out, so they never appear among the people they share
                // with.
                if (bean.dratanex_no != DratanexServerDataManager.getInstance().currentUserDratanexNo) {
                    userList.add(
                        ShareItemBean().apply {
                            dratanexNo = bean.dratanex_no
                            url = bean.head_pic
                            // If the nickname is null or empty, the title falls back to
                            // MineUtil.getShowPhoneNo applied to phone_no.
                            title = if (bean.nic_name.isNullOrEmpty()) MineUtil.getShowPhoneNo(bean.phone_no) else bean.nic_name
                        }
                    )
                }
            }
        }

        userAdapter.setList(userList)
        // Runs after the list is bound so that the check marks and grid visibility match the
        // loaded status.
        initStatus(shareStatus)
    }

    /**
     * Stores the status, then shows the check mark for the chosen option and shows the user grid
     * only for SHARE_FOR_SOMEBODY. For a value outside 0 to 2 the status is still stored, but no
     * view changes.
     */
    fun initStatus(status: Int) {
        shareStatus = status
        when (status) {
            NONE -> {
                findViewById<ImageView>(R.id.ivShareForAll).visibility = View.GONE
                findViewById<ImageView>(R.id.ivShareForUser).visibility = View.GONE
                findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
            }
            SHARE_FOR_ALL -> {
                findViewById<ImageView>(R.id.ivShareForAll).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivShareForUser).visibility = View.GONE
                findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
            }
            SHARE_FOR_SOMEBODY -> {
                findViewById<ImageView>(R.id.ivShareForAll).visibility = View.GONE
                findViewById<ImageView>(R.id.ivShareForUser).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
            }
        }
    }
}
