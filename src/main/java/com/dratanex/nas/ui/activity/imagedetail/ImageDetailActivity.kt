/*
 * Shows a full-screen, swipeable viewer for the image list held by the ImagePreview singleton,
 * with a top bar, collect and delete buttons, and a horizontal row of file operations for the
 * current image. initView reads the launch extras and picks which actions to show, copies the list
 * and start index, and then builds the operation row and the pager; initData adds tap handling and
 * subscribes to the view model. Each action builds a request from currentHybridFileEntity and
 * hands it to ImageDetailViewModel, and the observers then update the list, the icons or the
 * pager. Loading an original image is done with Glide, and its progress and completion come back
 * as Handler messages that only touch the UI when they match the page on screen.
 */
package com.dratanex.nas.ui.activity.imagedetail

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import android.text.TextUtils
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import com.gyf.immersionbar.BarHide
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.hjq.toast.ToastUtils
import com.lzy.okserver.OnGetObjectListener
import com.dratanex.base.BaseActivity
import com.dratanex.base.utils.ContextUtils
import com.dratanex.business_app.appmodel.FavFileBean
import com.dratanex.business_app.apprequest.AddTaskDataBean
import com.dratanex.business_app.apprequest.AddTaskRequest
import com.dratanex.business_app.apprequest.BaseFileInfoBean
import com.dratanex.business_app.apprequest.FavSetCancelRequest
import com.dratanex.business_app.apprequest.RenameFileRequest
import com.dratanex.business_app.apprequest.security.PasswordRequest
import com.dratanex.common.util.MD5Util
import com.dratanex.dialog.InputDialog
import com.dratanex.dialog.MessageDialog
import com.dratanex.nas.R
import com.dratanex.nas.bean.ItemBean
import com.dratanex.nas.common.MyKotlinActivity
import com.dratanex.nas.databinding.ActivityImageDetailBinding
import com.dratanex.nas.entity.PathResultEntity
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.fun_imageviewer.ImagePreview
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.fun_imageviewer.glide.FileTarget
import com.dratanex.nas.fun_imageviewer.glide.ImageLoader
import com.dratanex.nas.fun_imageviewer.glide.sunfusheng.progress.OnProgressListener
import com.dratanex.nas.fun_imageviewer.tool.common.HandlerUtils
import com.dratanex.nas.fun_imageviewer.tool.image.ImageUtil
import com.dratanex.nas.fun_imageviewer.view.listener.AlphaListener
import com.dratanex.nas.task.TransportHelper
import com.dratanex.nas.ui.activity.album.util.AlbumUtil
import com.dratanex.nas.ui.activity.diskselect.DiskSelectActivity
import com.dratanex.nas.ui.activity.imagedetail.adapter.ImageDetailOperateAdapter
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.Formatter
import com.dratanex.nas.utils.IntentUtils
import com.dratanex.nas.utils.MyLinearLayoutManager
import com.dratanex.nas.utils.PlayerUtils
import com.dratanex.nas.utils.ProgressManager
import com.dratanex.nas.utils.StringUtils
import java.io.File
import kotlin.math.max
import kotlin.math.min

/**
 * Handler.Callback lets handlerHolder deliver original-image messages to handleMessage on this
 * activity; AlphaListener lets the pager adapter report background alpha through setAlpha.
 */
