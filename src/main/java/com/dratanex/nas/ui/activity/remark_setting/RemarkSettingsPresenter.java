/*
 * Fetches a file's tags through the NAS client and hands the list to the view. The constructor
 * casts the root view to the contract's View, so the view passed in must implement it or a
 * ClassCastException follows. Only a successful reply reaches the view; completion and errors do
 * nothing here.
 */
package com.dratanex.nas.ui.activity.remark_setting;

import com.elvishew.xlog.XLog;
import com.dratanex.DratanexNasClient;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.appmodel.GetTagsFromFileResponseBean;
import com.dratanex.business_app.apprequest.GetTagsFromFileRequest;
import com.dratanex.common.callback.UGCallBack;

public class RemarkSettingsPresenter extends RemarkSettingContract.Presenter {

    RemarkSettingContract.View mView;

    public RemarkSettingsPresenter(IView mRootView) {
        super(mRootView);
        mView = (RemarkSettingContract.View) mRootView;
    }

    @Override
    public void getTagsFromFile(GetTagsFromFileRequest bean) {
        DratanexNasClient.FILE.getTagsFromFile(bean, new UGCallBack<GetTagsFromFileResponseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(GetTagsFromFileResponseBean data) {
                XLog.d(data);
                // If getTags gives null or an empty list, the activity shows the add-tag label.
                mView.getTagsFromFileSuccess(data.getTags());
            }

            @Override
            public void onError(String msg, Throwable e) {

            }
        });
    }
}
