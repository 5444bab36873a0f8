/*
 * Shows the storages of the connected device and routes taps on them. Tapping a disk opens its
 * partition picker or its file browser. The format button starts RAID setup and the remove button
 * starts a safe USB removal. DiskPresenter fetches the storages and calls back into
 * loadStoragesSuccess or loadStoragesError, which keep the response in data and feed the adapter,
 * so click positions index the same list the adapter shows. The list reloads on resume, on
 * pull-to-refresh and after a format or a removal succeeds. The title bar opens the transfer
 * screen, whose badge marks unfinished tasks, and a drop-down menu.
 */
package com.dratanex.nas.ui.activity.main.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratanex.DratanexServerDataManager;
import com.dratanex.base.BaseRecyclerViewAdapter;
import com.dratanex.base.utils.ContextUtils;
import com.dratanex.business_app.appmodel.DiskListResponseBean;
import com.dratanex.business_app.appmodel.PartitionInfoBean;
import com.dratanex.business_app.appmodel.StorageInfoBean;
import com.dratanex.business_app.appmodel.StorageListResponseBean;
import com.dratanex.business_app.appmodel.server.ServerUserLoginResultBean;
import com.dratanex.common.http.subsciber.IProgressDialog;
import com.dratanex.dialog.MessageDialog;
import com.dratanex.dialog.WaitDialog;
import com.dratanex.iosdialog.IOSBottomSheetDialog;
import com.dratanex.nas.R;
import com.dratanex.nas.common.MyFragment;
import com.dratanex.nas.task.TransportManager;
import com.dratanex.nas.ui.activity.main.MainActivity;
import com.dratanex.nas.ui.activity.main.mvp.disk.DiskAdapter;
import com.dratanex.nas.ui.activity.main.mvp.disk.DiskContract;
import com.dratanex.nas.ui.activity.main.mvp.disk.DiskPresenter;
import com.dratanex.nas.ui.activity.partition_select.PartitionActivity;
import com.dratanex.nas.ui.activity.raid.raid_settings.RaidSettingActivity;
import com.dratanex.nas.ui.activity.raid.raidmode.RaidModeActivity;
import com.dratanex.nas.ui.activity.transport.TransportActivity;
import com.dratanex.nas.utils.FileUtils;
import com.dratanex.nas.utils.IntentUtils;
import com.dratanex.nas.utils.MyLinearLayoutManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import q.rorbin.badgeview.QBadgeView;

