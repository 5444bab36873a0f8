/*
 * Lists the NAS's disks as cards loaded through DiskPresenter, and lets an admin start RAID setup
 * from a disk that shows an initialize button. initData starts the presenter and shows a loading
 * state. Either loadStoragesSuccess overload clears that state, keeps the returned list in
 * storages and hands the same list to the adapter, so adapter positions index storages directly.
 * The disk response also sets raidMode, from which type is derived and passed to
 * RaidSettingActivity. A finished format reloads the disks, and returning from RAID setup closes
 * this screen.
 */
package com.dratanex.nas.ui.activity.storageinfo;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.dratanex.DratanexServerDataManager;
import com.dratanex.base.BaseRecyclerViewAdapter;
import com.dratanex.base.utils.ContextUtils;
import com.dratanex.business_app.appmodel.DiskListResponseBean;
import com.dratanex.business_app.appmodel.StorageInfoBean;
import com.dratanex.business_app.appmodel.StorageListResponseBean;
import com.dratanex.business_app.appmodel.server.ServerUserLoginResultBean;
import com.dratanex.common.http.subsciber.IProgressDialog;
import com.dratanex.dialog.WaitDialog;
import com.dratanex.nas.R;
import com.dratanex.nas.adapter.BindingHolderUtilKt;
import com.dratanex.nas.common.MyActivity;
import com.dratanex.nas.databinding.StorageinfoItemBinding;
import com.dratanex.nas.ui.activity.main.mvp.disk.DiskContract;
import com.dratanex.nas.ui.activity.main.mvp.disk.DiskPresenter;
import com.dratanex.nas.ui.activity.raid.raid_settings.RaidSettingActivity;
import com.dratanex.nas.utils.Formatter;
import com.dratanex.nas.utils.MyLinearLayoutManager;
import com.dratanex.nas.utils.UIUtils;
import com.dratanex.widget.flexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

