/*
 * Models one task record parsed by fastjson, with @JSONField mapping wire keys such as task_id,
 * filename and curr_size onto differently named fields. Besides plain accessors it derives display
 * values: the first thumbnail URL, whether the entry is a directory, a percent progress from
 * finishSize and totalSize, and a count string that can carry a trailing plus. These derived
 * getters read only fields already on the object, so they reflect whatever the last parse or
 * setter stored.
 */
package com.dratanex.business_app.appmodel.res;

import com.alibaba.fastjson.annotation.JSONField;
import com.dratanex.DratanexNasConstants;

import java.io.Serializable;
import java.util.ArrayList;

public class BaiDuFileInfoBean implements Serializable {
    @JSONField(name = "task_id")
    private long taskId;
    @JSONField(name = "task_status")
    private int status;
    @JSONField(name = "filename")
    private String fileName;
    /**
     * The key mime_type is stored as mineType; isDir compares it with
     * DratanexNasConstants.SERVER_TYPE_DIR.
     */
    @JSONField(name = "mime_type")
    private int mineType;
    /**
     * 为1 且 totalCount 大于0 时，显示的数量后加 "+"
     */
    private int more;
    @JSONField(name = "uuid")
    private String nasUUID;
    @JSONField(name = "baidu_path")
    private String baiDuPath;
    @JSONField(name = "nas_path")
    private String nasPath;
    @JSONField(name = "speed")
    private long speed;

    @JSONField(name = "errmsg")
    private String exceptionMsg;
    @JSONField(name = "error_no")
    private int errorCode;
    @JSONField(name = "state_reason")
    private int taskStateReason;

    @JSONField(name = "begintime")
    private long beginTime;
    @JSONField(name = "endtime")
    private long endTime;

    @JSONField(name = "total_size")
    private long totalSize;
    /**
     * curr_size fills finishSize, the numerator that getProgress divides by totalSize.
     */
    @JSONField(name = "curr_size")
    private long finishSize;
    /**
     * The key total fills totalCount, which getShowTotalCount renders.
     */
    @JSONField(name = "total")
    private long totalCount;
    @JSONField(name = "success")
    private long sucCount;
    @JSONField(name = "failed")
    private long failCount;

    /**
     * Starts empty rather than null, though setThumbs can still store null; getThumbsUrl handles
     * both cases.
     */
    private ArrayList<String> thumbs = new ArrayList<>();

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMineType() {
        return mineType;
    }

    public void setMineType(int mineType) {
        this.mineType = mineType;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    public long getSucCount() {
        return sucCount;
    }

    public void setSucCount(long sucCount) {
        this.sucCount = sucCount;
    }

    public long getFailCount() {
        return failCount;
    }

    public void setFailCount(long failCount) {
        this.failCount = failCount;
    }

    public String getNasPath() {
        return nasPath;
    }

    public void setNasPath(String nasPath) {
        this.nasPath = nasPath;
    }

    public String getNasUUID() {
        return nasUUID;
    }

    public void setNasUUID(String nasUUID) {
        this.nasUUID = nasUUID;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getBaiDuPath() {
        return baiDuPath;
    }

    public void setBaiDuPath(String baiDuPath) {
        this.baiDuPath = baiDuPath;
    }

    public String getExceptionMsg() {
        return exceptionMsg;
    }

    public void setExceptionMsg(String exceptionMsg) {
        this.exceptionMsg = exceptionMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public long getFinishSize() {
        return finishSize;
    }

    public void setFinishSize(long finishSize) {
        this.finishSize = finishSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public int getTaskStateReason() {
        return taskStateReason;
    }

    public void setTaskStateReason(int taskStateReason) {
        this.taskStateReason = taskStateReason;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getMore() {
        return more;
    }

    public void setMore(int more) {
        this.more = more;
    }

    public ArrayList<String> getThumbs() {
        return thumbs;
    }

    public void setThumbs(ArrayList<String> thumbs) {
        this.thumbs = thumbs;
    }

    public String getThumbsUrl() {
        // Returns the first thumbnail, or an empty string when the list is null or empty, so a
        // missing list and an empty list read the same.
        return thumbs != null && thumbs.size() > 0 ? thumbs.get(0) : "";
    }

    public boolean isDir() {
        return mineType == DratanexNasConstants.SERVER_TYPE_DIR;
    }

    public int getProgress() {
        // Yields 0 when totalSize is zero or negative or when finishSize is larger than totalSize;
        // otherwise it is the ratio times 100, truncated by the int cast. Example: finishSize 512
        // of totalSize 2048 gives 0.25 times 100, so 25; 2047 of 2048 gives 99, and 100 appears
        // only when the two sizes are equal.
        return (int) ((totalSize < finishSize || totalSize <= 0 ? 0 : finishSize / (float) totalSize) * 100);
    }

    public String getShowTotalCount(){
        // Appends a plus only when more is 1 and totalCount is above 0: totalCount 30 with more 1
        // gives "30+", with more 0 gives "30", and totalCount 0 with more 1 stays "0".
        String result = String.valueOf(totalCount);
        if(more == 1){
            if(totalCount > 0) {
                result = result + "+";
            }
        }
        return result;
    }
}
