/*
 * Pairs a list of FileBean entries with a total count, and the nested static class describes each
 * entry. The two are set independently, so total need not equal the list's size, and either may be
 * unset after parsing.
 */
package com.dratanex.business_app.appmodel;

import java.io.Serializable;
import java.util.List;

/**
 * Every file under a folder, for downloading it (GET /v1/file/tree).
 */
public class FolderListFileBean implements Serializable {
    private List<FileBean> list;
    private int total;

    public List<FileBean> getList() {
        return list;
    }

    public void setList(List<FileBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * A file under the folder: its full path, size, and type (1 folder).
     */
    public static class FileBean implements Serializable {
        private String path;
        private long size;
        /**
         * Stored as a raw int with no constants or checks, so comparisons against it happen in
         * callers. A missing key reads as 0.
         */
        private int type;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
