/*
 * Shows the signed-in user's profile screen: avatar, nickname, phone, admin or share role, and
 * WeChat/QQ binding rows. It lets the user change the avatar and the nickname. initView labels the
 * reused row layouts and wires clicks. initData loads the cached user or asks the view model to
 * query one, configures the shared ImagePicker, and observes view model LiveData for the loading
 * dialog, user refreshes and the avatar image. An avatar choice goes through
 * ImageGridSelectActivity, and onActivityResult hands the picked path to the view model; every
 * click and result handler does nothing while userBean is null.
 */
package com.dratanex.nas.ui.activity.mine

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.view.CropImageView
import com.dratanex.DratanexNasDataManager
import com.dratanex.business_app.appmodel.UserBean
import com.dratanex.dialog.TakePhotoDialog
import com.dratanex.nas.R
import com.dratanex.nas.common.MyKotlinActivity
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.ui.activity.album_select.ImageGridSelectActivity
import com.dratanex.nas.utils.MineUtil
import java.io.File

/**
 *  @package name:com.dratanex.nas.ui.activity.mine
 *  @description 个人信息 (头像，显示名称，绑定手机号，管理员/分享用户，微信，QQ)
 */
class PersonalInfoActivity : MyKotlinActivity() {
    /**
     * Null until initData finds a cached user or mUserBeanResult delivers one; the avatar,
     * nickname and result handlers are all guarded on it.
     */
    private var userBean: UserBean? = null
    /**
     * Scoped to this activity's ViewModelStore, so the same instance and its LiveData outlive
     * configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(PersonalInfoViewModel::class.java) }

    override fun getLayoutId(): Int {
        return R.layout.activity_personal_info
    }

    override fun getTitleId(): Int {
        return R.id.titleBar
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = getString(R.string.personal_info)
        // Each row is the same included layout with shared ids, so lookups go through apply on the
        // row View to reach that row's own tvLeftHint and ivRightArrow.
        findViewById<View>(R.id.clNickName).apply {
            findViewById<TextView>(R.id.tvLeftHint).text = getString(R.string.nick_name)
        }
        findViewById<View>(R.id.clPhone).apply {
            findViewById<TextView>(R.id.tvLeftHint).text = getString(R.string.phone_num)
            // The phone, identity, WeChat and QQ rows hide their arrow because only the avatar and
            // nickname rows get click handlers in initClick.
            findViewById<ImageView>(R.id.ivRightArrow).visibility = View.GONE
        }
        findViewById<View>(R.id.clIdentity).apply {
            findViewById<TextView>(R.id.tvLeftHint).text = getString(R.string.user_identity)
            findViewById<ImageView>(R.id.ivRightArrow).visibility = View.GONE
        }
        findViewById<View>(R.id.clWeChat).apply {
            findViewById<TextView>(R.id.tvLeftHint).text = getString(R.string.we_chat)
            findViewById<ImageView>(R.id.ivRightArrow).visibility = View.GONE
        }
        findViewById<View>(R.id.clQQ).apply {
            findViewById<TextView>(R.id.tvLeftHint).text = getString(R.string.qq)
            findViewById<ImageView>(R.id.ivRightArrow).visibility = View.GONE
        }
        initClick()
    }

    private fun initClick() {
        findViewById<TextView>(R.id.tvBack).clickThrottle { finish() }
        findViewById<ConstraintLayout>(R.id.clAvatar).clickThrottle {
            // 换头像
            userBean?.apply {
                TakePhotoDialog(object : TakePhotoDialog.SelectCallback {
                    override fun takePhoto() {
                        execSelectPhoto(false)
                    }

                    override fun takeCamera() {
                        execSelectPhoto(true)
                    }
                }).show(supportFragmentManager, "take_photo")
            }
        }
        findViewById<View>(R.id.clNickName).clickThrottle {
            // 改昵称
            userBean?.apply {
                ModifyNickActivity.launchActivity(this@PersonalInfoActivity, uid, nicName, phoneNo)
            }
        }
    }

    private fun execSelectPhoto(takeCamera: Boolean) {
        val intent = Intent(this, ImageGridSelectActivity::class.java)
        // True comes from the camera choice, false from the photo choice; the select screen reads
        // it under the key TAKE.
        intent.putExtra("TAKE", takeCamera)
        // The picked image comes back in onActivityResult under this request code.
        startActivityForResult(intent, REQUEST_CODE_SELECT)
    }

    override fun initData() {
        userBean = DratanexNasDataManager.getInstance().userInfo
        // Runs before any selection can start, because the select flow and onActivityResult both
        // use the ImagePicker singleton configured here.
        initImageTaker()
        viewModel.listenerUserChange(this)
        // A cached user is drawn at once and its avatar requested; otherwise the screen stays
        // unfilled until the query result reaches the mUserBeanResult observer.
        if (null == userBean) {
            viewModel.queryCurrentUserInfo()
        } else {
            updateView()
            userBean?.apply {
                viewModel.execAvatar(uid, image)
            }
        }

        viewModel.apply {
            mShowDialogLD.observe(this@PersonalInfoActivity) {
                // True shows the loading dialog; false or null hides it.
                if (it == true) {
                    showDialog()
                } else {
                    hideDialog()
                }
            }
            mUserBeanResult.observe(this@PersonalInfoActivity) {
                userBean = it
                updateView()
            }
            mUpdateAvatarResult.observe(this@PersonalInfoActivity) {
                // The value is either a String location or a local File; any other type, or a File
                // that does not exist, leaves the current avatar unchanged.
                if (it is String) {
                    Glide.with(this@PersonalInfoActivity).also { manager ->
                        if (it.endsWith(".gif", true)) {
                            manager.asGif()
                        }
                    }.load(it)
                        .error(R.mipmap.ic_mine_default_avatar)
                        .circleCrop()
                        .into(findViewById<ImageView>(R.id.ivAvatar))
                } else if (it is File && it.exists()) {
                    Glide.with(this@PersonalInfoActivity).also { manager ->
                        if (it.path.endsWith(".gif", true)) {
                            manager.asGif()
                        }
                    }.load(it)
                        .error(R.mipmap.ic_mine_default_avatar)
                        .circleCrop()
                        .into(findViewById<ImageView>(R.id.ivAvatar))
                }
            }
        }
    }

    private fun initImageTaker() {
        // Single selection with an 800 by 800 pixel rectangular crop, so the avatar saved for
        // upload is always that size.
        val imagePicker = ImagePicker.getInstance()
            .setShowCamera(false)//显示拍照按钮
            .setCrop(true)//允许裁剪
            .setSaveRectangle(true)//是否按矩形区域保存
            .setSelectLimit(1)//选中数量限制
            .setMultiMode(false)//多选模式
            .setStyle(CropImageView.Style.RECTANGLE)//裁剪框的形状
            .setFocusWidth(800)//裁剪框的宽度。单位像素
            .setFocusHeight(800)//裁剪框的高度。单位像素
            .setOutPutX(800)//保存文件的宽度。单位像素
            .setOutPutY(800)//保存文件的高度。单位像素
        imagePicker.setUploadMode(false)
    }

    private fun updateView() {
        // The bean label lets getNickName receive the UserBean, since inside the row's apply, this
        // refers to the row View.
        userBean?.apply bean@{
            findViewById<View>(R.id.clNickName).apply {
                findViewById<TextView>(R.id.tvRightValue).text = MineUtil.getNickName(this@bean)
            }
            findViewById<View>(R.id.clPhone).apply {
                findViewById<TextView>(R.id.tvRightValue).text = MineUtil.getShowPhoneNo(phoneNo)
            }
            findViewById<View>(R.id.clIdentity).apply {
                // Identity comes from MineUtil.isAdminUser(), not from a field of userBean.
                findViewById<TextView>(R.id.tvRightValue).text =
                    getString(if (MineUtil.isAdminUser()) R.string.master_user else R.string.share_user)
            }
            findViewById<View>(R.id.clWeChat).apply {
                findViewById<TextView>(R.id.tvRightValue).text =
                    getString(if (isWeixin) R.string.has_bind else R.string.not_bind)
                // The WeChat and QQ rows are shown only when bound, so their "not bound" text is
                // set but never visible.
                visibility = if (isWeixin) View.VISIBLE else View.GONE
            }
            findViewById<View>(R.id.clQQ).apply {
                findViewById<TextView>(R.id.tvRightValue).text =
                    getString(if (!isQq) R.string.not_bind else R.string.has_bind)
                visibility = if (!isQq) View.GONE else View.VISIBLE
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker's result code, a non-null Intent and this request code must all match; the
        // images themselves are read from the singleton, not from data.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            if (requestCode == REQUEST_CODE_SELECT) {
                val imagePicker = ImagePicker.getInstance()
                val selectedImages = imagePicker.selectedImages ?: return
                // Covers an empty list, since the null case already returned on the line above.
                if (selectedImages.isNullOrEmpty()) {
                    return
                }
                userBean?.apply {
                    // Only the first image is used, which fits the selection limit of one set in
                    // initImageTaker.
                    viewModel.updateUserPortrait(uid, selectedImages[0].path)
                }
            }
        }
    }

    companion object {
        /**
         * Links the select screen started in execSelectPhoto to its result in onActivityResult.
         */
        const val REQUEST_CODE_SELECT = 100
    }
}
