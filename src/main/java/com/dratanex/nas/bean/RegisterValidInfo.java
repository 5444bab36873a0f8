/*
 * Collects five pass/fail flags for a registration form, each set separately, and combines them in
 * isTotalValid. All flags start false, so the total stays false until every setter has been called
 * with true.
 */
package com.dratanex.nas.bean;

import java.io.Serializable;

public class RegisterValidInfo implements Serializable {
    private boolean userNameValid;
    /**
     * Kept separate from userNameValid; isTotalValid needs both to be true.
     */
    private boolean userNameChecked;
    private boolean userPasswordValid;
    private boolean userPasswordRetypeValid;
    private boolean smsCodeValid;

    public boolean isUserNameValid() {
        return userNameValid;
    }

    public boolean isUserNameChecked() {
        return userNameChecked;
    }

    public void setUserNameChecked(boolean userNameChecked) {
        this.userNameChecked = userNameChecked;
    }

    public void setUserNameValid(boolean userNameValid) {
        this.userNameValid = userNameValid;
    }

    public boolean isUserPasswordValid() {
        return userPasswordValid;
    }

    public void setUserPasswordValid(boolean userPasswordValid) {
        this.userPasswordValid = userPasswordValid;
    }

    public boolean isUserPasswordRetypeValid() {
        return userPasswordRetypeValid;
    }

    public void setUserPasswordRetypeValid(boolean userPasswordRetypeValid) {
        this.userPasswordRetypeValid = userPasswordRetypeValid;
    }

    public boolean isSmsCodeValid() {
        return smsCodeValid;
    }

    public void setSmsCodeValid(boolean smsCodeValid) {
        this.smsCodeValid = smsCodeValid;
    }

    @Override
    public String toString() {
        // userNameChecked is left out of this text, even though isTotalValid depends on it.
        return "RegisterValidInfo{" +
                "userNameValid=" + userNameValid +
                ", userPasswordValid=" + userPasswordValid +
                ", userPasswordRetypeValid=" + userPasswordRetypeValid +
                ", smsCodeValid=" + smsCodeValid +
                '}';
    }

    public boolean isTotalValid() {
        // Short-circuit AND of all five flags. For example, a valid name, password, retype and SMS
        // code with userNameChecked still false yields false.
        return userNameValid&&userNameChecked&&userPasswordValid&&userPasswordRetypeValid&&smsCodeValid;
    }
}
