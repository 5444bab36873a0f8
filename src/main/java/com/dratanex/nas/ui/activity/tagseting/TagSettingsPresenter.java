/*
 * Implements the contract by starting asynchronous calls on DratanexNasClient.FILE and turning
 * each callback's success or error into the matching View method. No method touches views or lists
 * itself, and every onCompleted is empty. Only addTag hands the call's return value to addDispose.
 * Request objects and TextViews are captured by the callbacks so results can name the tag or view
 * they concern.
 */
package com.dratanex.nas.ui.activity.tagseting;

import android.widget.TextView;

import com.dratanex.DratanexNasClient;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.appmodel.GetTagsFromFileResponseBean;
import com.dratanex.business_app.appmodel.GetTagsResponseBean;
import com.dratanex.business_app.apprequest.AddTagsRequest;
import com.dratanex.business_app.apprequest.DelTagsRequest;
import com.dratanex.business_app.apprequest.GetTagsFromFileRequest;
import com.dratanex.business_app.apprequest.UpdataAllTagsRequest;
import com.dratanex.business_app.apprequest.UpdateTagRequest;
import com.dratanex.common.callback.UGCallBack;

public class TagSettingsPresenter extends TagSettingContract.Presenter {


    TagSettingContract.View mView;

    public TagSettingsPresenter(IView mView) {
        super(mView);
        // The cast requires the IView to also implement TagSettingContract.View; otherwise
        // construction throws ClassCastException.
        this.mView = (TagSettingContract.View) mView;
    }

    @Override
    public void getTags() {
        DratanexNasClient.FILE.getTags(new UGCallBack<GetTagsResponseBean>() {
            @Override
            public void onSuccess(GetTagsResponseBean o) {
                // A null or empty response produces no callback at all, so the view keeps what it
                // already shows.
                if (o != null && o.getTags() != null && o.getTags().size() > 0) {
                    mView.getTagsSuccess(o.getTags());
                }
            }

            @Override
            public void onError(String errorCode, Throwable throwable) {
                mView.getTagsError();
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void delTag(DelTagsRequest delTagsRequest) {
        DratanexNasClient.FILE.delTags(delTagsRequest, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                // Reports the request's first name; the activity always sends one-name delete
                // requests.
                mView.delTagSuccess(delTagsRequest.getTags().get(0));
            }

            @Override
            public void onError(String o, Throwable throwable) {
                mView.delTagError();
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void updateAllTagsOfFile(UpdataAllTagsRequest tags) {
        DratanexNasClient.FILE.updateAllTag(tags, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                mView.updateAllTagsSuccess();
            }

            @Override
            public void onError(String o, Throwable throwable) {
                mView.updateAllTagError();
            }

            @Override
            public void onCompleted() {

            }
        });

    }

    @Override
    public void updateOneTags(TextView textView, UpdateTagRequest updateTagRequest) {
        DratanexNasClient.FILE.updateTag(updateTagRequest, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                // The new name is taken from the request, not from the response.
                mView.updateOneTagSuccess(textView,updateTagRequest.getTag_name_new());
            }

            @Override
            public void onError(String errorCode, Throwable throwable) {
                // The error code is passed in the msg position, with null as errorCode.
                mView.updateOneTagError(errorCode,null);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void getTagsFromFile(GetTagsFromFileRequest getTagsFromFileRequest) {
        DratanexNasClient.FILE.getTagsFromFile(getTagsFromFileRequest, new UGCallBack<GetTagsFromFileResponseBean>() {
            @Override
            public void onSuccess(GetTagsFromFileResponseBean o) {
                // The response is forwarded without a null check; getTagsFromFileSuccess does its
                // own checking.
                mView.getTagsFromFileSuccess(o);
            }

            @Override
            public void onError(String errorCode, Throwable throwable) {
                mView.getFileTagsError();
            }

            @Override
            public void onCompleted() {

            }
        });
    }


    /**
     * Not declared in the contract. The view built by the caller is carried through to
     * addTagSuccess unchanged.
     */
    public void addTag(TextView targetTextView, AddTagsRequest addTagsRequest) {
        addDispose(DratanexNasClient.FILE.addTags(addTagsRequest, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                mView.addTagSuccess(targetTextView);
            }

            @Override
            public void onError(String errorCode, Throwable throwable) {
                mView.addTagError();
            }

            @Override
            public void onCompleted() {

            }
        }));
    }


}