public class StorageInfoActivity extends MyActivity implements DiskContract.View, BaseRecyclerViewAdapter.OnChildClickListener {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private IProgressDialog mIProgressDialog;
    private BaseQuickAdapter<StorageInfoBean, BaseViewHolder> storageInfoAdapter;
    MyLinearLayoutManager linearLayoutManager;
    DiskPresenter diskPresenter;
    /**
     * Same list last handed to the adapter; onChildClick reads it by adapter position, so the two
     * must always be replaced together.
     */
    private ArrayList<StorageInfoBean> storages;
    /**
     * Stays -1 until the disk list arrives, then holds the mode reported with it.
     */
    int raidMode = -1;
    /**
     * Mode extra sent to RaidSettingActivity: 3 when raidMode is 0, 4 when it is 1, otherwise
     * unchanged from its previous value, which starts at 0.
     */
    int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_storage_info;
    }

    @Override
    protected int getTitleId() {
        return R.id.titleBar;
    }

    @Override
    protected void initView() {
        linearLayoutManager = new MyLinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        storageInfoAdapter = new BaseQuickAdapter<StorageInfoBean, BaseViewHolder>(
                R.layout.storageinfo_item) {
            @NonNull
            @Override
            protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Wraps the default holder with a StorageinfoItemBinding so convert can fetch the
                // binding back through getBinding instead of looking views up by id.
                return BindingHolderUtilKt.bind(super.onCreateDefViewHolder(parent, viewType), StorageinfoItemBinding::bind);
            }

            @Override
            protected void convert(@NonNull BaseViewHolder holder, StorageInfoBean item) {
                StorageinfoItemBinding dataBinding = (StorageinfoItemBinding) BindingHolderUtilKt.getBinding(holder);
                // Picks label and icon from the disk type: 1 and 4 give HDD with the internal
                // icon, 2 and 6 HDD with the external icon, 3 SSD internal, 5 SSD external, 7 USB;
                // any other value sets neither.
                switch (item.getType()) {
                    case 1:
                    case 4:
                        dataBinding.tvAnswer1.setText("HDD");
                        dataBinding.diskIcon.setImageResource(R.mipmap.newhome_internal_disk);
                        break;

                    case 2:
                    case 6:
                        dataBinding.tvAnswer1.setText("HDD");
                        dataBinding.diskIcon.setImageResource(R.mipmap.newhome_external_disk);
                        break;

                    case 3:
                        dataBinding.tvAnswer1.setText("SSD");
                        dataBinding.diskIcon.setImageResource(R.mipmap.newhome_internal_disk);
                        break;

                    case 5:
                        dataBinding.tvAnswer1.setText("SSD");
                        dataBinding.diskIcon.setImageResource(R.mipmap.newhome_external_disk);
                        break;

                    case 7:
                        dataBinding.tvAnswer1.setText("USB");
                        dataBinding.diskIcon.setImageResource(R.mipmap.newhome_usb);
                        break;
                }

                dataBinding.diskName.setText(item.getName());
                dataBinding.modelName.setText(item.getModelName());
                dataBinding.currentTemp.setText(ContextUtils.getString(R.string.app_storage_current_temp, item.getTemp()));
                // Shows used and total capacity joined by a slash, each formatted by
                // Formatter.formatShortFileSize.
                dataBinding.diskSize.setText(String.format("%s/%s", Formatter.formatShortFileSize(getContext(), item.getUsed()), Formatter.formatShortFileSize(getContext(), item.getSize())));
                // Hours value with an "h" suffix, e.g. a time of 120 shows as "120h".
                dataBinding.tvAnswer4.setText(String.format("%dh", item.getTime()));
                // The normal label needs both SMART status and SMART support equal to 1; any other
                // combination shows a dash.
                dataBinding.tvAnswer2.setText(item.getSmartStatus() == 1 && item.getSmartSupport() == 1 ? getString(R.string.app_storage_normal) : "-");

                // Only status 1 shows the initialize button; onChildClick checks the same status
                // again before acting.
                if (item.getStatus() == 1) {
                    dataBinding.formatButton.setVisibility(View.VISIBLE);
                    dataBinding.formatButton.setText("初始化");
                } else {
                    dataBinding.formatButton.setVisibility(View.GONE);
                }


                // Disk states 1 and 2 both render as sleeping; every other value, including
                // unknown ones, renders as active.
                if (item.getDiskStatus() == 1 || item.getDiskStatus() == 2) {
                    dataBinding.diskStatus.setText(getString(R.string.app_disk_sleep));
                    dataBinding.diskStatus.setTextColor(UIUtils.getColor(R.color.app_not_init));
                    dataBinding.diskStatus.setBackgroundResource(R.drawable.btn_sleep);
                } else {
                    dataBinding.diskStatus.setText(getString(R.string.app_disk_active));
                    dataBinding.diskStatus.setTextColor(UIUtils.getColor(R.color.colorGreen));
                    dataBinding.diskStatus.setBackgroundResource(R.drawable.btn_active);
                }
            }
        };
        // Registers the format button for child clicks and routes them to onChildClick with this
        // activity's RecyclerView.
        storageInfoAdapter.addChildClickViewIds(R.id.formatButton);
        storageInfoAdapter.setOnItemChildClickListener((adapter, view, position) -> StorageInfoActivity.this.onChildClick(recyclerView, view, position));

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(
                this).color(Color.parseColor("#F5F7FA")).size(UIUtils.dp2px(8)).build());
        recyclerView.setAdapter(storageInfoAdapter);
    }

    @Override
    protected void initData() {
        diskPresenter = new DiskPresenter(this);
        // The presenter is started before the first request; the loading state shown next is
        // cleared by whichever load callback fires, success or error.
        diskPresenter.onStart();
        showLoading();
        diskPresenter.loadDisk();
    }

    @Override
    public void loadStoragesSuccess(DiskListResponseBean bean) {
        showComplete();
        storages = bean.getDisks();
        raidMode = bean.getMode();
        if (raidMode == 0) {
            type = 3;
        } else if (raidMode == 1) {
            type = 4;
        }
        storageInfoAdapter.setList(bean.getDisks());
    }

    @Override
    public void loadStoragesSuccess(StorageListResponseBean bean) {
        showComplete();
        storages = bean.getStorages();
        storageInfoAdapter.setList(bean.getStorages());
    }

    @Override
    public void loadStoragesError() {
        // Only clears the loading state; the list keeps whatever it showed before.
        showComplete();
    }

    @Override
    public void diskFormateSuccess() {
        // Reloads after a format so the cards, and the initialize button tied to status 1, reflect
        // the new disk state.
        diskPresenter.loadDisk();
    }

    @Override
    public void diskFormatError() {

    }

    @Override
    public void removeUsbSuccess() {

    }

    @Override
    public void removeUsbError() {

    }

    @Override
    public IProgressDialog getLoadingDialog() {
        // The provider is created once and reused; each time its dialog is requested, a new
        // WaitDialog is built for the current activity.
        if (mIProgressDialog == null) {
            mIProgressDialog = () -> new WaitDialog.Builder(getActivity()).create();
        }
        return mIProgressDialog;
    }

    @Override
    public void onChildClick(RecyclerView parent, View view, int position) {
        // The position comes from the adapter, whose data is this same list, so the index matches.
        StorageInfoBean storageInfoBean = storages.get(position);
        if (view.getId() == R.id.formatButton && storageInfoBean.getStatus() == 1) {
            ServerUserLoginResultBean serverLoginUserInfo = DratanexServerDataManager.getInstance().getServerLoginUserInfo();
            // With no login info the role check is skipped and RAID setup opens; with login info,
            // only role 1 may continue and any other role gets a toast.
            if (serverLoginUserInfo != null) {
                if (serverLoginUserInfo.getRole() != 1) {
                    toast(R.string.app_please_contact_admin);
                    return;
                }
            }

            Intent intent = new Intent();
            intent.setClass(this, RaidSettingActivity.class);
            // Passes the mode derived in loadStoragesSuccess; if the disk list has not been loaded
            // it is still 0.
            intent.putExtra("mode", type);
            // Closes this screen once RAID setup returns, whatever the result code.
            startActivityForResult(intent, (resultCode, data) -> {
                finish();
            });
        }
    }
}
