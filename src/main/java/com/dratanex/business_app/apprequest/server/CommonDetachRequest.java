/*
 * Holds a single int, clear_disk_files, which stays 0 unless the setter runs.
 */
package com.dratanex.business_app.apprequest.server;

public class CommonDetachRequest {

   private int clear_disk_files;

    public int getClear_disk_files() {
        return clear_disk_files;
    }

    public void setClear_disk_files(int clear_disk_files) {
        this.clear_disk_files = clear_disk_files;
    }

    /**
     * Unlike AdminDetachRequest, prints the value under its own field name, for example
     * clear_disk_files=0.
     */
    @Override
    public String toString() {
        return "CommonDetachRequest{" +
                "clear_disk_files=" + clear_disk_files +
                '}';
    }
}
