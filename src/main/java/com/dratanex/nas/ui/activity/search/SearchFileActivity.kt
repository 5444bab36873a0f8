/*
 * Runs a keyword search over a remote disk, starting from the path, uuid and disk name in the
 * launch intent, and lets the user open, select and act on the results. A search from the
 * keyboard's search action or the search button trims the text, rejects empty input, calls the
 * adapter's selection toggle and asks the view model to load files for the current path and
 * keyword. Each list the view model emits is handed to the adapter, then scrollToPosition gets the
 * path and list size. Adapter callbacks drive the selection header and bottom action bar. Back
 * first leaves select mode, then walks up toward the starting path, and finishes only there.
 */
package com.dratanex.nas.ui.activity.search

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dratanex.nas.R
import com.dratanex.nas.ext.clickThrottle
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity
import com.dratanex.nas.ui.activity.file_manager.NewFileActivity
import com.dratanex.nas.ui.activity.file_manager.StartFlag
import com.dratanex.nas.utils.FileUtils
import com.dratanex.nas.utils.MyLinearLayoutManager
import com.dratanex.nas.utils.PlayerUtils
import java.io.File
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dratanex.nas.widget.FileActionLayout

class SearchFileActivity : SearchBaseFileActivity<HybridFileEntity>() {
    /**
     * Created on first access. getRefreshViewModel returns this same instance, so the base class's
     * refresh and load-more work on the list that searches fill.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(SearchFileViewModel::class.java)
    }

    private val editText by lazy { findViewById<EditText>(R.id.edit_text) }
    private val searchFile by lazy { findViewById<TextView>(R.id.search_file) }
    private val rvRefresh by lazy { findViewById<RecyclerView>(R.id.rvRefresh) }
    private val srlRefresh by lazy { findViewById<SmartRefreshLayout>(R.id.srlRefresh) }
    private val fileActionLayout by lazy { findViewById<FileActionLayout>(R.id.fileActionLayout) }
    private val horizontalScrollView by lazy { findViewById<HorizontalScrollView>(R.id.horizontalScrollView) }
    private val clTopBase by lazy { findViewById<ConstraintLayout>(R.id.clTopBase) }
    private val tvTopBack by lazy { findViewById<TextView>(R.id.tvTopBack) }
    private val tvTopTitle by lazy { findViewById<TextView>(R.id.tvTopTitle) }
    private val clAllBase by lazy { findViewById<ConstraintLayout>(R.id.clAllBase) }
    private val tvAllBack by lazy { findViewById<TextView>(R.id.tvAllBack) }
    private val tvAllCount by lazy { findViewById<TextView>(R.id.tvAllCount) }
    private val tvAllSelect by lazy { findViewById<TextView>(R.id.tvAllSelect) }
    private lateinit var fileAdapter: SearchFileAdapter
    private lateinit var mLayoutManager: MyLinearLayoutManager
    /**
     * Set only by goToPage when leaving "/", then passed to FileUtils.getPathsInPathForShare
     * during back navigation.
     */
    var lastPath = ""
    /**
     * Kept in sync on every text change as well as on each search, so goToPage reloads with the
     * text currently typed even if it was never submitted.
     */
    var keyWord = ""
    private lateinit var mDiskName: String
    private lateinit var firstPath: String
    var noDataErrorType: Int = ERROR_NO_FILE
    private var selectedCount = 0

    override fun onlyLoadMore(): Boolean {
        return true
    }

