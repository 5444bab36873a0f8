/*
 * Lets the user browse local storage folder by folder, mark entries and return their paths to the
 * calling screen. Folder loads go through the view model's loadLocalFiles with the pathList read
 * from the intent, and PathListObserver receives the listing. The adapter's isSelecting flag, its
 * selectEntity set, nowSelectAll and the view model's isSelecting count are kept in step by every
 * click handler, and the count observer toggles the title bars and the confirm button.
 * firstVisibleHashMap stores the scroll position of each parent folder on the way down and
 * releases it on the way back up.
 */
package com.dratanex.nas.ui.activity.backup.select_path

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.dratanex.base.BaseDialog
import com.dratanex.base.mvvm.activity.BaseVmDbActivity
import com.dratanex.dialog.WaitDialog
import com.dratanex.nas.R
import com.dratanex.nas.databinding.ActivitySelectBackupPathBinding
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.MyLinearLayoutManager
import com.dratanex.nas.utils.PermissionUtil
import com.dratanex.nas.utils.UIUtils
import com.dratanex.nas.utils.makeGone
import com.dratanex.nas.utils.makeVisible

class SelectBackupPathActivity :
    BaseVmDbActivity<BackupSelectPathViewModel, ActivitySelectBackupPathBinding>() {
    /**
     * Filled from the "backupPaths" extra in initIntent, which must run before any loadLocalFiles
     * call because every load passes this list along.
     */
    lateinit var pathList: ArrayList<String>
    /**
     * Root of external storage; it is the base for splitting paths into breadcrumb segments and
     * for deciding when back leaves the screen.
     */
    val userPath: String = Environment.getExternalStorageDirectory().absolutePath
    lateinit var fileManagerAdapter: FileManagerAdapter
    /**
     * Read with !! when a folder is opened, so it must hold the shown folder's path before the
     * user taps any directory.
     */
    var currentPath: String? = null
    var mImmersionBar: ImmersionBar? = null
    private var mDialog: BaseDialog? = null

    /**
     * Reset to 0 when moving to a new folder and set to a saved index when going back.
     */
    var firstVisiblePosition: Int = -1
    /**
     * Maps a folder path to its first visible row index, saved when a subfolder is opened and
     * removed when back returns to that folder.
     */
    var firstVisibleHashMap: HashMap<String, Int> = HashMap()
    /**
     * Tracks whether every selectable row is chosen; it drives the select-all label and tells the
     * count observer how to treat a count of zero.
     */
    var nowSelectAll:SELECT_STATE=SELECT_STATE.SELECT_NORMAL

    enum class SELECT_STATE{
        SELECT_ALL
        ,SELECT_NOTHING_ALL
        ,SELECT_NORMAL
    }
    /**
     * initIntent runs before the adapter and listeners are built so pathList is set before any
     * folder load.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initImmersion()
        initIntent()

        fileManagerAdapter = FileManagerAdapter(R.layout.file_item_db)
        // Taps on R.id.select_tag go to the child-click listener, while taps elsewhere on the row
        // go to the item-click listener.
        fileManagerAdapter.addChildClickViewIds(R.id.select_tag)
        // The shared empty layout is inflated and its hint text is replaced, so it shows whenever
        // the listing is empty.
        fileManagerAdapter.setEmptyView(
            LayoutInflater.from(this)
                .inflate(
                    R.layout.layout_device_transport_empty,
                    null,
                    false
                ).apply {
                    findViewById<TextView>(R.id.tv_hint).text =
                        getString(R.string.activity_status_no_device)
                })
        fileManagerAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                //如果当前是选择序列就选择，不是就进入下一层
                Log.i("YQBFF", "onItemClick $position")
                if (adapter is FileManagerAdapter) {
                    val entity = adapter.getItem(position)
                    if (adapter.isSelecting) {
                        // Backed-up entries cannot be toggled while selecting.
                        if(entity.isBackup)return
                        if (adapter.selectEntity.contains(entity)) {
                            adapter.selectEntity.remove(entity)
                            // Removing the last chosen entry leaves selection mode.
                            if (adapter.selectEntity.size == 0) {
                                adapter.isSelecting = false
                            }
                        } else {
                            adapter.selectEntity.add(entity)
                        }
                        //判断全选按钮的状态
                        if(adapter.selectEntity.size==0){
                            nowSelectAll=SELECT_STATE.SELECT_NORMAL
                            mDatabind.selectTitle.selectAll.text="全选"
                        }else if (adapter.selectEntity.size ==adapter.data.filter { !it.isBackup }.size ){
                            nowSelectAll=SELECT_STATE.SELECT_ALL
                            mDatabind.selectTitle.selectAll.text="全不选"
                        }else if(adapter.selectEntity.size < adapter.data.filter { !it.isBackup }.size){
                            mDatabind.selectTitle.selectAll.text="全选"
                            nowSelectAll=SELECT_STATE.SELECT_NORMAL
                        }

                        // Publishing the count lets the observer in createObserver update the bars
                        // and refresh the list.
                        mViewModel.isSelecting.value = adapter.selectEntity.size
                    } else if (entity.isDirectory) {
                        // A newly opened folder starts at the top; the current folder's first
                        // visible row is saved so back can restore it.
                        firstVisiblePosition = 0
                        (adapter.recyclerView.layoutManager as MyLinearLayoutManager).run {
                            val firstPosition = this.findFirstVisibleItemPosition()
                            firstVisibleHashMap[currentPath!!] = firstPosition
                        }
                        //进入下一级
                        mViewModel.loadLocalFiles(entity.f_name, pathList)
                    }
                } else {
                    return
                }
            }
        })
        fileManagerAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                Log.i("YQBFF","onItemChildClick"+position)
                //1.点击选择 进入选择状态  2.选择状态下变化选中状态
                if (adapter is FileManagerAdapter) {

                    val entity = adapter.getItem(position)
                    // Same toggle and label logic as a row tap, but with no backed-up check, so a
                    // backed-up row can be chosen from its select tag.
                    if (adapter.isSelecting) {
                        if (adapter.selectEntity.contains(entity)) {
                            adapter.selectEntity.remove(entity)
                            if (adapter.selectEntity.size == 0) {
                                adapter.isSelecting = false
                            }
                        } else {
                            adapter.selectEntity.add(entity)
                        }

                        //判断全选按钮的状态
                        if(adapter.selectEntity.size==0){
                            nowSelectAll=SELECT_STATE.SELECT_NORMAL
                            mDatabind.selectTitle.selectAll.text="全选"
                        }else if (adapter.selectEntity.size ==adapter.data.filter { !it.isBackup }.size ){
                            nowSelectAll=SELECT_STATE.SELECT_ALL
                            mDatabind.selectTitle.selectAll.text="全不选"
                        }else if(adapter.selectEntity.size < adapter.data.filter { !it.isBackup }.size){
                            mDatabind.selectTitle.selectAll.text="全选"
                            nowSelectAll=SELECT_STATE.SELECT_NORMAL
                        }
                    } else {
                        // Outside selection mode, tapping the select tag starts selection with
                        // this single entry.
                        adapter.isSelecting = true
                        adapter.selectEntity.add(entity)

                        nowSelectAll=SELECT_STATE.SELECT_NORMAL
                    }
                    mViewModel.isSelecting.value = adapter.selectEntity.size
                } else {
                    return
                }
            }
        })

        // A long press starts selection on a non-backup row and returns true to consume the event;
        // it returns false when selection is already active or the row is backed up.
        fileManagerAdapter.setOnItemLongClickListener {
                  adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (adapter is FileManagerAdapter) {
                val entity = adapter.getItem(position)
                if (!adapter.isSelecting) {
                    if(entity.isBackup)return@setOnItemLongClickListener false
                    adapter.isSelecting = true
                    adapter.selectEntity.add(entity)
                    nowSelectAll=SELECT_STATE.SELECT_NORMAL
                    mViewModel.isSelecting.value = adapter.selectEntity.size
                    return@setOnItemLongClickListener true
                }
            }
            false
        }

        mDatabind.run {
            //title bar 的返回
            realTitle.run {
                titleName.text =
                     getText(R.string.backup_select_path)
                back.setOnClickListener {
                    finish()
                }
                forMoreButton.makeGone()
            }
            selectTitle.run {
                // Clears the selection but sets SELECT_NOTHING_ALL, so when the observer receives
                // 0 it keeps the adapter in selection mode with the selecting bar shown and the
                // confirm button hidden.
                cancelAll.setOnClickListener {

                    if (fileManagerAdapter.isSelecting) {
                        fileManagerAdapter.isSelecting = false
                        fileManagerAdapter.selectEntity.clear()
                        nowSelectAll=SELECT_STATE.SELECT_NOTHING_ALL
                        selectAll.text="全选"
                        fileManagerAdapter.notifyDataSetChanged()
                    }

                    mViewModel.isSelecting.value = 0
                }

                selectAll.setOnClickListener {
                    if (fileManagerAdapter.isSelecting){
                        // When every selectable row is already chosen, the button clears all and
                        // leaves selection mode; otherwise it adds each missing non-backup row.
                        if(nowSelectAll==SELECT_STATE.SELECT_ALL){
                            //全不选
                            fileManagerAdapter.selectEntity.clear()
                            fileManagerAdapter.isSelecting=false
                            nowSelectAll=SELECT_STATE.SELECT_NORMAL
                            selectAll.text="全选"
                            mViewModel.isSelecting.value=0
                        }else{
                            fileManagerAdapter.data.forEach {
                                if(!fileManagerAdapter.selectEntity.contains(it)
                                        &&!it.isBackup){
                                    fileManagerAdapter.selectEntity.add(it)
                                }
                            }
                            nowSelectAll=SELECT_STATE.SELECT_ALL
                            selectAll.text="全不选"
                            mViewModel.isSelecting.value=fileManagerAdapter.selectEntity.size
                        }

                    }else{
                        // Starting from normal mode, every non-backup row is added and selection
                        // mode is entered at once.
                        fileManagerAdapter.data.forEach {
                            if(!it.isBackup){
                                fileManagerAdapter.selectEntity.add(it)
                            }
                        }
                        fileManagerAdapter.isSelecting=true
                        nowSelectAll=SELECT_STATE.SELECT_ALL
                        selectAll.text="全不选"
                        mViewModel.isSelecting.value=fileManagerAdapter.selectEntity.size
                    }

                }
            }
            rvRecyclerview.run {
                val tempLayout =  MyLinearLayoutManager(this@SelectBackupPathActivity)
                tempLayout.orientation = LinearLayoutManager.VERTICAL
                layoutManager = tempLayout
                // PathItemDecoration turns each row's layout margins into item offsets.
                addItemDecoration(PathItemDecoration())
                adapter = fileManagerAdapter
            }
            selectIt.setOnClickListener {
                // Nothing happens unless at least one entry is chosen; the f_name of each chosen
                // entry is returned under "pathResultList" with result code 999.
                if(fileManagerAdapter.selectEntity.size>0){
                    val pathResultList = arrayListOf<String>()
                    fileManagerAdapter.selectEntity.forEach {
                        pathResultList.add(it.f_name)
                    }
                    Intent().run {
                        putStringArrayListExtra("pathResultList",pathResultList)
                        setResult(999,this)
                        finish()
                    }
                }
            }
        }
    }

    override fun showLoading(message: String) {
        // The dialog is built once with the first message; later calls only show it again without
        // changing the text.
        if (mDialog == null) {
            mDialog = WaitDialog.Builder(this)
                    .setMessage(message)
                    .setCancelable(true)
                    .create()
        }
        // Showing a dialog for a finishing or destroyed activity would fail, so those states are
        // skipped.
        if (!mDialog!!.isShowing && !isFinishing && !isDestroyed) {
            mDialog!!.show()
        }
    }

    override fun dismissLoading() {
        if (mDialog != null) {
            if (mDialog!!.isShowing) {
                mDialog!!.dismiss()
            }
        }
    }

    override fun onBackPressed() {
        // Back first leaves selection mode: the cleared set and SELECT_NORMAL make the observer,
        // on receiving 0, set isSelecting to false and restore the normal title bar.
        if(fileManagerAdapter.isSelecting){
            fileManagerAdapter.selectEntity.clear()
            nowSelectAll=SELECT_STATE.SELECT_NORMAL
            mDatabind.selectTitle.selectAll.text="全选"
            mViewModel.isSelecting.value = 0
            return
        }
        if (!TextUtils.isEmpty(currentPath)) {
            // The code treats the second-to-last entry of this list as the parent folder and a
            // single-entry list as the storage root.
            val listPath = FileUtils.getPathsInPath(currentPath, userPath)
            listPath.forEach { s ->
                Log.i("YQBFF", "path = $s")
            }
            if (listPath.size > 1) {
                try {
                    // Example: if the parent root/A was scrolled to row 12 when root/A/B was
                    // opened, the map holds root/A to 12, so back restores 12 and removes the
                    // entry.
                    firstVisiblePosition = firstVisibleHashMap[listPath[listPath.size - 2]]!!
                    firstVisibleHashMap.remove(listPath[listPath.size - 2])
                } catch (e: Exception) {
                    e.printStackTrace()
                    firstVisiblePosition = 0
                }

                //返回上一层
                mViewModel.loadLocalFiles(listPath[listPath.size - 2],pathList)
            } else {
                // At the root, or with no current path, back leaves the screen without returning a
                // result.
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun createObserver() {
        // PathListObserver receives this activity so it can update the listing from each load.
        mViewModel.list.observeInActivity(this,  PathListObserver(this))

        mViewModel.isSelecting.observeInActivity(this, object : Observer<Int> {
            override fun onChanged(t: Int) {
                // Fires on every count change; a count above zero always shows the selecting bar
                // and the confirm button.
                mDatabind.selectTitle.hasChosen.text = getString(R.string.has_chosen_item2, t.toString())
                if (t > 0) {
                    mDatabind.realTitle.titleBar1.makeGone()
                    mDatabind.selectTitle.selectingBar.makeVisible()
                    mDatabind.selectIt.makeVisible()
                    fileManagerAdapter.isSelecting = true
                } else {
                    // A zero count after cancel-all keeps selection mode on with nothing chosen;
                    // any other zero returns to normal browsing.
                    if(nowSelectAll==SELECT_STATE.SELECT_NOTHING_ALL){
                        fileManagerAdapter.isSelecting = true
                        mDatabind.realTitle.titleBar1.makeGone()
                        mDatabind.selectTitle.selectingBar.makeVisible()
                        mDatabind.selectIt.makeGone()
                    }else{
                        fileManagerAdapter.isSelecting = false
                        mDatabind.realTitle.titleBar1.makeVisible()
                        mDatabind.selectTitle.selectingBar.makeGone()
                        mDatabind.selectIt.makeGone()
                    }

                }
                fileManagerAdapter.notifyDataSetChanged()
            }
        })
        //权限
        PermissionUtil.requestPermissions(
            this,
            arrayOf(
                "android.permission.WRITE_EXTERNAL_STORAGE"
            ), object : PermissionUtil.PermissionCallback {
                // The first listing, at the storage root, loads only once the permission is
                // granted; on failure nothing is loaded and the empty view stays.
                override fun onPermissionSuccess(grantPermissions: List<String>) {
                    mViewModel.loadLocalFiles(
                        Environment
                            .getExternalStorageDirectory().absolutePath,pathList)
                }

                override fun onPermissionFail(grantPermissions: List<String>) {

                }
            })
    }
    /**
     * 初始化状态栏
     */
    fun initImmersion(): ImmersionBar? {

        // Dark status bar icons with keyboard handling disabled; setTitleBar then pads the
        // titleBar view so it sits below the status bar.
        mImmersionBar = ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .keyboardEnable(
                false,
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
            )
        mImmersionBar?.init()
        //titleBar的填充,注意这里填充的应该是titlebar中需要被实际显示的head部分
        ImmersionBar.setTitleBar(this, findViewById<View>(R.id.titleBar))  // 指定titlebar

        return mImmersionBar

    }

    fun    initIntent() {

        // A missing extra becomes an empty list, so pathList is never null after this call.
        pathList = intent.getStringArrayListExtra("backupPaths") ?: arrayListOf()
    }

    /**
     *
     *显示按钮
     *
     */
     fun showButtons(path : String) {
        // Rebuilds the breadcrumb bar from scratch for the given path, one TextView per segment
        // from the storage root down.
        mDatabind.layoutButton.run {
            this.removeAllViews()

            val listPath = FileUtils.getPathsInPath(path, userPath)
            val size = listPath.size
            for (i in 0 until size) {
                val button = TextView(this@SelectBackupPathActivity)
                // The full segment path is kept in the tag, so a click opens that folder directly.
                button.tag = listPath[i]
                button.gravity = Gravity.CENTER
                button.setBackgroundResource(R.color.transparent)
                val LP = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
                button.minWidth = 0
                LP.gravity = Gravity.CENTER
                LP.leftMargin = resources.getDimensionPixelSize(R.dimen.button_left_margin)
                button.layoutParams = LP
                button.setTextColor(resources.getColor(R.color.custom_text_gray_900))
                // The storage root is shown as the internal storage label; deeper segments show
                // their last name with any slashes removed and an arrow icon on the left.
                if (listPath[i] == Environment
                        .getExternalStorageDirectory().absolutePath){
                    button.setText(R.string.internal_storage)
                }
                else {
                    var name: String? = FileUtils.getPathLastName((listPath[i]))
                    if (!TextUtils.isEmpty(name) && name!!.indexOf("/") != -1) {
                        name = name.replace("/", "")
                    }
                    button.text = name
                    button.setCompoundDrawablesWithIntrinsicBounds(
                        UIUtils.getDrawable(R.mipmap.file_arrow),
                        null,
                        null,
                        null
                    )

                }
                button.setOnClickListener {
                    firstVisiblePosition = 0
                    val newPath = it.tag as String
                    //跳转到指定文件夹
                    if(fileManagerAdapter.isSelecting){
                        // Any selection is cancelled through the cancel-all button before jumping,
                        // so selections never carry over to another folder.
                        mDatabind.selectTitle.cancelAll.performClick()
                    }
                    mViewModel.loadLocalFiles(newPath,pathList)
                }

                this.addView(button)
            }
        }

    }
    override fun layoutId(): Int {
        return R.layout.activity_select_backup_path
    }
}

/**
 * Gives each row spacing equal to its own layout margins; a row with an 8px top margin gets an 8px
 * top offset.
 */
class PathItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        (view.layoutParams as RecyclerView.LayoutParams).run {
            outRect.left = leftMargin
            outRect.right = rightMargin
            outRect.top = topMargin
            outRect.bottom = bottomMargin
        }

    }
}
