/*
 * Shows a horizontal list of upload sources for an album and sends the user on to the screen for
 * the chosen source. launch puts uuid and path into the intent extras, and initData reads them
 * back and fills the adapter from MainPageDataProvider.getUploadItemForAlbum(). initData uses
 * mAdapter, which initRv creates, so initView has to run first. A tap matches the item's title
 * against string resources. Device sources open DiskToAlbumActivity. Local sources configure the
 * shared ImagePicker and open ImageGridSelectActivity. In every case this screen then finishes.
 */
package com.dratanex.nas.ui.activity.album

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.lzy.imagepicker.ImagePicker
import com.dratanex.base.BaseRecyclerViewAdapter
import com.dratanex.nas.R
import com.dratanex.nas.bean.ItemBean
import com.dratanex.nas.common.MyKotlinActivity
import com.dratanex.nas.databinding.ActivityUploadAlbumTypeBinding
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.ui.activity.album_select.ImageGridSelectActivity
import com.dratanex.nas.ui.activity.upload_type.UploadTypeAdapter
import com.dratanex.nas.utils.MainPageDataProvider
import com.dratanex.nas.utils.MyLinearLayoutManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UploadAlbumTypeActivity : MyKotlinActivity(), BaseRecyclerViewAdapter.OnItemClickListener {
    companion object {
        fun launch(
            context: Context,
            uuid: String,
            path: String,
        ) {
            val intent =
                Intent(context, UploadAlbumTypeActivity::class.java).also {
                    // These keys have to match the ones initData reads. A mismatch makes the
                    // non-null assertions there throw.
                    it.putExtras(bundleOf("uuid_tag" to uuid, "path_tag" to path))
                }
            context.startActivity(intent)
        }
    }

    /**
     * Assigned only in initRv. Any access before initView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: UploadTypeAdapter
    private val binding: ActivityUploadAlbumTypeBinding by ActivityViewBinding(
        ActivityUploadAlbumTypeBinding::class.java,
        this,
    )
    /**
     * Filled from the extras in initData and forwarded unchanged to both DiskToAlbumActivity and
     * ImageGridSelectActivity.
     */
    private lateinit var uuid: String
    private lateinit var path: String

    override fun getLayoutId(): Int = R.layout.activity_upload_album_type

    override fun getTitleId(): Int = 0

    override fun initView() {
        initRv()
        initClick()
    }

    private fun initRv() {
        mAdapter = UploadTypeAdapter(this).apply {
            setOnItemClickListener(this@UploadAlbumTypeActivity)
        }
        binding.recyclerView.apply {
            layoutManager = MyLinearLayoutManager(
                this@UploadAlbumTypeActivity,
                RecyclerView.HORIZONTAL,
                false
            )
            adapter = mAdapter
        }
    }

    private fun initClick() {
        binding.ivClose.clickThrottle {
            finish()
        }
    }

    override fun initData() {
        // The !! throws NullPointerException if the activity was started without these extras, for
        // example without going through launch.
        uuid = intent.getStringExtra("uuid_tag")!!
        path = intent.getStringExtra("path_tag")!!
        mAdapter.setData(MainPageDataProvider.getUploadItemForAlbum())
    }

    override fun onItemClick(recyclerView: RecyclerView, itemView: View, position: Int) {
        // Items are chosen by their displayed title text, so the titles from MainPageDataProvider
        // must equal these string resources. A title that matches none of them does nothing. An
        // item that is not an ItemBean makes the cast throw.
        when ((mAdapter.getItem(position) as ItemBean).title) {
            getString(R.string.local_picture) -> {
                // Pictures pass 1 and videos pass 2, in both the local and the device branches.
                execLocal(1)
            }
            getString(R.string.local_video) -> {
                execLocal(2)
            }
            getString(R.string.device_picture) -> {
                execDisk(1)
            }
            getString(R.string.device_video) -> {
                execDisk(2)
            }
        }
    }

    private fun execDisk(flatType: Int) {
        DiskToAlbumActivity.launch(this, uuid, path, flatType)
        // Finishes at once, so pressing back on the device screen skips this chooser.
        finish()
    }

    private fun execLocal(flagType: Int) {
        // ImagePicker is a single shared instance, so its multi-select, no-camera, no-crop and
        // upload settings must be set before the grid screen starts.
        initImagePicker()
        val intent = Intent(this, ImageGridSelectActivity::class.java)
        intent.putExtra("isupload", true)
        intent.putExtra("start_flag", flagType)
        intent.putExtra("defaultuuid", uuid)
        intent.putExtra("uploadPath", path)
        intent.putExtra("justShowUpload", true)
        startActivity(intent)
        // Passing 0, 0 opens the selection screen without a transition animation.
        getActivity().overridePendingTransition(0, 0)
        // close this picker shortly after the selection screen has opened
        lifecycleScope.launch {
            // lifecycleScope cancels this coroutine if the activity is destroyed within the 200
            // ms, and finish is then skipped.
            delay(200)
            finish()
            overridePendingTransition(R.anim.activity_finish_out, R.anim.activity_finish_in)
        }
    }

    private fun initImagePicker() {
        ImagePicker.getInstance().apply {
            setMultiMode(true)
            isShowCamera = false
            isCrop = false
            // Int.MAX_VALUE removes any practical cap on how many items can be selected.
            selectLimit = Int.MAX_VALUE
            setUploadMode(true)
        }
    }
}
