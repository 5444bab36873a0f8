/*
 * Lets the user pick storage disks to add as DLNA media directories. Directories that are already
 * configured arrive in the intent as serverList, and initData asks the view model for the disk
 * list. The list observer keeps only disks of type 1, 3 or 4 that are not in status 1, 4 or 5 and
 * whose size is above zero. Tapping a row's select icon adds or removes that disk in selectList.
 * Confirm sends the new picks plus all of serverList in one request, and a true result shows a
 * toast and closes the screen.
 */
package com.dratanex.nas.ui.activity.dlna

import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dratanex.business_app.appmodel.StorageInfoBean
import com.dratanex.business_app.apprequest.BaseFileInfoBean
import com.dratanex.business_app.apprequest.DlnaPathRequest
import com.dratanex.nas.R
import com.dratanex.nas.common.MyKotlinActivity
import com.dratanex.nas.databinding.NewhomeDiskItemDlnaBinding
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.Formatter
import com.dratanex.nas.utils.MyLinearLayoutManager

class DlnaSelectDiskActivity : MyKotlinActivity() {

    /**
     * Lazy, so the view model is only created on first use in initView or initData, when the
     * activity already exists.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(DlnaSelectDiskViewModel::class.java) }

    lateinit var mAdapter: BaseQuickAdapter<StorageInfoBean, BaseDataBindingHolder<NewhomeDiskItemDlnaBinding>>

    /**
     * Rows are matched with contains and remove, so StorageInfoBean equality decides whether two
     * rows are the same disk.
     */
    var selectList: MutableList<StorageInfoBean> = arrayListOf()

    override fun getLayoutId(): Int {
        return R.layout.activity_dlna_select_disk
    }

    override fun getTitleId(): Int {
        return R.id.titleBar
    }

    /**
     * These entries are sent again with every confirm request and are passed on to the path
     * screen.
     */
    val serverList: ArrayList<BaseFileInfoBean> = arrayListOf()

