/*
 * Collects the fields of a registration request: user name, password, phone number with area
 * number, email and a free-text userSay. They sit in private fields with plain accessors and no
 * validation.
 */
package com.dratanex.business_app.apprequest;

/**
 * Function:注册请求对象
 */

public class RegisterRequest {

    private String userName;
    private String password; //      密码
    private String phoneNo;  //手机号
    private String areaNo;//地区编号
    private String email; //邮箱
    private String userSay;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns the password as stored; only toString masks it.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getAreaNo() {
        return areaNo;
    }

    public void setAreaNo(String areaNo) {
        this.areaNo = areaNo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserSay() {
        return userSay;
    }

    public void setUserSay(String userSay) {
        this.userSay = userSay;
    }

    @Override
    public String toString() {
        // A set password always prints as ***, whatever its length. An unset one prints as 'null',
        // because the ternary yields a null String that concatenation turns into that text. The
        // output therefore shows whether a password was set, but none of its characters.
        return "RegisterRequest{" +
                "userName='" + userName + '\'' +
                ", password='" + (password == null ? null : "***") + '\'' +
                ", phoneNo='" + phoneNo + '\'' +
                ", areaNo='" + areaNo + '\'' +
                ", email='" + email + '\'' +
                ", userSay='" + userSay + '\'' +
                '}';
    }
}
