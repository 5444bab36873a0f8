/*
 * Carries the QQ profile as plain fields with getters and setters and no checks; QQZipResult holds
 * it, and checkQQResult requires only that this bean be present, not that any of its fields be
 * filled.
 */
package com.dratanex.thirdparty.qq;

import java.io.Serializable;

/**
 * The QQ user's profile (UserInfo.getUserInfo): nickname, gender ("男"/"女") and avatars.
 */
public class QQUserInfoBean implements Serializable {
    /**
     * Reads 0 until set, and no shown code checks it.
     */
    private int ret;
    private String msg;
    private String nickname;
    /**
     * Kept as the raw text given; nothing here turns it into another form or checks its value.
     */
    private String gender;
    private String figureurl_qq_1;
    private String figureurl_qq_2;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getFigureurl_qq_1() {
        return figureurl_qq_1;
    }

    public void setFigureurl_qq_1(String figureurl_qq_1) {
        this.figureurl_qq_1 = figureurl_qq_1;
    }

    public String getFigureurl_qq_2() {
        return figureurl_qq_2;
    }

    public void setFigureurl_qq_2(String figureurl_qq_2) {
        this.figureurl_qq_2 = figureurl_qq_2;
    }
}
