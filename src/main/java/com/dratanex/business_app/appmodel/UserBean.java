/*
 * Models a cloud user account: numeric ids, profile text, settings flags and two password strings,
 * all as fields with plain accessors and no behaviour. One field has a fastjson name override, so
 * its Java accessor pair reads naturally while the JSON key keeps its is prefix.
 */
package com.dratanex.business_app.appmodel;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;

/**
 * The cloud account (POST /api/user/v1/detail, and data.user of a login).
 */
public class UserBean implements Serializable {
    /**
     * uid and dratanexNo are distinct ids, and both default to 0 when absent.
     */
    private int uid;
    private int dratanexNo;
    private String userName;
    private String phoneNo;
    private String nicName;
    private String email;
    /**
     * Stored as a bare int code, with no constants defined here.
     */
    private int sex;
    /**
     * A long with no unit conversion here; callers decide how to turn it into a date.
     */
    private long birthday;
    private int versionNo;
    private String image;
    /**
     * Fixes the JSON key as isSetPwd. The field is setPwd, with getter isSetPwd() and setter
     * setSetPwd(), so the bean property name would otherwise be setPwd.
     */
    @JSONField(name = "isSetPwd")
    private boolean setPwd;
    /**
     * status and permission are raw int codes that this class does not check.
     */
    private int status;
    private int permission;
    /**
     * password and priPassWd are two separate strings with their own accessors; nothing here
     * derives one from the other.
     */
    private String password;
    private String priPassWd;
    /** Whether a WeChat account is bound to this user. */
    private boolean weixin;
    /** Whether a QQ account is bound to this user. */
    private boolean qq;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getDratanexNo() {
        return dratanexNo;
    }

    public void setDratanexNo(int dratanexNo) {
        this.dratanexNo = dratanexNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getNicName() {
        return nicName;
    }

    public void setNicName(String nicName) {
        this.nicName = nicName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public int getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(int versionNo) {
        this.versionNo = versionNo;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isSetPwd() {
        return setPwd;
    }

    public void setSetPwd(boolean setPwd) {
        this.setPwd = setPwd;
    }

    public boolean isWeixin() {
        return weixin;
    }

    public void setWeixin(boolean weixin) {
        this.weixin = weixin;
    }

    public boolean isQq() {
        return qq;
    }

    public void setQq(boolean qq) {
        this.qq = qq;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPriPassWd() {
        return priPassWd;
    }

    public void setPriPassWd(String priPassWd) {
        this.priPassWd = priPassWd;
    }

}
