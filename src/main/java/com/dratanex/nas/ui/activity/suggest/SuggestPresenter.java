/*
 * Carries out the feedback form's network calls: uploadFile and submit each start one request
 * through DratanexNasClient.APP, hand it to addDispose, and turn success or error into the
 * matching SuggestContract.View callback. mView is set only in onStart, so these calls must come
 * after it.
 */
package com.dratanex.nas.ui.activity.suggest;

import android.text.TextUtils;

import com.dratanex.DratanexNasClient;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.appmodel.UploadPicResult;
import com.dratanex.business_app.apprequest.SuggestRequest;
import com.dratanex.common.callback.UGCallBack;

/**
 * Uploads the feedback pictures one at a time and sends the form to the cloud account server.
 */
public class SuggestPresenter extends SuggestContract.Presenter {

    /**
     * Null until onStart; the cast there fails if the root view does not implement
     * SuggestContract.View.
     */
    private SuggestContract.View mView;

    public SuggestPresenter(IView mRootView) {
        super(mRootView);
    }

    @Override
    public void onStart() {
        super.onStart();
        mView = (SuggestContract.View) mRootView;
    }

    public void uploadFile(String path) {
        addDispose(DratanexNasClient.APP.uploadFile(path, new UGCallBack<UploadPicResult>() {
            @Override
            public void onSuccess(UploadPicResult result) {
                // A success without a file address counts as a failed upload.
                if (result != null && !TextUtils.isEmpty(result.getFilepath())) {
                    mView.uploadFileSuccess(result.getFilepath());
                } else {
                    mView.uploadFileError();
                }
            }

            @Override
            public void onError(String errorCode, Throwable e) {
                // The error code is ignored; every failure gives the view the same callback.
                mView.uploadFileError();
            }

            // Nothing to do here, as the result was already reported from onSuccess or onError.
            @Override
            public void onCompleted() {

            }
        }));
    }

    public void submit(SuggestRequest request) {
        addDispose(DratanexNasClient.APP.submitSuggest(request, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
                // The response body is not read; any success counts as sent.
                mView.submitSuccess();
            }

            @Override
            public void onError(String errorCode, Throwable e) {
                mView.submitError();
            }

            @Override
            public void onCompleted() {

            }
        }));
    }
}
