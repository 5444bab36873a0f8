/*
 * Sends a list of NAS file entries to HDMI image playback or turns it into SimpleBean records, and
 * opens FileDetailFragment for one entry through the activity's support fragment manager under the
 * tag "file_detail".
 */
package com.dratanex.nas.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dratanex.base.BaseActivity;
import com.dratanex.business_app.appmodel.SimpleBean;
import com.dratanex.common.util.JsonHelper;
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity;
import com.dratanex.nas.ui.fragment.filedetail.FileDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class PlayerUtils {

    /**
     * If every entry is an image or GIF, IntentUtils.playImageHdmi starts from index 0 and null is
     * returned. Otherwise entries are converted by ToolUtils.copyValue, and null comes back only
     * when no bean was made, as for an empty list.
     */
    public static List<SimpleBean> intentToHdmi(Context context, List<HybridFileEntity> mDateList, boolean isAutoPlay) {
        boolean isAllImage = ToolUtils.isAllImage(mDateList);
        if (isAllImage) {
            IntentUtils.playImageHdmi(context, mDateList, 0, isAutoPlay);
        } else {
            List<SimpleBean> beanList = new ArrayList<>();
            int size = mDateList.size();
            // Caps the conversion at the first 300 entries, so a 450-entry mixed list yields 300
            // beans and the rest are dropped.
            int limit = 300;
            if (size > limit) {
                size = limit;
            }
            for (int i = 0; i < size; i++) {
                SimpleBean bean = new SimpleBean();
                ToolUtils.copyValue(bean, mDateList.get(i));
                beanList.add(bean);
            }
            if (beanList.size() > 0) {
                String json = JsonHelper.listToJSONString(beanList);
                Log.i("YQBFF", "转换的json串是 = " + json);
                return beanList;
            }
        }
        return null;
    }

    /**
     * Opens details of another user's file: setMe(false) plus that user's number, and the nickname
     * only when it is non-empty.
     */
    public static void intentToOtherFileDetail(BaseActivity mActivity, HybridFileEntity entity, int dratanexNo, String nickName, int skimFlag) {
        FileDetailFragment dq = new FileDetailFragment();
        dq.setHybridFileEntity(entity);
        dq.setMe(false);
        dq.setModeFlag(skimFlag);
        dq.setDratanexNo(dratanexNo);
        if (!TextUtils.isEmpty(nickName)) {
            dq.setNickName(nickName);
        }
        dq.show(mActivity.getSupportFragmentManager(), "file_detail");
    }


    /**
     * Delegates with a null path, so no source path is set on the fragment.
     */
    public static void intentToFileDetail(BaseActivity mActivity, HybridFileEntity entity, int skimFlag) {
        intentToFileDetail(mActivity, entity, null, skimFlag);
    }

    /**
     * 进入文件详情
     */
    public static void intentToFileDetail(BaseActivity mActivity, HybridFileEntity entity,
                                          String filePath, int skimFlag) {
        FileDetailFragment dq = new FileDetailFragment();
        dq.setHybridFileEntity(entity);
        dq.setMe(true);
        dq.setModeFlag(skimFlag);
        if (!TextUtils.isEmpty(filePath)) {
            dq.setFileSourcePath(filePath);
        }
        dq.show(mActivity.getSupportFragmentManager(), "file_detail");
    }


}
