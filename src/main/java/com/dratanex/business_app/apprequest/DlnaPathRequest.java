/*
 * Carries a list of media directories, each a BaseFileInfoBean, under media_dirs; the list is
 * stored and returned by reference.
 */
package com.dratanex.business_app.apprequest;

import java.io.Serializable;
import java.util.List;

public class DlnaPathRequest implements Serializable {
    List<BaseFileInfoBean> media_dirs;

    public List<BaseFileInfoBean> getMedia_dirs() {
        return media_dirs;
    }

    public void setMedia_dirs(List<BaseFileInfoBean> media_dirs) {
        this.media_dirs = media_dirs;
    }
}
