/*
 * Feedback screen: the user types a message and a contact value, attaches pictures from the
 * gallery or camera, and submits everything through the view model. Picked images go to
 * mViewModel.handlerImageResource. Each successful upload arrives on uploadResult and is appended
 * to the horizontal adapter, whose strings are later comma-joined into the request's link field.
 * The confirm button is enabled only while both text fields are non-blank, and onConfirmClick
 * repeats that check. The ImagePicker singleton is shared state: createObserver sets it to single
 * pick, and initImagePicker switches it to multi-select before a gallery launch.
 */
package com.dratanex.nas.ui.activity.suggest

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContract
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.hjq.toast.ToastUtils
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.view.CropImageView
import com.dratanex.DratanexServerDataManager
import com.dratanex.base.BaseDialog
import com.dratanex.base.mvvm.activity.BaseVmActivity
import com.dratanex.base.mvvm.ext.TAG
import com.dratanex.base.mvvm.ext.view.afterTextChange
import com.dratanex.base.mvvm.ext.view.clickNoRepeat
import com.dratanex.base.mvvm.ext.view.isTrimEmpty
import com.dratanex.base.mvvm.ext.view.textStringTrim
import com.dratanex.business_app.apprequest.SuggestRequest
import com.dratanex.common.ext.KResult
import com.dratanex.dialog.MenuDialog
import com.dratanex.dialog.WaitDialog
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ActivitySuggestionBinding
import com.dratanex.nas.databinding.CustomTitleBarBinding
import com.dratanex.nas.ui.activity.album_select.ImageGridSelectActivity
import com.dratanex.nas.utils.KeyBoardUtils
import com.dratanex.nas.utils.MyLinearLayoutManager

class SuggestionActivity : BaseVmActivity<SuggestionViewModel>() {
    val binding by ActivityViewBinding(ActivitySuggestionBinding::class.java, this)
    /**
     * Created on the first showLoading call and reused by later calls; dismissLoading only hides
     * it, so the message set at creation stays.
     */
    private var mDialog: BaseDialog? = null
    /**
     * Holds the uploaded picture strings and is assigned in initView. Its item count drives the
     * add control's visibility and the remaining selection limit, and its data is joined into the
     * request on submit.
     */
    lateinit var suggestAdapter: BaseQuickAdapter<String, BaseViewHolder>
    override fun initView(savedInstanceState: Bundle?) {
        // Dark status-bar icons. Keyboard handling by the bar library is off; the window pans
        // instead of resizing and starts with the keyboard hidden.
        ImmersionBar.with(this@SuggestionActivity).statusBarDarkFont(true).keyboardEnable(false, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN).init()
        binding.customTitleBar.apply {
            CustomTitleBarBinding.bind(root).apply {
                tvBack.clickNoRepeat {
                    finish()
                }
                tvTitle.text = "意见反馈"
            }
        }
        val recycleView: RecyclerView = binding.rvPictures;
        val mMyLayout = MyLinearLayoutManager(this)
        // Thumbnails of attached pictures scroll sideways in a single row.
        mMyLayout.setOrientation(LinearLayoutManager.HORIZONTAL)
        recycleView.layoutManager = mMyLayout

        //设置分隔线
        recycleView.addItemDecoration(SuggestionItemDecoration())
        suggestAdapter = SuggestionItemAdapter(recycleView, R.layout.suggest_item).apply {
            // Tapping a thumbnail opens a delete menu for that position.
            setOnItemClickListener { adapter, view, position ->
                onItemClick(adapter, view, position)
            };
        }
        recycleView.adapter = suggestAdapter

        binding.rlAdd.clickNoRepeat(action = AddPictureClick(this@SuggestionActivity))
        binding.suggestContent.afterTextChange(SuggestContentTextChange(binding, this@SuggestionActivity))
        binding.suggestContent.setOnTouchListener(SuggestionContentTouchListener)
        binding.suggestContract.afterTextChange {
            updateConfirmButtonEnable()
        }
        binding.btnConfirm.clickNoRepeat {
            onConfirmClick()
        }
        // Called once at setup so the button starts dimmed and disabled while both fields are
        // empty.
        updateConfirmButtonEnable()
    }