class ImageDetailActivity : MyKotlinActivity(), Handler.Callback,
    AlphaListener {

    /**
     * Snapshot of the file an operation was started for, taken when the request is made. The
     * collect and share refresh uses it to find the right list entry even if the user has paged
     * away since. isCancelOperation picks between setting and clearing the flag; isCollect and
     * isShare say which flag changes.
     */
    data class ChangeFileAction(
        val uuid: String,
        val fileName: String,
        val isCancelOperation: Boolean,
        val isCollect: Boolean,
        val isShare: Boolean
    )

    /**
     * Entity for the page on screen, and the source of every request built here. It is assigned
     * only in onPageSelected, removeItem and the rename observer, so any action that reads it
     * needs one of those to have run first.
     */
    internal lateinit var currentHybridFileEntity: HybridFileEntity

    /**
     * Set by every button and operation click so the single-tap handler does not also toggle the
     * bars; dispatchTouchEvent clears it again at the start of each touch event.
     */
    private var clickShowAction: Boolean = false

    /**
     * Handler that queues messages what=0, 1 and 2 for handleMessage; onDestroy clears what is
     * still pending.
     */
    private lateinit var handlerHolder: HandlerUtils.HandlerHolder
    /**
     * Number of retries made for the current original-image download; loadOriginImage resets it
     * and loadPicture stops retrying once it is above 4.
     */
    private var retryTime = 0
    /**
     * Last progress percentage that was forwarded, so repeated callbacks with the same value send
     * no message.
     */
    private var lastProgress = 0
    private var currentPath: String? = null
    private var nickName: String? = null
    private lateinit var imagePreviewAdapter: ImageDetailAdapter
    /**
     * Launch mode read from the "startFlag" extra, -1 when missing. initBaseData compares it
     * against 1, 2, 5, 6, 7 and 13 to decide which actions are offered.
     */
    private var startFlag: Int = -1
    /**
     * When not empty, delete, move, send and rename take their encrypted-space variants and pass
     * this token along.
     */
    private var encryptionToken: String? = null
    /**
     * Chooses between the owner's file-detail screen and the other-user screen in showFileDetail,
     * and limits actions for startFlag 1 and 7.
     */
    private var isMe = true
    /**
     * From the "isExternal" extra; hides share and collect and switches the delete dialog message.
     */
    private var isExternal = false

    /**
     * Visibility flags for each action, all on by default and then switched off or on by
     * initBaseData. Collect and delete drive the two top icons; the rest decide which rows go into
     * operationList.
     */
    private var showCollect: Boolean = true
    private var showDelete: Boolean = true
    private var showMove: Boolean = true
    private var showDownload: Boolean = true
    private var showCopy: Boolean = true
    private var showShare: Boolean = true
    private var showSend: Boolean = true
    private var showEncryption: Boolean = true
    private var showRename: Boolean = true
    private var showReview: Boolean = true

    /**
     * True when ImagePreview offers an original-image button for the current index; it is
     * recalculated on every page change and removal.
     */
    private var isShowOriginButton = false
    private lateinit var mAdapter: ImageDetailOperateAdapter
    /**
     * True only when exactly four operations are listed; it is passed to the operation adapter's
     * constructor.
     */
    private var showAverage: Boolean = false
    /**
     * Rows for the operation bar, built once in initBaseData. execOperation identifies a click by
     * comparing the row title to the localized action strings, so titles and handler branches must
     * use the same string resources.
     */
    private var operationList: MutableList<ItemBean> = mutableListOf<ItemBean>()
    /**
     * Whether the bars are currently slid off screen; the single-tap handler reads it to decide
     * which way to toggle.
     */
    private var isActionHide: Boolean = false
    /**
     * Index of the page on screen, both in imageInfoList and in the pager; it starts from
     * ImagePreview's index.
     */
    private var mCurrentItem: Int = 0
    private lateinit var gestureDetector: GestureDetector
    /**
     * This screen's own list, filled from ImagePreview's list. removeItem and the rename observer
     * change only this list, and the pager adapter is given it in initViewPager.
     */
    private var imageInfoList = mutableListOf<HybridFileEntity>()

    /**
     * Original URL of the current entry, checked against the Glide cache whenever the bars
     * reappear or the page changes.
     */
    private lateinit var currentItemOriginPathUrl: String

    private val viewBinding: ActivityImageDetailBinding by ActivityViewBinding(
        ActivityImageDetailBinding::class.java,
        this
    )

    override fun getTitleId(): Int = 0

    override fun getLayoutId(): Int = R.layout.activity_image_detail

    internal val viewModel: ImageDetailViewModel by viewModels()


    /**
     * Order matters: initBaseData must run before initRv because the adapter takes showAverage in
     * its constructor, and initBaseConfig must fill imageInfoList and mCurrentItem before
     * initViewPager hands the list to the adapter and jumps to the index.
     */
    override fun initView() {
        initBaseData()
        initBaseConfig()
        initRv()
        initViewPager()
        initClick()
    }

    override fun initData() {
        gestureDetector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {   //1、初始化
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                // A tap that comes from a button click is ignored; otherwise the bars toggle, so
                // hidden bars are shown and visible ones hidden.
                if (!clickShowAction) {
                    if (isActionHide) {
                        showActionView(true)
                    } else {
                        showActionView(false)
                    }
                }
                return true
            }
        })
        observeData()
    }

    /**
     * The flag is cleared before the views handle the event. A button click during
     * super.dispatchTouchEvent sets it again, and because the detector only sees the event
     * afterwards, the tap that belongs to that click finds the flag set.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        clickShowAction = false
        val dispatchResult = super.dispatchTouchEvent(ev)
        // Tap-to-toggle only works when ImagePreview enables the action layout; otherwise touches
        // go to the views alone.
        if (ImagePreview.getInstance().isShowActionLayout) {
            gestureDetector.onTouchEvent(ev)
        }
        return dispatchResult
    }

    /**
     * Slides the bottom operation list down and the top bar up by the same recycler-height
     * dimension to hide them, or back to zero offset to show them, over 300 ms each.
     */
    private fun showActionView(show: Boolean) {

        // launchWhenResumed holds the block until the activity is resumed, so a toggle asked for
        // while paused runs on return; the finishing check skips it when the screen is already
        // closing.
        lifecycleScope.launchWhenResumed {
            if (isFinishing || isDestroyed) {
                return@launchWhenResumed
            }
            // isActionHide is written only after both animations have started, so it always
            // matches the direction last animated.
            var actionInResumed: Boolean = isActionHide
            if (!show) {
                actionInResumed = true
                viewBinding.recyclerView
                    .animate()
                    .translationY(ContextUtils.getDimension(R.dimen.image_detail_recycler_height).toFloat())
                    .setDuration(300L).start()

                viewBinding.clTop.animate()
                    .translationY(-ContextUtils.getDimension(R.dimen.image_detail_recycler_height).toFloat())
                    .setDuration(300L).start()
            } else {
                actionInResumed = false
                viewBinding.recyclerView
                    .animate().translationY(0.0f)
                    .setDuration(300L)
                    .start()
                viewBinding.clTop.animate().translationY(0.0f)
                    .setDuration(300L).start()
            }
            isActionHide = actionInResumed
        }
    }

    /**
     * Reads the launch extras and works out which actions to offer. Later blocks override earlier
     * ones, so the startFlag 7 and 6 block at the end has the final say. For example, startFlag 7
     * with isMe false leaves download, copy, send and review, which is four rows, so showAverage
     * is true.
     */
    private fun initBaseData() {
        isMe = intent.getBooleanExtra("isme", true)
        startFlag = intent.getIntExtra("startFlag", -1)
        encryptionToken = intent.getStringExtra("encrptionToken")
        isExternal = intent.getBooleanExtra("isExternal", false)
        nickName = intent.getStringExtra("nickName")
        currentPath = intent.getStringExtra("currentPath")


        // With the action layout off the row is made invisible but still takes its space in the
        // layout.
        if (!ImagePreview.getInstance().isShowActionLayout) {
            viewBinding.recyclerView.visibility = View.INVISIBLE
        }

        // Launch modes 1 and 2 hide delete and move; 13 hides them too, along with share.
        showDelete =
            !(startFlag == 1 || startFlag == 2)
        showMove =
            !(startFlag == 1 || startFlag == 2)

        // Someone else's file opened with startFlag 1 can't be shared, collected, renamed or
        // encrypted.
        if (startFlag == 1 && !isMe) {
            showShare = false
            showCollect = false
            showRename = false
            showEncryption = false
        }

        if (startFlag == 13) {
            showDelete = false
            showMove = false
            showShare = false
        }

        if (startFlag == 5) {
            showRename = false
        }

        // Inside the encrypted space collect, share, encrypt and copy are removed. With startFlag
        // 0 this leaves move, download, send, rename and review, which is five rows.
        if (!TextUtils.isEmpty(encryptionToken)) {
            showCollect = false
            showShare = false
            showEncryption = false
            showCopy = false
        }

        if (isExternal) {
            showShare = false
            showCollect = false
        }

        // startFlag 7 for another user's file sets every flag explicitly, turning download, copy,
        // send and review back on even if earlier blocks cleared them; startFlag 6 turns every
        // action off, which leaves the row empty.
        if (startFlag == 7 && !isMe) {
            showCollect = false
            showDelete = false
            showMove = false
            showDownload = true
            showCopy = true
            showShare = false
            showSend = true
            showEncryption = false

            showRename = false
            showReview = true
        } else if (startFlag == 6) {
            showCollect = false
            showDelete = false
            showMove = false
            showDownload = false
            showCopy = false
            showShare = false
            showSend = false
            showEncryption = false
            showRename = false
            showReview = false
        }

        viewBinding.ivCollection.visibility = if (showCollect) View.VISIBLE else View.GONE
        viewBinding.ivDelete.visibility = if (showDelete) View.VISIBLE else View.GONE

        // Rows are added in a fixed order (move, download, copy, share, send, encrypt, rename,
        // review), and showCount counts them as they are added.
        operationList.clear()
        var showCount = 0
        if (showMove) {
            showCount++
            operationList.add(
                ItemBean(
                    getString(R.string.action_move),
                    R.mipmap.ic_album_details_move
                )
            )
        }

        if (showDownload) {
            showCount++
            operationList.add(
                ItemBean(
                    getString(R.string.action_download),
                    R.mipmap.ic_album_details_download
                )
            )
        }

        if (showCopy) {
            showCount++
            operationList.add(
                ItemBean(
                    getString(R.string.action_copy),
                    R.mipmap.ic_album_details_copy
                )
            )
        }

        if (showShare) {
            showCount++
            operationList.add(
                ItemBean(
                    getString(R.string.action_share),
                    R.mipmap.ic_album_details_share
                )
            )
        }

        if (showSend) {
            showCount++
            operationList.add(
                ItemBean(
                    getString(R.string.action_send),
                    R.mipmap.ic_album_details_send
                )
            )
        }

        if (showEncryption) {
            showCount++
            operationList.add(
                ItemBean(
                    getString(R.string.action_encrypted),
                    R.mipmap.ic_album_details_encryption
                )
            )
        }

        if (showRename) {
            showCount++
            operationList.add(
                ItemBean(
                    getString(R.string.action_renmae),
                    R.mipmap.ic_album_details_rename
                )
            )
        }

        if (showReview) {
            showCount++
            operationList.add(
                ItemBean(
                    getString(R.string.action_review),
                    R.mipmap.ic_album_details_review
                )
            )
        }

        // Example: all eight flags on gives 8, so the value is false; exactly four rows gives
        // true.
        showAverage = showCount == 4

    }


    /**
     * Hides the status bar, creates the handler, copies the preview list and start index, and
     * checks the original-image cache for the first page. An index at or past the list end
     * finishes the activity before any entry is read.
     */
    private fun initBaseConfig() {
        statusBarConfig().hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
        handlerHolder = HandlerUtils.HandlerHolder(this)

        imageInfoList.clear()

        // The list from ImagePreview may be null, in which case imageInfoList stays empty and the
        // index check below finishes the screen.
        val list = ImagePreview.getInstance().imageInfoList
        if (list != null) {
            imageInfoList.addAll(list)
        }

        mCurrentItem = ImagePreview.getInstance().index

        if (imageInfoList.size <= mCurrentItem) {
            finish()
            return
        }

        currentItemOriginPathUrl = imageInfoList[mCurrentItem].originUrl

        // isShowOriginButton decides by index against ImagePreview's own list, not against
        // imageInfoList.
        isShowOriginButton = ImagePreview.getInstance().isShowOriginButton(mCurrentItem)

        if (isShowOriginButton) {
            checkCache(currentItemOriginPathUrl)
        }

        // Both original-image overlays start hidden; checkCache above may make the origin button
        // visible, but that is then overridden here, and setAlpha or a page change shows it again.
        viewBinding.fmOriginContainer.visibility = View.GONE
        viewBinding.fmCenterProgressContainer.visibility = View.GONE

    }


    /**
     * Title shows a one-based position, e.g. mCurrentItem 2 of 5 entries gives "3" and "5" in the
     * indicator format.
     */
    private fun updateIndexView() {
        viewBinding.tvTitle.text = String.format(
            getString(R.string.image_detail_indicator),
            (mCurrentItem + 1).toString(),
            imageInfoList.size.toString()
        )
    }

    /**
     * Returns true and hides the origin button when Glide already has the file for this URL on
     * disk; otherwise it shows the button with the file size and returns false. handleMessage uses
     * the result to skip downloading.
     */
    private fun checkCache(url: String): Boolean {
        val pathCache = ImageLoader.getGlideCacheFile(this, url)
        if (pathCache != null && pathCache.exists()) {
            showGone()
            return true
        }
        showVisible(true)
        return false
    }

    private fun showGone() {
        viewBinding.fmOriginContainer.visibility = View.GONE
    }

    /**
     * With isOrigin the label becomes the review-original text plus the current entry's formatted
     * size in parentheses; without it only the container is shown, so a progress text can be
     * written into it.
     */
    private fun showVisible(isOrigin: Boolean) {
        viewBinding.fmOriginContainer.visibility = View.VISIBLE
        if (isOrigin) {
            viewBinding.tvShowOrigin.text =
                getString(R.string.review_origin_picture) + " (" + Formatter.formatFileSize(
                    this,
                    imageInfoList[mCurrentItem].size
                ) + ")"
        }
    }

    private fun showDownloadCompleted() {
        viewBinding.fmOriginContainer.visibility = View.GONE
    }

    /**
     * Wires the close, collect, delete and view-original buttons with throttled clicks; each sets
     * clickShowAction so the same tap does not toggle the bars.
     */
    private fun initClick() {
        viewBinding.ivClose.clickThrottle {
            onBackPressed()
        }

        // The collected state comes from the entry's is_fav, so collectTo cancels when the file is
        // already collected and collects it otherwise.
        viewBinding.ivCollection.clickThrottle {
            clickShowAction = true
            val imageHybridEntity = imageInfoList[mCurrentItem]
            collectTo(AlbumUtil.isCollected(imageHybridEntity.is_fav))
        }

        // Plain delete when there is no encryption token, or the encrypted-space delete when there
        // is one.
        viewBinding.ivDelete.clickThrottle {
            clickShowAction = true
            val imageHybridEntity = imageInfoList[mCurrentItem]
            if (TextUtils.isEmpty(encryptionToken)) {
                deleteFile(imageHybridEntity)
            } else {
                deleteFilesEncryption(imageHybridEntity)
            }
        }

        // Only starts a download while the label still shows the review-original text. Once
        // handleMessage writes a percentage, later clicks do nothing until showVisible(true)
        // restores the label.
        viewBinding.tvShowOrigin.clickThrottle {
            clickShowAction = true
            if (viewBinding.tvShowOrigin.text.startsWith(getString(R.string.review_origin_picture))) {
                handlerHolder.sendEmptyMessage(0)
            }
        }
    }

    /**
     * Called by the operation adapter with a row title. Each branch matches one localized action
     * string and runs that action against the current entry, picking the encrypted variant for
     * move and send when a token is present.
     */
    private fun execOperation(title: String) {
        clickShowAction = true
        val action = title
        val imageHybridEntity = imageInfoList[mCurrentItem]
        if (action == getString(R.string.action_move)) {
            if (TextUtils.isEmpty(encryptionToken)) {
                moveFileTo()
            } else {
                moveFileToEncryption()
            }
        } else if (action == getString(R.string.action_download)) {
            // Download passes a one-element list, an encrypted flag derived from the token, and
            // the token itself; the listener only shows a toast once the task is added.
            val list = ArrayList<HybridFileEntity>()
            list.add(imageHybridEntity)
            TransportHelper.addMultiDownloadTask(
                list,
                !TextUtils.isEmpty(encryptionToken),
                encryptionToken,
                object :
                    OnGetObjectListener<Boolean> {
                    override fun onGet(result: Boolean) {
                        ToastUtils.show(getString(R.string.start_downloading))
                    }
                })

        } else if (action == getString(R.string.action_copy)) {
            copyFileTo()
        } else if (action == getString(R.string.action_share)) {
            shareTo(false)
        } else if (action == getString(R.string.action_cancel_share)) {
            shareTo(true)
        } else if (action == getString(R.string.action_send)) {
            if (TextUtils.isEmpty(encryptionToken)) {
                sendToFriend()
            } else {
                sendToFriendEncryption()
            }
        } else if (action == getString(R.string.action_encrypted)) {
            encrptionTo()
        } else if (action == getString(R.string.action_renmae)) {
            renaemTo()
        } else if (action == getString(R.string.action_review)) {
            showFileDetail()
        }

    }

    /**
     * Handles three message kinds: 0 starts viewing the original, 1 reports that a URL is ready or
     * not, and 2 carries download progress. Results for a URL that is no longer on screen are
     * dropped by the URL comparisons. It always returns true, so every message counts as handled.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            0 -> {
                viewBinding.tvShowOrigin.text = "0%"
                val originUrl = imageInfoList[mCurrentItem].originUrl

                // A cached original skips the network entirely: a what=1 complete message is
                // queued at once, so the same branch as a finished download swaps the image in.
                var hasCache = checkCache(originUrl!!)

                if (hasCache) {
                    val message = handlerHolder.obtainMessage()
                    val bundle = Bundle()
                    bundle.putString("url", originUrl)
                    bundle.putBoolean("complete", true)
                    message.what = 1
                    message.obj = bundle
                    handlerHolder.sendMessage(message)
                } else {
                    // Without a cache, the adapter's own progress view for this URL is hidden and
                    // the download starts; progress then arrives as what=2 messages.
                    imagePreviewAdapter.goneProgress(originUrl)
                    loadOriginImage(originUrl)
                }
            }
            1 -> {
                val bundle = msg.obj as Bundle
                val url = bundle.getString("url") ?: ""
                val isComplete = bundle.getBoolean("complete")
                // A result is applied only if the page on screen still has this origin URL. A
                // complete result loads the original into the adapter, and an incomplete one
                // restores the view-original label.
                if (imageInfoList[mCurrentItem].originUrl == url) {
                    if (isComplete) {
                        imagePreviewAdapter.loadOrigin(imageInfoList[mCurrentItem])

                        //隐藏查看原图
                        showDownloadCompleted()
                    } else {
                        showVisible(true)
                    }
                }
            }
            2 -> {
                val bundle = msg.obj as Bundle
                val url = bundle.getString("url")
                val progress = bundle.getInt("progress")
                //只有当前显示的图片就是该原图时，才更新查看原图的进度展示
                if (imageInfoList[mCurrentItem].originUrl == url) {
                    showVisible(false)
                    // Shows the percentage as text, e.g. progress 42 becomes "42%".
                    viewBinding.tvShowOrigin.text = String.format("%s%%", progress.toString())
                }
            }
        }
        return true
    }


    /**
     * Called by the pager adapter with a background alpha. Below 1 it blocks paging and hides the
     * top bar, origin button and operation row; at 1 or above it restores them. The origin button
     * reappears only if the current entry offers it and is not cached.
     */
    override  fun setAlpha(alpha: Float) {
        if (isFinishing || isDestroyed) {
            return
        }
        viewBinding.viewPager.setUserInputEnabled(alpha >= 1)
        viewBinding.clBase.setBackgroundColor(convertPercentToBlackAlphaColor(alpha))
        if (alpha >= 1) {
            viewBinding.clTop.visibility = View.VISIBLE
            if (isShowOriginButton) {
                checkCache(currentItemOriginPathUrl)
            } else {
                showGone()
            }
            if (ImagePreview.getInstance().isShowActionLayout) {
                viewBinding.recyclerView.visibility = View.VISIBLE
            }
        } else {
            viewBinding.clTop.visibility = View.GONE
            viewBinding.fmOriginContainer.visibility = View.GONE
            viewBinding.recyclerView.visibility = View.GONE
        }
    }


    /**
     * Maps a fraction to a black color whose alpha is that fraction of 255. Example: 0.5 gives
     * 127, hex "7f", color "#7f000000"; 0.02 gives 5, hex "5", padded to "05".
     */
    private fun convertPercentToBlackAlphaColor(percent: Float): Int {
        var percent: Float = percent
        // Clamping keeps the alpha byte in 0..255, so out-of-range input such as 1.3 or -0.2 still
        // yields exactly two hex digits.
        percent = min(1.0f, max(0.0f, percent))
        val alphaHex: String = Integer.toHexString((255 * percent).toInt()).lowercase()
        val alphaHexWithPadding: String = if (alphaHex.length < 2) "0$alphaHex" else alphaHex
        return Color.parseColor("#" + alphaHexWithPadding + "000000")
    }


    /**
     * Opens DiskSelectActivity in move-or-copy mode and, on result code 136 with data, builds a
     * type 2 task request that moves the current entry (f_name and uuid) to the picked uuid and
     * path, using the mode returned by the picker.
     */
    private fun moveFileTo() {
        val destIntent = Intent(this, DiskSelectActivity::class.java)
        destIntent.putExtra(DiskSelectActivity.IS_MOVE_OR_COPY, true)
        startActivityForResult(destIntent, object : BaseActivity.ActivityCallback {
            override fun onActivityResult(
                resultCode: Int,
                data: Intent?
            ) {
                if (data == null) {
                    return
                }
                if (resultCode == 136) {
                    // The "path" extra is asserted non-null, so a result with data but without
                    // this extra throws here.
                    val entity = data.getParcelableExtra<Parcelable>("path")!! as PathResultEntity?
                    if (entity != null) {
                        val dstInfo = BaseFileInfoBean()
                        dstInfo.uuid = entity.uuid
                        dstInfo.path = entity.path
                        val list = java.util.ArrayList<BaseFileInfoBean>()

                        val rInfo = BaseFileInfoBean()
                        rInfo.path = currentHybridFileEntity.f_name
                        rInfo.uuid = currentHybridFileEntity.uuid

                        list.add(rInfo)

                        val addTaskData = AddTaskDataBean()
                        addTaskData.mode = entity.mode
                        addTaskData.src = list
                        addTaskData.dst = dstInfo

                        val addTaskRequest = AddTaskRequest()
                        addTaskRequest.data = addTaskData
                        addTaskRequest.type = 2
                        viewModel.moveFile(addTaskRequest)
                    }
                }
            }
        })
    }

    /**
     * Encrypted variant of the move: the picker gets the encryption flag and token. The request
     * type depends on the picked path: 9 when it starts with FileUtils.getSafePath(), otherwise 7,
     * and also 7 when the path is empty.
     */
    private fun moveFileToEncryption() {
        val destIntent = Intent()
        destIntent.setClass(this, DiskSelectActivity::class.java)
        destIntent.putExtra("encrption", true)
        destIntent.putExtra("encrptionToken", encryptionToken)
        destIntent.putExtra(DiskSelectActivity.IS_MOVE_OR_COPY, true)
        startActivityForResult(destIntent, object : BaseActivity.ActivityCallback {
            override fun onActivityResult(
                resultCode: Int,
                data: Intent?
            ) {
                if (data == null) {
                    return
                }
                if (resultCode == 136) {
                    val entity = data.getParcelableExtra<Parcelable>("path")!! as PathResultEntity?
                    if (entity != null) {
                        val dstInfo = BaseFileInfoBean()
                        dstInfo.uuid = entity.uuid
                        dstInfo.path = entity.path

                        val list = java.util.ArrayList<BaseFileInfoBean>()

                        val rInfo = BaseFileInfoBean()
                        rInfo.path = currentHybridFileEntity.f_name
                        rInfo.uuid = currentHybridFileEntity.uuid
                        list.add(rInfo)
                        val addTaskData = AddTaskDataBean()
                        addTaskData.mode = entity.mode
                        addTaskData.src = list
                        addTaskData.dst = dstInfo
                        val addTaskRequest = AddTaskRequest()
                        addTaskRequest.data = addTaskData
                        if (!TextUtils.isEmpty(entity.path)) {
                            val path = entity.path
                            if (path.startsWith(FileUtils.getSafePath())) {
                                addTaskRequest.type = 9
                            } else {
                                addTaskRequest.type = 7
                            }
                        } else {
                            addTaskRequest.type = 7
                        }
                        viewModel.moveFileEncryption(addTaskRequest, encryptionToken)
                    }
                }
            }
        })
    }


    /**
     * Both send variants act only when the list has entries and pass the current entry to
     * IntentUtils; the encrypted one also passes the token.
     */
    private fun sendToFriend() {
        if (imageInfoList.size > 0) {
            val selectEntity = imageInfoList[mCurrentItem]
            IntentUtils.shareFileFinal(this, selectEntity)
        }

    }

    private fun sendToFriendEncryption() {
        if (imageInfoList.size > 0) {
            val imageHybridEntity = imageInfoList[mCurrentItem]
            IntentUtils.shareFileFinalEn(encryptionToken, this, imageHybridEntity)
        }
    }

    /**
     * Asks for confirmation with a message that differs for external files. Confirming sends a
     * one-entry delete of the given entity, and the outcome arrives through mDeleteResult;
     * cancelling does nothing.
     */
    private fun deleteFile(hybridFileEntity: HybridFileEntity) {
        MessageDialog.Builder(this, MessageDialog.DialogColorEnum.RED_BLACK)
            .setTitle(getString(R.string.customize_delete_comfirm))
            .setMessage(if (isExternal) R.string.app_delete_message_external else R.string.customize_delete_to)
            .setLeft(R.string.app_delete)
            .setRight(R.string.cancel)
            .setListener(object : MessageDialog.OnListener {
                override fun onLeft(dialog: Dialog) {
                    val delFile = java.util.ArrayList<BaseFileInfoBean>()
                    val baseFileInfoBean = BaseFileInfoBean()
                    baseFileInfoBean.path = hybridFileEntity.f_name
                    baseFileInfoBean.uuid = hybridFileEntity.uuid
                    delFile.add(baseFileInfoBean)
                    if (delFile.size > 0) {
                        showLoading()
                        viewModel.deleteFile(delFile)
                    } else {
                        toast(getString(R.string.pls_select_file))
                    }
                }

                override fun onRight(dialog: Dialog) {

                }

            })
            .show()
    }

    /**
     * Encrypted delete after confirmation: a type 5 request whose data carries the entity in files
     * rather than src and dst. Unlike the plain delete it shows no loading state before calling
     * the view model.
     */
    private fun deleteFilesEncryption(hybridFileEntity: HybridFileEntity) {

        MessageDialog.Builder(this, MessageDialog.DialogColorEnum.RED_BLACK)
            .setTitle(getString(R.string.app_delete_forever))
            .setMessage(R.string.app_delete_message_encrption)
            .setLeft(R.string.app_delete)
            .setRight(R.string.cancel)
            .setListener(object : MessageDialog.OnListener {
                override fun onLeft(dialog: Dialog) {
                    val addTaskRequest = AddTaskRequest()
                    val delFile = java.util.ArrayList<BaseFileInfoBean>()
                    val baseFile = BaseFileInfoBean()
                    baseFile.path = hybridFileEntity.f_name
                    baseFile.uuid = hybridFileEntity.uuid
                    delFile.add(baseFile)

                    if (delFile.size > 0) {
                        addTaskRequest.type = 5
                        val addTaskDataBean = AddTaskDataBean()
                        addTaskDataBean.files = delFile
                        addTaskRequest.data = addTaskDataBean
                        viewModel.deleteFileEncryption(encryptionToken, addTaskRequest)
                    } else {
                        toast(getString(R.string.pls_select_file))
                    }
                }

                override fun onRight(dialog: Dialog) {}
            })
            .show()
    }

    /**
     * The owner's file opens the detail screen with currentPath. For another user's file the
     * other-user screen is used when dratanexNo is positive, passing the nickname; otherwise the
     * plain detail screen without a path.
     */
    private fun showFileDetail() {
        if (isMe) {
            PlayerUtils.intentToFileDetail(this, currentHybridFileEntity, currentPath, startFlag)
        } else {
            if (currentHybridFileEntity.dratanexNo > 0) {
                PlayerUtils.intentToOtherFileDetail(
                    this,
                    currentHybridFileEntity,
                    currentHybridFileEntity.dratanexNo, nickName, startFlag
                )
            } else {
                PlayerUtils.intentToFileDetail(this, currentHybridFileEntity, startFlag)
            }
        }
    }


    /**
     * Sends a one-file favorite request for the current entry: collect when hasCollect is false,
     * cancel when it is true. The ChangeFileAction passed along records uuid and f_name, with
     * isCancelOperation matching the branch and isCollect set, so mChangeFileRefresh can later set
     * or clear is_fav.
     */
    private fun collectTo(hasCollect: Boolean) {

        if (!hasCollect) {
            showLoading()
            val favCancelRequest = FavSetCancelRequest()
            val list: MutableList<FavFileBean> = java.util.ArrayList<FavFileBean>()
            val fav = FavFileBean()
            fav.uuid = currentHybridFileEntity.uuid
            fav.path = currentHybridFileEntity.f_name
            list.add(fav)
            favCancelRequest.files = ArrayList(list)
            viewModel.collectFile(
                favCancelRequest, ChangeFileAction(

                    currentHybridFileEntity.uuid,
                    currentHybridFileEntity.f_name,
                    false, true, false
                )
            )
        } else {

            showLoading()
            val favCancelRequest = FavSetCancelRequest()
            val list: MutableList<FavFileBean> = java.util.ArrayList<FavFileBean>()
            val fav = FavFileBean()
            fav.uuid = currentHybridFileEntity.uuid
            fav.path = currentHybridFileEntity.f_name
            list.add(fav)
            favCancelRequest.files = ArrayList(list)
            viewModel.cancelCollection(
                favCancelRequest,
                ChangeFileAction(
                    currentHybridFileEntity.uuid,
                    currentHybridFileEntity.f_name,
                    true,
                    true,
                    false
                )
            )
        }

    }

    /**
     * Requests the users the current file is shared with; ImageDetailActivityObserver handles the
     * answer, and the hasShare argument does not change the request.
     */
    private fun shareTo(hasShare: Boolean) {
        viewModel.getFileShareUser(currentHybridFileEntity)
    }


    /**
     * Moves the current entry into the encrypted space: a type 6 request in mode 2, with
     * FileUtils.getSafePath() as the destination path and no destination uuid. It does the same as
     * encryptionTo(true).
     */
    private fun encrptionTo() {
        val dstInfo = BaseFileInfoBean()
        dstInfo.path = FileUtils.getSafePath()

        val list = java.util.ArrayList<BaseFileInfoBean>()

        val rInfo = BaseFileInfoBean()
        rInfo.path = currentHybridFileEntity.f_name
        rInfo.uuid = currentHybridFileEntity.uuid
        list.add(rInfo)
        val addTaskData = AddTaskDataBean()
        addTaskData.mode = 2

        addTaskData.src = list
        addTaskData.dst = dstInfo as BaseFileInfoBean
        val addTaskRequest = AddTaskRequest()
        addTaskRequest.data = addTaskData
        addTaskRequest.type = 6
        showLoading()
        viewModel.moveFile(addTaskRequest)
    }

    /**
     * Rename outside the encrypted space; with a token it goes to renameEncrption. The dialog
     * starts with fileName for directories and getcName() for files, and the suffix is kept
     * separate so the user only edits the base name.
     */
    private fun renaemTo() {
        if (TextUtils.isEmpty(encryptionToken)) {
            InputDialog.Builder(this)
                .setTitle(getString(R.string.app_rename))
                .setContent(if (currentHybridFileEntity.isDirectory) currentHybridFileEntity.fileName else currentHybridFileEntity.getcName())
                .setConfirm(getString(R.string.confirm))
                .setCancel(getString(R.string.cancel))
                .setListener(object : InputDialog.OnListener {
                    override fun onConfirm(dialog: Dialog, content: String) {
                        if (!StringUtils.isNameValid(
                                this@ImageDetailActivity,
                                content,
                                currentHybridFileEntity.suffix
                            )
                        ) {
                            return
                        }
                        // The new path keeps the directory part of the old one. Example: f_name
                        // "/pics/cat.jpg" gives lastIndex 6 and prefix "/pics/", and the new path
                        // is "/pics/" + content + suffix. With no slash lastIndex is 0 and the
                        // prefix is empty.
                        val rawPath =
                            currentHybridFileEntity.f_name
                        val lastIndex = rawPath.lastIndexOf("/") + 1
                        var fname = rawPath.substring(0, lastIndex)
                        fname += content + currentHybridFileEntity.suffix
                        val request = RenameFileRequest()
                        request.old_path = rawPath
                        request.new_path = fname
                        request.uuid = currentHybridFileEntity.uuid
                        viewModel.renameFile(request)
                    }

                    override fun onCancel(dialog: Dialog) {
                    }
                })
                .show()
        } else {
            renameEncrption()
        }
    }


    /**
     * Same rename flow as renaemTo, but it captures the entity at dialog time and sends the
     * request with the encryption token.
     */
    private fun renameEncrption() {
        val hybridFileEntity = currentHybridFileEntity
        InputDialog.Builder(this)
            .setTitle(getString(R.string.app_rename))
            .setContent(if (hybridFileEntity.isDirectory) hybridFileEntity.fileName else hybridFileEntity.getcName())
            .setConfirm(getString(R.string.confirm))
            .setCancel(getString(R.string.cancel))
            .setListener(object : InputDialog.OnListener {
                override fun onConfirm(dialog: Dialog, content: String) {
                    if (!StringUtils.isNameValid(
                            this@ImageDetailActivity,
                            content,
                            hybridFileEntity.suffix
                        )
                    ) {
                        return
                    }
                    val rawPath = hybridFileEntity.f_name
                    val lastIndex = rawPath.lastIndexOf("/") + 1
                    var fname = rawPath.substring(0, lastIndex)
                    fname += content + hybridFileEntity.suffix
                    val request = RenameFileRequest()
                    request.old_path = rawPath
                    request.new_path = fname
                    request.uuid = hybridFileEntity.uuid
                    viewModel.renameFileEncryption(encryptionToken, request)
                }

                override fun onCancel(dialog: Dialog) {

                }
            })
            .show()
    }


    /**
     * Opens the picker in move-or-copy mode and sends a type 1 request copying the current entry
     * to the picked uuid and path. It checks only that data is present, not the result code, and
     * asserts the "path" extra non-null.
     */
    fun copyFileTo() {
        val destIntent = Intent(this, DiskSelectActivity::class.java)
        destIntent.putExtra(DiskSelectActivity.IS_MOVE_OR_COPY, true)
        startActivityForResult(destIntent, object : BaseActivity.ActivityCallback {
            override fun onActivityResult(
                resultCode: Int,
                data: Intent?
            ) {
                if (data == null) {
                    return
                }
                val entity = data.getParcelableExtra<Parcelable>("path")!! as PathResultEntity?
                if (entity != null) {
                    val dstInfo = BaseFileInfoBean()
                    dstInfo.uuid = entity.uuid
                    dstInfo.path = entity.path


                    val list = java.util.ArrayList<BaseFileInfoBean>()
                    val rInfo = BaseFileInfoBean()
                    rInfo.path = currentHybridFileEntity.f_name
                    rInfo.uuid = currentHybridFileEntity.uuid
                    list.add(rInfo)

                    val addTaskData = AddTaskDataBean()
                    addTaskData.mode = entity.mode
                    addTaskData.dst = dstInfo as BaseFileInfoBean
                    addTaskData.src = list
                    val request = AddTaskRequest()
                    request.type = 1
                    request.data = addTaskData

                    viewModel.copyFile(request)

                }
            }
        })
    }

    /**
     * Subscribes to every view-model result. Boolean results are compared with true and false
     * explicitly, so a null value changes nothing.
     */
    private fun observeData() {
        viewModel.apply {
            mMoveFileResult.observe(this@ImageDetailActivity, {
                // A successful move removes the entry from this screen; a failure just ends the
                // loading state.
                if (it == true) {
                    showComplete()
                    removeItem()
                } else if (it == false) {
                    showComplete()
                }
            })

            // The view model can ask for an encrypted-space login, which opens the password
            // dialog. A successful login then runs the encryption move without a second loading
            // indicator, because loginSpace already showed one.
            mLoginEncryptionSpace.observe(this@ImageDetailActivity, {
                loginSpace()
            })
            mLoginResult.observe(this@ImageDetailActivity, {
                if (it == true) {
                    encryptionTo(false)
                } else if (it == false) {
                    showComplete()
                    toast(R.string.app_encrption_login_error)
                }
            })

            mDeleteResult.observe(this@ImageDetailActivity, {
                if (it == true) {
                    showComplete()
                    removeItem()
                } else if (it == false) {
                    showComplete()
                }
            })

            mCollectedResult.observe(this@ImageDetailActivity, {
                if (it == true) {
                    showComplete()
                    toast(R.string.app_collect_success)
                } else if (it == false) {
                    toast(R.string.app_collect_error)
                    showComplete()
                }
            })

            mCancelCollectedResult.observe(this@ImageDetailActivity, {
                if (it == true) {
                    showComplete()
                    toast(R.string.app_cancel_collect_success)
                } else if (it == false) {
                    showComplete()
                    toast(R.string.app_cancel_collect_error)
                }
            })

            // The action's isCancelOperation turns into the new flag value: a cancel clears is_fav
            // or is_share and anything else sets it, and only the flags marked in the action are
            // touched.
            mChangeFileRefresh.observe(this@ImageDetailActivity, {
                val changeFile = it as ChangeFileAction
                if (changeFile.isCancelOperation) {
                    if (changeFile.isCollect) {
                        execCollect(changeFile, false)
                    }
                    if (changeFile.isShare) {
                        execShare(changeFile, false)
                    }
                } else {
                    if (changeFile.isCollect) {
                        execCollect(changeFile, true)
                    }
                    if (changeFile.isShare) {
                        execShare(changeFile, true)
                    }
                }
            })

            // Puts the renamed entity in place of the current entry and refreshes
            // currentHybridFileEntity and the origin URL from it. setResult(8410) tells the caller
            // that the list changed.
            mRenameResult.observe(this@ImageDetailActivity, {
                var hybridFileEntity = it as HybridFileEntity
                setResult(8410)
                imageInfoList[mCurrentItem] = hybridFileEntity
                currentHybridFileEntity = imageInfoList[mCurrentItem]
                currentItemOriginPathUrl = imageInfoList[mCurrentItem].originUrl
                toast(R.string.app_rename_success)
            })

            mLoadFinish.observe(this@ImageDetailActivity, {
                showComplete()
            })

            mFileShareUserBeanResult.observe(this@ImageDetailActivity, ImageDetailActivityObserver(this@ImageDetailActivity))

        }
    }


    /**
     * Sets is_fav to 1 or 0 on the entry matching both uuid and f_name. When that is the page on
     * screen, the collect icon is also redrawn; otherwise the first matching entry in the list
     * gets the flag with no UI change, and a missing match is ignored.
     */
    private fun execCollect(changeFile: ChangeFileAction, isCollect: Boolean) {
        if (currentHybridFileEntity.uuid == changeFile.uuid) {
            if (currentHybridFileEntity.f_name == changeFile.fileName) {
                currentHybridFileEntity.is_fav = if (isCollect) 1 else 0
                imageInfoList[mCurrentItem].is_fav = if (isCollect) 1 else 0
                updateCollect()
                return
            }
        }
        val currentPair = imageInfoList.withIndex()
            .find { it.value.uuid == changeFile.uuid && it.value.f_name == changeFile.fileName }
        val index = currentPair?.index ?: -1
        if (index != -1) {
            imageInfoList[index].is_fav = if (isCollect) 1 else 0
        }
    }

    /**
     * Same lookup as execCollect but for is_share. A hit on the current page refreshes the
     * operation row without scrolling it back to the start.
     */
    private fun execShare(changeFile: ChangeFileAction, isShare: Boolean) {
        if (currentHybridFileEntity.uuid == changeFile.uuid) {
            if (currentHybridFileEntity.f_name == changeFile.fileName) {
                currentHybridFileEntity.is_share = if (isShare) 1 else 0
                imageInfoList[mCurrentItem].is_share = if (isShare) 1 else 0
                updateRecyclerAdapterView(false)
                return
            }
        }
        val currentPair = imageInfoList.withIndex()
            .find { it.value.uuid == changeFile.uuid && it.value.f_name == changeFile.fileName }
        val index = currentPair?.index ?: -1
        if (index != -1) {
            imageInfoList[index].is_share = if (isShare) 1 else 0
        }
    }


    /**
     * Builds the same type 6, mode 2 request as encrptionTo; showLoading lets the post-login path
     * skip the indicator already shown.
     */
    private fun encryptionTo(showLoading: Boolean) {
        val dstInfo = BaseFileInfoBean()
        dstInfo.path = FileUtils.getSafePath()
        val list = java.util.ArrayList<BaseFileInfoBean>()
        val rInfo = BaseFileInfoBean()
        rInfo.path = currentHybridFileEntity.f_name
        rInfo.uuid = currentHybridFileEntity.uuid
        list.add(rInfo)
        val addTaskData = AddTaskDataBean()
        addTaskData.mode = 2
        addTaskData.src = list
        addTaskData.dst = dstInfo as BaseFileInfoBean
        val addTaskRequest = AddTaskRequest()
        addTaskRequest.data = addTaskData
        addTaskRequest.type = 6
        if (showLoading) {
            showLoading()
        }
        viewModel.moveFile(addTaskRequest)
    }

    /**
     * Password dialog for the encrypted space. It doesn't dismiss on its own and refuses empty
     * confirms, so an empty entry shows a toast and keeps it open. The password is hashed with
     * MD5Util.GetMD5Code twice before being sent.
     */
    private fun loginSpace() {
        InputDialog.Builder(this)
            .setTitle(getString(R.string.app_encrption_login))
            .setHint(R.string.app_encrption_input_password)
            .setEmptyConfirmEnable(false)
            .setContent(null)
            .setConfirm(getString(R.string.confirm))
            .setCancel(getString(R.string.cancel))
            .setCancelable(false)
            .setAutoDismiss(false)
            .setListener(object : InputDialog.OnListener {
                override fun onConfirm(dialog: Dialog, content: String) {
                    if (TextUtils.isEmpty(content)) {
                        toast(R.string.app_encrption_input_password)
                        return
                    }
                    dialog.dismiss()
                    val passwordRequest = PasswordRequest()
                    passwordRequest.security_password = MD5Util.GetMD5Code(
                        MD5Util.GetMD5Code(content)
                    )
                    showLoading()
                    viewModel.loginSecuritySpace(passwordRequest)
                }

                override fun onCancel(dialog: Dialog) {
                    dialog.dismiss()
                }

            }).show()

    }

    /**
     * Drops the current entry after a successful delete or move and marks the result with 8410. An
     * empty list closes the screen with a fade; otherwise the index is clamped. Example: removing
     * index 2 of 3 leaves 2 entries, so the index becomes 1. The pager, adapter, title, collect
     * icon and operation row are then refreshed for the new current entry.
     */
    private fun removeItem() {
        showComplete()
        setResult(8410)

        imageInfoList.removeAt(mCurrentItem)
        if (imageInfoList.size == 0) {
            finish()
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            return
        }
        if (mCurrentItem >= imageInfoList.size) {
            mCurrentItem = imageInfoList.size - 1
        }

        currentHybridFileEntity = imageInfoList[mCurrentItem]

        currentItemOriginPathUrl = imageInfoList[mCurrentItem].originUrl

        isShowOriginButton = ImagePreview.getInstance().isShowOriginButton(mCurrentItem)

        if (isShowOriginButton) {
            checkCache(currentItemOriginPathUrl)
        } else {
            showGone()
        }

        // The pager is moved without animation before notifyDataSetChanged, so the rebuilt pages
        // line up with the new index.
        viewBinding.viewPager.setCurrentItem(mCurrentItem, false);
        imagePreviewAdapter.notifyDataSetChanged()

        updateIndexView()
        updateCollect()
        updateRecyclerAdapterView(true)
    }

    /**
     * Starts an original-image download with a fresh retry count. Progress callbacks that are not
     * complete turn into what=2 messages, skipping a percentage equal to the last one sent;
     * completion comes from loadPicture's what=1 message instead.
     */
    private fun loadOriginImage(url: String) {
        retryTime = 0
        loadPicture(url, object : OnProgressListener {
            override fun onProgress(
                url: String?,
                isComplete: Boolean,
                percentage: Int,
                bytesRead: Long,
                totalBytes: Long
            ) {
                if (!isComplete) {
                    if (percentage == lastProgress) {
                        return
                    }
                    lastProgress = percentage
                    //做了大图加载进度的透传
                    val message = handlerHolder.obtainMessage()
                    val bundle = Bundle()
                    bundle.putString("url", url)
                    bundle.putInt("progress", percentage)
                    message.what = 2
                    message.obj = bundle
                    handlerHolder.sendMessage(message)
                }
            }
        })
    }

    // A failed download drops its listener (ProgressUrlLoader's cleanup), so each try adds it again.
    private fun loadPicture(url: String, listener: OnProgressListener) {
        // Glide's downloadOnly fetches the file into its disk cache, which checkCache later finds.
        // A failure retries with the same listener while retryTime is at most 4, which gives at
        // most 5 retries and 6 attempts in all; a success queues a what=1 complete message for
        // this URL.
        ProgressManager.addListener(url, listener)
        Glide.with(this).downloadOnly().load(ImageUtil.getImageUrlGlideUrl(url))
            .into(object : FileTarget() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    if (retryTime > 4) {
                        return
                    }
                    retryTime++
                    loadPicture(url, listener)
                }

                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    super.onResourceReady(resource, transition)
                    val message = handlerHolder.obtainMessage()
                    val bundle = Bundle()
                    bundle.putString("url", url)
                    bundle.putBoolean("complete", true)
                    message.what = 1
                    message.obj = bundle
                    handlerHolder.sendMessage(message)
                }

                override fun onLoadStarted(placeholder: Drawable?) {}
            })
    }

    /**
     * Back always finishes, so the finish override supplies the fade transition.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    /**
     * Resets the shared ImagePreview state when this screen goes away and removes queued handler
     * messages, so none reach handleMessage after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        ImagePreview.getInstance().reset()
        handlerHolder.removeCallbacksAndMessages(null)
    }


    /**
     * Connects the pager adapter to this list and to setAlpha, forwards every page event to
     * ImagePreview's page-change listener when one is set, and ends by jumping without animation
     * to the start index.
     */
    private fun initViewPager() {
        imagePreviewAdapter = ImageDetailAdapter(this, this)
        imagePreviewAdapter.setAlphaListener(this)
        imagePreviewAdapter.setData(imageInfoList)
        viewBinding.viewPager.adapter = imagePreviewAdapter
        viewBinding.viewPager?.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS)
        viewBinding.viewPager?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                if (ImagePreview.getInstance().bigImagePageChangeListener != null) {
                    ImagePreview.getInstance().bigImagePageChangeListener
                        .onPageScrolled(position, positionOffset, positionOffsetPixels)
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (ImagePreview.getInstance().bigImagePageChangeListener != null) {
                    ImagePreview.getInstance().bigImagePageChangeListener.onPageSelected(position)
                }

                // Each page change refreshes the index, the current entity and origin URL, the
                // origin button, the title, the collect icon and the operation row, which is
                // scrolled back to the start.
                mCurrentItem = position
                currentItemOriginPathUrl = imageInfoList[position].originUrl
                currentHybridFileEntity = imageInfoList[mCurrentItem]

                isShowOriginButton = ImagePreview.getInstance().isShowOriginButton(mCurrentItem)
                if (isShowOriginButton) {
                    checkCache(currentItemOriginPathUrl)
                } else {
                    showGone()
                }

                updateIndexView()
                updateCollect()
                updateRecyclerAdapterView(true)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (ImagePreview.getInstance().bigImagePageChangeListener != null) {
                    ImagePreview.getInstance().bigImagePageChangeListener
                        .onPageScrollStateChanged(state)
                }
            }
        })
        viewBinding.viewPager.setCurrentItem(mCurrentItem, false);

    }


    /**
     * Pushes the current entry's share state into the operation adapter and resubmits the same
     * operationList; notifyDataSetChanged redraws the rows, and needTopPosition scrolls the row
     * back to its first item.
     */
    private fun updateRecyclerAdapterView(needTopPosition: Boolean) {
        mAdapter.setSharedStatus(AlbumUtil.isShared(currentHybridFileEntity.is_share))
        mAdapter.submitList(operationList)
        mAdapter.notifyDataSetChanged()
        if (needTopPosition) {
            viewBinding.recyclerView.scrollToPosition(0)
        }
    }

    /**
     * Collect icon follows is_fav of the current entry as judged by AlbumUtil.isCollected.
     */
    private fun updateCollect() {
        if (AlbumUtil.isCollected(currentHybridFileEntity.is_fav)) {
            viewBinding.ivCollection.setImageResource(R.mipmap.ic_album_details_has_collection)
        } else {
            viewBinding.ivCollection.setImageResource(R.mipmap.ic_album_details_not_collection)
        }

    }

    /**
     * Horizontal operation bar; each row click passes its title to execOperation. showAverage must
     * already be computed by initBaseData at this point.
     */
    private fun initRv() {
        mAdapter = ImageDetailOperateAdapter(this, showAverage) {operation ->
            execOperation(operation)
        }
        viewBinding.recyclerView.apply {
            layoutManager = MyLinearLayoutManager(this@ImageDetailActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = mAdapter
        }
    }

}
