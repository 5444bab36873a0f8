/*
 * Holds a total, three descriptive strings and a list of result groups, each group wrapping a list
 * of FileInfoBean entries; both classes are plain Serializable holders with no logic.
 */
package com.dratanex.business_app.appmodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RemovalDuplicateResultRes implements Serializable {
    private int total;

    private String displayname;
    private String fileSum;
    private String group;
    /**
     * Starts as an empty list so getResults is non-null on a fresh object; setResults(null) can
     * still make it null.
     */
    private List<RemovalResultFiles> results = new ArrayList<>();

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public String getFileSum() {
        return fileSum;
    }

    public void setFileSum(String fileSum) {
        this.fileSum = fileSum;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public List<RemovalResultFiles> getResults() {
        return results;
    }

    public void setResults(List<RemovalResultFiles> results) {
        this.results = results;
    }

    public static class RemovalResultFiles implements Serializable {
        /**
         * Same default as results: empty until replaced, and null only if set that way.
         */
        private List<FileInfoBean> child = new ArrayList<>();

        public List<FileInfoBean> getChild() {
            return child;
        }

        public void setChild(List<FileInfoBean> child) {
            this.child = child;
        }
    }
}