    /**
     * Each failed check shows a toast and returns before any request is built, so nothing is sent
     * with a blank message or contact.
     */
    private fun onConfirmClick() {
        KeyBoardUtils.closeKeyboard(this@SuggestionActivity)
        val content: String = binding.suggestContent.textStringTrim();

        var contentStr = ""
        if (content.isNotEmpty()) {
            contentStr = content
        } else {
            ToastUtils.show(R.string.app_suggest_warning)
            return
        }
        val mobile: String = binding.suggestContract.textStringTrim();
        var mobileStr = ""
        if (mobile.isNotEmpty()) {
            mobileStr = mobile
        } else {
            ToastUtils.show(R.string.app_suggest_warning3)
            return
        }
        val suggestRequest = SuggestRequest()
        // Stays null when there are no pictures, so the link field gets null rather than an empty
        // string. For adapter data [a, b], the loop yields "a" and then "a,b".
        var total: String? = null
        if (suggestAdapter.itemCount > 0) {
            suggestAdapter.data.forEach {
                if (TextUtils.isEmpty(total)) {
                    total = it
                } else {
                    total = "$total,$it"
                }
            }
        }

        Log.i(TAG, " total == $total");
        suggestRequest.setTitle(this.getString(R.string.app_title_suggest))
        suggestRequest.setContext(contentStr)
        suggestRequest.setContAddr(mobileStr)
        suggestRequest.setType(1)
        suggestRequest.setLinkUrl(total)
        suggestRequest.dratanexNo = DratanexServerDataManager.getInstance().currentUserDratanexNo
        mViewModel.submit(suggestRequest)
    }

    /**
     * The menu has a single option, so any selection removes the item at the position captured
     * from the original click, not at position2.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val optionsList: MutableList<String> = ArrayList()
        optionsList.add("删除")
        MenuDialog.Builder(this)
            .setCancel(getString(R.string.cancel))
            .setList(optionsList).setListener(object : MenuDialog.OnListener {
                override fun onSelected(dialog: Dialog, position2: Int, string: String) {
                    suggestAdapter.removeAt(position)
                    // Four items is the cap, so the add control is hidden. INVISIBLE keeps its
                    // space in the layout, unlike GONE.
                    if (suggestAdapter.itemCount == 4) {
                        binding.rlAdd.visibility = View.INVISIBLE
                    } else {
                        binding.rlAdd.visibility = View.VISIBLE;
                    }
                }

                override fun onCancel(dialog: Dialog) {

                }
            }).show()
    }

    /**
     * Opens the image grid in selection mode and reads the chosen items from the result intent.
     * Any other result code or a missing intent yields null, and the launcher callback then does
     * nothing.
     */
    class SuggestionSelectPictureResultContract : ActivityResultContract<Boolean, ArrayList<ImageItem>?>() {
        override fun createIntent(context: Context, input: Boolean): Intent {
            val intent = Intent(context, ImageGridSelectActivity::class.java)
            intent.putExtra("selectMode", input)
            return intent;
        }

