/*
 * Drives the screen that creates a new photo album or edits an existing one, chosen by the extras
 * passed to launch. initView reads those extras and fills the name, cover, position and type rows,
 * and initData registers observers on AlbumEditViewModel. Confirming calls execCreate, which sends
 * a create or update request built from the screen's fields. If the user picked a new cover, the
 * create or update result is followed by a Base64 cover upload before execFinish runs. albumBean
 * is shared by all these steps and holds the uuid, path and cover data that execFinish sends on.
 */
package com.dratanex.nas.ui.activity.album

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.InputFilter
import android.text.Spanned
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.view.CropImageView
import com.dratanex.DratanexServerDataManager
import com.dratanex.business_app.appmodel.CreateAlbumBean
import com.dratanex.business_app.appmodel.CreateCustomResponseBean
import com.dratanex.business_app.appmodel.FileUserInfo
import com.dratanex.business_app.appmodel.StorageInfoBean
import com.dratanex.business_app.apprequest.BaseFileInfoBean
import com.dratanex.business_app.apprequest.CreateAlbumItemRequest
import com.dratanex.business_app.apprequest.CreateAlbumRequest
import com.dratanex.business_app.apprequest.UpdateAlbumRequest
import com.dratanex.business_app.apprequest.UploadCustomBg
import com.dratanex.dialog.MessageDialog
import com.dratanex.nas.R
import com.dratanex.nas.common.MyKotlinActivity
import com.dratanex.nas.databinding.ActivityAlbumEditBinding
import com.dratanex.nas.ext.EventAlbumDeletedNotifyClose
import com.dratanex.nas.ext.EventAlbumUpdateNotifyRefresh
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.ui.activity.album.util.AlbumUtil
import com.dratanex.nas.ui.activity.album_select.ImageGridSelectActivity
import com.dratanex.nas.utils.ImageUtils
import com.dratanex.nas.widget.ChooseAlbumTypeDialog
import com.dratanex.nas.widget.ChoosePositionDialog
import java.io.File
import kotlin.properties.Delegates

/**
 * 相册的创建、编辑页面
 */
class AlbumEditActivity : MyKotlinActivity() {

    private val binding: ActivityAlbumEditBinding by ActivityViewBinding(ActivityAlbumEditBinding::class.java, this)
    private val viewModel by viewModels<AlbumEditViewModel>()
    /**
     * Whether the album is personal; updateTypeView reads it to show or hide the share-type and
     * allow-upload rows, and execCreate sends share_status 0 whenever it is true.
     */
    private var isPersonalType: Boolean by Delegates.observable(false) { _, _, _ ->
    }
    /**
     * The album being edited, taken from the intent; in create mode it stays null until execCreate
     * builds one.
     */
    private var albumBean: CreateAlbumBean? = null
    /**
     * Local file path of a newly picked cover; when it is non-null, a successful create or update
     * is followed by a background upload.
     */
    private var changedCoverPath: String? = null
    /**
     * Set once a disk-list result arrives, so later taps on the position row open the dialog
     * directly instead of loading again.
     */
    private var hasGetPosData = false
    private var isEditMode = false
    private var selectUUID: String? = null//选中的挂载点
    private var shareStatus = 0//共享状态 0:无共享 1:设备内 2：用户间
    /**
     * Remembers that the user tapped the position row before the disk list arrived, so the dialog
     * opens when the result comes in.
     */
    private var showChoosePosDialog = false
    private var allowOthersUpload = true
    /**
     * Storages that passed the filter in the mLoadResult observer; it stays empty in edit mode
     * because no disk list is loaded there.
     */
    private var storageInfoList = mutableListOf<StorageInfoBean>()

