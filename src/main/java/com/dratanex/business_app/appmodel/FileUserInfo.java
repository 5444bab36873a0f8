package com.dratanex.business_app.appmodel;

import java.io.Serializable;

public class FileUserInfo implements Serializable {

    /**
     * dratanex_no :
     * nic_name :
     * head_pic :
     * phone_no :
     */

    int dratanex_no;
    String nic_name;
    String head_pic;
    String phone_no;


    /**
     * The no-argument form leaves dratanex_no at 0 and the strings null.
     */
    public FileUserInfo(){}
    /**
     * user_id is stored as dratanex_no, while nic_name, head_pic and phone_no stay null.
     */
    public FileUserInfo(int user_id) {
        this.dratanex_no=user_id;
    }

    public int getDratanex_no() {
        return dratanex_no;
    }

    public void setDratanex_no(int dratanex_no) {
        this.dratanex_no = dratanex_no;
    }

    public String getNic_name() {
        return nic_name;
    }

    public void setNic_name(String nic_name) {
        this.nic_name = nic_name;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getPhone_no() {
        return phone_no;
    }

    public void setPhone_no(String phone_no) {
        this.phone_no = phone_no;
    }
}
