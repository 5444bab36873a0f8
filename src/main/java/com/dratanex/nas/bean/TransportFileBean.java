/*
 * Wraps an OkGo Progress record for one transfer, or stands for a directory entry, and ranks items
 * for a transfer list. The constructor copies url, fileName, sizes, status and tag out of the
 * Progress and also keeps the Progress itself. getTaskStatus reads the live Progress status for
 * files and the stored taskStatus for directories. compareTo ranks items by status and then by
 * newest date, so a sorted list puts loading items first and finished ones last.
 */
package com.dratanex.nas.bean;

import com.lzy.okgo.model.Progress;

import java.util.List;

public class TransportFileBean implements Comparable<TransportFileBean>{
    /**
     * getTaskStatus returns progress.status for files, so these codes are compared directly with
     * Progress status values.
     */
    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;
    private String path;
    private String fileName;
    private boolean isDirectory = false;
    private int totalCount;
    private int currentFinishedCount;
    /**
     * Backs two accessor pairs, getProgressList/setProgressList and getFlatMapData/setFlatMapData,
     * which read and write this same field.
     */
    private List<Progress> progressList ;
    private int fileType;
    private long totalSize;
    private long transferedSize;
    private int taskStatus;
    private Progress progress;
    private String tag;

    /**
     * The Progress must be non-null. Its values are copied once here, so path, fileName and both
     * sizes do not follow later changes to it. getTaskStatus does follow them, because it reads
     * progress.status directly.
     */
    public TransportFileBean(Progress progress) {
        this.path = progress.url;
        this.fileName = progress.fileName;
        this.transferedSize = progress.currentSize;
        this.totalSize = progress.totalSize;
        this.taskStatus = progress.status;
        this.progress = progress;
        this.tag = progress.tag;
    }
    public List<Progress> getProgressList(){
        return progressList;
    }
    public void setProgressList(List<Progress> progressList) {
        this.progressList = progressList;
    }

    /**
     * For a file, the stored taskStatus is ignored. So setTaskStatus only affects the result after
     * setDirectory(true) has been called.
     */
    public int getTaskStatus() {
        if (!isDirectory){
            return progress.status;
        }
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public boolean isDirectory() {
        return isDirectory;
    }

    public void setDirectory(boolean directory) {
        // Setting true also forces fileType to 19. Setting false leaves fileType as it was.
        isDirectory = directory;
        if (directory){
            fileType = 19;
        }
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }


    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getCurrentFinishedCount() {
        return currentFinishedCount;
    }

    public void setCurrentFinishedCount(int currentFinishedCount) {
        this.currentFinishedCount = currentFinishedCount;
    }

    public List<Progress> getFlatMapData() {
        return progressList;
    }

    public void setFlatMapData(List<Progress> flatMapData) {
        this.progressList = flatMapData;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getTransferedSize() {
        return transferedSize;
    }

    public void setTransferedSize(long transferedSize) {
        this.transferedSize = transferedSize;
    }

    public Progress getProgress() {
        return progress;
    }

    public void setProgress(Progress progress) {
        this.progress = progress;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public int compareTo(TransportFileBean o) {
        // Both ranks come from getTaskStatus, so directories are ranked by their stored status and
        // files by their live Progress status.
        int listOrder1 = getListOrder(this);
        int listOrder2 = getListOrder(o);
        if (listOrder1 ==listOrder2){
            // Equal ranks are broken by date, newest first. If o is finished, finishDate is
            // compared; otherwise the start date is used. Both items need a non-null progress
            // here, directories included.
            if (FINISH == o.getTaskStatus()){
                return Long.compare(o.progress.finishDate,this.progress.finishDate);
            } else {
                return Long.compare(o.progress.date,this.progress.date);
            }
        }
        // A higher rank sorts first. With this LOADING (5) and o FINISH (0), the result is 0 - 5 =
        // -5, which places this ahead.
        return listOrder2-listOrder1;
    }

    /**
     * Ranks from highest to lowest: LOADING 5, WAITING 4, PAUSE 3, NONE 2, ERROR 1, FINISH 0.
     */
    private int getListOrder(TransportFileBean item) {
        switch (item.getTaskStatus()){
            case NONE:
                return 2;
            case WAITING:
                return 4;
            case LOADING:
                return 5;
            case PAUSE:
                return 3;
            case ERROR:
                return 1;
            case FINISH:
                return 0;
        }
        // Any status outside 0 to 5 gets the same rank as FINISH.
        return 0;
    }
}
