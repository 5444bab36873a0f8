/*
 * Presenter that registers a local broadcast receiver for the backup update and remove actions as
 * soon as it is constructed. It forwards each broadcast's progressPath to emitterPath when one is
 * set. onDestroy unregisters the receiver and completes the emitter.
 */
package com.dratanex.nas.ui.activity.backup_detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dratanex.base.mvpbase.IView;

import io.reactivex.ObservableEmitter;

public class BackupDetailPresenter extends BackupDetailContract.Presenter {
    private static final String TAG = "BackupDetailPresenter";
    private BackupDetailContract.View mView;
    private String tempPath = "";
    private String tempPathTag = "";
    /**
     * Paths are forwarded only while this is non-null; onDestroy completes it if one is set.
     */
    private ObservableEmitter<String> emitterPath;

    public BackupDetailPresenter(IView view) {
        super(view);
        // The cast requires the view to implement BackupDetailContract.View.
        mView = (BackupDetailContract.View) view;

        intListener();
    }


    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy means no more broadcasts reach this presenter once
        // teardown begins.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
        if (emitterPath != null) {
            emitterPath.onComplete();
        }
        super.onDestroy();
    }

    private void intListener() {
        //声明一个广播接受者 用于接受数据
        IntentFilter filter = new IntentFilter();
        filter.addAction("RoomOkTaskAndProgress_backup_Update");
        filter.addAction("RoomOkTaskAndProgress_backup_Remove");
        //注册广播接受者
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, filter);
    }

    /**
     * 用于接受广播
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String tempPath = intent.getStringExtra("progressPath");

            // Missing or empty paths are dropped, and nothing is emitted before an emitter has
            // been set.
            if (!TextUtils.isEmpty(tempPath) && emitterPath != null) {
                emitterPath.onNext(tempPath);
            }
        }
    };

}
