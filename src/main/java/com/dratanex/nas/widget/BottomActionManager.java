/*
 * Enables or dims three bottom action buttons of the hosting activity according to the current
 * file selection. A caller passes each new selection to onItemClickCallback, which stores it and
 * then runs the type checks below against that stored list. The encrypted-space flag must be set
 * beforehand, because setting it does not refresh the buttons by itself. A disabled button gets
 * alpha 0.3 and is made non-clickable, and an enabled one gets alpha 1.0 and is made clickable.
 */
package com.dratanex.nas.widget;

import android.app.Activity;
import android.widget.LinearLayout;

import com.dratanex.nas.R;
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity;
import com.dratanex.nas.utils.FileUtils;

import java.util.List;

public class BottomActionManager {
    Activity mContext;
    boolean isEncrptionSpace = false;
    List<HybridFileEntity> list;
    LinearLayout actionPlay;
    LinearLayout actionSend;
    LinearLayout actionDownload;


    /**
     * The activity's content view must already contain these three ids; actionSend is bound to the
     * action_copy view.
     */
    public BottomActionManager(Activity context) {
        this.mContext = context;
        actionPlay = this.mContext.findViewById(R.id.action_play);
        actionSend = this.mContext.findViewById(R.id.action_copy);
        actionDownload = this.mContext.findViewById(R.id.action_download);
    }


    /**
     * A null selection leaves every button as it was, though the stored list becomes null.
     */
    public void onItemClickCallback(List<HybridFileEntity> mSelectedList) {
        list = mSelectedList;
        if (list != null) {
            // Outside the encrypted space the download button is never touched here.
            if (isEncrptionSpace) {
                if (hasFolder()) {
                    actionDownload.setAlpha(0.3f);
                    actionDownload.setClickable(false);
                } else {
                    actionDownload.setAlpha(1.0f);
                    actionDownload.setClickable(true);
                }

            }
            // Send stays enabled only for a selection without folders and with at most one item;
            // an empty list counts, since hasFolder is false and the size is 0.
            if (hasFolder() || list.size() > 1) {
                actionSend.setAlpha(0.3f);
                actionSend.setClickable(false);
            } else {
                actionSend.setAlpha(1.0f);
                actionSend.setClickable(true);
            }

            // Play needs a non-empty selection of one media kind, with images and GIFs counting
            // together, and inside the encrypted space it is dimmed even then. For example, two
            // photos and one GIF enable play, but a photo with a video does not.
            if (isAllAudio() || isAllImage() || isAllVideo()) {
                if (isEncrptionSpace) {
                    actionPlay.setAlpha(0.3f);
                    actionPlay.setClickable(false);
                } else {
                    actionPlay.setAlpha(1.0f);
                    actionPlay.setClickable(true);
                }
            } else {
                actionPlay.setAlpha(0.3f);
                actionPlay.setClickable(false);
            }
        }
    }


    /**
     *
     *Judgment whether it is all video
     *
     */
    public boolean isAllVideo() {
        if (list != null && list.size() > 0) {
            for (HybridFileEntity path : list) {
                if (path.getFileType() != FileUtils.TYPE_VIDEO)
                    return false;
            }
            return true;
        }
        return false;
    }

    //Judgment whether it is all audio
    public boolean isAllAudio() {
        if (list != null && list.size() > 0) {
            for (HybridFileEntity path : list) {
                if (path.getFileType() != FileUtils.TYPE_AUDIO)
                    return false;
            }
            return true;
        }
        return false;
    }

    //Judgment whether it is all picture (including GIF)
    public boolean isAllImage() {
        if (list != null && list.size() > 0) {
            for (HybridFileEntity flielPath : list) {
                if (flielPath.getFileType() != FileUtils.TYPE_IMAGE && flielPath.getFileType() != FileUtils.TYPE_GIF)
                    return false;
            }
            return true;
        }
        return false;
    }


    public boolean hasFolder() {
        if (list != null && list.size() > 0) {
            for (HybridFileEntity flielPath : list) {
                if (flielPath.isDirectory()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isEncrptionSpace() {
        return isEncrptionSpace;
    }

    public void setEncrptionSpace(boolean encrptionSpace) {
        isEncrptionSpace = encrptionSpace;
    }

}
