/*
 * A plain holder of the three values of an account-deletion request, read and written only through
 * its getters and setters.
 */
package com.dratanex.business_app.apprequest;

/**
 * Deletes the cloud account (POST /api/user/v1/user): by password or by SMS code.
 */
public class LogOffRequest {
    private int logOffType;
    private String pwd;
    private String vcode;

    public LogOffRequest() {
    }

    /**
     * Sets all three fields in one call; the empty constructor leaves logOffType at 0 and both
     * strings null.
     */
    public LogOffRequest(int logOffType, String pwd, String vcode) {
        this.logOffType = logOffType;
        this.pwd = pwd;
        this.vcode = vcode;
    }

    public int getLogOffType() {
        return logOffType;
    }

    public void setLogOffType(int logOffType) {
        this.logOffType = logOffType;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }
}