    companion object {
        /**
         * The extra keys must match those read in initIntent. "isExternal" is only added when
         * true, and initIntent reads it with a default of false, so leaving it out means false.
         */
        fun launchActivity(
            context: Context,
            uuid: String,
            path: String,
            diskName: String,
            isExternal: Boolean = false,
        ) {
            val intent = Intent()
            intent.setClass(context, SearchFileActivity::class.java)
            intent.putExtra("uuid_tag", uuid)
            intent.putExtra("path_tag", path)
            intent.putExtra("diskname", diskName)
            if (isExternal) {
                intent.putExtra("isExternal", isExternal)
            }

            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }

    override fun getTitleId(): Int {
        return R.id.titleBar
    }

    override fun initData() {
    }

    /**
     * initIntent must run before initRv because initRv writes mDiskName into the title, and
     * reading the lateinit before it is set would throw. initRv must run before initClick and
     * initSearch because their handlers use fileAdapter.
     */
    override fun initView() {
        initIntent()
        initRv()
        super.initView()
        initClick()
        initSearch()
    }

    private fun initIntent() {
        mUUID = intent.getStringExtra("uuid_tag")
        currentPath = intent.getStringExtra("path_tag")
        mDiskName = intent.getStringExtra("diskname")
        isExternal = intent.getBooleanExtra("isExternal", false)
        // Recorded once as the root of this screen. onBackPressed finishes the activity only when
        // currentPath equals it.
        firstPath = currentPath
    }

    private fun initSearch() {
        // Returning true consumes the search action. Any other action returns false and is left to
        // default handling.
        editText.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(editText)
                keyWord = editText.text.toString().trim()
                if (TextUtils.isEmpty(keyWord)) {
                    toast(R.string.app_please_no_empty)
                    return@setOnEditorActionListener true
                }
                showLoading()
                // This is the same adapter call onBackPressed uses to leave select mode. Here it
                // runs before every new load.
                fileAdapter.changeIfSelecting()
                viewModel.loadRemoteFiles(currentPath, mUUID, keyWord)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                this@SearchFileActivity.keyWord = s.toString().trim()
            }

        })

    }

    fun hideKeyboard(view: View) {
        val imm = view!!.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * 初始化recyclerView
     */
    private fun initRv() {
        // The callbacks, in order: open an item in NewFileActivity with the REMOTE flag, relay
        // selection changes to updateSelectedView, and open a file together with its list through
        // FileUtils.
        fileAdapter = SearchFileAdapter(this, {
            NewFileActivity.launchActivity(this, it.uuid, it.f_name, it.fileName, StartFlag.REMOTE, false)
        }, { selectStatus, selectCount, selectMode ->
            updateSelectedView(selectStatus, selectCount, selectMode)
        }, { file, list ->
            FileUtils.openRemoteDiskFile(this, file, list, isExternal, 4)
        })
        mLayoutManager = MyLinearLayoutManager(this)
        rvRefresh.apply {
            layoutManager = mLayoutManager
            adapter = fileAdapter
        }
        fileActionLayout.onActionClickListener = onActionClickListener
        tvTopTitle.text = mDiskName
    }

    private fun initClick() {
        tvTopBack.clickThrottle {
            onBackPressed()
        }
        // Toggles select-all. updateSelectedView then relabels this button from allBeSelected.
        tvAllSelect.setOnClickListener {
            fileAdapter.changeAll()
        }

        tvAllBack.clickThrottle {
            onBackPressed()
        }

        searchFile.clickThrottle {
            keyWord = editText.text.toString().trim()
            if (TextUtils.isEmpty(keyWord)) {
                toast(R.string.app_please_no_empty)
                return@clickThrottle
            }
            showLoading()
            fileAdapter.changeIfSelecting()
            viewModel.loadRemoteFiles(currentPath, mUUID, keyWord)
        }
    }

    /**
     * For example, with selectStatus true and selectCount 3, the top bar is hidden, the select-all
     * bar is shown with a count built from "3", and the bottom action bar becomes visible for that
     * mode.
     */
    private fun updateSelectedView(selectStatus: Boolean, selectCount: Int, selectMode: Int) {
        selectedCount = selectCount
        clTopBase.visibility = if (selectStatus) View.GONE else View.VISIBLE
        clAllBase.visibility = if (selectStatus) View.VISIBLE else View.GONE
        tvAllCount.text = String.format(getString(R.string.has_chosen_item2), selectCount.toString())
        tvAllSelect.text = getString(if (fileAdapter.allBeSelected()) R.string.all_not_choose else R.string.choose_all)
        updateBottomActionStatus(selectStatus, selectCount, selectMode)
    }

    override fun observeData() {
        viewModel.mFileList.observe(this, Observer {
            // The adapter path is set before the list is submitted, so the new items are shown
            // against the path they were loaded for.
            fileAdapter.path = currentPath
            fileAdapter.submitShowList(it)
            // Scrolls the horizontal strip to its right end on every emission.
            horizontalScrollView.fullScroll(View.FOCUS_RIGHT)
            scrollToPosition(currentPath, mLayoutManager, it.size)
        })

    }

    /**
     * Saves the first visible row under the old path before switching, so that path's position can
     * be looked up later.
     */
    private fun goToPage(path: String) {
        fileAdapter.changeIfSelecting()
        showLoading()
        preFirstVisibleItemPositionMap[currentPath] = mLayoutManager.findFirstVisibleItemPosition()
        // Only when leaving "/": for path "/a/b", lastIndexOf gives 2 and lastPath becomes "/a".
        // For "/a", the index is 0 and lastPath becomes "".
        if (currentPath == "/") {
            val temp = path.lastIndexOf("/");
            lastPath = path.substring(0, temp)
            Log.i("YQBFF", "temp = ${lastPath}")
        }
        currentPath = path
        viewModel.loadRemoteFiles(path, mUUID, keyWord)
    }

    /**
     * Order matters. A press in select mode only leaves select mode. Otherwise the screen moves
     * one level up, and the activity closes only at firstPath.
     */
    override fun onBackPressed() {
        if (fileAdapter.selectMode) {
            fileAdapter.changeIfSelecting()
            return
        }
        if (currentPath == firstPath) {
            super.onBackPressed()
        } else {
            val shareDataPath = FileUtils.getPathsInPathForShare(currentPath, lastPath)
            // With two or more share paths, the second-to-last one is the parent. Otherwise the
            // last segment is cut off, so "/a/b/c" becomes "/a/b" and "/a" becomes "".
            val preserveFile = if (shareDataPath.size > 1) {
                shareDataPath[shareDataPath.size - 2]
            } else {
                val lastIndex = currentPath.lastIndexOf(File.separator)
                currentPath.substring(0, lastIndex)
            }
            // An empty parent, such as the one derived from "/a", falls back to firstPath.
            if (preserveFile.isEmpty()) {
                goToPage(firstPath)
            } else {
                goToPage(preserveFile)
            }
        }
    }

    override fun bindRecyclerViewLayout(): RecyclerView {
        return rvRefresh
    }

    override fun bindRefreshLayout(): SmartRefreshLayout {
        return srlRefresh;
    }

    override fun getRefreshViewModel(): SearchBaseFileRefreshMoreViewModel<HybridFileEntity> {
        return viewModel;
    }

    /**
     * setAction is called for every status. Only visibility depends on selectStatus.
     */
    override fun updateBottomActionStatus(selectStatus: Boolean, selectCount: Int, selectMode: Int) {
        fileActionLayout.setAction(selectMode)
        fileActionLayout.visibility = if (selectStatus) View.VISIBLE else View.GONE
    }

    /**
     * Like goToPage, this leaves select mode and saves the scroll position before the base class
     * reloads.
     */
    override fun startSmartRefresh() {
        fileAdapter.changeIfSelecting()
        preFirstVisibleItemPositionMap[currentPath] = mLayoutManager.findFirstVisibleItemPosition()
        showLoading()
    }

    override fun overSmartRefresh() {
        showComplete()
    }

    override fun getSelectedList(): MutableList<HybridFileEntity> {
        return fileAdapter.selectedFileList
    }

    /**
     * Unlike the search paths, this only calls the adapter toggle when select mode is already on.
     */
    override fun changIfSelecting() {
        if (fileAdapter.selectMode) {
            fileAdapter.changeIfSelecting()
        }
    }

    /**
     * Load-more keeps the current selection. It only saves the scroll position and shows loading.
     */
    override fun startSmartLoad() {
        preFirstVisibleItemPositionMap[currentPath] = mLayoutManager.findFirstVisibleItemPosition()
        showLoading()
    }

    override fun detailTo() {
        // Details open only for the first selected item. An empty selection does nothing.
        if (getSelectedList().size > 0) {
            PlayerUtils.intentToFileDetail(this, getSelectedList()[0], 4)
        }
    }
}
