/*
 * Describes one user entry as a Serializable bean and defines how a list of such users sorts.
 * compareTo ranks role 1 first, then the user whose dratanex_no equals DratanexServerDataManager's
 * current-user number, then orders by status, is_connecting and atime, so the sort depends on
 * shared state outside the bean. Most of the class is plain accessors; permission alone starts at
 * -1 instead of the Java default.
 */
package com.dratanex.business_app.appmodel.server;

import com.dratanex.DratanexServerDataManager;

import java.io.Serializable;

public class ServerFullUserInfoBean implements Serializable  ,Comparable<ServerFullUserInfoBean>{
    private int role;
    private int status;
    private int dratanex_no;
    private String phone_no;
    private String nic_name;
    private String email;
    private int sex;
    private String birthday;
    private String offline_username;
    private int version;
    private String image;
    private int is_connecting;
    /**
     * Defaults to -1 rather than 0, so a bean whose JSON lacks this key reports -1.
     */
    private int permission=-1;
    private long login_time;
    private long user_space;
    private double percentage;
    private long atime;

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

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

    public String getOffline_username() {
        return offline_username;
    }

    public void setOffline_username(String offline_username) {
        this.offline_username = offline_username;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIs_connecting() {
        return is_connecting;
    }

    public void setIs_connecting(int is_connecting) {
        this.is_connecting = is_connecting;
    }

    @Override
    public String toString() {
        // Leaves out permission, login_time, user_space and percentage.
        return "ServerFullUserInfoBean{" +
                "role=" + role +
                ", status=" + status +
                ", dratanex_no=" + dratanex_no +
                ", phone_no='" + phone_no + '\'' +
                ", nic_name='" + nic_name + '\'' +
                ", email='" + email + '\'' +
                ", sex=" + sex +
                ", birthday='" + birthday + '\'' +
                ", offline_username='" + offline_username + '\'' +
                ", version=" + version +
                ", image='" + image + '\'' +
                ", is_connecting=" + is_connecting +
                ", atime=" + atime +
                '}';
    }

    /**
     * 用户列表排序：管理员在前，其次当前用户，再按在线状态、局域网在线和 atime 排序
     */
    @Override
    public int compareTo(ServerFullUserInfoBean o) {
        // A negative result puts this bean first. Role 1 wins against any other role in either
        // direction; when both or neither have role 1, the comparison falls through to the
        // current-user check.
        if(o.role == 1 && this.role != 1){
            return 1;
        }
        if(this.role == 1 && o.role != 1){ //本对象是管理员
            return -1;
        }

        // The current user's number is fetched from DratanexServerDataManager on every comparison,
        // so a sort uses whatever value it holds at that moment.
        if(o.getDratanex_no() == DratanexServerDataManager.getInstance().getCurrentUserDratanexNo()){ //当前用户
            // o is checked before this, so when both share the current user's number the result is
            // 1 whichever way round they are compared.
            return 1;
        }
        if(this.getDratanex_no() == DratanexServerDataManager.getInstance().getCurrentUserDratanexNo()){ //当前用户
            return -1;
        }

        // Reached only when neither bean is the current user. With both at status 1, is_connecting
        // decides, and between equals the larger atime comes first: this.atime 200 against o.atime
        // 100 gives Long.compare(100, 200) = -1, so this sorts ahead.
        if(o.getStatus() == 1 && this.getStatus() == 1){
             //1， 都是在线状态，判断是否局域网
            if(o.is_connecting == 1 && this.is_connecting == 1){
                return Long.compare(o.atime ,this.atime);
            }
            //1.1  一个是局域网在线，另外一个不是。 局域网在线在前
            if(o.is_connecting == 1 && this.is_connecting == 0){
                // Among two status-1 beans, is_connecting 1 sorts ahead of is_connecting 0.
                return  1;
            }
            if(o.is_connecting == 0 && this.is_connecting == 1){
                return  -1;
            }
            // 1.2   都不是局域网在线，  谁atime大， 谁在前
            if(o.is_connecting == 0 && this.is_connecting == 0){
                return Long.compare(o.atime ,this.atime);
            }
        }
        // Status 1 sorts ahead of status 0.
        if(o.getStatus() == 1 && this.getStatus() == 0){
            return  1;
        }
        if(o.getStatus() == 0 && this.getStatus() == 1){
            return  -1;
        }
        // Both at status 0: larger atime first, the same as between online users.
        if(o.getStatus() == 0 && this.getStatus() == 0){
            return Long.compare(o.atime ,this.atime);
        }
        // Reached only when status, or is_connecting for two status-1 beans, holds a value other
        // than 0 and 1; here the smaller atime comes first, the reverse of every atime branch
        // above.
        return Long.compare(this.atime ,o.atime);
    }

    public long getAtime() {
        return atime;
    }

    public void setAtime(long atime) {
        this.atime = atime;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public long getLogin_time() {
        return login_time;
    }

    public void setLogin_time(long login_time) {
        this.login_time = login_time;
    }

    public long getUser_space() {
        return user_space;
    }

    public void setUser_space(long user_space) {
        this.user_space = user_space;
    }

    public double getPercentage() {
        return percentage;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }
}
