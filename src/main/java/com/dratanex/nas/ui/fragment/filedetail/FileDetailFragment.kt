/*
 * Shows a bottom sheet with the details of one file or folder. The caller sets the entity and
 * context through the setters before the sheet is shown. Each onResume fills the local rows from
 * the entity and hides the rows that need server data. It then asks
 * DratanexNasClient.FILE.getMediaInfo for more and reveals those rows from the reply. Tapping the
 * storage-path row can open NewFileActivity on the file's parent folder, and the sheet then
 * closes.
 */
package com.dratanex.nas.ui.fragment.filedetail

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.hjq.toast.ToastUtils
import com.dratanex.DratanexNasClient
import com.dratanex.business_app.appmodel.MediaInfoBean
import com.dratanex.common.callback.UGCallBack
import com.dratanex.nas.R
import com.dratanex.nas.databinding.FragmentFileDetailSheetBinding
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.file_manager.NewFileActivity
import com.dratanex.nas.ui.activity.file_manager.StartFlag
import com.dratanex.nas.utils.DateFormatUtil
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.Formatter
import com.dratanex.nas.utils.MineUtil
import kotlinx.coroutines.launch

/**
 * Holds no saved state: every value arrives through a setter and lives only in this instance,
 * which is why a restored copy closes itself in onCreate.
 */
class FileDetailFragment : BottomSheetDialogFragment() {

