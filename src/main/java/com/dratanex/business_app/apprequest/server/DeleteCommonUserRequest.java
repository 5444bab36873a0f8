package com.dratanex.business_app.apprequest.server;

/**
 * Names one user by dratanex_no, plus an int for del_disk_files. Both fields are 0 when unset.
 */
public class DeleteCommonUserRequest {

   private int dratanex_no;
    private int del_disk_files;

    public int getDratanex_no() {
        return dratanex_no;
    }

    public void setDratanex_no(int dratanex_no) {
        this.dratanex_no = dratanex_no;
    }

    public int getDel_disk_files() {
        return del_disk_files;
    }

    public void setDel_disk_files(int del_disk_files) {
        this.del_disk_files = del_disk_files;
    }

    @Override
    public String toString() {
        return "DeleteCommonUserRequest{" +
                "dratanex_no=" + dratanex_no +
                ", del_disk_files=" + del_disk_files +
                '}';
    }
}