public class FileFragment extends MyFragment<MainActivity>
    implements DiskContract.View, BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener, BaseRecyclerViewAdapter.OnItemLongClickListener {

    public static FileFragment newInstance() {
        return new FileFragment();
    }
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    DiskAdapter diskAdapter;
    @BindView(R.id.threepoint)
    ImageView forMore;

    DiskPresenter diskPresenter;
    @BindView(R.id.taskLayout)
    ImageView taskLayout;
    /**
     * Badge on the transfer icon: initView attaches it and getUnfinishTaskCount sets it.
     */
    private QBadgeView mBadgeView;
    @BindView(R.id.tileBar)
    ConstraintLayout titleBar;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_file;
    }

    @Override
    protected void initView() {
        diskAdapter = new DiskAdapter(getAttachActivity());
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(getAttachActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration());
        diskAdapter.setOnItemClickListener(this);
        // Both row buttons report through onChildClick, which tells them apart by view id.
        diskAdapter.setOnChildClickListener(R.id.disk_format, this);
        diskAdapter.setOnChildClickListener(R.id.removeUsb, this);
        diskAdapter.setOnItemLongClickListener(this);
        recyclerView.setAdapter(diskAdapter);

        // Created after the views are bound, because bindTarget attaches it to taskLayout, which
        // must already exist.
        mBadgeView = new QBadgeView(getContext());
        mBadgeView.bindTarget(taskLayout)
                .setBadgeTextSize(6, true)
                .setBadgePadding(2.5f, true);
    }

    @Override
    protected void initImmersion() {
        if (isStatusBarEnabled()) {
            // 初始化沉浸式
            statusBarConfig().init();
            ImmersionBar.setTitleBar(this, titleBar);
        }
    }

    @OnClick({R.id.threepoint, R.id.taskLayout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taskLayout :
                startActivity(TransportActivity.class);
                break;
            case R.id.threepoint :
                // The popup is built once and reused on later taps. The one-argument constructor
                // hides its task and upload entries.
                if(forMoreWindow == null) {
                    forMoreWindow =  new ForMoreWindow(getAttachActivity());
                }
                // The x offset moves the popup left by its own width and back right by the
                // anchor's width, so their right edges line up; with a 200 px popup and a 48 px
                // icon it is -152.
                forMoreWindow.showAsDropDown(forMore, -ContextUtils.getDimension(R.dimen.formore_layout_width) + forMore.getWidth(), 0);
                break;
        }
    }

    ForMoreWindow forMoreWindow;

    @Override
    protected void initData() {
        // The presenter must exist before onResume and the refresh listener use it. The dialog
        // shown here is closed by hideDialog in either load callback.
        diskPresenter = new DiskPresenter(this);
        diskPresenter.onStart();
        showDialog();
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            diskPresenter.loadStorages();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("YQBFF", "onResume");
        // Reloads each time the fragment returns, for example after the RAID or partition screens,
        // and refreshes the transfer badge.
        diskPresenter.loadStorages();
        getUnfinishTaskCount();
    }

    // 查询未完成任务数，更新传输角标
    private void getUnfinishTaskCount() {
        // The count is read on an io thread and delivered on the main thread as a single value.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                int count = TransportManager.getInstance().getUnfinishedTaskCount();
                emitter.onNext(count);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registers the subscription with the activity so it can be disposed there; when
                // the fragment has no activity it is not registered.
                if (getAttachActivity() != null) getAttachActivity().addDispose(d);
            }

            @Override
            public void onNext(Integer integer) {
                // Any positive count sets -1 and zero sets 0, so the badge only signals that
                // unfinished tasks exist, not how many; with 3 tasks it still gets -1.
                if (integer > 0) {
                    mBadgeView.setBadgeNumber(-1);
                } else {
                    mBadgeView.setBadgeNumber(0);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void loadStoragesSuccess(StorageListResponseBean storageListResponseBean) {
        hideDialog();
        smartRefreshLayout.finishRefresh();
        // Mode 0 maps to type 3 and mode 1 to type 4; any other mode keeps the previous type,
        // which is later passed to RaidSettingActivity as its mode.
        int mode = storageListResponseBean.getMode();
        if (mode == 0) {
            type = 3;
        } else if (mode == 1) {
            type = 4;
        }
        // An empty list shows error 18 but does not return, so the adapter is still emptied and
        // data replaced.
        if (storageListResponseBean == null || storageListResponseBean.getStorages().size() == 0) {
            showError(18 , null);
        }
        diskAdapter.setFormatting(storageListResponseBean.getFormatting());
        // Kept for the click handlers, which index getStorages() by adapter position.
        data = storageListResponseBean;
        diskAdapter.setData(storageListResponseBean.getStorages());
        //判断管理员
        if (storageListResponseBean.getMode() < 0) {
            ServerUserLoginResultBean serverLoginUserInfo = DratanexServerDataManager.getInstance().getServerLoginUserInfo();
            if (serverLoginUserInfo != null && serverLoginUserInfo.getRole() == 1) {
                Intent intent = new Intent();
                intent.setClass(getAttachActivity(), RaidModeActivity.class);
                intent.putExtra("mode", -1);
                startActivity(intent);
            }
        }
    }

    @Override
    public void loadStoragesSuccess(DiskListResponseBean diskListResponseBean) {

    }

    @Override
    public void loadStoragesError() {
        // Ends both the first-load dialog and any pull-to-refresh, whichever is active.
        hideDialog();
        smartRefreshLayout.finishRefresh();
        showError(18 , null);
    }

    @Override
    public void diskFormateSuccess() {
        // Reloads so the formatted disk shows its new state.
        diskPresenter.loadStorages();
    }

    @Override
    public void diskFormatError() {
        toast("格式化失败");
    }

    @Override
    public void removeUsbSuccess() {
        diskPresenter.loadStorages();
    }

    @Override
    public void removeUsbError() {
        // Only a confirm button is shown and both callbacks are empty, so the dialog just informs;
        // the list is not reloaded.
        new MessageDialog.Builder(getAttachActivity(), MessageDialog.DialogColorEnum.BLACK_GREEN)
            .setTitle(getString(R.string.app_safe_removeusb_title))
            .setMessage(R.string.app_safe_removeusb_warning)
            .setRight(R.string.sure)
            .setLeft(null)
            .setListener(new MessageDialog.OnListener() {
                @Override
                public void onLeft(Dialog dialog) {

                }

                @Override
                public void onRight(Dialog dialog) {

                }
            }).show();
    }


    private IProgressDialog mIProgressDialog;

    @Override
    public IProgressDialog getLoadingDialog() {
        // Built once. Each call of the stored lambda builds a fresh cancelable WaitDialog.
        if (mIProgressDialog == null) {
            mIProgressDialog = () -> new WaitDialog.Builder(getActivity())
                .setCancelable(true)
                .create();
        }
        return mIProgressDialog;
    }

    /**
     * Last storage response; null until the first successful load.
     */
    StorageListResponseBean data;
    /**
     * RAID setting mode derived in loadStoragesSuccess; stays 0 until a response with mode 0 or 1
     * arrives.
     */
    int type;


    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        StorageInfoBean storageInfoBean = data.getStorages().get(position);
        ArrayList<PartitionInfoBean> partitions = storageInfoBean.getPartitions();
        // Disks with status 1, 4 or 5 don't open. Status 1 is also the only status the format
        // button acts on.
        if (storageInfoBean.getStatus() == 1 || storageInfoBean.getStatus() == 4 || storageInfoBean.getStatus() == 5) {
            return;
        }
        int diskType = storageInfoBean.getType();
        // Types 2, 5, 6 and 7 need a permission check for a logged-in user whose role isn't 1. A
        // permission of -1 stops with a toast asking the admin to grant access. Without login info
        // the check is skipped.
        if (diskType == 2 || diskType == 6 || diskType == 5 || diskType == 7) {
            //判断权限
            ServerUserLoginResultBean serverLoginUserInfo = DratanexServerDataManager.getInstance().getServerLoginUserInfo();
            if (serverLoginUserInfo != null && serverLoginUserInfo.getRole() != 1) {
                //1.从设备里面查权限
                int permission = DratanexServerDataManager.getInstance().getPermission();
                if (permission == -1) {
                    ToastUtils.show(R.string.app_contract_admin_open_auth);
                    return;
                }
            }
        }
        // More than one partition opens the picker in show-only mode with the whole list. Exactly
        // one partition opens the file browser directly, but only for the same four types. A disk
        // with no partitions does nothing.
        if(data.getStorages().get(position).getPartitions().size() > 1) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("list", partitions);
            intent.putExtra("justshow", true);
            intent.putExtra("animator_disk_to_file_upload", true);
            intent.setClass(getAttachActivity(), PartitionActivity.class);
            intent.putExtra("diskname", data.getStorages().get(position).getName());
            startActivity(intent);
            getAttachActivity().overridePendingTransition(0,0);
        } else if(data.getStorages().get(position).getPartitions().size() == 1){
            String uuid = data.getStorages().get(position).getPartitions().get(0).getUuid();
            // The user path depends on the partition's type, not the disk's.
            String fileUserPath = FileUtils.getUserPath(data.getStorages().get(position).getPartitions().get(0).getType());
            if(storageInfoBean.getType() == 2 || storageInfoBean.getType() == 6 || storageInfoBean.getType() == 5|| storageInfoBean.getType() == 7) {
                IntentUtils.startFileActivityExternal(getActivity(), 1, uuid, fileUserPath, true, data.getStorages().get(position).getName(), true);
            }
        }
    }

    @Override
    public boolean onItemLongClick(RecyclerView recyclerView, View itemView, int position) {
        return false;
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
        //item子控件的点击事件
        StorageInfoBean storageInfoBean = data.getStorages().get(position);
        switch(itemView.getId()) {
            case R.id.disk_format:
                // Formatting acts only on status 1 disks. While a format is running (formatting is
                // 1), every row is blocked.
                if (storageInfoBean.getStatus() != 1 || data.getFormatting() == 1) {
                    return;
                }
                ServerUserLoginResultBean serverLoginUserInfo = DratanexServerDataManager.getInstance().getServerLoginUserInfo();
                // Missing login info does not block; only a known role other than 1 does.
                if (serverLoginUserInfo != null && serverLoginUserInfo.getRole() != 1) { //非超级管理员
                    toast(R.string.app_please_contact_admin);
                    return;
                }
                // A negative mode sends the user to pick a RAID mode first. Otherwise the settings
                // screen opens with type, for example 3 for mode 0.
                if (data.getMode() < 0) {
                    Intent intent = new Intent();
                    intent.setClass(getAttachActivity(), RaidModeActivity.class);
                    intent.putExtra("mode", -1);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getAttachActivity(), RaidSettingActivity.class);
                    intent.putExtra("mode", type);
                    // The result is not used; onResume reloads the list when the user comes back.
                    startActivityForResult(intent, (resultCode, data) -> {
                    });
                }
                break;
            case R.id.removeUsb:
                // Only external storages get the sheet. Its single item asks the presenter to
                // remove the disk by its real name, and the outcome arrives in removeUsbSuccess or
                // removeUsbError.
                if (storageInfoBean != null && storageInfoBean.isExternal()) {
                    //外置disk才能移除disk
                    IOSBottomSheetDialog.SheetItemTextStyle sheetItemTextStyle = new IOSBottomSheetDialog.SheetItemTextStyle("#037BFF");
                    new IOSBottomSheetDialog(getActivity())
                            .init()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .addSheetItem(
                                    getString(R.string.app_safe_removeusb),
                                    sheetItemTextStyle,
                                    new IOSBottomSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            diskPresenter.removeUsb(storageInfoBean.getRealName());
                                        }
                                    }
                            ).show();
                }
                break;
        }
    }

    //列表项的上间距
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int top = getResources().getDimensionPixelOffset(R.dimen.newhome_little_item_margin_top);

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // The first row gets its own top gap and the others share one; both are read from
            // resources on each layout pass.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = getResources().getDimensionPixelOffset(R.dimen.newhome_disk_margin_top1);
            } else {
                outRect.top = getResources().getDimensionPixelOffset(R.dimen.newhome_disk_margin_top2);
            }
        }
    }
}
