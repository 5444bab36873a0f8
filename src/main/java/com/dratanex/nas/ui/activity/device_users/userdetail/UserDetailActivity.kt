/*
 * Shows one device user's details. The dratanex number and a self flag arrive as Intent extras
 * through start. initView reads them and hides the storage section for other users, and initData
 * then subscribes to UserDetailViewModel before asking it for the user. Each posted
 * ServerFullUserInfoBean is stored and rendered by initServer into the avatar, attach time, status
 * badge, nickname, last login and space usage, while the ViewModel's loading events drive
 * showLoading and showComplete.
 */
package com.dratanex.nas.ui.activity.device_users.userdetail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.dratanex.base.mvvm.ext.view.textColor
import com.dratanex.business_app.appmodel.server.ServerFullUserInfoBean
import com.dratanex.nas.R
import com.dratanex.nas.common.MyKotlinActivity
import com.dratanex.nas.databinding.ActivityUserDetailBinding
import com.dratanex.nas.utils.DateFormatUtil
import com.dratanex.nas.utils.Formatter
import com.dratanex.nas.utils.MineUtil
import com.dratanex.nas.utils.dpToPx
import java.math.BigDecimal

class UserDetailActivity : MyKotlinActivity() {

    companion object {
        val IS_MYSELF = "isMyself"
        /**
         * Extra keys must match those read in initView; "dratanexNo" is a bare literal in both
         * places.
         */
        fun start(context: Context, isMyself: Boolean, no: Int) {
            val starter = Intent(context, UserDetailActivity::class.java)
            starter.putExtra(IS_MYSELF, isMyself)
            starter.putExtra("dratanexNo", no)
            context.startActivity(starter)
        }
    }

    private val mBinding by ActivityViewBinding(ActivityUserDetailBinding::class.java, this)

    /**
     * Both fields fall back to defaults when the extras are missing: false hides the space views,
     * and 0 is sent as the number.
     */
    var isMyself = false
    var dratanexNo = 0
    private val viewModel: UserDetailViewModel by lazy {
        ViewModelProvider(this).get(
            UserDetailViewModel::class.java
        )
    }

    /**
     * Holds the latest posted result and stays null until the first one arrives; initServer
     * renders nothing while it is null.
     */
    var serverFullUserInfoBean: ServerFullUserInfoBean? = null

    override fun initImmersion() {
        if (isStatusBarEnabled()) {
            statusBarConfig().init()
            ImmersionBar.setTitleBar(this, mBinding.titleBar)
        }
    }

    override fun initView() {
        // This has to run before initData, which sends dratanexNo to the ViewModel.
        isMyself = intent.getBooleanExtra(IS_MYSELF, false);
        dratanexNo = intent.getIntExtra("dratanexNo", 0)
        if (!isMyself) {
            mBinding.clSpace.visibility = View.GONE
            mBinding.tvSpaceWarning.visibility = View.GONE
        }
    }

    override fun initData() {
        // The observers are attached before the request is sent, so this screen handles both the
        // result and the loading events.
        viewModel.mUserDetailResult.observe(this, {
            serverFullUserInfoBean = it
            initServer()
        })
        viewModel.loadingChange.showDialog.observeInActivity(this, Observer { showLoading() })
        viewModel.loadingChange.dismissDialog.observeInActivity(
            this,
            Observer { showComplete() })
        viewModel.getUserDetail(dratanexNo)
    }

    @SuppressLint("SetTextI18n")
    fun initServer() {
        serverFullUserInfoBean?.apply {
            // The extension test ignores case, so ".GIF" also goes through the animated GIF
            // decoder; other images use the default load, whose error fallback is a separate
            // circle-cropped request.
            if (image.lowercase().endsWith(".gif")) {
                Glide.with(this@UserDetailActivity)
                    .asGif().load(image)
                    .placeholder(R.mipmap.ic_mine_default_avatar)
                    .error(R.mipmap.ic_mine_default_avatar)
                    .circleCrop()
                    .into(mBinding.ivLogo)
            } else {
                Glide.with(this@UserDetailActivity)
                    .load(image)
                    .placeholder(R.mipmap.ic_mine_default_avatar)
                    .error(
                        Glide.with(this@UserDetailActivity)
                            .load(R.mipmap.ic_mine_default_avatar).circleCrop()
                    )
                    .circleCrop()
                    .into(mBinding.ivLogo)
            }
            // The 1000L factor makes the product a Long, so the timestamp cannot overflow Int
            // before it is formatted.
            mBinding.tvAttachTime.text = getString(
                R.string.app_user_attach_time,
                DateFormatUtil.formatDateLocal(atime * 1000L)
            )
            // Any status other than 1 shows as forbidden, whatever is_connecting says; each branch
            // sets the text, the color, a left drawable and 4 dp of drawable padding.
            if (status == 1) {//账号正常
                if (is_connecting == 1) {//在线
                    mBinding.tvStatus.text = getString(R.string.app_user_detail_online)
                    mBinding.tvStatus.textColor(R.color.color_green_edit)
                    mBinding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.bg_user_status_online, 0, 0, 0
                    )
                    mBinding.tvStatus.compoundDrawablePadding = 4.dpToPx(this@UserDetailActivity)
                } else {//离线
                    mBinding.tvStatus.text = getString(R.string.app_user_detail_offline)
                    mBinding.tvStatus.textColor(R.color.colorSelect)
                    mBinding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.bg_user_status_offline, 0, 0, 0
                    )
                    mBinding.tvStatus.compoundDrawablePadding = 4.dpToPx(this@UserDetailActivity)
                }
            } else {//禁用
                mBinding.tvStatus.text = getString(R.string.app_user_detail_forbidden)
                mBinding.tvStatus.textColor("#FFFF4040")
                mBinding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.bg_user_status_forbidden, 0, 0, 0
                )
                mBinding.tvStatus.compoundDrawablePadding = 4.dpToPx(this@UserDetailActivity)
            }
            mBinding.tvName.text = MineUtil.getNickName(this)
            mBinding.tvLoginTime.text =
                if (login_time > 0) DateFormatUtil.formatDateLocalMin(login_time * 1000L) else "-"
            // percentage is treated as a fraction: 0.123456 becomes 12.3456 and is truncated, not
            // rounded, to "12.34", giving "size(12.34%)". Going through toString keeps BigDecimal
            // from carrying the double's full binary expansion. Values at or below 0.0001, which
            // is 0.01%, get the fallback text instead of a truncated figure near zero.
            mBinding.tvSpace.text = Formatter.formatFileSize(
                this@UserDetailActivity,
                user_space
            ) + "(" + (if (percentage > 0.0001) {
                BigDecimal((percentage * 100).toString()).setScale(
                    2,
                    BigDecimal.ROUND_DOWN
                ).toPlainString()
            } else {
                "小于0.01"
            }) + "%)"
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user_detail
    }

    override fun getTitleId(): Int {
        return R.id.titleBar
    }
}
