/*
 * Holds one task's id, kind, state and progress as fields with plain accessors.
 */
package com.dratanex.business_app.appmodel;

import java.io.Serializable;

/**
 * A task the NAS runs (GET /v1/task/get): its type, status and progress in percent.
 */
public class TaskInfoBean implements Serializable {
    private int id;
    /**
     * type and status are strings rather than numeric codes, so callers compare them with equals.
     */
    private String type;
    private String status;
    private int progress;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Not clamped; whatever number arrives is kept.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }
}
