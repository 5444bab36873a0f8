/*
 * Lists the NAS users whose shared files can be browsed and opens one user's share folder on tap.
 * initView wires a vertical RecyclerView to ShareUserAdapter, and initData asks DratanexNasClient
 * for the user list. On success the current user's entry is moved to the top, and that same list
 * is handed to the adapter. onItemClick indexes this list to launch NewFileActivity in share mode.
 * The pending request is kept in a CompositeDisposable that is cleared in onDestroy.
 */
package com.dratanex.nas.ui.activity.user_share;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratanex.DratanexNasClient;
import com.dratanex.DratanexServerDataManager;
import com.dratanex.base.BaseRecyclerViewAdapter;
import com.dratanex.business_app.appmodel.server.ServerFullUserInfoBean;
import com.dratanex.business_app.appmodel.server.ServerUserListBean;
import com.dratanex.common.callback.UGCallBack;
import com.dratanex.common.exception.RxNetException;
import com.dratanex.nas.R;
import com.dratanex.nas.common.MyActivity;
import com.dratanex.nas.ui.activity.file_manager.NewFileActivity;
import com.dratanex.nas.ui.activity.file_manager.StartFlag;
import com.dratanex.nas.utils.ErrorMessageUtil;
import com.dratanex.nas.utils.MineUtil;
import com.dratanex.nas.utils.MyLinearLayoutManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;

//分享用户界面
public class ShareUserActivity extends MyActivity implements BaseRecyclerViewAdapter.OnItemClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    ShareUserAdapter shareUserAdapter;
    MyLinearLayoutManager linearLayoutManager;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    Disposable disposable;
    ArrayList<ServerFullUserInfoBean> list;

    @Override
    protected void initView() {
        shareUserAdapter = new ShareUserAdapter(this);
        linearLayoutManager = new MyLinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // Taps come back to onItemClick, which depends on the adapter showing the same list in the
        // same order as the list field.
        shareUserAdapter.setOnItemClickListener(this::onItemClick);
        recyclerView.setAdapter(shareUserAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initData() {

        // The call returns a Disposable right away; the callbacks run later when the response or
        // error arrives.
        disposable = DratanexNasClient.FILE.getUserList(new UGCallBack<ServerUserListBean>() {

            @Override
            public void onSuccess(ServerUserListBean serverUserListBean) {
                // With no user list the adapter keeps its empty list, so the screen stays blank
                // and the list field stays null.
                if (serverUserListBean == null || serverUserListBean.getNas_users() == null) {
                    return;
                }
                // The cast requires the bean to return an ArrayList; any other List type would
                // throw a ClassCastException here.
                list = (ArrayList<ServerFullUserInfoBean>) serverUserListBean.getNas_users();
                // Move the current user's entry to the top of the list
                Iterator iterator = list.iterator();
                ServerFullUserInfoBean theBean = null;
                while (iterator.hasNext()) {
                    ServerFullUserInfoBean item = (ServerFullUserInfoBean) iterator.next();
                    // Only the first match is moved, because of the break. Example: [A, B, me, C]
                    // becomes [A, B, C] here and then [me, A, B, C] below.
                    if (item.getDratanex_no() == DratanexServerDataManager.getInstance().getCurrentUserDratanexNo()) {
                        iterator.remove();
                        theBean = item;
                        break;
                    }
                }
                if (theBean != null) {
                    list.add(0, theBean);
                }
                // The adapter keeps this very instance, so an adapter position maps straight to an
                // index in the list field.
                shareUserAdapter.setList(list);
            }

            @Override
            public void onError(String s, Throwable throwable) {
                // s is the server's error code, or null when the request itself failed.
                if (throwable instanceof RxNetException && ((RxNetException) throwable).handled) {
                    return;
                }
                String errorMessage = s == null ? ErrorMessageUtil.getHttpExceptionErrorMessage(throwable)
                        : ErrorMessageUtil.getServerErrorMessage(s);
                // An empty or null message produces no toast.
                if (!TextUtils.isEmpty(errorMessage)) {
                    toast(errorMessage);
                }
            }

            @Override
            public void onCompleted() {

            }
        });
        // Adding the request to the container lets onDestroy cancel it in one call.
        compositeDisposable.add(disposable);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_user;
    }


    @Override
    protected int getTitleId() {
        return R.id.titleBar;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes the pending request, so a late response will not update a destroyed
        // screen.
        compositeDisposable.clear();
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // list is non-null here, because the adapter has rows only after onSuccess has set both.
        ServerFullUserInfoBean serverFullUserInfoBean = list.get(position);
        // The current user's row is titled as "my shared files"; any other row gets the nickname
        // followed by a share suffix.
        String title = (serverFullUserInfoBean.getDratanex_no() == DratanexServerDataManager.getInstance().getCurrentUserDratanexNo()) ? getString(R.string.newhome_my_share_file) : MineUtil.INSTANCE.getNickName(serverFullUserInfoBean) + getString(R.string.app_who_share);
        NewFileActivity.Companion.launchShareActivity(this, "uuid", "/", title, StartFlag.SHARE, false, serverFullUserInfoBean.getDratanex_no(), false);
    }
}
