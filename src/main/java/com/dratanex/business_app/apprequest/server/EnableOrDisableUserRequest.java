/*
 * Names a user by dratanex_no and carries an int set_status. Both default to 0, and no range is
 * enforced here.
 */
package com.dratanex.business_app.apprequest.server;

public class EnableOrDisableUserRequest {

    private int dratanex_no;
    private int set_status;

    public int getDratanex_no() {
        return dratanex_no;
    }

    public void setDratanex_no(int dratanex_no) {
        this.dratanex_no = dratanex_no;
    }

    public int getSet_status() {
        return set_status;
    }

    public void setSet_status(int set_status) {
        this.set_status = set_status;
    }

    /**
     * Prints both ints unquoted, so after the matching setters the text reads dratanex_no=5,
     * set_status=1.
     */
    @Override
    public String toString() {
        return "EnableOrDisableUserRequest{" +
                "dratanex_no=" + dratanex_no +
                ", set_status=" + set_status +
                '}';
    }
}
