/*
 * Shows a browsable list of downloaded files with a tappable breadcrumb path, a multi-select mode
 * with share and delete actions, and, when started with type_flag 4, a keyword search mode. Once
 * the storage-write permission is granted, initUI wires up a FileManagerPresenter and a
 * FileManagerAdapter. reflesh(path) sets the current folder, asks the presenter to load, and
 * rebuilds the breadcrumb. The presenter can read the path, keyword and mode through the getters
 * this view implements, while loadFileSuccess and searchComplete handle the results. The first
 * visible row of each folder is saved in firstVisibleHashMap when a subfolder is entered and
 * restored on back. The adapter's selection state switches the title bars and the action bar
 * through onChange.
 */
package com.dratanex.nas.ui.activity.has_download;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratanex.base.BaseRecyclerViewAdapter;
import com.dratanex.dialog.MessageDialog;
import com.dratanex.nas.R;
import com.dratanex.nas.common.MyActivity;
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity;
import com.dratanex.nas.ui.activity.file_manager.NewFileActivity;
import com.dratanex.nas.ui.activity.file_manager.StartFlag;
import com.dratanex.nas.utils.FileUtils;
import com.dratanex.nas.utils.IntentUtils;
import com.dratanex.nas.utils.MyLinearLayoutManager;
import com.dratanex.nas.utils.PermissionUtil;
import com.dratanex.nas.utils.UIUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HasDownloadActivity extends MyActivity implements
        BaseRecyclerViewAdapter.OnItemClickListener,
        BaseRecyclerViewAdapter.OnItemLongClickListener,
        FileManagerContract.View,
        FileManagerAdapter.ChangeModeListener,
        BaseRecyclerViewAdapter.OnChildClickListener {
    @BindView(R.id.action_move)
    LinearLayout actionMove;
    @BindView(R.id.action_send)
    LinearLayout actionSend;
    @BindView(R.id.action_delete)
    LinearLayout actionDelete;
    @BindView(R.id.action_download)
    LinearLayout actionDownload;
    @BindView(R.id.action_formore)
    LinearLayout actionFormore;
    @BindView(R.id.action_layout)
    LinearLayout actionLayout;
    @BindView(R.id.rv_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.scrollView)
    HorizontalScrollView horizontalScrollView;
    @BindView(R.id.layout_button)
    LinearLayout layoutButton;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.searchLayout)
    LinearLayout searchLayout;

    /**
     * Created in initUI only after the permission is granted, so it is null until then;
     * onBackPressed checks for that.
     */
    FileManagerAdapter fileManagerAdapter;
    FileManagerPresenter fileManagerPresenter;
    /**
     * Row to scroll to after the next load; -1 means leave the scroll alone. loadFileSuccess
     * resets it to -1 about 100 ms after each load.
     */
    private int firstVisiblePosition = -1;
    /**
     * Maps a folder path to the first visible row it had when a subfolder was opened from it.
     * onBackPressed reads the entry and removes it.
     */
    HashMap<String, Integer> firstVisibleHashMap = new HashMap<>();

    /**
     * Current folder. It starts null, becomes "/" in initUI, and after that only reflesh changes
     * it.
     */
    String path;
    String searchPath;
    String userPath;
    String uuid;
    /**
     * Kept equal to the trimmed text of the search field by the TextWatcher and the submit
     * handlers, and returned by getKey.
     */
    String keyWord;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.selecting_bar)
    LinearLayout selectingTitleBar;

    /**
     * Rows currently shown. Replaced or appended in loadFileSuccess, and read by onItemClick to
     * build the image list.
     */
    private List<HybridFileEntity> list = new ArrayList<>();
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.cancel_all)
    TextView cancelAll;
    @BindView(R.id.select_all)
    TextView selectAll;
    @BindView(R.id.has_chosen)
    TextView hasChosen;
    @BindView(R.id.title_bar1)
    LinearLayout normalTitleBar;

    private String homePath;
    MyLinearLayoutManager linearLayoutManager;
    @BindView(R.id.home_button)
    ImageButton homeButton;

    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.search_icon)
    ImageButton searchIcon;
    @BindView(R.id.searchIcon)
    TextView searchFile;
    @BindView(R.id.for_more_button)
    ImageButton forMoreButton;

    @BindView(R.id.taskIcon)
    ImageButton taskIcon;

    @BindView(R.id.editText)
    EditText editText;

    @BindView(R.id.title2)
    LinearLayout title2Layout;
    /**
     * Prefix cut off when the path is split into breadcrumb segments. Only reflesh sets it, and
     * only when it leaves "/".
     */
    String basePath = "";

    /**
     * Value of the type_flag extra, or -1 when absent. 4 switches on search mode: the search bar
     * is shown, nothing loads until a keyword is given, folders open in NewFileActivity, and a
     * different empty state is used.
     */
    int mode = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_has_download;
    }

    @Override
    protected int getTitleId() {
        return R.id.titleBar;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Read before the permission request, because initUI, which runs only after the grant,
        // branches on it.
        mode = getIntent().getIntExtra("type_flag", -1);
        // If the permission is denied, initUI never runs and the list, presenter and adapter are
        // never set up.
        PermissionUtil.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtil.PermissionCallback() {
            @Override
            public void onPermissionSuccess(List<String> grantedPermissions) {
                initUI();
            }

            @Override
            public void onPermissionFail(List<String> deniedPermissions) {
            }
        });
    }

    /**
     * Swaps the second title row for the search bar and hides the extra title buttons.
     */
    void initSearch() {
        searchLayout.setVisibility(View.VISIBLE);
        title2Layout.setVisibility(View.GONE);
        titleBar.setLineVisible(true);
        titleName.setText(R.string.app_search);
        forMoreButton.setVisibility(View.GONE);
        taskIcon.setVisibility(View.GONE);

        // Keyboard search action: an empty trimmed keyword only shows a toast. Otherwise it leaves
        // selection mode and reloads through the presenter, which can read the keyword through
        // getKey. Returning true marks the action as handled.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(editText);
                keyWord = editText.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)){
                    toast(R.string.app_please_no_empty);
                    return true;
                }
                showLoading();
                fileManagerAdapter.changeIfSelecting();
                fileManagerPresenter.loadFiles();
                return true;
            }
            return false;
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Updates keyWord on every edit, so getKey returns the typed text even before a search
            // is submitted.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                keyWord = s.toString().trim();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Sets up the title, the adapter listeners, the vertical layout manager and the end-of-list
     * spacing, then loads "/" unless in search mode. Pull-to-refresh leaves selection mode and
     * reloads the current folder.
     */
    private void initUI() {
        titleName.setText(getString(R.string.newhome_already_download));

        searchPath = getIntent().getStringExtra("path_search");

        taskIcon.setVisibility(View.INVISIBLE);
        forMoreButton.setVisibility(View.GONE);
        if (mode == 4) {
            initSearch();
        }

        // Gives path its initial "/" value before the first reflesh, which calls this.path.equals
        // and would fail on null.
        if (TextUtils.isEmpty(path)) {
            path = "/";
        }
        fileManagerPresenter = new FileManagerPresenter(this);
        fileManagerPresenter.onStart();
        fileManagerAdapter = new FileManagerAdapter(this);
        fileManagerAdapter.setOnItemClickListener(this);
        fileManagerAdapter.setOnItemLongClickListener(this);
        fileManagerAdapter.setChangeModeListener(this);
        fileManagerAdapter.setOnChildClickListener(R.id.select_tag, this);
        linearLayoutManager = new MyLinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(fileManagerAdapter);
        // Adds bottom_view_height of space under the last row only.
        recyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.bottom_view_height)));
        // In search mode nothing is loaded until a keyword is submitted
        if (mode != 4) {
            reflesh(path);
        }
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            fileManagerAdapter.changeIfSelecting();
            reflesh(path);
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Called at the end of a search. It stops both refresh indicators and clears the loading
     * state, and repeats the empty-keyword toast when no keyword was set.
     */
    @Override
    public void searchComplete() {
        if (TextUtils.isEmpty(keyWord)){
            toast(R.string.app_please_no_empty);
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        showComplete();
    }

    @Override
    public String getSearchPath() {
        return searchPath;
    }

    /**
     * In selection mode a tap toggles the row. Otherwise the entity stored in the row's tag
     * decides what happens: a folder opens, and a file opens by its file type. A row with no tag
     * does nothing.
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        if (fileManagerAdapter.isSelecting()) {
            fileManagerAdapter.selectItem(itemView, position);
            return;
        }
        HybridFileEntity fileEntity = (HybridFileEntity) itemView.getTag();
        if (fileEntity != null) {
            if (fileEntity.isDirectory()) {
                // Search results can sit in any folder, so a folder hit opens in NewFileActivity
                // instead of being browsed in place here.
                if (mode == 4) {
                    NewFileActivity.Companion.launchActivity(this, "uuid", fileEntity.getF_name(), fileEntity.getFileName(), StartFlag.HASDOWNLOAD, false);
                } else {
                    // Saves the current folder's first visible row under its path for back
                    // navigation. The new folder is set to start at row 0.
                    firstVisiblePosition = 0;
                    int first = linearLayoutManager.findFirstVisibleItemPosition();
                    firstVisibleHashMap.put(path, first);
                    reflesh(fileEntity.getF_name());
                }
            } else {
                switch (fileEntity.getFileType()) {
                    // Types 0 and 16 open the viewer. FileUtils.getImageList fills a new list from
                    // the shown rows and returns the tapped entry's index in it; nothing opens
                    // when that list stays empty.
                    case 0:
                    case 16:
                        List<HybridFileEntity> hybridFileEntities = new ArrayList<>();
                        int clickPosition = FileUtils.getImageList(list, fileEntity, hybridFileEntities);
                        if (hybridFileEntities.size() > 0) {
                            IntentUtils.playImageHasDownload(this, hybridFileEntities, clickPosition, false);
                        }
                        break;
                    // All remaining types, including 1 and 2, go through the same
                    // FileUtils.openunknown call.
                    case 1:
                        FileUtils.openunknown(new File(fileEntity.getF_name()), this, false, true);
                        break;
                    case 2:
                        FileUtils.openunknown(new File(fileEntity.getF_name()), this, false, true);

                        break;
                    default:
                        FileUtils.openunknown(new File(fileEntity.getF_name()), this, false, true);
                        break;
                }
            }
        }
    }


    /**
     * The switch into selection mode is posted to run after the current long-click handling, not
     * inside it.
     */
    @Override
    public boolean onItemLongClick(RecyclerView recyclerView, View itemView, int position) {
        post(() -> fileManagerAdapter.changeMode(itemView, position));
        return false;
    }

    /**
     * A forWhat of 1 replaces the list and 2 appends a further page; any other value keeps the old
     * list. An empty or null result shows one of two error states depending on search mode. The
     * adapter is still given the list.
     */
    @Override
    public void loadFileSuccess(List<HybridFileEntity> list, int forWhat) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        showComplete();
        if (forWhat == 1) {
            this.list = list;
        } else if (forWhat == 2) {
            this.list.addAll(list);
        }
        if (this.list == null || this.list.size() == 0) {
            if (mode == 4) {
                showError(8, null);
            } else {
                showError(15, null);
            }
        }
        fileManagerAdapter.setList(recyclerView, this.list);
        fileManagerAdapter.notifyDataSetChanged();
        Log.i("YQBFF", "firstVisiblePosition = " + firstVisiblePosition);
        // Restores the saved row, for example row 12 when returning to a folder left while row 12
        // was on top, or row 0 after opening a folder or a breadcrumb.
        if (firstVisiblePosition >= 0) {
            linearLayoutManager.scrollToPositionWithOffset(firstVisiblePosition, 0);
        }

        // Delayed so the breadcrumb views added by showButtons are laid out before the strip is
        // scrolled to its right end, which shows the deepest segment. The saved row is cleared
        // here, so the next refresh keeps its scroll.
        postDelayed(() -> {
            horizontalScrollView.fullScroll(View.FOCUS_RIGHT);
            firstVisiblePosition = -1;
        }, 100);
    }


    @Override
    public void loadFileError() {

    }

    @Override
    public String getCurrentPath() {
        return path;
    }

    @Override
    public String getCurrentUuid() {
        return uuid;
    }

    @Override
    public void reflesh(int position, int flag) {

    }

    /**
     * Both the delete success and the delete error reload the current folder, so the list matches
     * what is on disk.
     */
    @Override
    public void deleteSuccess() {
        ToastUtils.show(R.string.app_delete_success);
        reflesh(path);
    }

    @Override
    public void deleteError() {
        reflesh(path);
    }

    @Override
    public String getKey() {
        return keyWord;
    }

    @Override
    public int getMode() {
        return mode;
    }

    /**
     * Back first leaves selection mode, then walks up one breadcrumb segment, and only from a
     * single segment does it close the activity.
     */
    @Override
    public void onBackPressed() {
        if (fileManagerAdapter != null && fileManagerAdapter.isSelecting()) {
            fileManagerAdapter.changeMode();
            return;
        }
        if (!TextUtils.isEmpty(path)) {
            // Breadcrumb segments of the current path, relative to basePath. With more than one
            // segment, back goes to the second-to-last one, the parent, instead of leaving the
            // activity.
            String[] parentPaths = FileUtils.getPathsInPathForShare(path, basePath);
            if (parentPaths.length > 1) {
                // A parent with no saved entry makes get return null, and unboxing that throws.
                // The catch turns it into row 0, the top of the list.
                try {
                    firstVisiblePosition = firstVisibleHashMap.get(parentPaths[parentPaths.length - 2]);
                    firstVisibleHashMap.remove(parentPaths[parentPaths.length - 2]);
                } catch (Exception e) {
                    e.printStackTrace();
                    firstVisiblePosition = 0;
                }
                reflesh(parentPaths[parentPaths.length - 2]);
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * Resets the no-more-data flag and shows the loading state for every load. Load-more is turned
     * off only at "/".
     */
    private void reflesh(String path) {
        this.smartRefreshLayout.setNoMoreData(false);
        showLoading();
        if (path.equals("/")) {
            this.smartRefreshLayout.setEnableLoadMore(false);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
        }
        // The old path is checked before it is overwritten: basePath is set only when leaving "/", to
        // the new path minus its last segment. For example, "/" to "/storage/emulated/0/Download"
        // gives basePath "/storage/emulated/0". The first call, reflesh("/"), gives basePath "". This
        // needs this.path to be non-null, which initUI ensures before the first call.
        if (this.path.equals("/")) {
            // A path with no slash would make lastIndexOf return -1 and substring throw, so this
            // needs the new path to contain "/".
            basePath = path.substring(0, path.lastIndexOf("/"));
            Log.i("YQBFF", "temp = " + basePath);

        }
        this.path = path;
        this.fileManagerPresenter.loadFiles();
        showButtons(this.path);
    }


    /**
     * Rebuilds the breadcrumb from scratch, one TextView per segment from
     * FileUtils.getPathsInPathForShare. Each view's tag holds that segment's full path, which its
     * click listener reloads.
     */
    private void showButtons(String path) {
        layoutButton.removeAllViews();
        String[] paths = FileUtils.getPathsInPathForShare(path, basePath);

        for (int i = 0; i < paths.length; i++) {
            TextView button = new TextView(this);
            button.setTag(paths[i]);
            button.setBackgroundColor(getResources().getColor(R.color.pathBackground));
            button.setGravity(Gravity.CENTER);
            button.setTextColor(getResources().getColor(R.color.custom_text_gray_900));
            // Height -1 is MATCH_PARENT, so each segment fills the strip's height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    -1);
            button.setMinWidth(0);
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.button_left_margin);
            button.setLayoutParams(layoutParams);


            button.setBackgroundResource(R.color.transparent);
            // The external storage root and "/" get fixed labels. Every other segment shows its
            // last name with any slashes stripped, behind an arrow icon.
            if (paths[i].equals(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                button.setText(R.string.internal_storage);
            } else if (paths[i].equals("/")) {
                button.setText(getString(R.string.newhome_already_download));
            } else {
                String name = FileUtils.getPathLastName(paths[i]);
                if (!TextUtils.isEmpty(name)) {
                    if (name.indexOf("/") != -1) {
                        name = name.replace("/", "");

                    }
                }
                button.setText(name);
                button.setCompoundDrawablesWithIntrinsicBounds(UIUtils.getDrawable(R.mipmap.file_arrow), null, null, null);

            }
            // A breadcrumb tap leaves selection mode and opens its folder at row 0. It does not
            // use or clear the saved rows in firstVisibleHashMap.
            button.setOnClickListener(v -> {
                fileManagerAdapter.changeIfSelecting();
                firstVisiblePosition = 0;
                reflesh((String) v.getTag());
            });
            layoutButton.addView(button);
        }
    }

    @Override
    public void changeMode() {

    }

    /**
     * Called by the adapter when the selection mode changes. While selecting it shows the action
     * bar with a 300 ms fade-in and the selecting title bar; otherwise it restores the normal
     * title bar and hides the action bar.
     */
    @Override
    public void onChange() {
        if (actionLayout != null && fileManagerAdapter.isSelecting()) {
            actionLayout.setVisibility(View.VISIBLE);
            actionLayout.animate().alpha(1.0f).setDuration(300).start();
            normalTitleBar.setVisibility(View.GONE);
            selectingTitleBar.setVisibility(View.VISIBLE);
        } else {
            normalTitleBar.setVisibility(View.VISIBLE);
            selectingTitleBar.setVisibility(View.GONE);
            actionLayout.setVisibility(View.GONE);
            actionLayout.animate().alpha(0.0f).setDuration(300).start();
        }

    }

    /**
     * Updates the chosen-count label with the number of selected positions and the adapter's total
     * row count.
     */
    @Override
    public void itemClickCallback() {
        if (fileManagerAdapter != null && fileManagerAdapter.getSelectPositions() != null) {
            hasChosen.setText(getString(R.string.has_chosen_item, "" + fileManagerAdapter.getSelectPositions().size(), "" + fileManagerAdapter.getItemCount()));

        }
    }

    /**
     * The select_tag child toggles its row, the same as a row tap in selection mode.
     */
    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        switch (childView.getId()) {
            case R.id.select_tag:
                fileManagerAdapter.selectItem(childView, position);
                break;
        }
    }

    @OnClick({R.id.action_send, R.id.action_delete, R.id.back, R.id.cancel_all, R.id.for_more_button, R.id.select_all, R.id.searchIcon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_send:
                IntentUtils.shareFiles(this, fileManagerAdapter.getSelectList());
                break;
            case R.id.action_delete:
                // Asks for confirmation first. Only the left button deletes: it shows loading,
                // passes the selected entries to the presenter, then leaves selection mode. The
                // presenter reports back through deleteSuccess or deleteError.
                new MessageDialog.Builder(this, MessageDialog.DialogColorEnum.RED_BLACK)
                        .setTitle(getString(R.string.app_delete_forever))
                        .setMessage(R.string.app_delete_has_download)
                        .setLeft(R.string.app_delete)
                        .setRight(R.string.cancel)
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onLeft(Dialog dialog) {
                                showLoading();
                                fileManagerPresenter.deleteFiles(fileManagerAdapter.getSelectList());
                                fileManagerAdapter.changeMode();
                            }

                            @Override
                            public void onRight(Dialog dialog) {

                            }
                        })
                        .show();
                break;
            case R.id.cancel_all:
                fileManagerAdapter.changeMode();
                break;
            case R.id.back:
                onBackPressed();
                break;
            case R.id.select_all:
                fileManagerAdapter.selectAllItem();
                break;
            // Same steps as the keyboard search action in initSearch, started from the search
            // button.
            case R.id.searchIcon:
                keyWord = editText.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)){
                    toast(R.string.app_please_no_empty);
                    return;
                }
                showLoading();
                fileManagerAdapter.changeIfSelecting();
                fileManagerPresenter.loadFiles();
                break;
            default:

                break;

        }
    }

    /**
     * Hides the soft keyboard using the given view's window token.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Adds a bottom inset of the given size only to the last adapter position, so the final row
     * can scroll clear of that much space.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildLayoutPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = space;
            }
        }
    }

}