    companion object {
        const val REQUEST_CODE_SELECT = 100

        /**
         * 启动编辑页
         * @param isPersonal 是否直接创建私人相册
         */
        fun launch(context: Context, isPersonal: Boolean, isEdit: Boolean, albumData: CreateAlbumBean?) {
            // Callers that edit must pass a non-null albumData, because initView casts the extra
            // straight to CreateAlbumBean when is_edit is true.
            val intent = Intent(context, AlbumEditActivity::class.java)
            intent.putExtra("is_personal", isPersonal)
            intent.putExtra("is_edit", isEdit)
            if (isEdit) {
                intent.putExtra("album_data", albumData)
            }
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_album_edit

    override fun getTitleId(): Int = 0

    /**
     * Applies the status bar configuration and offsets the custom top bar under the status bar,
     * only when the status bar is enabled.
     */
    override fun initImmersion() {
        if (isStatusBarEnabled()) {
            statusBarConfig().init()
            ImmersionBar.setTitleBar(this, binding.viewTop.clTopBase)
        }
    }

    override fun initView() {
        isEditMode = intent.getBooleanExtra("is_edit", false)
        isPersonalType = intent.getBooleanExtra("is_personal", false)
        if (isEditMode) {
            // The cast fails if the intent has no album_data extra, so edit mode depends on launch
            // having put one.
            albumBean = intent.getSerializableExtra("album_data") as CreateAlbumBean
        }
        binding.viewTop.apply {
            // The back arrow is hidden and the left text acts as cancel, while the right text
            // becomes the confirm button handled by execCreate.
            tvTopBack.visibility = View.GONE
            tvTopLeft.visibility = View.VISIBLE
            tvTopTitle.text = getString(if (isEditMode) R.string.album_edit else R.string.album_create)
            tvTopRight.text = getString(R.string.confirm)
        }
        initEditText()
        if (isEditMode) {
            selectUUID = albumBean?.uuid
            val coverPath = albumBean!!.let {
                // With no background_path the bundled default cover is shown; otherwise the image
                // URL is built from the album's uuid, path and bg_mtime.
                if (it.background_path.isNullOrEmpty()) R.mipmap.ic_album_edit_default_cover else ImageUtils.getImageUrl(selectUUID, it.background_path, it.bg_mtime, albumBean!!.bg_mtime)
            }
            AlbumUtil.loadCoverImage(this@AlbumEditActivity, coverPath, R.mipmap.ic_album_edit_default_cover, binding.ivCover)
            updatePosData()
            // The position cannot be changed while editing, so the arrow is hidden and the delete
            // entry is offered instead.
            binding.ivPosNext.visibility = View.GONE
            binding.tvDel.visibility = View.VISIBLE
        } else {
            Glide.with(this@AlbumEditActivity).load(R.mipmap.ic_album_edit_default_cover).into(binding.ivCover)
            binding.ivPosNext.visibility = View.VISIBLE
            binding.tvDel.visibility = View.GONE
        }
        updateTypeView()
        // For a shared album, a null albumBean (create mode) falls back to allowing uploads and
        // share status 1, and any existing user list is copied.
        if (!isPersonalType) {
            allowOthersUpload = albumBean?.isAllowOthersUpload
                ?: true
            shareStatus = albumBean?.shareStatus
                ?: 1
            binding.switchAllow.isChecked = allowOthersUpload
            albumBean?.usrList?.forEach {
                userList.add(it)
            }
        }
        // A personal album keeps shareStatus 0, so the share-type label ends up empty.
        initShareStatus()
        initClick()
    }
    /**
     * Users sent as usr_list when share status is 2; it is filled from the album in edit mode or
     * from viewModel.mUserList when the share-type row is tapped.
     */
    val userList = mutableListOf<FileUserInfo>()
    private fun initEditText() {
        albumBean?.let {
            binding.etName.setText(it.name ?: "")
        }
        binding.etName.apply {
            requestFocus()
            isFocusable = true
            isFocusableInTouchMode = true
            // The cursor goes to the length of the trimmed text; for "Trip " that is 4, just
            // before the trailing space.
            setSelection(this.text.toString().trimStart().trimEnd().length)
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        // The anonymous filter returns null, which in Android's InputFilter contract keeps the
        // input as typed, so only the 15-character length limit constrains the name.
        binding.etName.filters = arrayOf<InputFilter>(object : InputFilter {
            override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
                return null
            }
        }, InputFilter.LengthFilter(15))
    }

    /**
     * Sets the visibility label, the type text and the visibility of the share and allow rows for
     * the current type.
     */
    private fun updateTypeView() {
        if (isPersonalType) {
            binding.tvVisible.visibility = View.VISIBLE
            binding.tvVisible.text = getString(R.string.visible_to_self)
            binding.tvType.text = getString(R.string.personal_album)
            binding.clShareType.visibility = View.GONE
            binding.clAllow.visibility = View.GONE
        } else {
            binding.tvVisible.visibility = View.GONE
            binding.tvVisible.text = getString(R.string.visible_to_this_device_user)
            binding.tvType.text = getString(R.string.share_album)
            binding.clShareType.visibility = View.VISIBLE
            binding.clAllow.visibility = View.VISIBLE
        }
    }

    private fun initClick() {
        binding.viewTop.tvTopLeft.clickThrottle { finish() }
        binding.viewTop.tvTopRight.clickThrottle { execCreate() }
        binding.clCover.clickThrottle {
            val intent = Intent(this, ImageGridSelectActivity::class.java)
            intent.putExtra("isupload", false)
            // ImageGridSelectActivity returns through onActivityResult with REQUEST_CODE_SELECT.
            startActivityForResult(intent, REQUEST_CODE_SELECT)
        }
        binding.clPos.clickThrottle {
            if (isEditMode) return@clickThrottle
            // Before the first disk-list result, this tap only starts a load, and
            // updatePositionView then opens the dialog.
            if (hasGetPosData) {
                showChoosePositionDialog()
            } else {
                showChoosePosDialog = true
                viewModel.loadDiskList()
            }
        }
        binding.clType.clickThrottle {
            showChooseTypeDialog()
        }
        binding.switchAllow.setOnCheckedChangeListener { _, isChecked ->
            allowOthersUpload = isChecked
        }
        binding.tvDel.clickThrottle { execDelAction() }
        binding.clShareType.clickThrottle {
            // The list is replaced with the view model's current users; a null mUserList leaves it
            // empty.
            userList.clear()
            viewModel.mUserList?.forEach { userInfo ->
                userList.add(userInfo)
            }
        }
    }

    fun initShareStatus() {
        // Any value other than 0, 1 or 2 leaves the label unchanged.
        when (shareStatus) {
            0 -> findViewById<TextView>(R.id.tvShareType).text = ""
            1 -> findViewById<TextView>(R.id.tvShareType).text = getString(R.string.app_share_in_device)
            2 -> findViewById<TextView>(R.id.tvShareType).text = getString(R.string.app_share_in_user)
        }
    }

    override fun initData() {
        // The picker is configured here so a cover tap later picks a single cropped image.
        initImagePicker()
        if (!isEditMode) {
            // Only create mode needs a storage position, so edit mode skips the disk load and the
            // loading indicator.
            showLoading()
            viewModel.loadDiskList()
        }
        viewModel.let {

            it.mLoadFinish.observe(this) {
                showComplete()
            }
            it.mLoadResult.observe(this) { response ->
                showComplete()
                // Set even when the response is null, so later taps open the dialog with whatever
                // list resulted.
                hasGetPosData = true
                storageInfoList.clear()
                // A response with formatting equal to 1 leaves the list empty. Otherwise a storage
                // is kept only if its type is 1, 3 or 4, its status is not 1, 4 or 5 and its size
                // is above zero; for example, a type 2 storage is dropped.
                if (response != null && response.formatting != 1 && !response.storages.isNullOrEmpty()) {
                    storageInfoList.addAll(response.storages!!.filter { storage -> storage.type == 3 || storage.type == 1 || storage.type == 4 }
                        .filter { storage -> storage.status != 1 && storage.status != 4 && storage.status != 5 && storage.size > 0L })
                }
                updatePositionView()
            }
            it.mCreateAlbumResult.observe(this) { result ->
                if (result is String) {
                    showComplete()
                    val hint = if (result.isNullOrEmpty()) getString(R.string.create_failed) else {
                        getString(R.string.create_failed) + "：$result"
                    }
                    ToastUtils.show(hint)
                } else if (result is CreateCustomResponseBean) {
                    // With no new cover the returned uuid and path are stored and the screen
                    // finishes at once; otherwise the cover upload runs first and
                    // mUploadAlbumResult finishes the screen.
                    if (changedCoverPath.isNullOrEmpty()) {
                        albumBean?.uuid = result.uuid
                        albumBean?.path = result.path
                        showComplete()
                        execFinish()
                    } else {
                        val upload = UploadCustomBg()
                        upload.path = result.path
                        upload.uuid = result.uuid
                        // The picked file is sent as Base64 text inside the upload request,
                        // addressed by the path and uuid the server just returned.
                        upload.background_img = AlbumUtil.fileToBase64(File(changedCoverPath))
                        it.uploadBg(upload)
                    }
                }
            }
            it.mUpdateAlbumResult.observe(this) { result ->
                if (result is String) {
                    showComplete()
                    val hint = if (result.isNullOrEmpty()) getString(R.string.create_failed) else {
                        getString(R.string.create_failed) + "：$result"
                    }
                    ToastUtils.show(hint)
                } else if (result is Boolean) {
                    if (changedCoverPath.isNullOrEmpty()) {
                        albumBean?.path = albumBean?.newPath
                        showComplete()
                        execFinish()
                    } else {
                        albumBean?.path = albumBean?.newPath
                        val upload = UploadCustomBg()
                        upload.path = albumBean?.path
                        upload.uuid = albumBean?.uuid
                        upload.background_img = AlbumUtil.fileToBase64(File(changedCoverPath))
                        it.uploadBg(upload)
                    }
                }
            }
            // The upload response supplies the final uuid, path, background path and mtime, so the
            // refresh event or details page shows the new cover.
            it.mUploadAlbumResult.observe(this) { response ->
                albumBean?.let { bean ->
                    bean.uuid = response.uuid
                    bean.path = response.path
                    bean.background_path = response.bg_path
                    bean.bg_mtime = response.bg_mtime
                }
                showComplete()
                execFinish()
            }
            it.mDeleteAlbumResult.observe(this) { result ->
                showComplete()
                if (result) {
                    // The close event is posted on the tag_album_deleted_notify_close channel
                    // before this screen finishes.
                    LiveEventBus.get<Any>("tag_album_deleted_notify_close").post(EventAlbumDeletedNotifyClose())
                    finish()
                } else ToastUtils.show(getString(R.string.delete_failed))
            }
            // A duplicate name only ends loading and shows a toast, so the user can edit the name
            // and confirm again.
            it.mSameAlbumName.observe(this) { _ ->
                showComplete()
                toast(getString(R.string.album_name_existed))
            }
        }
    }

    private fun updatePositionView() {
        // When no position is chosen yet, the first partition of the first kept storage becomes
        // the default; a non-empty selectUUID is never replaced here.
        if (selectUUID.isNullOrEmpty() && storageInfoList.isNotEmpty()) {
            selectUUID = storageInfoList[0].partitions[0].uuid
            updatePosData()
        }
        if (showChoosePosDialog) {
            showChoosePositionDialog()
        }
        // The flag is cleared after each load so that later results do not open the dialog again.
        showChoosePosDialog = false
    }

    private fun updatePosData() {
        // The label is looked up by uuid in the server data manager's diskName map; a uuid missing
        // from the map gives null, which a TextView shows as empty text.
        binding.tvPos.text = DratanexServerDataManager.getInstance().diskName[selectUUID]
    }

    /**
     * 选择磁盘
     */
    private fun showChoosePositionDialog() {
        val positionDialog = ChoosePositionDialog(selectUUID, storageInfoList)
        positionDialog.show(supportFragmentManager, "album_choose_position")
        positionDialog.callback = object : ChoosePositionDialog.SelectCallback {
            override fun selectDisk(uuid: String) {
                selectUUID = uuid
                updatePosData()
            }
        }
    }

    /**
     * 选择相册类型
     */
    private fun showChooseTypeDialog() {
        val dialog = ChooseAlbumTypeDialog(isPersonalType)
        dialog.show(supportFragmentManager, "choose_type")
        dialog.callBack = object : ChooseAlbumTypeDialog.ChooseTypeCallback {
            override fun choosePersonal(personal: Boolean) {
                // Moving from personal to shared resets allow-upload to true, and a share status
                // of 0 becomes 1 so a shared album always has a share label.
                if (isPersonalType && !personal) {
                    allowOthersUpload = true
                    binding.switchAllow.isChecked = true
                }
                isPersonalType = personal
                if (!isPersonalType && shareStatus == 0) {
                    shareStatus = 1
                    initShareStatus()
                }
                updateTypeView()
            }

        }
    }

    private fun initImagePicker() {
        val imagePicker = ImagePicker.getInstance()
        imagePicker.setShowCamera(true)  //显示拍照按钮
        imagePicker.setCrop(true)        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true) //是否按矩形区域保存
        imagePicker.setSelectLimit(Int.MAX_VALUE)    //选中数量限制
        imagePicker.setMultiMode(false)  //是否是多选模式
        imagePicker.setStyle(CropImageView.Style.RECTANGLE) //裁剪框的形状
        imagePicker.setFocusWidth(resources.getDimensionPixelOffset(R.dimen.customize_feng_width))   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(resources.getDimensionPixelOffset(R.dimen.customize_feng_width))  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(resources.getDimensionPixelOffset(R.dimen.customize_feng_width))      //保存文件的宽度。单位像素
        imagePicker.setOutPutY(resources.getDimensionPixelOffset(R.dimen.customize_feng_width))      //保存文件的高度。单位像素
        imagePicker.setUploadMode(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the picker's item result code counts; any other result, such as cancelling, leaves
        // the cover unchanged.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                val images: ArrayList<ImageItem>? = ImagePicker.getInstance().getSelectedImages()
                if (!images.isNullOrEmpty()) {
                    // Only the first selected image is used, and the picker selection is cleared
                    // afterwards so the next pick starts empty.
                    changedCoverPath = images[0].path
                    AlbumUtil.loadCoverImage(this@AlbumEditActivity, changedCoverPath, R.mipmap.ic_album_edit_default_cover, binding.ivCover)
                }
                ImagePicker.getInstance().clear()
            }
        }
    }

