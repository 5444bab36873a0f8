/*
 * Lets the user browse a local or remote directory tree one page of 1000 entries at a time and
 * select files or folders. The selection is either returned to the caller or turned into a move or
 * share request. initView reads the FilePickerUiParams extra to set the source, pick type, choice
 * mode, start path, preselected names and move destination; initData loads the first page only
 * once storage permission is granted. Every navigation goes through the private reflesh, which
 * stores the new path, asks FileManagerPresenter to load and rebuilds the breadcrumb buttons.
 * Results come back through loadFileSuccess and setTotalSize. firstVisibleHashMap and
 * firstVisiblePosition restore the scroll position when the user goes back up a level.
 */
package com.dratanex.nas.ui.activity.filepicker;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dratanex.base.BaseRecyclerViewAdapter;
import com.dratanex.base.utils.ContextUtils;
import com.dratanex.business_app.appmodel.ShareFileInfo;
import com.dratanex.business_app.apprequest.AddTaskDataBean;
import com.dratanex.business_app.apprequest.AddTaskRequest;
import com.dratanex.business_app.apprequest.BaseFileInfoBean;
import com.dratanex.business_app.apprequest.ShareFilesRequest;
import com.dratanex.nas.R;
import com.dratanex.nas.entity.PathResultEntity;
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity;
import com.dratanex.nas.ui.base.BaseScrollBarMyActivity;
import com.dratanex.nas.utils.FileUtils;
import com.dratanex.nas.utils.MyLinearLayoutManager;
import com.dratanex.nas.utils.PermissionUtil;
import com.dratanex.nas.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FilePickerActivity extends BaseScrollBarMyActivity implements FileManagerContract.View, BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener {

    /**
     * Created in initView with this activity as its view, so it must exist before initData
     * triggers the first load.
     */
    FileManagerPresenter fileManagerPresenter;
    @BindView(R.id.rv_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.layout_button)
    LinearLayout layoutButton;
    @BindView(R.id.scrollView)
    HorizontalScrollView horizontalScrollView;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.clUpload)
    ConstraintLayout clUpload;
    @BindView(R.id.tvUpload)
    TextView tvUpload;
    @BindView(R.id.clScrollBar)
    ConstraintLayout clScrollBar;

    /**
     * Entries currently shown. It is replaced for loadType 1 and appended to for loadType 2, and
     * getDataList hands a copy to the scroll bar.
     */
    private List<HybridFileEntity> list = new ArrayList<>();

    FileManagerAdapter fileManagerAdapter;
    MyLinearLayoutManager linearLayoutManager;
    /**
     * Scroll position to restore after the next load, with -1 meaning none. It is set before a
     * reload, applied in loadFileSuccess and reset to -1 there after 100 ms.
     */
    private int firstVisiblePosition = -1;
    /**
     * Maps a directory path to the first visible row it had when the user opened one of its
     * subfolders; onBackPressed reads and removes the parent's entry.
     */
    HashMap<String, Integer> firstVisibleHashMap = new HashMap<>();
    FilePickerUiParams filePickerUiParams;
    PickSource pickSource;
    ChoiceMode choiceMode;
    PickType pickType;
    /**
     * Directory currently listed. It is passed to every reload, and getCurrentPath returns it.
     */
    private String path;
    /**
     * Starting directory, fixed in initView. Breadcrumbs and back navigation are computed relative
     * to it, so the user cannot go above it.
     */
    String userPath;
    private String diskName;
    private String uuid;
    private List<String> pathList;
    /**
     * Total entry count reported through setTotalSize; compared against currentPage * 1000 to
     * decide whether load-more fetches another page.
     */
    private int totalSize;
    private int currentPage = 1;

    @Override
    protected int getTitleId() {
        return R.id.titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_picker;
    }

    @Override
    protected void initView() {
        super.initView();
        clUpload.setVisibility(View.VISIBLE);
        tvUpload.setText(R.string.selected);
        fileManagerPresenter = new FileManagerPresenter(this);
        fileManagerPresenter.onStart();
        // The extra may be absent; the pick fields then stay null and path stays empty, so the
        // defaults below apply.
        filePickerUiParams =
                (FilePickerUiParams) getIntent().getSerializableExtra("FilePicker");
        if (filePickerUiParams != null) {
            pickSource = filePickerUiParams.getPickSource();
            choiceMode = filePickerUiParams.getChoiceMode();
            pickType = filePickerUiParams.getPickType();
            path = filePickerUiParams.getPath();
            uuid = filePickerUiParams.getUuid();
            pathList = filePickerUiParams.getPathList();
            moveIntoEncrption = filePickerUiParams.getMoveIntoEncrption();
            dstPath = filePickerUiParams.getDstPath();
            dstUuid = filePickerUiParams.getDstUuid();
            Log.i("YQBFF", "dstPath = " + dstPath + "   dstUuid = " + dstUuid);
        }
        diskName = getString(R.string.all_page);
        if (pickType == PickType.JUST_BT) {
            diskName = getString(R.string.all_bt_file);
        }
        if (pickType == PickType.ALL_FILE) {
            diskName = getString(R.string.all_select_file);
        }

        // An empty start path falls back to the external storage root for PICK_LOCAL and to "/"
        // for any other source.
        if (TextUtils.isEmpty(path)) {
            if (pickSource == PickSource.PICK_LOCAL) {
                path = Environment.getExternalStorageDirectory().getAbsolutePath();
            } else {
                path = "/";
            }
            homePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        if (!TextUtils.isEmpty(diskName)) {
            titleName.setText(diskName);
        }
        // Both homePath and userPath take the resolved start path, whatever the branch above set.
        userPath = path;
        homePath = userPath;
        linearLayoutManager = new MyLinearLayoutManager(this);
        linearLayoutManager.setOrientation(MyLinearLayoutManager.VERTICAL);
        fileManagerAdapter = new FileManagerAdapter(this, pickSource, pickType);
        fileManagerAdapter.setOnItemClickListener(this);
        fileManagerAdapter.setOnChildClickListener(R.id.select_tag, this);
        // Adds bottom space, sized by the bottom_view_height_selecting dimension, below the last
        // row only. No other row gets an offset.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildLayoutPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = ContextUtils.getDimension(R.dimen.bottom_view_height_selecting);
                }
            }
        });
        recyclerView.setAdapter(fileManagerAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example with totalSize 2500: page 1 gives 2500 > 1000, so page 2 loads; page 2
                // gives 2500 > 2000, so page 3 loads; page 3 gives 2500 > 3000 false, so "no more
                // data" is shown. The last entry's m_time / 1000 is passed as the cursor, or 0
                // when the list is empty.
                if (totalSize > currentPage * 1000) {//加载更多
                    currentPage++;
                    reflesh(currentPage, 1000, path, list != null && list.size() > 0 ? (list.get(list.size() - 1).getM_time() / 1000L) : 0L);
                } else {
                    toast(R.string.app_no_more_data);
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts at page 1 of the current path with cursor 0.
                currentPage = 1;
                reflesh(currentPage, 1000, path, 0L);
            }
        });
    }

    private String homePath;

    @Override
    protected void initData() {
        // The first load happens only in the grant callback; on denial nothing is loaded and the
        // list stays empty.
        PermissionUtil.requestPermissions(this, new
                String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onPermissionSuccess(List<String> grantedPermissions) {
                        initUIandData();
                    }

                    @Override
                    public void onPermissionFail(List<String> deniedPermissions) {

                    }
                });

    }

    private void initUIandData() {
        reflesh(1, 1000, path, 0L);
    }

    @Override
    public void loadFileSuccess(List<HybridFileEntity> hybridFileEntities, int loadType) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        showComplete();
        if (loadType == 1) {
            list = hybridFileEntities;
        } else if (loadType == 2) {
            list.addAll(hybridFileEntities);
        }
        if (list == null || list.size() == 0) {
            showError(14, null);
        }
        fileManagerAdapter.setList(recyclerView, list, loadType);
        // Preselects every row whose f_name equals one of the pathList strings. Positions are
        // indices into the whole list, so each appended page rescans from index 0; e.g. pathList
        // ["/a/b"] with list[2].f_name "/a/b" gives positions [2].
        if (pathList != null) {
            List<Integer> positions = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                HybridFileEntity hybridFileEntity = list.get(i);
                for (String path : pathList) {
                    if (hybridFileEntity.getF_name().equals(path)) {
                        positions.add(i);
                        break;
                    }
                }
            }
            if (positions.size() > 0) {
                fileManagerAdapter.setSelectPositions(positions);
            }
        }
        fileManagerAdapter.notifyDataSetChanged();
        resetScrollInit();
        Log.i("YQBFF", "firstVisiblePosition = " + firstVisiblePosition);
        // Only a real restore request (0 or more) scrolls; -1 keeps the current offset.
        if (firstVisiblePosition >= 0) {
            linearLayoutManager.scrollToPositionWithOffset(firstVisiblePosition, 0);
        }

        // Delayed so the breadcrumb row has been laid out before it is scrolled to its right end,
        // keeping the deepest segment visible. Clearing firstVisiblePosition afterwards keeps
        // later loads such as load-more from jumping.
        postDelayed(() -> {
            horizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            firstVisiblePosition = -1;
        }, 100L);
    }

    @Override
    public void loadFileError() {

    }

    @OnClick({R.id.back, R.id.tvUpload})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.tvUpload:
                // A nonempty moveIntoEncrption always takes priority and starts a request without
                // finishing here. Folder-pick mode returns every selection as a list. Any other
                // mode returns only the first selected entry. Both returns use result code 136
                // under the "path" key.
                List<HybridFileEntity> selectedList = fileManagerAdapter.getSelectList();
                if (selectedList.size() > 0) {
                    if (!TextUtils.isEmpty(moveIntoEncrption)) {
                        if (moveIntoEncrption.equals("moveIntoShare")) {
                            moveIntoShare();
                        } else if (moveIntoEncrption.equals("moveIntoCustom")) {
                            moveIntoCustom();
                        } else {
                            moveIntoEncrption();
                        }
                        return;
                    }
                    if (pickType == PickType.ALL_FILE_JUST_FOLDER_CAN_SELECT) {
                        ArrayList<PathResultEntity> pathResultEntities = new ArrayList<>();
                        for (HybridFileEntity hybridFileEntity : selectedList) {
                            pathResultEntities.add(new PathResultEntity(hybridFileEntity.getF_name(), hybridFileEntity.getUuid()));
                        }
                        Intent intent = new Intent();
                        intent.putParcelableArrayListExtra("path", pathResultEntities);
                        finishResult(136, intent);
                        return;
                    }
                    HybridFileEntity hybridFileEntity = selectedList.get(0);
                    Intent intent = new Intent();
                    // The cast picks the putExtra(String, Parcelable) overload; PathResultEntity
                    // is Parcelable, since it is also put through putParcelableArrayListExtra.
                    intent.putExtra("path", (Parcelable) new PathResultEntity(hybridFileEntity.getF_name(), hybridFileEntity.getUuid()));
                    finishResult(136, intent);
                } else {
                    // In folder-pick mode an empty selection still finishes, with an empty list;
                    // other modes only show a toast and stay open.
                    if (pickType == PickType.ALL_FILE_JUST_FOLDER_CAN_SELECT) {
                        ArrayList<PathResultEntity> pathResultEntities = new ArrayList<>();
                        Intent intent = new Intent();
                        intent.putParcelableArrayListExtra("path", pathResultEntities);
                        finishResult(136, intent);
                        return;
                    }
                    toast(R.string.app_please_select_file_bt);
                }
                break;
        }
    }

    /**
     * 加密空间选择文件夹后返回后的移动
     */
    String moveIntoEncrption;
    /**
     * Move destination read from the extras. moveIntoEncrption fills in gaps when these are empty;
     * moveIntoCustom uses them exactly as given.
     */
    String dstPath;
    String dstUuid;

    /**
     * Sends an AddTaskRequest of type 6 and mode 2 that moves every selected entry, keeping each
     * entry's own uuid. The destination uuid is set only when nonempty, and the path falls back to
     * FileUtils.getSafePath().
     */
    private void moveIntoEncrption() {
        BaseFileInfoBean dst = new BaseFileInfoBean();
        if (!TextUtils.isEmpty(dstUuid))
            dst.setUuid(dstUuid);//保持原来磁盘
        dst.setPath(TextUtils.isEmpty(dstPath) ? FileUtils.getSafePath() : dstPath);//保持原来路径
        ArrayList<BaseFileInfoBean> src = new ArrayList<>();
        List<HybridFileEntity> selectList = fileManagerAdapter.getSelectList();
        for (HybridFileEntity hybridFileEntity : selectList) {
            BaseFileInfoBean srcBean = new BaseFileInfoBean();
            srcBean.setPath(hybridFileEntity.getF_name());
            srcBean.setUuid(hybridFileEntity.getUuid());
            src.add(srcBean);
        }
        AddTaskDataBean dataBean = new AddTaskDataBean();
        dataBean.setMode(2);
        dataBean.setSrc(src);
        dataBean.setDst(dst);
        AddTaskRequest request = new AddTaskRequest();
        request.setData(dataBean);
        request.setType(6);
        fileManagerPresenter.moveFile(request);
    }

    /**
     * 仍到分享时
     */
    private void moveIntoShare() {
        // Pairs the i-th selected entity with the i-th selected position, so getSelectList and
        // getSelectPositions must have the same length and order. The request then goes to
        // shareFile, and shareSuccess finishes the activity.
        ShareFilesRequest request = new ShareFilesRequest();
        ArrayList<ShareFileInfo> files = new ArrayList<>();
        for (int i = 0; i < fileManagerAdapter.getSelectList().size(); i++) {
            HybridFileEntity hybridFileEntity = fileManagerAdapter.getSelectList().get(i);
            ShareFileInfo shareFileInfo = new ShareFileInfo();
            shareFileInfo.setPath(hybridFileEntity.getF_name());
            shareFileInfo.setUuid(hybridFileEntity.getUuid());
            shareFileInfo.setPosition(fileManagerAdapter.getSelectPositions().get(i));
            files.add(shareFileInfo);
        }
        request.setFiles(files);
        fileManagerPresenter.shareFile(request);
    }

    /**
     * Builds the same mode-2 move request as moveIntoEncrption but with type 2, and copies dstUuid
     * and dstPath with no fallback.
     */
    private void moveIntoCustom() {
        Log.i("YQBFF", "moveIntoCustom");
        BaseFileInfoBean dst = new BaseFileInfoBean();
        dst.setUuid(dstUuid);//保持原来磁盘
        dst.setPath(dstPath);//保持原来路径
        ArrayList<BaseFileInfoBean> src = new ArrayList<>();
        List<HybridFileEntity> selectList = fileManagerAdapter.getSelectList();
        for (HybridFileEntity hybridFileEntity : selectList) {
            BaseFileInfoBean srcBean = new BaseFileInfoBean();
            srcBean.setPath(hybridFileEntity.getF_name());
            srcBean.setUuid(hybridFileEntity.getUuid());
            src.add(srcBean);
        }
        AddTaskDataBean dataBean = new AddTaskDataBean();
        dataBean.setMode(2);
        dataBean.setSrc(src);
        dataBean.setDst(dst);
        AddTaskRequest request = new AddTaskRequest();
        request.setData(dataBean);
        request.setType(2);
        fileManagerPresenter.moveFile(request);
    }

    @Override
    public void onBackPressed() {
        if (!TextUtils.isEmpty(path)) {
            String[] pathsInPath = FileUtils.getPathsInPath(path, userPath);
            for (int i = 0; i < pathsInPath.length; i++) {
                Log.i("YQBFF", "path = " + pathsInPath[i]);
            }
            if (pathsInPath.length > 1) {
                try {
                    firstVisiblePosition = firstVisibleHashMap.get(pathsInPath[pathsInPath.length - 2]);
                    firstVisibleHashMap.remove(pathsInPath[pathsInPath.length - 2]);
                } catch (Exception e) {
                    e.printStackTrace();
                    firstVisiblePosition = 0;
                }
                reflesh(1, 1000, pathsInPath[pathsInPath.length - 2], 0L);
                return;
            }
        }
        super.onBackPressed();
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
    public void reflesh(int page, int pageSize) {
        showLoading();
        fileManagerPresenter.loadFiles(page, pageSize, 0L);
        showButtons(path);
    }

    @Override
    public PickSource getPickSource() {
        return pickSource;
    }

    @Override
    public PickType getPickType() {
        return pickType;
    }

    @Override
    public ChoiceMode getChoiceMode() {
        return choiceMode;
    }

    @Override
    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    @Override
    public void encrptionSuccess() {
        finishResult();
    }

    @Override
    public void encrptionError() {

    }

    @Override
    public void changeMode() {

    }

    @Override
    public void shareSuccess(int[] positions) {
        finishResult();
    }

    /**
     * path and currentPage are stored before loadFiles, which takes no path argument, so
     * getCurrentPath and the load-more handler see the new directory.
     */
    private void reflesh(int page, int pageSize, String path, long lastScrollTime) {
        this.path = path;
        currentPage = page;
        showLoading();
        fileManagerPresenter.loadFiles(page, pageSize, lastScrollTime);
        showButtons(path);
    }

    /**
     * Rebuilds the breadcrumb row from scratch: one TextView per element of the path chain, each
     * tagged with its full path so a click can reload that level.
     */
    private void showButtons(String path) {
        layoutButton.removeAllViews();
        String[] pathsInPath = FileUtils.getPathsInPath(path, userPath);
        for (int i = 0; i < pathsInPath.length; i++) {
            TextView button = new TextView(this);
            button.setTag(pathsInPath[i]);
            button.setGravity(Gravity.CENTER);
            button.setBackgroundResource(R.color.transparent);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            button.setMinWidth(0);
            params.gravity = Gravity.CENTER;
            params.leftMargin = getResources().getDimensionPixelSize(R.dimen.button_left_margin);
            button.setLayoutParams(params);
            button.setTextColor(getResources().getColor(R.color.custom_text_gray_900));

            // Labels: the external storage root shows the internal-storage string; userPath or "/"
            // shows diskName; any deeper segment shows its last name with slashes removed, after
            // an arrow icon.
            if (pathsInPath[i].equals(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                button.setText(R.string.internal_storage);
            } else if (pathsInPath[i].equals(userPath)) {
                button.setText(diskName);
            } else if (pathsInPath[i].equals("/")) {
                button.setText(diskName);
            } else {
                String lastName = FileUtils.getPathLastName(pathsInPath[i]);
                if (!TextUtils.isEmpty(lastName) && lastName.indexOf("/") != -1) {
                    lastName = lastName.replace("/", "");
                }
                button.setText(lastName);
                button.setCompoundDrawablesWithIntrinsicBounds(UIUtils.getDrawable(R.mipmap.file_arrow), null, null, null);
            }

            button.setOnClickListener(view -> {
                // Jumping through a breadcrumb always shows the target directory from its top row.
                firstVisiblePosition = 0;
                reflesh(1, 1000, (String) view.getTag(), 0L);
            });
            layoutButton.addView(button);
        }
    }

    @Override
    public void onChildClick(RecyclerView parent, View view, int position) {
        if (view.getId() == R.id.select_tag) {
            if (choiceMode == ChoiceMode.SINGLE && fileManagerAdapter.getSelectPositions().size() > 0 && !fileManagerAdapter.getSelectPositions().contains(position)) {
                toast(R.string.page_setting_one_file);
                return;
            }
            fileManagerAdapter.selectItem(view, position);
        }
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        HybridFileEntity hybridFileEntity = (HybridFileEntity) view.getTag();
        if (hybridFileEntity != null) {
            if (hybridFileEntity.isDirectory() && pickType != PickType.ALL_FILE_JUST_FOLDER_CAN_SELECT) {//如果是文件夹，且不是选择文件夹
                firstVisiblePosition = 0;
                int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                // Stored under the old path before reflesh replaces it, so onBackPressed can find
                // the position by the parent's path.
                firstVisibleHashMap.put(path, findFirstVisibleItemPosition);
                reflesh(1, 1000, hybridFileEntity.getF_name(), 0L);
            } else {
                if (choiceMode == ChoiceMode.SINGLE && fileManagerAdapter.getSelectPositions().size() > 0 && !fileManagerAdapter.getSelectPositions().contains(position)) {
                    toast(R.string.page_setting_one_file);
                    return;
                }
                fileManagerAdapter.selectItem(view, position);
            }
        }
    }

    @Override
    public ConstraintLayout getScrollBarView() {
        return clScrollBar;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public List<Object> getDataList() {
        List<Object> list = new ArrayList<>();
        if (this.list != null && !this.list.isEmpty()) {
            list.addAll(this.list);
        }
        return list;
    }

}
