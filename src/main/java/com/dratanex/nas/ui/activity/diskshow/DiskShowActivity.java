/*
 * Screen listing storage devices in one of two modes, chosen by the "showExternal" intent extra,
 * which defaults to true. initView builds the list and, in the other mode, retitles the bar and
 * may show a blocking notice for one device model. initData creates the presenter, calls onStart
 * before the first load, and reloads on pull-to-refresh. The last loaded response is kept in data,
 * and the click handlers index its storage list by adapter position, so it must stay the same list
 * the adapter shows. Removal from a long press or from the row's button both reach the presenter
 * through a bottom sheet.
 */
package com.dratanex.nas.ui.activity.diskshow;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratanex.DratanexServerDataManager;
import com.dratanex.base.BaseRecyclerViewAdapter;
import com.dratanex.business_app.appmodel.PartitionInfoBean;
import com.dratanex.business_app.appmodel.StorageInfoBean;
import com.dratanex.business_app.appmodel.StorageListResponseBean;
import com.dratanex.business_app.db.DeviceInfoBean;
import com.dratanex.common.http.subsciber.IProgressDialog;
import com.dratanex.dialog.MessageDialog;
import com.dratanex.dialog.WaitDialog;
import com.dratanex.iosdialog.IOSBottomSheetDialog;
import com.dratanex.nas.R;
import com.dratanex.nas.common.MyActivity;
import com.dratanex.nas.ui.activity.file_manager.NewFileActivity;
import com.dratanex.nas.ui.activity.file_manager.StartFlag;
import com.dratanex.nas.ui.activity.partition_select.PartitionActivity;
import com.dratanex.nas.ui.activity.usb_help.UsbHelpActivity;
import com.dratanex.nas.utils.FileUtils;
import com.dratanex.nas.utils.IntentUtils;
import com.dratanex.nas.utils.MyLinearLayoutManager;
import com.dratanex.nas.utils.UIUtils;

import java.util.ArrayList;

public class DiskShowActivity extends MyActivity implements BaseRecyclerViewAdapter.OnItemClickListener, DiskContract.View, BaseRecyclerViewAdapter.OnItemLongClickListener, BaseRecyclerViewAdapter.OnChildClickListener {

    DiskAdapter diskAdapter;
    /**
     * Last non-empty response, whose storage list backs the adapter. It is set to null when a load
     * returns nothing.
     */
    StorageListResponseBean data;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    DiskPresenter diskPresenter;


    @BindView(R.id.titleBar)
    TitleBar titleBar;

    /**
     * True lists disks and sends the right title button to USB help. False opens a fixed path on a
     * disk's first partition and shows an instruction dialog instead.
     */
    boolean showExternal = true;