    /**
     * 创建结束，发送通知
     */
    private fun execFinish() {
        // Edit mode notifies listeners with the updated bean, while create mode opens the new
        // album's details; albumBean is non-null in both cases because initView or execCreate set
        // it.
        if (isEditMode) {
            LiveEventBus.get<Any>("tag_album_update_notify_refresh").post(EventAlbumUpdateNotifyRefresh(albumBean!!))
        } else {
            ToastUtils.show(getString(R.string.create_suc))
            AlbumDetailsActivity.launch(this@AlbumEditActivity, albumBean!!)
        }
        finish()
    }

    /**
     * 删除
     */
    private fun execDelAction() {
        MessageDialog.Builder(this@AlbumEditActivity, MessageDialog.DialogColorEnum.RED_BLACK).setTitle(getString(R.string.album_del_remind_title))
            .setMessage(getString(R.string.album_del_remind_msg)).setLeft(getString(R.string.album_del_remind_confirm))
            .setRight(getString(R.string.cancel)).setListener(object : MessageDialog.OnListener {
                override fun onLeft(dialog: Dialog?) {
                    // Deletion sends a one-item list holding only the album's path and uuid; the
                    // result arrives in mDeleteAlbumResult.
                    val listData = mutableListOf<BaseFileInfoBean>()
                    BaseFileInfoBean().apply {
                        path = albumBean?.path
                        uuid = albumBean?.uuid
                        listData.add(this)
                    }
                    showLoading()
                    viewModel.delAlbum(listData)
                }

                override fun onRight(dialog: Dialog?) {
                }

            }).show()
    }

