/*
 * Holds the RemovalStartScanItemReq entries to delete. On a fresh instance getRemove_files returns
 * an empty list, not null; setRemove_files replaces it with the caller's own list, which may be
 * null.
 */
package com.dratanex.business_app.apprequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RemovalDeleteFilesReq implements Serializable {

    public List<RemovalStartScanItemReq> getRemove_files() {
        return remove_files;
    }

    public void setRemove_files(List<RemovalStartScanItemReq> remove_files) {
        this.remove_files = remove_files;
    }

    private List<RemovalStartScanItemReq> remove_files = new ArrayList<>();
}
