/*
 * Defines the MVP contract for the tag screen: Presenter lists the server operations the activity
 * may start, and View lists the callbacks a presenter uses to report each success or failure.
 * addTag is not part of Presenter, so the activity holds the concrete TagSettingsPresenter to call
 * it.
 */
package com.dratanex.nas.ui.activity.tagseting;

import android.widget.TextView;

import com.dratanex.base.mvpbase.BasePresenter;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.appmodel.GetTagsFromFileResponseBean;
import com.dratanex.business_app.apprequest.DelTagsRequest;
import com.dratanex.business_app.apprequest.GetTagsFromFileRequest;
import com.dratanex.business_app.apprequest.UpdataAllTagsRequest;
import com.dratanex.business_app.apprequest.UpdateTagRequest;

import java.util.ArrayList;

public class TagSettingContract {
    public static abstract class Presenter extends BasePresenter {
        public Presenter(IView mView) {
            super(mView);
        }

        public abstract void getTags();

        public abstract void delTag(DelTagsRequest request);

        public abstract void updateAllTagsOfFile(UpdataAllTagsRequest request);

        /**
         * The TextView is passed through untouched so updateOneTagSuccess knows which view to
         * rename.
         */
        public abstract void updateOneTags(TextView textView,UpdateTagRequest updateTagRequest);

        public abstract void getTagsFromFile(GetTagsFromFileRequest getTagsFromFileRequest);
    }

    public interface View extends IView {
        void getTagsSuccess(ArrayList<String> tags);

        void getTagsFromFileSuccess(GetTagsFromFileResponseBean getTagsFromFileResponseBean);

        /**
         * newTagName is the name that was requested, delivered with the same view that was passed
         * to updateOneTags.
         */
        void updateOneTagSuccess(TextView textView, String newTagName);

        void updateOneTagError(String msg, String errorCode);

        void updateAllTagError();

        void updateAllTagsSuccess();

        void getTagsError();

        void getFileTagsError();

        /**
         * Receives the view built before the request, so the caller decides whether to attach it.
         */
        void addTagSuccess(TextView textView);

        void addTagError();

        void delTagSuccess(String delTagName);

        void delTagError();

        /**
         * Takes a string resource id, not literal text.
         */
        void toastIt(int string);
    }
}
