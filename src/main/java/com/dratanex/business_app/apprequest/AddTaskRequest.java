package com.dratanex.business_app.apprequest;

/**
 * A task for the NAS (POST /v1/task/add): type 1 copy, 2 move, 4 delete for ever, 6 into the
 * encrypted space; media_flag marks a move or copy made from the media library.
 */
public class AddTaskRequest {
    private int type;
    private AddTaskDataBean data;
    private Integer media_flag;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public AddTaskDataBean getData() {
        return data;
    }

    public void setData(AddTaskDataBean data) {
        this.data = data;
    }

    public Integer getMedia_flag() {
        return media_flag;
    }

    public void setMedia_flag(Integer media_flag) {
        this.media_flag = media_flag;
    }
}