    /**
     * Must be set through setHybridFileEntity before the sheet resumes, because initData and the
     * path-row click read it. Reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var hybridFileEntity:HybridFileEntity

    /**
     * Only read by getFilePath, and only when isMe is false.
     */
    private var dratanexNo = 0//用户id
    private var nickName: String? = null//用户昵称
    /**
     * Compared with the file's parent folder so the path row does not reopen the folder the caller
     * came from.
     */
    private var fromSourcePath: String? = null//传入的源文件路径
    private var isMe = true//是否自己的空间
    /**
     * Written only through setModeFlag, which also recomputes needJump from it. Besides that, only
     * the value 10 changes behaviour: it switches the modify row to c_time.
     */
    private var modeFlag = 0//10为回收站
    private var needJump = false//是否可以跳转到二级页面查看文件所在文件夹
    /**
     * The delegate builds the binding for this fragment; setupDialog installs its root as the
     * dialog's content.
     */
    private val binding:FragmentFileDetailSheetBinding by FragmentViewBinding(FragmentFileDetailSheetBinding::class.java, this)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created, or the custom bottom-sheet
        // theme is not applied.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // A copy the system restores has lost the file its caller set: it closes.
        if (savedInstanceState != null) dismiss()
    }

    /**
     * Wires only the content and the clicks; the row values are filled later in onResume, so they
     * refresh on every resume.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        dialog.setContentView(binding.root)
        binding.ivClose.clickThrottle { dismiss() }
        //跳转到二级页面-查看文件所在文件夹
        binding.clFilePath.clName.clickThrottle {
            // The checks run in order: not own space, jump not allowed, same folder as the source,
            // then empty parent. Each one shows the same toast and stops.
            if (!isMe) {
                ToastUtils.show(getString(R.string.currently_under_this_path))
                return@clickThrottle
            }

            if (!needJump) {
                ToastUtils.show(getString(R.string.currently_under_this_path))
                return@clickThrottle
            }

            //所在目录与传入的源路径相同时不跳转
            val filePath = getFileParentPath()
            // Example: fromSourcePath "/a/b" and f_name "/a/b/c.txt" give the parent "/a/b", so
            // nothing opens.
            if (!(fromSourcePath.isNullOrEmpty()) && (fromSourcePath == filePath)) {
                //文件当前已在此路径下
                ToastUtils.show(getString(R.string.currently_under_this_path))
                return@clickThrottle
            }
            // An f_name with a single leading slash, such as "/c.txt", gives an empty parent and
            // ends here.
            if (filePath.isEmpty()) {
                //文件当前已在此路径下
                ToastUtils.show(getString(R.string.currently_under_this_path))
                return@clickThrottle
            }
            // The displayed path is built from the parent folder and the uuid. Its last segment is
            // then passed to the activity along with the raw parent path.
            val path =  FileUtils.showSelectName(
                filePath,
                hybridFileEntity.uuid
            )
            // The activity is started, and the sheet dismissed, only while the fragment still has
            // a context.
            context?.let {
                NewFileActivity.launchActivity(it, hybridFileEntity.uuid,
                    filePath,
                    FileUtils.getPathLastName2(path),
                    StartFlag.REMOTE,false)
                dismiss()
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs every time the sheet resumes, so the local rows are rewritten and a new
        // getMediaInfo request is made each time.
        initData()
    }


    /**
     * Sets only the label and the value; callers manage the row's visibility themselves.
     */
    fun updateView(tvHint: TextView, tvName: TextView, hintStr:String,nameStr:String) {
        tvHint.text = hintStr
        tvName.text = nameStr
    }


    private fun initData() {
        hybridFileEntity?.let {
            // The arrow on the path row is always made visible; the click handler, not the arrow,
            // decides whether a jump happens.
            binding.clFilePath.ivNext.visibility = View.VISIBLE
            when {
                it.isDirectory -> {
                    //文件夹
                    updateView(binding.clFileName.tvHint,binding.clFileName.tvName,getString(R.string.info_file_name),it.fileName)
                    binding.clFileType.clName.visibility = View.GONE
                }
                // The split uses the last dot. For example, "a.b.txt" shows name "a.b" and type
                // "txt", "x." shows name "x" with an empty type, and ".bashrc" shows an empty name
                // with type "bashrc".
                it.fileName.contains(".") -> {
                    //存在后缀
                    updateView(binding.clFileName.tvHint,binding.clFileName.tvName,
                        getString(R.string.info_file_name),  it.fileName.substring(0,it.fileName.lastIndexOf(".")))
                    updateView(binding.clFileType.tvHint,binding.clFileType.tvName,
                        getString(R.string.info_file_type),           it.fileName.substring(
                            it.fileName.lastIndexOf(".") + 1
                        ))

                }
                else -> {
                    //没有后缀
                    updateView(binding.clFileName.tvHint,binding.clFileName.tvName,getString(R.string.info_file_name),it.fileName)
                    binding.clFileType.clName.visibility = View.GONE
                }
            }
            //文件大小
            if (it.isDirectory) {
                // A folder's size is not known locally; it can only appear later from the
                // getMediaInfo reply.
                binding.clFileSize.clName.visibility = View.GONE
            } else {
                binding.clFileSize.clName.visibility = View.VISIBLE
                updateView(binding.clFileSize.tvHint,binding.clFileSize.tvName,
                    getString(R.string.info_file_size),             Formatter.formatFileSize(
                        context,
                        it.size
                    ))

            }

            //上传时间
            if (it.up_time > 0) {
                binding.clFileUpload.clName.visibility = View.VISIBLE
                updateView(binding.clFileUpload.tvHint,binding.clFileUpload.tvName,
                    getString(R.string.info_upload_time),
                    DateFormatUtil.formatLocalTimeToFull(it.up_time)
                )
            } else {
                binding.clFileUpload.clName.visibility = View.GONE
            }
            //修改时间
            if (modeFlag == 10) {
                if (it.c_time > 0) {
                    binding.clFileModify.clName.visibility = View.VISIBLE
                    updateView(binding.clFileModify.tvHint,binding.clFileModify.tvName,
                        getString(R.string.recyclebin_file_detele2),
                        DateFormatUtil.formatLocalTimeToFull(it.c_time)
                    )

                } else {
                    binding.clFileModify.clName.visibility = View.GONE
                }
            } else {
                if (it.m_time > 0) {
                    binding.clFileModify.clName.visibility = View.VISIBLE
                    updateView(binding.clFileModify.tvHint, binding.clFileModify.tvName,
                        getString(R.string.info_modify_time),
                        DateFormatUtil.formatLocalTimeToFull(it.m_time))

                } else {
                    binding.clFileModify.clName.visibility = View.GONE
                }
            }

            //存储路径
            updateView(binding.clFilePath.tvHint,binding.clFilePath.tvName,getString(R.string.info_storage_path),getFilePath())

            //文件夹内文件数
            binding.clFileCount.clName.visibility = View.GONE
            //拍摄时间
            binding.clFileTake.clName.visibility = View.GONE
            //分辨率
            binding.clFileRadio.clName.visibility = View.GONE
            //时长
            binding.clFileDuration.clName.visibility = View.GONE
            //来源
            binding.clFileSource.clName.visibility = View.GONE
            //用户
            binding.clFileUser.clName.visibility = View.GONE
            // Without both f_name and uuid no request is made, and only the locally known rows
            // show.
            if (TextUtils.isEmpty(it.f_name) || TextUtils.isEmpty(it.uuid)) {
                return
            }

            // The request is started from the fragment's lifecycle scope. An error or completion
            // callback changes nothing on screen.
            lifecycleScope.launch {
                DratanexNasClient.FILE.getMediaInfo(
                    it.f_name,
                    it.uuid,
                    object : UGCallBack<MediaInfoBean>() {
                        override fun onSuccess(body: MediaInfoBean,) {
                            // View updates are wrapped in launchWhenCreated so they run only while
                            // the fragment's lifecycle is at least CREATED.
                            lifecycleScope.launchWhenCreated {
                                if (it.isDirectory) {
                                    // Zero passes these checks, so an empty folder shows a size of
                                    // 0 and a count of "0" through the app_detail_file_num format.
                                    if (body.fileSize >= 0) {
                                        binding.clFileSize.clName.visibility = View.VISIBLE
                                        updateView(binding.clFileSize.tvHint,binding.clFileSize.tvName,getString(R.string.info_file_size),
                                            Formatter.formatFileSize(
                                                context,
                                                body.fileSize.toLong()
                                            ))

                                    }

                                    if (body.fileNum >= 0) {
                                        binding.clFileCount.clName.visibility = View.VISIBLE
                                        updateView(binding.clFileCount.tvHint,binding.clFileCount.tvName,
                                            getString(R.string.info_file_count),
                                            getString(R.string.app_detail_file_num, "" + body.fileNum)
                                        )

                                    }

                                }

                                //分辨率
                                if (it.fileType == FileUtils.TYPE_GIF || it.fileType == FileUtils.TYPE_IMAGE || it.fileType == FileUtils.TYPE_VIDEO) {
                                    // Both sides must be positive; a width of 1920 and a height of
                                    // 1080 show as "1920*1080".
                                    if (body.width > 0 && body.height > 0) {
                                        binding.clFileRadio.clName.visibility = View.VISIBLE
                                        updateView(binding.clFileRadio.tvHint,binding.clFileRadio.tvName,
                                            getString(R.string.info_screen_radio),"" + body.width + "*" + body.height)

                                    }

                                }

                                //时长
                                if (it.fileType == FileUtils.TYPE_GIF || it.fileType == FileUtils.TYPE_VIDEO || it.fileType == FileUtils.TYPE_AUDIO) {
                                    // Integer division drops the remainder. A duration of 999
                                    // gives 0 and keeps the row hidden, while 61500 passes 61 to
                                    // getTimeString.
                                    if (body.duration / 1000 > 0) {
                                        val time = DateFormatUtil.getTimeString(body.duration / 1000)
                                        if (!TextUtils.isEmpty(time)) {
                                            binding.clFileDuration.clName.visibility = View.VISIBLE
                                            updateView(binding.clFileDuration.tvHint,binding.clFileDuration.tvName,
                                                getString(R.string.info_file_duration)
                                                ,time
                                            )

                                        }
                                    }
                                }

                                //拍摄时间
                                if (it.fileType == FileUtils.TYPE_GIF || it.fileType == FileUtils.TYPE_IMAGE || it.fileType == FileUtils.TYPE_VIDEO) {
                                    // etime is multiplied by 1000 before formatting, while
                                    // up_time, c_time and m_time are passed unscaled.
                                    if (body.etime > 0 && it.fileType != FileUtils.TYPE_AUDIO) {
                                        binding.clFileTake.clName.visibility = View.VISIBLE
                                        updateView(binding.clFileTake.tvHint,binding.clFileTake.tvName,getString(R.string.info_take_time),DateFormatUtil.formatLocalTimeToFull(body.etime * 1000))

                                    }
                                }

                                //     用户
                                if (!body.getNickName().isNullOrEmpty()) {
                                    // Uploader priority is nickname, then the phone number via
                                    // getShowPhoneNo, then a positive dratanex_no. If none apply,
                                    // the row stays hidden.
                                    binding.clFileUser.clName.visibility = View.VISIBLE
                                    updateView(binding.clFileUser.tvHint,binding.clFileUser.tvName, getString(R.string.info_upload_user)
                                        ,body.getNickName())

                                } else if (!body.getPhoneNo().isNullOrEmpty()) {
                                    binding.clFileUser.clName.visibility = View.VISIBLE
                                    updateView(binding.clFileUser.tvHint,binding.clFileUser.tvName,
                                        getString(R.string.info_upload_user),MineUtil.getShowPhoneNo(
                                            body.getPhoneNo()
                                        ))

                                } else if (body.dratanex_no > 0) {
                                    binding.clFileUser.clName.visibility = View.VISIBLE
                                    updateView(binding.clFileUser.tvHint,binding.clFileUser.tvName,
                                        getString(R.string.info_upload_user),"" + body.dratanex_no)

                                }

                                //来源
                                if (!TextUtils.isEmpty(body.origin)) {
                                    binding.clFileSource.clName.visibility = View.VISIBLE
                                    updateView(binding.clFileSource.tvHint,binding.clFileSource.tvName,
                                        getString(R.string.info_upload_source),body.origin)

                                }
                            }
                        }

                        override fun onCompleted() {}

                        override fun onError(errorCode: String?, e: Throwable?) {}
                    })
            }
        }
    }

    /**
     * Throws if called before setHybridFileEntity, for the same lateinit reason as the field.
     */
    fun getHybridFileEntity(): HybridFileEntity {
        return hybridFileEntity
    }

    /**
     * 设置文件信息实体
     */
    public fun setHybridFileEntity(fileEntity: HybridFileEntity){
        this.hybridFileEntity = fileEntity
    }
    /**
     * Used with nickName to label the path when the file is not in the user's own space.
     */
    public fun setDratanexNo(dratanexNo: Int) {
        this.dratanexNo = dratanexNo
    }

    /**
     * A null or empty value disables the same-folder check in the click handler.
     */
    public fun setFileSourcePath(sourcePath: String?){
        this.fromSourcePath = sourcePath
    }

    public fun setNickName(nickName: String?) {
        this.nickName = nickName
    }

    /**
     * Also decides the path label, and false blocks the jump to the parent folder.
     */
    public fun setMe(isMe: Boolean) {
        this.isMe=isMe
    }

    public fun setModeFlag(modeFlag: Int) {
        this.modeFlag = modeFlag
        // Only the modes 1, 2, 4, 5, 7 and 12 allow the jump; setModeFlag(10), for example, leaves
        // needJump false.
        needJump = (modeFlag == 1 || modeFlag == 2 || modeFlag == 4 || modeFlag == 5 || modeFlag == 7 || modeFlag == 12)
    }

    /**
     * 文件路径
     * @return String
     */
    private fun getFilePath(): String {
        // A non-empty recovery value takes precedence; if recovery is null or empty, f_name is
        // shown instead.
        val path = if (hybridFileEntity?.recovery.isNullOrEmpty()) {
            hybridFileEntity?.f_name
        } else {
            hybridFileEntity?.recovery
        }

        // Outside the user's own space the path is labelled with the owner's dratanexNo and
        // nickName.
        return if (isMe) {
            FileUtils.showSelectName(
                path,
                hybridFileEntity?.uuid
            )
        } else {
            FileUtils.showOtherPeopleName(
                path,
                hybridFileEntity?.uuid,
                dratanexNo,
                nickName
            )
        }

    }

    /**
     * 文件所在目录路径
     * @return String
     */
    private fun getFileParentPath(): String {
        // Cuts at the last slash: "/a/b/c.txt" gives "/a/b". A name with no slash, such as
        // "c.txt", is returned unchanged.
        var path = hybridFileEntity.f_name
        if (path.contains("/", false)) {
            //计算父级路径
            path = path.substring(0, path.lastIndexOf("/"))
        }
        return path
    }
}
