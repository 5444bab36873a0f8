/*
 * Carries one int, clear_disk_files, which is 0 when never set.
 */
package com.dratanex.business_app.apprequest.server;

public class AdminDetachRequest {

    private int clear_disk_files;

    public int getClear_disk_files() {
        return clear_disk_files;
    }

    public void setClear_disk_files(int clear_disk_files) {
        this.clear_disk_files = clear_disk_files;
    }

    /**
     * Labels the value del_disk_files rather than the field's own name, so after
     * setClear_disk_files(1) the text reads del_disk_files=1.
     */
    @Override
    public String toString() {
        return "AdminDetachRequest{" +
                "del_disk_files=" + clear_disk_files +
                '}';
    }
}
