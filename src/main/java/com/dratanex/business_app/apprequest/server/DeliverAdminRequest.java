/*
 * Serves only as a data holder whose two fields are set and read independently. Neither value is
 * checked or derived from the other here.
 */
package com.dratanex.business_app.apprequest.server;

/**
 * Pairs a dratanex_no with deliver_code. dratanex_no is 0 and deliver_code is null until their setters
 * run.
 */
public class DeliverAdminRequest {

    private int dratanex_no;
    private String deliver_code;

    public String getDeliver_code() {
        return deliver_code;
    }

    public void setDeliver_code(String deliver_code) {
        this.deliver_code = deliver_code;
    }

    public int getDratanex_no() {
        return dratanex_no;
    }

    public void setDratanex_no(int dratanex_no) {
        this.dratanex_no = dratanex_no;
    }

    /**
     * Prints deliver_code before dratanex_no, the reverse of declaration order, so a fresh object
     * gives DeliverAdminRequest{deliver_code='null', dratanex_no=0}.
     */
    @Override
    public String toString() {
        return "DeliverAdminRequest{" +
                "deliver_code='" + deliver_code + '\'' +
                ", dratanex_no=" + dratanex_no +
                '}';
    }
}
