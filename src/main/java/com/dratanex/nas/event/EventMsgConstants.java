/*
 * Groups string keys for app events by topic as nested interfaces: user info, offline account,
 * tasks, devices and app update. Each key is reached through its group, such as
 * EventMsgConstants.Device.EVENT_DEVICE_ADD. Each value equals its constant's own name, so keys
 * stay distinct as long as the names do.
 */
package com.dratanex.nas.event;

/**
 * Holds only constants. The nested interfaces declare no methods, so their fields are implicitly
 * public static final.
 */
public class EventMsgConstants {
    /**
     * 用户信息更新
     */
    public interface UserInfo {
        String EVENT_USER_INFO_UPDATE = "EVENT_USER_INFO_UPDATE";
    }

    /**
     * 离线账号变化
     */
    public interface OfflineAccount {
        String EVENT_OFFLINE_ACCOUNT_CHANGE = "EVENT_OFFLINE_ACCOUNT_CHANGE";
    }


    /**
     * 任务
     */
    public interface TASK {
        // 备份状态变化
        String EVENT_TASK_BACKUP_STATUS_CHANGE = "EVENT_TASK_BACKUP_STATUS_CHANGE";

        // 下载任务状态变化
        String EVENT_TASK_DOWNLOAD_STATUS_CHANGE = "EVENT_TASK_DOWNLOAD_STATUS_CHANGE";

        // 上传任务状态变化
        String EVENT_TASK_UPLOAD_STATUS_CHANGE = "EVENT_TASK_UPLOAD_STATUS_CHANGE";
        
    }

    /**
     * 设备
     */
    public interface Device {

        //设备连接状态变化
        String EVENT_DEVICE_CONNECT_STATE_CHANGE = "EVENT_DEVICE_CONNECT_STATE_CHANGE";
        //设备连接失败信息
        String EVENT_DEVICE_CONNECT_FAILED = "EVENT_DEVICE_CONNECT_FAILED";
        //设备新增信息
        String EVENT_DEVICE_ADD = "EVENT_DEVICE_ADD";
        //设备删除信息
        String EVENT_DEVICE_REMOVE = "EVENT_DEVICE_REMOVE";
        //设备信息更新
        String EVENT_DEVICE_INFO_UPDATE = "EVENT_DEVICE_INFO_UPDATE";
    }


    /**
     * APP 更新
     */
    public interface APP_UPDATE {

        //有新版本
        String EVENT_APP_UPDATE_NEW = "EVENT_APP_UPDATE_NEW";

    }
}
