package com.dratanex.business_app.appmodel;

import com.dratanex.business_app.apprequest.BaseFileInfoBean;

/**
 * A file whose sharing is cancelled; position is its row on the screen.
 */
public class CancelFileInfoBean extends BaseFileInfoBean {
    private Integer position;

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }
}