    /**
     * 点击右上角创建,区分编辑模式
     */
    private fun execCreate() {
        val name = binding.etName.text.toString()
        // Only an empty name is rejected; the text is sent as typed, without trimming.
        if (name.isEmpty()) {
            binding.etName.requestFocus()
            ToastUtils.show(getString(R.string.album_pls_input_name))
            return
        }

        // Edit mode first writes the chosen values into albumBean, so execFinish can post the
        // updated bean after the request succeeds.
        if (isEditMode) {
            albumBean?.let {
                it.name = name
                it.isPersonal = isPersonalType
                it.isAllowOthersUpload = allowOthersUpload
                it.shareStatus = shareStatus
                if (it.shareStatus == 2) {
                    it .usrList = userList
                }
            }
            showLoading()
            val requestData = UpdateAlbumRequest()
            requestData.path = albumBean?.path
            // In edit mode selectUUID is the album's own uuid from initView, because the position
            // row ignores taps while editing.
            requestData.uuid = selectUUID
            requestData.myself_folder = CreateAlbumItemRequest()
            requestData.myself_folder!!.also {
                it.name = name
                it.allow_modify = if (allowOthersUpload) 1 else 0
                // A personal album always sends 0 whatever shareStatus holds; for example,
                // personal with shareStatus 1 sends 0, and usr_list is attached only when the
                // result is 2.
                it.share_status = if (isPersonalType) 0 else shareStatus
                it.title = ""
                it.brief = ""
                it.desc = ""
                if (it.share_status == 2) {
                    it.usr_list = userList
                }
            }
            viewModel.updateAlbum(requestData)
        } else {
            // Create mode needs a storage position, set either by the default in
            // updatePositionView or by the position dialog.
            if (selectUUID.isNullOrEmpty()) {
                ToastUtils.show(getString(R.string.album_pls_select_pos))
                return
            }
            if (albumBean == null) {
                // The bean is created here so the create result can store uuid and path on it and
                // execFinish can pass it to the details page.
                albumBean = CreateAlbumBean()
            }
            albumBean?.let{
                it.name = name
                it.uuid = selectUUID
                it.isPersonal = isPersonalType
                it.isAllowOthersUpload = allowOthersUpload
                it.isShareBySelf = true
                it.shareStatus = shareStatus
                if (it.shareStatus == 2) {
                    it .usrList = userList
                }
            }
            showLoading()
            val createRequest = CreateAlbumRequest()
            createRequest.uuid = selectUUID
            createRequest.myself_folder = CreateAlbumItemRequest()
            createRequest.myself_folder!!.also {
                it.name = name
                it.allow_modify = if (allowOthersUpload) 1 else 0
                it.share_status = if (isPersonalType) 0 else shareStatus
                it.title = ""
                it.brief = ""
                it.desc = ""
                if (it.share_status == 2) {
                    it.usr_list = userList
                }
            }
            // The reply comes back through mCreateAlbumResult, or mSameAlbumName when the name is
            // already used.
            viewModel.createAlbum(createRequest)
        }
    }


}
