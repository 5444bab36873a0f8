/*
 * Settings screen of the main activity: a vertical list filled by NewSettingsAdapter, where a tap
 * on a row opens another screen chosen by its position, a tap on the cancelAccount child of row 8
 * asks before logging out, and row 4 clears the caches. Each onResume starts a background count of
 * the cache size and hands the result to the adapter. The isResume flag, cleared in onPause, makes
 * the fragment drop that result if it has left the foreground before the count ends.
 * SpaceItemDecoration adds gaps around a few fixed rows.
 */
package com.dratanex.nas.ui.activity.main.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.dratanex.DratanexServerDataManager;
import com.dratanex.base.BaseRecyclerViewAdapter;
import com.dratanex.base.utils.ContextUtils;
import com.dratanex.dialog.MessageDialog;
import com.dratanex.nas.GlideApp;
import com.dratanex.nas.R;
import com.dratanex.nas.common.MyFragment;
import com.dratanex.nas.ui.activity.about.AboutActivity;
import com.dratanex.nas.ui.activity.device_setting.DeviceInfoKtActivity;
import com.dratanex.nas.ui.activity.device_users.DeviceUserManagerActivity;
import com.dratanex.nas.ui.activity.main.MainActivity;
import com.dratanex.nas.ui.activity.main.mvp.setting.CacheDataManager;
import com.dratanex.nas.ui.activity.main.mvp.setting.NewSettingsAdapter;
import com.dratanex.nas.ui.activity.mine.PersonalInfoActivity;
import com.dratanex.nas.ui.activity.suggest.SuggestionActivity;
import com.dratanex.nas.ui.activity.traffic.TrafficSettingActivity;
import com.dratanex.nas.ui.activity.user_manual.UserManualActivity;
import com.dratanex.nas.utils.LogoutUtil;
import com.dratanex.nas.utils.MyLinearLayoutManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NewSettingsFragment extends MyFragment<MainActivity> implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener {
    NewSettingsAdapter newSettingsAdapter;
    MyLinearLayoutManager linearLayoutManager;
    @BindView(R.id.tileBar)
    ConstraintLayout titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public static NewSettingsFragment newInstance() {
        return new NewSettingsFragment();
    }

    @Override
    protected void initView() {

    }
    /**
     * Written on the main thread by onResume and onPause, and read both on the io thread and on
     * the main thread by the task in getTotalSize, so a size computed after the fragment pauses is
     * not applied.
     */
    boolean isResume =false;
    @Override
    protected void initData() {
        linearLayoutManager = new MyLinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        newSettingsAdapter = new NewSettingsAdapter(getContext());
        // Child clicks are routed only for views with the id cancelAccount; onChildClick then also
        // checks the row position.
        newSettingsAdapter.setOnItemClickListener(this::onItemClick);
        newSettingsAdapter.setOnChildClickListener(R.id.cancelAccount, this::onChildClick);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(1));
        recyclerView.setAdapter(newSettingsAdapter);
    }
    @Override
    protected void initImmersion() {
        // Runs only when status bars are enabled for this fragment: the status bar setup comes
        // first, then ImmersionBar offsets titleBar so it sits below the status bar.
        if(isStatusBarEnabled()){
            statusBarConfig().init();
            ImmersionBar.setTitleBar(this, titleBar);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_settings_fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume =false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        // Recounting on each resume refreshes the shown size every time the screen comes back to
        // the foreground.
        getTotalSize();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    /**
     * The size count is slow, so it runs on the io scheduler and its result is applied on the main
     * thread. isResume is checked twice, before emitting and again on the main thread, because the
     * fragment may pause between the two; if either check fails, the adapter keeps its old value.
     */
    @SuppressLint("CheckResult")
    private void getTotalSize() {

        Observable.create(emitter -> {
            String totalSize = CacheDataManager.getTotalCacheSize(getContext());//耗时
            if (isResume) {
                emitter.onNext(totalSize);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (isResume) {
                        // The Observable is raw, so the item arrives as an Object and is turned
                        // back into the String emitted above.
                        newSettingsAdapter.setTotalSize(s.toString());
                        newSettingsAdapter.notifyDataSetChanged();
                    }

                });


    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View view, int position) {
        // Positions map to fixed rows of NewSettingsAdapter; if the adapter's row order changes,
        // this switch, onChildClick and SpaceItemDecoration have to change with it. Positions
        // outside 0 to 7 do nothing.
        switch (position) {
            case 0:
                // Rows 0 and 6 both need the online login type; in any other login mode they only
                // show a toast.
                if (DratanexServerDataManager.getInstance().getDeviceLoginType() == DratanexServerDataManager.DEVICE_LOGIN_TYPE_ONLINE) {
                    startActivity(PersonalInfoActivity.class);

                }else {
                    ToastUtils.show("请登录云帐号之后查看或者修改个人信息");
                }
                break;
            case 1:
                //设备设置
                startActivity(DeviceInfoKtActivity.class);
                break;
            case 2:
                //用户管理
                startActivity(DeviceUserManagerActivity.class);
                break;
            case 3:
                //流量设置
                startActivity(TrafficSettingActivity.class);
                break;
            case 4:
                //清除缓存弹窗
                MessageDialog.Builder builder = new MessageDialog.Builder(getAttachActivity(), MessageDialog.DialogColorEnum.RED_BLACK);
                // The left button runs the clean-up; onRight is empty, so the right button only
                // closes the dialog.
                builder.setMessage(getString(R.string.newhome_clean_cache)).setLeft(getString(R.string.newhome_clean_cache_confirm)).setRight(getString(R.string.newhome_clean_cache_cancel)).setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onLeft(Dialog dialog) {

                                // Glide's memory cache has to be cleared on the main thread and
                                // its disk cache off it, so the first is cleared here and the
                                // second inside the new thread, together with the app's own cache
                                // files.
                                showDialog();
                                GlideApp.get(getActivity()).clearMemory();
                                new Thread(() -> {
                                    GlideApp.get(getActivity()).clearDiskCache();
                                    CacheDataManager.clearAllCache(getAttachActivity());
                                    // post returns to the main thread to hide the progress dialog
                                    // and show 0KB directly, rather than measuring the emptied
                                    // cache again.
                                    post(() -> {
                                        hideDialog();
                                        newSettingsAdapter.setTotalSize("0KB");
                                        newSettingsAdapter.notifyDataSetChanged();
                                        toast(R.string.newhome_clear_cache_success);
                                    });
                                }).start();
                            }

                            @Override
                            public void onRight(Dialog dialog) {

                            }
                        })
                        .show();

                break;
            case 5:
                //使用手册
                startActivity(UserManualActivity.class);
                break;
            case 6:
                //反馈建议
                boolean isOnline = DratanexServerDataManager.getInstance().getDeviceLoginType() == DratanexServerDataManager.DEVICE_LOGIN_TYPE_ONLINE ;
                if(isOnline) {
                    startActivity(SuggestionActivity.class);
                }
                else {
                    ToastUtils.show(getString(R.string.string_offline_account_mode_tips));
                }

                break;
            case 7:
                //关于
                startActivity(AboutActivity.class);
                break;

            default:
                break;
        }
    }


    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        // Only the cancelAccount child is registered, and it is acted on only in row 8, the same
        // row that SpaceItemDecoration pads above and below.
        if (position == 8) {
            new MessageDialog.Builder(getAttachActivity(), MessageDialog.DialogColorEnum.BLACK_GREEN).setTitle(getString(R.string.newhome_exit_account)).setMessage(R.string.newhome_exit_warning).setRight(R.string.confirm).setLeft(R.string.cancel).setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onRight(Dialog dialog) {
                            // Confirming calls logoutAllAndRestartApp; onLeft is empty, so cancel
                            // only closes the dialog.
                            LogoutUtil.logoutAllAndRestartApp();
                        }

                        @Override
                        public void onLeft(Dialog dialog) {

                        }
                    })
                    .show();
        }
    }

    //RecyclerView的间距
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Rows that match no branch keep the zero offsets that RecyclerView passes in, so they
            // sit flush against the row above them.
            if (parent.getChildLayoutPosition(view) == 0 || parent.getChildLayoutPosition(view) == 1 || parent.getChildLayoutPosition(view) == 5) {
                //位置 0、1、5 之上留出间距

                outRect.top = ContextUtils.getDimension(R.dimen.newhome_setting_margin_top);
            } else if (parent.getChildLayoutPosition(view) == 8) {
                ///注销 这一项
                outRect.top = ContextUtils.getDimension(R.dimen.newhome_setting_margin_top);
                // Row 8 is the only row that also gets a bottom gap, the same size as its top gap.
                outRect.bottom = ContextUtils.getDimension(R.dimen.newhome_setting_margin_top);
            }
        }
    }
}
