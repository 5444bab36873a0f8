/*
 * Holds the list of TaskInfoBean entries as one Serializable response object; the list stays null
 * until setTasks is called.
 */
package com.dratanex.business_app.appmodel;

import java.io.Serializable;
import java.util.ArrayList;

public class TaskInfoResponse implements Serializable {

    ArrayList<TaskInfoBean> tasks;

    public ArrayList<TaskInfoBean> getTasks() {
        return tasks;
    }

    public void setTasks(ArrayList<TaskInfoBean> tasks) {
        this.tasks = tasks;
    }
}
