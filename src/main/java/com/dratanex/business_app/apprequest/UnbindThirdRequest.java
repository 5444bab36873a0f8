/*
 * Carries the UserThirdsBean entries to unbind under unBindThirds, in the JSON shape its field
 * comment shows. The list is held by reference, and toString prints it through the list's own
 * toString.
 */
package com.dratanex.business_app.apprequest;

import com.dratanex.business_app.appmodel.UserThirdsBean;

import java.util.List;

/**
 * Function: 解绑第三方登陆对象
 */

public class UnbindThirdRequest {

    /**
     * unBindThirds : [{"openType": "Weixin"}]
     */

    private List<UserThirdsBean> unBindThirds;

    public List<UserThirdsBean> getUnBindThirds() {
        return unBindThirds;
    }

    public void setUnBindThirds(List<UserThirdsBean> unBindThirds) {
        this.unBindThirds = unBindThirds;
    }

    @Override
    public String toString() {
        return "UnbindThirdRequest{" +
                "unBindThirds=" + unBindThirds +
                '}';
    }
}
