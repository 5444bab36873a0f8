/*
 * Holds a cloud user's profile as the NAS keeps it, with a getter and setter for each field. The
 * snake_case names are kept, so the accessors read getDratanex_no, getNic_name and so on.
 */
package com.dratanex.business_app.appmodel.server;

import java.io.Serializable;

/**
 * The user fields the NAS keeps for a cloud account (user_basic of attach and login; data of an
 * offline login).
 */
public class UserBasic implements Serializable {
    /**
     * Account number as a primitive int; unlike the string fields it reads 0, not null, when never
     * set.
     */
    private int dratanex_no;
    private String phone_no;
    private String nic_name;
    private String email;
    /**
     * sex, version and status are ints too, and all default to 0 when absent.
     */
    private int sex;
    /**
     * Birthday is held as a plain String, so this class does no date parsing or checking.
     */
    private String birthday;
    private int version;
    private int status;

    public int getDratanex_no() {
        return dratanex_no;
    }

    public void setDratanex_no(int dratanex_no) {
        this.dratanex_no = dratanex_no;
    }

    public String getPhone_no() {
        return phone_no;
    }

    public void setPhone_no(String phone_no) {
        this.phone_no = phone_no;
    }

    public String getNic_name() {
        return nic_name;
    }

    public void setNic_name(String nic_name) {
        this.nic_name = nic_name;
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

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
