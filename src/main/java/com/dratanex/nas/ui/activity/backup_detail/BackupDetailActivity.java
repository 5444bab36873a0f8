/*
 * Shows one backup folder: it reads the folder path and a tag from the launch intent, sets the
 * title to the path's last segment, and prepares a vertical list that shows each string in
 * tv_folder_name. It creates a BackupDetailPresenter, passing itself as the view, and supplies
 * that presenter with a lazily built loading dialog. initData uses the title bar stored by
 * initTitleBar, so that callback must run first.
 */
package com.dratanex.nas.ui.activity.backup_detail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.dratanex.common.http.subsciber.IProgressDialog;
import com.dratanex.dialog.WaitDialog;
import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity;
import com.dratanex.nas.utils.MyLinearLayoutManager;

import java.io.File;

public class BackupDetailActivity extends BaseButterKnifeActivity implements BackupDetailContract.View {
    private BackupDetailContract.Presenter mPresenter;
    /**
     * These keys are used both by start when it writes the extras and by initData when it reads
     * them back.
     */
    private static final String EXTRA_FOLDER_PATH = "EXTRA_FOLDER_PATH";
    private static final String EXTRA_FOLDER_TAG = "EXTRA_FOLDER_TAG";
    private BaseQuickAdapter<String, BaseViewHolder> backupDetailAdapter;
    private String folderPath = "";
    /**
     * Set only when a non-empty folder path arrives; otherwise it keeps its empty default.
     */
    private String diskName="";

    /**
     * Stores the tag extra; it may be null if the intent carries no value for it.
     */
    private String mTag = "";

    private IProgressDialog mIProgressDialog;
    @BindView(R.id.rv_recyclerview)
    RecyclerView rvContent;
    @BindView(R.id.layout_button)
    LinearLayout layoutButton;
    private TitleBar mTitleBar;

    @Override
    protected void initTitleBar(TitleBar mTitleBar) {
        // Kept so initData can set the title once the folder path is known.
        this.mTitleBar = mTitleBar;
    }

    @Override
    protected void initView() {
        super.initView();

        initRecycleView();
    }

    private void initRecycleView() {
        // Uses the project's own layout manager rather than a plain LinearLayoutManager.
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvContent.setLayoutManager(layoutManager);

        // Each item is a plain string, bound straight into the folder-name text view.
        backupDetailAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_holder_backup_folder) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                holder.setText(R.id.tv_folder_name, item);
            }
        };
        // Registers file_status for child clicks, so taps on it are routed to the adapter's child
        // click listener rather than the item click.
        backupDetailAdapter.addChildClickViewIds(R.id.file_status);
        // The cast assumes the animator is a SimpleItemAnimator; only the null case is checked.
        if (rvContent.getItemAnimator() != null) {
            ((SimpleItemAnimator) rvContent.getItemAnimator()).setSupportsChangeAnimations(false);//取消更新动画
        }
        rvContent.setAdapter(backupDetailAdapter);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();

        // The presenter registers its broadcast receiver in its constructor, so it starts
        // listening as soon as it is created here.
        mPresenter = new BackupDetailPresenter(this);
        if (intent != null) {
            folderPath = intent.getStringExtra(EXTRA_FOLDER_PATH);
            mTag = intent.getStringExtra(EXTRA_FOLDER_TAG);
            // TextUtils.isEmpty treats a missing extra (null) the same as an empty string, so the
            // title stays unchanged in both cases.
            if (!TextUtils.isEmpty(folderPath)) {
                File file=new File(folderPath);
                // File.getName returns the last path segment, for example "/mnt/disk1/Photos"
                // gives "Photos".
                diskName=file.getName();
                mTitleBar.setTitle(diskName);
            }
        }

    }

    /**
     * Opens this screen with the folder path and tag that initData reads back from the intent.
     */
    public static void start(Context context, String folderPath, String tag) {
        Intent starter = new Intent(context, BackupDetailActivity.class);
        starter.putExtra(EXTRA_FOLDER_PATH, folderPath);
        starter.putExtra(EXTRA_FOLDER_TAG, tag);
        context.startActivity(starter);
    }




    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }


    @Override
    public IProgressDialog getLoadingDialog() {
        // The wrapper is created once, but getDialog builds a new WaitDialog on every call.
        if (mIProgressDialog == null) {
            mIProgressDialog = new IProgressDialog() {
                @Override
                public Dialog getDialog() {
                    return new WaitDialog.Builder(getActivity())
                            .create();
                }
            };
        }

        return mIProgressDialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public int tellMeLayout() {
        return R.layout.activity_backup_detail;
    }
}
