/*
 * Holds the QQ login answer as plain fields behind getters and setters, with no checks of its own;
 * QQZipResult carries it, and RxLoginUtils.checkQQResult lets a login through only when this bean
 * is present and its openid is non-empty.
 */
package com.dratanex.thirdparty.qq;

import java.io.Serializable;

/**
 * The QQ SDK's login answer: ret 0 on success, the user's openid and the access token.
 */
public class QQLoginResultBean implements Serializable {
    /**
     * Reads 0 until set, like any int field; checkQQResult does not look at it.
     */
    private int ret;
    /**
     * Must be non-empty for checkQQResult to pass; TextUtils.isEmpty counts null and "" alike.
     */
    private String openid;
    private String access_token;
    private String expires_in;
    private String pay_token;
    private String pf;
    private String msg;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public String getPay_token() {
        return pay_token;
    }

    public void setPay_token(String pay_token) {
        this.pay_token = pay_token;
    }

    public String getPf() {
        return pf;
    }

    public void setPf(String pf) {
        this.pf = pf;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
