/*
 * Bundles both QQ answers and the unionid into one value, so that a single Observable item can
 * carry a whole QQ login through RxLoginUtils.checkQQResult.
 */
package com.dratanex.thirdparty.qq;

import java.io.Serializable;

/**
 * A QQ login: the login answer, the user's profile and unionid, zipped together.
 */
public class QQZipResult implements Serializable {
    private QQLoginResultBean loginResultBean;
    private QQUserInfoBean userInfoBean;
    /**
     * checkQQResult does not read this, so it may still be null on a login that passes.
     */
    private String unionid;

    public QQLoginResultBean getLoginResultBean() {
        return loginResultBean;
    }

    public void setLoginResultBean(QQLoginResultBean loginResultBean) {
        this.loginResultBean = loginResultBean;
    }

    public QQUserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public void setUserInfoBean(QQUserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