        override fun parseResult(resultCode: Int, intent: Intent?): ArrayList<ImageItem>? {
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS && intent != null) {
                return intent.getSerializableExtra("extra_result_items") as? ArrayList<ImageItem>
            }
            return null
        }
    }

    /**
     * Opens the same grid with the TAKE extra. On success the items come from the ImagePicker
     * singleton's current selection, not from the intent.
     */
    class SuggestionTakePhotoResultContract : ActivityResultContract<Boolean, ArrayList<ImageItem>?>() {
        override fun createIntent(context: Context, input: Boolean): Intent {
            val intent = Intent(context, ImageGridSelectActivity::class.java)
            intent.putExtra("TAKE", input)
            return intent;
        }

        override fun parseResult(resultCode: Int, intent: Intent?): ArrayList<ImageItem>? {
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS && intent != null) {
                return ImagePicker.getInstance().selectedImages;
            }
            return null
        }
    }

    /**
     * Registered as a field initializer, because registerForActivityResult must be called before
     * the activity reaches the started state.
     */
    val myActivityLauncher = registerForActivityResult(SuggestionSelectPictureResultContract()) { result: ArrayList<ImageItem>? ->
        // 处理结果
        result?.let {
            mViewModel.handlerImageResource(it)
        }
    }

    val myTakePhotoLauncher = registerForActivityResult(SuggestionTakePhotoResultContract()) { result: ArrayList<ImageItem>? ->
        result?.let {
            // Only the first item of the picker's selection is forwarded.
            mViewModel.handlerImageResource(arrayListOf(it[0]))
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_suggestion
    }


    /**
     * Reconfigures the shared picker for multi-select with data as the cap, for example 4 - 1 = 3
     * when one picture is already attached. It overrides the single-pick setup from
     * initImageTaker, so it runs right before the gallery launch.
     */
    fun initImagePicker(data: Int) {
        //获取单例
        ImagePicker.getInstance().apply {
            setMultiMode(true)
            setShowCamera(false)//显示拍照按钮
            setCrop(false)//是否裁剪
            setSelectLimit(data)
            setUploadMode(true)
        }
    }

    /**
     * isTrimEmpty treats whitespace-only text as empty. The disabled state is also shown by
     * dimming the button to 40% opacity.
     */
    fun updateConfirmButtonEnable() {
        binding.apply {
            btnConfirm.isEnabled = !suggestContent.isTrimEmpty && !suggestContract.isTrimEmpty
            btnConfirm.alpha = if (btnConfirm.isEnabled) 1F else 0.4F
        }
    }

    override fun showLoading(message: String) {
        if (mDialog == null) {
            mDialog = WaitDialog.Builder(this)
                .setMessage(message)
                .setCancelable(true)
                .create()
        }
        // Skips showing when the dialog is already visible, or when the activity is finishing or
        // destroyed, where its window can no longer host a dialog.
        if (!mDialog!!.isShowing && !this.isFinishing && !this.isDestroyed) {
            mDialog!!.show()
        }
    }

    override fun dismissLoading() {
        if (mDialog != null && mDialog!!.isShowing) {
            mDialog!!.dismiss()
        }
    }



    /**
     * Wires both result streams first and then sets the picker defaults.
     */
    override fun createObserver() {
        mViewModel.uploadResult.observeInActivity(this) {
            when(it) {
                is KResult.Success -> {
                    // Each success adds one uploaded entry; the visibility check matches the one
                    // run after a deletion.
                    suggestAdapter.addData(listOf(it.data))
                    if (suggestAdapter.itemCount == 4) {
                        binding.rlAdd.visibility = View.INVISIBLE
                    } else {
                        binding.rlAdd.visibility = View.VISIBLE;
                    }
                }

                is KResult.Error -> {
                    // Upload errors with an empty message show nothing, whereas submit errors fall
                    // back to a generic string.
                    if (!TextUtils.isEmpty(it.message)) {
                        ToastUtils.show(it.message)
                    }
                }

                else -> {

                }
            }
        }
        mViewModel.submitResult.observeInActivity(this) {
            when (it) {
                is KResult.Success -> {
                    ToastUtils.show(R.string.app_submit_success)
                    // The screen closes only after a successful submit; on error it stays open so
                    // the user can retry.
                    finish();
                }
                is KResult.Error -> {
                    if (!TextUtils.isEmpty(it.message)) {
                        ToastUtils.show(it.message)
                    }
                    else {
                        ToastUtils.show(R.string.app_submit_error)
                    }
                }
            }
        }
        initImageTaker()
    }


    /**
     * Leaves the shared picker in single-pick, no-crop mode with 800-pixel crop and output sizes
     * until initImagePicker changes it.
     */
    private fun initImageTaker() {
        ImagePicker.getInstance()
            .setShowCamera(false)// 显示拍照按钮
            .setCrop(false)  // 允许裁剪（单选才有效）
            .setSaveRectangle(true)  // 是否按矩形区域保存
            .setSelectLimit(1)   //选中数量限制
            .setMultiMode(false)  // 是否多选
            .setStyle(CropImageView.Style.RECTANGLE) //裁剪框的形状
            .setFocusWidth(800) //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
            .setFocusHeight(800)  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
            .setOutPutX(800)//保存文件的宽度。单位像素
            .setOutPutY(800)//保存文件的高度。单位像素
            .apply {
                // Upload mode is off here and turned on by initImagePicker.
                setUploadMode(false)
            }
    }
}
