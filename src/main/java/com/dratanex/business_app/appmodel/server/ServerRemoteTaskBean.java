/*
 * Describes one remote task, with its type, status, counts, sizes, speed and current source and
 * destination, and defines a sort order for task lists. Status codes are single bits from 1 to 16
 * and type codes are small integers. compareTo maps each status to a rank through getListOrder and
 * puts higher ranks first, breaking ties by the higher id. A status outside the five constants
 * ranks 0 and so sorts last.
 */
package com.dratanex.business_app.appmodel.server;

import java.io.Serializable;

public class ServerRemoteTaskBean implements Serializable,Comparable<ServerRemoteTaskBean> {

    /**
     * Each status is a distinct power of two, but getListOrder matches them one by one with switch
     * cases, not as a bit mask.
     */
    public static final int TASK_STATUS_PRE_RUNNING = 1;
    public static final int TASK_STATUS_RUNNING = 2;
    public static final int TASK_STATUS_ERROR = 4;
    public static final int TASK_STATUS_PAUSE = 8;
    public static final int TASK_STATUS_COMPLETED = 16;

    /**
     * These codes go into the type field; values 3 and 8 have no constant here.
     */
    public static final int Task_Copy = 1;
    public static final int Task_Move = 2;
    public static final int Task_Delete = 4;
    public static final int Task_Delete_Crypto = 5;
    public static final int Task_Into_Crypto = 6;
    public static final int Task_Out_Crypto = 7;
    public static final int Task_Move_Crypto = 9;
    public static final int Task_Copy_Crypto = 10;



    /**
     * Among tasks of equal rank, the larger id sorts first.
     */
    private int id;
    private int type;
    private int uid;
    private String curr_src_uuid;
    private String curr_dst_uuid;
    private int status;
    private String errmsg;
    private int total_num;
    private long total_size;
    private int curr_num;
    private long curr_size;
    private long speed = 0;
    private String curr_src_path;
    private String curr_dst_path;
    private int errcode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUid() {
        return uid;
    }

    public String getCurr_src_uuid() {
        return curr_src_uuid;
    }

    public void setCurr_src_uuid(String curr_src_uuid) {
        this.curr_src_uuid = curr_src_uuid;
    }

    public String getCurr_dst_uuid() {
        return curr_dst_uuid;
    }

    public void setCurr_dst_uuid(String curr_dst_uuid) {
        this.curr_dst_uuid = curr_dst_uuid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public long getTotal_size() {
        return total_size;
    }

    public void setTotal_size(long total_size) {
        this.total_size = total_size;
    }

    public int getCurr_num() {
        return curr_num;
    }

    public void setCurr_num(int curr_num) {
        this.curr_num = curr_num;
    }

    public long getCurr_size() {
        return curr_size;
    }

    public void setCurr_size(long curr_size) {
        this.curr_size = curr_size;
    }

    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public String getCurr_src_path() {
        return curr_src_path;
    }

    public void setCurr_src_path(String curr_src_path) {
        this.curr_src_path = curr_src_path;
    }

    public String getCurr_dst_path() {
        return curr_dst_path;
    }

    public void setCurr_dst_path(String curr_dst_path) {
        this.curr_dst_path = curr_dst_path;
    }

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    @Override
    public String toString() {
        // Includes every field except errcode.
        return "ServerRemoteTaskBean{" +
                "id=" + id +
                ", type=" + type +
                ", uid=" + uid +
                ", status=" + status +
                ", errmsg='" + errmsg + '\'' +
                ", total_num=" + total_num +
                ", total_size=" + total_size +
                ", curr_num=" + curr_num +
                ", curr_size=" + curr_size +
                ", speed=" + speed +
                ", curr_src_path='" + curr_src_path + '\'' +
                ", curr_dst_path='" + curr_dst_path + '\'' +
                ", curr_src_uuid='" + curr_src_uuid + '\'' +
                ", curr_dst_uuid='" + curr_dst_uuid + '\'' +
                '}';
    }

    /**
     * 任务列表排序规则：按状态顺序从大到小排序
     */
    @Override
    public int compareTo(ServerRemoteTaskBean o) {
        // The result is oOrder minus thisOrder, so the higher rank comes first: this RUNNING (5)
        // against o PAUSE (3) gives 3 - 5 = -2, putting this ahead.
        int thisOrder = getListOrder(this);
        int oOrder = getListOrder(o);
        // Equal ranks sort by id in descending order whatever the status, since both arms of the
        // ternary compute o.id - this.id; ids 7 and 9 put 9 first.
        if(thisOrder == oOrder){
            //状态顺序相同时，按id从大到小
            return TASK_STATUS_COMPLETED == o.getStatus() ? o.getId() - this.getId(): o.getId() - this.getId();

        }
        // check 这个order  有没有 oOrder 大
        return oOrder-thisOrder;
    }

    /**
     * Ranks statuses for display order: RUNNING 5, PRE_RUNNING 4, PAUSE 3, ERROR 2, COMPLETED 1.
     */
    private int getListOrder(ServerRemoteTaskBean task){
        switch (task.getStatus()){
            case TASK_STATUS_PRE_RUNNING:
                return 4;
            case TASK_STATUS_ERROR:
                return 2;
            case TASK_STATUS_PAUSE:
                return 3;
            case  TASK_STATUS_COMPLETED:
                return 1;
            case TASK_STATUS_RUNNING:
                return 5;

        }
        // Any status not in the switch, including the default 0 of a fresh bean, ranks 0 and sorts
        // after completed tasks.
        return 0;
    }
}
