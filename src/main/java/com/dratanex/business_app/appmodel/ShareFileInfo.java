package com.dratanex.business_app.appmodel;

import com.dratanex.business_app.apprequest.BaseFileInfoBean;

/**
 * A file to share; position is its row on the screen.
 */
public class ShareFileInfo extends BaseFileInfoBean {
    private Integer position;

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }
}