    /**
     * Created lazily by getLoadingDialog and reused afterwards.
     */
    private IProgressDialog mIProgressDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_disk_show;
    }

    @Override
    protected int getTitleId() {
        return R.id.titleBar;
    }

    @Override
    protected void initView() {


        // Read first, because the title setup below and the later click handlers all branch on it.
        showExternal = getIntent().getBooleanExtra("showExternal", true);

        if (!showExternal) {
            titleBar.setTitle("迅雷下载");
            titleBar.setRightTitle("说明");
            DeviceInfoBean bean = DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean();
            // The notice is shown only when the current device's model equals the one compared
            // here, ignoring case.
            if (bean != null && !TextUtils.isEmpty(bean.getModel()) && "DH2000".equalsIgnoreCase(bean.getModel())) {

                // Posted, so the dialog is built after the current setup pass rather than inside
                // initView.
                post(() -> {
                    String s1 = getString(R.string.app_xunlei_warning1);
                    String s2 = getString(R.string.app_xunlei_warning2);
                    SpannableString spannableString = new SpannableString(s1 + s2);

                    // The first span covers s1 and the second covers the rest. For example, with
                    // s1 of length 10 and a total of 25, the spans are [0,10) and [10,25). If
                    // styling throws, the same text is used without spans.
                    try {
                        spannableString.setSpan(new TextAppearanceSpan(this, R.style.styleXunlei1), 0, s1.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        spannableString.setSpan(new TextAppearanceSpan(this, R.style.styleXunlei2), s1.length(), spannableString.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                        spannableString = new SpannableString(s1 + s2);
                    }
                    // Not cancelable, with only the right button, which finishes the whole screen.
                    new MessageDialog.Builder(this, MessageDialog.DialogColorEnum.BLACK_GREEN).setSpannelMessage(spannableString).setTitle(R.string.tips).setMessageGravity(Gravity.START).setRight(getString(R.string.guide_i_know)).setLeft(null).setCancelable(false)
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onLeft(Dialog dialog) {

                                }

                                @Override
                                public void onRight(Dialog dialog) {
                                    finish();
                                }
                            }).show();
                });
            }

        }


        diskAdapter = new DiskAdapter(this);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(linearLayoutManager);
        // Rows after the first are pulled upward to overlap. See SpaceItemDecoration.
        recyclerView.addItemDecoration(new SpaceItemDecoration());
        diskAdapter.setOnItemClickListener(this);
        diskAdapter.setOnItemLongClickListener(this);
        // Child clicks are registered only for the remove button id.
        diskAdapter.setOnChildClickListener(R.id.removeUsb, this);
        recyclerView.setAdapter(diskAdapter);

    }

    @Override
    protected void initData() {
        diskPresenter = new DiskPresenter(this);
        // onStart sets the presenter's view reference, so it must run before loadStorages or the
        // callbacks have no view.
        diskPresenter.onStart();
        showLoading();
        diskPresenter.loadStorages();

        // Refresh reloads without showLoading. Both loadStoragesSuccess and loadStoragesError
        // finish the refresh.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {

            diskPresenter.loadStorages();

        });

    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        if (showExternal) {
            startActivity(UsbHelpActivity.class);
        } else {
            new MessageDialog.Builder(this, MessageDialog.DialogColorEnum.BLACK_GREEN).setTitle(R.string.app_xunlei_instruction).setLeft(null).setRight(R.string.guide_i_know).setMessage(R.string.app_xunlei_instruction_detail).setMessageGravity(Gravity.START).show();
        }
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Position indexes data's storage list, the same list the adapter shows. Entries with
        // status 1, 4 or 5 ignore clicks.
        ArrayList<PartitionInfoBean> partitions = data.getStorages().get(position).getPartitions();
        StorageInfoBean storageInfoBean = data.getStorages().get(position);
        if (storageInfoBean.getStatus() == 1 || storageInfoBean.getStatus() == 4 || storageInfoBean.getStatus() == 5) {
            return;
        }
        if (!showExternal) {
            // Non-external mode opens the first partition's folder. None does nothing.
            if (partitions == null || partitions.isEmpty()) {
                return;
            }
            String uuid = data.getStorages().get(position).getPartitions().get(0).getUuid();
            NewFileActivity.Companion.launchActivity(this,
                    uuid,
                    FileUtils.getXunleiPath(),
                    getString(R.string.app_mainpage_item_xunlei),
                    StartFlag.XUNLEI,
                    false);

            return;
        }
        // Several partitions open the partition list in display-only mode, exactly one opens its
        // folder directly, and zero partitions do nothing.
        if (data.getStorages().get(position).getPartitions().size() > 1) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("list", partitions);
            intent.putExtra("justshow", true);
            intent.setClass(this, PartitionActivity.class);
            intent.putExtra("diskname", data.getStorages().get(position).getName());
            startActivity(intent);
        } else if (data.getStorages().get(position).getPartitions().size() == 1) {
            // The user path is derived from the single partition's type.
            String pathName = FileUtils.getUserPath(data.getStorages().get(position).getPartitions().get(0).getType());
            String uuid = data.getStorages().get(position).getPartitions().get(0).getUuid();
            IntentUtils.startFileActivityExternal(getActivity(), 1, uuid, pathName, true, data.getStorages().get(position).getName());
        }
    }

    @Override
    public void loadStoragesSuccess(StorageListResponseBean data) {
        showComplete();
        smartRefreshLayout.finishRefresh();
        // A null, missing or empty list shows the mode's empty-state error. It also clears both
        // the field and the adapter, so clicks cannot index stale rows.
        if (data == null || data.getStorages() == null || data.getStorages().size() == 0) {
            if (showExternal) {
                showError(5, null);
            } else {
                showError(18, null);
            }
            this.data = null;
            diskAdapter.setData(null);
            return;
        }
        this.data = data;
        diskAdapter.setData(data.getStorages());
    }

    @Override
    public void loadStoragesError() {
        showComplete();
        smartRefreshLayout.finishRefresh();
        // Leaves data and the adapter contents untouched and only shows the mode's error.
        if (showExternal) {
            showError(5, null);
        } else {
            showError(18, null);
        }
    }

    @Override
    public void removeUsbSuccess() {
        // Reloads, so the list reflects the device's removal.
        diskPresenter.loadStorages();
    }

    @Override
    public void removeUsbError() {
        // Informational only: a single confirm button whose listener does nothing.
        new MessageDialog.Builder(this, MessageDialog.DialogColorEnum.BLACK_GREEN).setTitle(getString(R.string.app_safe_removeusb_title)).setMessage(R.string.app_safe_removeusb_warning).setRight(R.string.sure).setLeft(null).setListener(new MessageDialog.OnListener() {

            @Override
            public void onRight(Dialog dialog) {

            }

            @Override
            public void onLeft(Dialog dialog) {

            }
        }).show();
    }

    @Override
    public IProgressDialog getLoadingDialog() {

        // Holds a factory, not a dialog. Each call to the lambda builds a new cancelable
        // WaitDialog.
        if (mIProgressDialog == null) {
            mIProgressDialog = () -> {
                return new WaitDialog.Builder(getActivity())


                        .setCancelable(true).create();
            };
        }


        return mIProgressDialog;
    }

    @Override
    public boolean showExternal() {
        return showExternal;
    }

    @Override
    public boolean onItemLongClick(RecyclerView recyclerView, View itemView, int position) {


        // A long press offers removal only for external entries. The method returns false in every
        // case.
        StorageInfoBean s = data.getStorages().get(position);

        if (s != null && s.isExternal()) {
            IOSBottomSheetDialog.SheetItemTextStyle style1 = new IOSBottomSheetDialog.SheetItemTextStyle("#037BFF");
            IOSBottomSheetDialog bottomSheetDialog = new IOSBottomSheetDialog(getActivity()).init()

                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .addSheetItem(getString(R.string.app_safe_removeusb), style1, new IOSBottomSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // Sends the entry's real name, not its display name.
                            diskPresenter.removeUsb(s.getRealName());
                        }
                    });
            bottomSheetDialog.show();

        }
        return false;
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
        StorageInfoBean s = data.getStorages().get(position);
        // Shows the same sheet as the long press, reached from the row's remove button.
        if (itemView.getId() == R.id.removeUsb && s != null && s.isExternal()) {
            IOSBottomSheetDialog.SheetItemTextStyle style1 = new IOSBottomSheetDialog.SheetItemTextStyle("#037BFF");

            IOSBottomSheetDialog bottomSheetDialog = new IOSBottomSheetDialog(getActivity()).init()

                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .addSheetItem(getString(R.string.app_safe_removeusb), style1, new IOSBottomSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            diskPresenter.removeUsb(s.getRealName());
                        }
                    });
            bottomSheetDialog.show();
        }
    }


    /**
     * Gives every row except the first a negative top offset of 16dp, converted to pixels, so each
     * row overlaps the one above it.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int top;

        public SpaceItemDecoration() {
            top = getResources()
                    .getDimensionPixelOffset(R.dimen.newhome_little_item_margin_top);//item上下间距高度像素
        }


        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

            // 除第一项外，每项向上收 16dp
            if (parent.getChildAdapterPosition(view) != 0)
                outRect.top = -UIUtils.dp2px(16);

        }
    }
}