    override fun initView() {
        @Suppress("UNCHECKED_CAST")
        val list = intent.getSerializableExtra("serverList") as ArrayList<BaseFileInfoBean>?
        list?.let {
            serverList.addAll(list)
        }
        mAdapter =
            object : BaseQuickAdapter<StorageInfoBean, BaseDataBindingHolder<NewhomeDiskItemDlnaBinding>>(
                R.layout.newhome_disk_item_dlna
            ) {
                override fun convert(
                    holder: BaseDataBindingHolder<NewhomeDiskItemDlnaBinding>,
                    item: StorageInfoBean
                ) {
                    val binding = holder.dataBinding
                    binding?.let { itemBinding ->
                        itemBinding.diskName.text = item.name
                        // 容量显示
                        if (item.size > 0) {
                            // Percentage of space used. For example, 250 used of 1000 gives 25,
                            // and 3 of 1000 rounds to 0 and is raised to 1 so that any used disk
                            // still shows a bar.
                            var progress = Math.round(item.used.toFloat() / item.size * 100)
                            if (progress <= 1) {
                                progress = 1
                            }
                            itemBinding.progressBar.progress = progress
                            itemBinding.spaceSize.text =
                                Formatter.formatShortFileSize(
                                    this@DlnaSelectDiskActivity,
                                    item.used
                                ) + "/" + Formatter.formatShortFileSize(
                                    this@DlnaSelectDiskActivity,
                                    item.size
                                )
                        } else {
                            // A size of zero or less skips the division and clears the text.
                            itemBinding.spaceSize.text = null
                        }
                        // 图标显示
                        when (item.type) {
                            // 内置
                            1, 3, 4 -> {
                                itemBinding.diskIcon.setImageResource(R.mipmap.newhome_internal_disk)
                            }
                            // Types 2, 5 and 6 get the external icon and type 7 the USB icon. Any
                            // other type sets no icon here.
                            2, 5, 6 -> {
                                itemBinding.diskIcon.setImageResource(R.mipmap.newhome_external_disk)
                            }
                            7 -> {
                                itemBinding.diskIcon.setImageResource(R.mipmap.newhome_usb)
                            }
                        }
                        // 已设置为媒体目录的磁盘不可再选
                        val find = serverList.any {
                            // A disk counts as already configured when an entry has its first
                            // partition's uuid and the path from getUserPath(1). This needs at
                            // least one partition.
                            it.uuid == item.partitions[0].uuid && it.path == FileUtils.getUserPath(1)
                        }
                        // A configured disk is shown as selected but faded and disabled, so it
                        // can't be put into selectList a second time.
                        if (find) {
                            itemBinding.selectIcon.setImageResource(R.mipmap.dlna_disk_selected)
                            itemBinding.selectIcon.alpha = 0.3f
                            itemBinding.selectIcon.isEnabled = false
                            itemBinding.selectIcon.alpha = 0.3f
                        } else {
                            itemBinding.selectIcon.isEnabled = true
                            itemBinding.selectIcon.alpha = 1f
                            if (selectList.contains(item)) {
                                itemBinding.selectIcon.setImageResource(R.mipmap.dlna_disk_selected)
                            } else {
                                itemBinding.selectIcon.setImageResource(R.mipmap.dlna_disk_unselect)
                            }
                        }

                    }
                }
            }
        // The view must be registered here, or the child click listener below gets no taps from
        // it.
        mAdapter.addChildClickViewIds(R.id.selectIcon)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->

            if (view.id == R.id.selectIcon) {
                val item = adapter.getItem(position) as StorageInfoBean
                if (selectList.contains(item)) {
                    selectList.remove(item)
                } else {
                    selectList.add(item)
                }
                // Confirm is only enabled while at least one disk is picked. An alpha of 0.5 marks
                // it as off.
                if (selectList.size>0){
                    findViewById<AppCompatButton>(R.id.btn_confirm).isEnabled = true
                    findViewById<AppCompatButton>(R.id.btn_confirm).alpha = 1f
                }else{
                    findViewById<AppCompatButton>(R.id.btn_confirm).isEnabled = false
                    findViewById<AppCompatButton>(R.id.btn_confirm).alpha = 0.5f
                }
                // Redraws every row so that the select icons follow selectList.
                mAdapter.notifyDataSetChanged()
            }
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            // Only internal disks open the folder picker, using a path built from the disk's own
            // type.
            if (item.isInternal) {
                DlnaSelectPathActivity.launchActivity(
                    this,
                    item.partitions[0].uuid,
                    FileUtils.getUserPath(item.type),
                    item.name,
                    serverList
                )
            }
        }
        findViewById<AppCompatButton>(R.id.btn_confirm).setOnClickListener {
            val dlnaPathRequest = DlnaPathRequest()
            val list1 = arrayListOf<BaseFileInfoBean>()
            // Each new pick becomes an entry with its first partition's uuid and getUserPath(1),
            // the same path used for the configured check above. Existing entries are added after
            // it, so the request holds the whole set.
            selectList.forEach {
                val fileInfo = BaseFileInfoBean()
                fileInfo.uuid = it.partitions[0].uuid
                fileInfo.path = FileUtils.getUserPath(1)
                list1.add(fileInfo)
            }
            serverList.forEach {
                list1.add(it)
            }
            dlnaPathRequest.media_dirs = list1
            viewModel.setDlnaPath(dlnaPathRequest)
        }
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = mAdapter
            layoutManager = MyLinearLayoutManager(this@DlnaSelectDiskActivity).apply {
                orientation = RecyclerView.VERTICAL
            }
        }
        viewModel.let {
            it.mLoadResult.observe(this, Observer {
                // A null result, or one with formatting equal to 1, is ignored and leaves the
                // current list in place.
                if (it == null) {
                    return@Observer
                }
                if (it.formatting == 1) {
                    return@Observer
                }
                // A null or empty storages list also leaves the adapter unchanged. For example, a
                // type 3 disk with status 2 and size 500 is kept, but one with status 4 is
                // dropped.
                if (!it.storages.isNullOrEmpty()) {
                    val storages =
                        it.storages.filter {
                            it.type == 3 || it.type == 1 || it.type == 4
                        }.filter {
                            it.status != 1 && it.status != 4 && it.status != 5 && it.size > 0
                        }
                    mAdapter.setList(storages)

                }
            })
           it.mSetPathResult.observe(this, Observer {
               // Only a true result shows the toast and closes the screen. A false result does
               // nothing.
               if (it) {
                   toast("设置成功")
                   finish()
               }
           })
            it.loadingChange.let {
                // The loading dialog is shown and hidden by the view model's loading events.
                it.showDialog.observeInActivity(this, Observer {
                    showLoading()
                })
                it.dismissDialog.observeInActivity(this, Observer {
                    showComplete()
                })
            }
        }
    }

    override fun initData() {
        // Starts the disk load. The rows are filled by the mLoadResult observer that initView
        // registers.
        viewModel.loadDiskList()
    }
}
