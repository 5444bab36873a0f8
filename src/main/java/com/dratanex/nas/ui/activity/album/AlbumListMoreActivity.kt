/*
 * Shows a two-column grid of albums passed in by the caller and opens the details screen for the
 * album that is tapped. launch packs the list and a personal/shared flag into the intent. initView
 * reads the flag for the title and builds the grid and its adapter. initData then reads the list
 * back and gives it to that adapter, so it needs initView to have run first.
 */
package com.dratanex.nas.ui.activity.album

import android.content.Context
import android.content.Intent

import com.gyf.immersionbar.ImmersionBar
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.dratanex.base.BaseAdapterItem
import com.dratanex.business_app.appmodel.AlbumItemBean
import com.dratanex.nas.R
import com.dratanex.nas.common.MyKotlinActivity
import com.dratanex.nas.databinding.ActivityAlbumListBinding
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.ui.activity.album.adapter.AlbumListAdapter
import com.dratanex.nas.ui.activity.album.util.AlbumUtil
import com.dratanex.nas.ui.activity.main.fragment.album.AlbumItem
import com.dratanex.nas.utils.MyGridLayoutManager

import java.io.Serializable

class AlbumListMoreActivity: MyKotlinActivity() {

    companion object {
        /**
         * The list travels as one Serializable extra. The cast throws ClassCastException if the
         * list's runtime class is not Serializable, and the receiving side casts it back to a
         * MutableList.
         */
        fun launch(context: Context, isPersonal: Boolean,dataList: List<AlbumItemBean>){
            val intent = Intent(context, AlbumListMoreActivity::class.java)
            intent.putExtra("album_data", dataList as Serializable)
            intent.putExtra("is_personal",isPersonal)
            context.startActivity(intent)
        }
    }


    private val binding: ActivityAlbumListBinding by ActivityViewBinding(ActivityAlbumListBinding::class.java,this)

    private var isPersonalAlbum = true

    private lateinit var mAdapter:AlbumListAdapter
    private val itemList:MutableList<BaseAdapterItem> = ArrayList()

    override fun initImmersion() {
        if(isStatusBarEnabled){
            statusBarConfig().init()
            ImmersionBar.setTitleBar(this, binding.viewTop.clTopBase)
        }
    }

    override fun initView() {
        // A missing extra gives false, which selects the shared-album title even though the field
        // starts as true.
        isPersonalAlbum = intent.getBooleanExtra("is_personal",false)
        binding.viewTop.tvTopTitle.text = getString(if(isPersonalAlbum) R.string.personal_album else R.string.share_album)
        initRv()
        initClick()
    }

    private fun initRv(){
        // Tapping an album opens its details and closes this screen, so going back from the
        // details screen skips this list.
        mAdapter = AlbumListAdapter(this){
            AlbumDetailsActivity.launch(this,AlbumUtil.getAlbumDataByItemBean(it))
            finish()
        }
        binding.recyclerView.layoutManager = MyGridLayoutManager(this,2)
        binding.recyclerView.adapter = mAdapter
    }

    private fun initClick(){
        binding.viewTop.tvTopBack.clickThrottle {
            finish()
        }
    }

    override fun initData() {
        // Each entry is wrapped as an AlbumItem with 0 as its second argument. mAdapter must
        // already be set by initRv, or the lateinit access throws.
        val mList = intent.getSerializableExtra("album_data") as MutableList<AlbumItemBean>
        for (data in mList) {
            itemList.add(AlbumItem(data, 0))
        }
        mAdapter.submitShowList(itemList)
    }

    override fun getTitleId(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_album_list
    }


}
