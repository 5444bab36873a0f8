/*
 * Holds one task's state: an id, current and total counts and sizes, source and destination paths,
 * and a list of file strings, as a Serializable holder with no logic.
 */
package com.dratanex.business_app.appmodel;

import java.io.Serializable;
import java.util.ArrayList;

public class TaskDataBean implements Serializable {
    int task_id;
    int curr_num;
    /**
     * The size fields are int, so each tops out at 2,147,483,647; no ratio of current to total is
     * computed here, so callers computing one must handle a total of 0.
     */
    int curr_size;
    int total_num;
    int total_size;
    String src_path;
    String dst_path;
    /**
     * Has no initializer, so getFiles returns null until setFiles or the input provides a list.
     */
    ArrayList<String> files;

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public int getCurr_num() {
        return curr_num;
    }

    public void setCurr_num(int curr_num) {
        this.curr_num = curr_num;
    }

    public int getCurr_size() {
        return curr_size;
    }

    public void setCurr_size(int curr_size) {
        this.curr_size = curr_size;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public int getTotal_size() {
        return total_size;
    }

    public void setTotal_size(int total_size) {
        this.total_size = total_size;
    }

    public String getSrc_path() {
        return src_path;
    }

    public void setSrc_path(String src_path) {
        this.src_path = src_path;
    }

    public String getDst_path() {
        return dst_path;
    }

    public void setDst_path(String dst_path) {
        this.dst_path = dst_path;
    }

    public ArrayList<String> getFiles() {
        return files;
    }

    public void setFiles(ArrayList<String> files) {
        this.files = files;
    }
}
