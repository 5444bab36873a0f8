/*
 * Describes one disk: its interface, type code, sizes, health and SMART readings, and the
 * PartitionInfoBean list it holds, with fastjson's @JSONField renaming two fields. getName and
 * getDiskName turn the interface string, type code, model name and partitions into a display
 * label, falling back to name. isInternal and isExternal split the type codes into two sets.
 * doPartitionInThisDisk searches the partitions by uuid.
 */
package com.dratanex.business_app.appmodel;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * type 1、3、4 为内置，2、5、6、7 为外置
 * path 本地磁盘的路径
 * time  硬盘坏道修复时的进度百分比，0-100（%）
 * <p>
 * status
 * disk_status
 * 状态 0.未知 1.健康 2.硬盘满 3.设备资源占满 4.文件系统错误 5.fsck运行中 6.硬盘正在休眠 7.raid群组降级 8.raid正在构建 9.raid重建中 10.注册重建中 11.lun扩充中 12.raid群组掉线磁盘故障 13.RAID群组加入热备磁盘 14.raid分割区损坏 15.raid正在修复中 16.raid修复完成 255.未知
 * bad 坏道数量
 * invalid cache ata的无效扇区数
 * temp 硬盘温度(摄氏度)
 * background smart 后台测试模式 1:第一次扫描 3:深度扫描 -1:另一个测试正在运行
 * desc smart描述
 * inface 接口类型
 * partCount 分区个数
 */
public class StorageInfoBean implements Serializable {
    private String path;
    /**
     * Filled from the st_power key rather than a key named after the field.
     */
    @JSONField(name = "st_power")
    int diskStatus;//磁盘状态：0：未知1：正常2：空间满3：资源不足4：文件系统错误5：正在巡检6：磁盘休眠中7：群组降级8：群组初始化9：群组重新同步10：注册同步中11：容量扩展12：群组姿态异常13：加入热备磁盘14：群组修复
    String portType;
    long time;
    int bad;
    int status;
    String desc;
    String modelName;
    String serial_no;
    @JSONField(name = "interface")
    String inface;
    int partCount;
    int smartSupport;
    int smartStatus;
    int invalid;
    int temp;
    String background;
    boolean isExternal = false;

    /**
     * Returns the stored name untouched, whereas getName may substitute a slot, interface or
     * partition label.
     */
    public String getRealName(){
        return name;
    }
    /**
     * An internal type with inface "ata1" or "ata2" gives that slot's fixed label, and one
     * containing both substrings gives the combined label. An external type with non-empty inface
     * gives the partition's label when there is exactly one labelled partition, otherwise inface.
     * Every other case returns name, including empty inface or a type in neither set. Example:
     * type 5, inface "sdb", one partition labelled "Backup" gives "Backup"; with two partitions it
     * gives "sdb".
     */
    public String getName() {
        if(!TextUtils.isEmpty(inface) && (type == 1 || type == 3 || type == 4)){
            if(inface.equals("ata1")){
                return "硬盘1";
            }
            if(inface.equals("ata2")){
                return "硬盘2";
            }
            // Reached only when inface is neither exact string, such as a value containing both
            // ata1 and ata2; an internal inface that passes none of the three tests falls through
            // to name.
            if(inface.indexOf("ata1") != -1 && inface.indexOf("ata2") != -1){
                return "内置硬盘";
            }
        }
        if(!TextUtils.isEmpty(inface) && (type == 7 ||type == 2 || type == 5 || type == 6)){
            if(partitions != null && partitions.size() == 1 && partitions.get(0) != null && !TextUtils.isEmpty(partitions.get(0).getLabel())){
                return partitions.get(0).getLabel();
            }
            return inface;
        }
        return name;
    }

    /**
     * Works like getName but has no combined-slot case, so an internal inface containing both ata
     * names returns name; for external disks a non-empty modelName, trimmed, wins over inface.
     */
    public String getDiskName() {
        if(!TextUtils.isEmpty(inface) && (type == 1 || type == 3 || type == 4)){
            if(inface.equals("ata1")){
                return "盘位1";
            }
            if(inface.equals("ata2")){
                return "盘位2";
            }
        }
        if(!TextUtils.isEmpty(inface) && (type == 7 ||type == 2 || type == 5 || type == 6)){
            if(!TextUtils.isEmpty(modelName)){
                return modelName.trim();
            }
            return inface;
        }
        return name;
    }
    /**
     * Codes 1, 3, 4 here and 2, 5, 6, 7 in isExternal do not overlap, and a code such as 0 makes
     * both return false.
     */
    public boolean isInternal(){
        return type == 1 || type == 3 || type == 4;
    }
    public String name;// M_NAME 如磁盘为外置,则存ugreen-rev1中用于查询设置uuid,路由存设备的internalid
    private String uuid;
    private long used;
    private long size;
    private int type;
    /**
     * Starts empty; getName still checks for null because setPartitions can store null.
     */
    private ArrayList<PartitionInfoBean> partitions = new ArrayList<>();

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getUsed() {
        return used;
    }

    public void setUsed(long used) {
        this.used = used;
    }

    public ArrayList<PartitionInfoBean> getPartitions() {
        return partitions;
    }

    public void setPartitions(ArrayList<PartitionInfoBean> partitions) {
        this.partitions = partitions;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getBad() {
        return bad;
    }

    public void setBad(int bad) {
        this.bad = bad;
    }

    public int getInvalid() {
        return invalid;
    }

    public void setInvalid(int invalid) {
        this.invalid = invalid;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getSerial_no() {
        return serial_no;
    }

    public void setSerial_no(String serial_no) {
        this.serial_no = serial_no;
    }

    public String getInface() {
        return inface;
    }

    public void setInface(String inface) {
        this.inface = inface;
    }

    public int getPartCount() {
        return partCount;
    }

    public void setPartCount(int partCount) {
        this.partCount = partCount;
    }

    public int getSmartSupport() {
        return smartSupport;
    }

    public void setSmartSupport(int smartSupport) {
        this.smartSupport = smartSupport;
    }

    public int getSmartStatus() {
        return smartStatus;
    }

    public void setSmartStatus(int smartStatus) {
        this.smartStatus = smartStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isExternal(){
        return type == 2 || type == 5 || type == 6 || type == 7;
    }

    public void setExternal(boolean external) {
        isExternal = external;
    }

    public int getDiskStatus() {
        return diskStatus;
    }

    public void setDiskStatus(int diskStatus) {
        this.diskStatus = diskStatus;
    }

    public String getPortType() {
        return portType;
    }

    public void setPortType(String portType) {
        this.portType = portType;
    }

    /**
     * Returns true on the first partition whose non-empty uuid equals partitionUid ignoring case;
     * a null or empty list, a null argument, or no match gives false.
     */
    public boolean doPartitionInThisDisk(String partitionUid) {
        if(partitions != null && partitions.size() > 0){
            for(PartitionInfoBean partitionInfoBean : partitions){
                if(!TextUtils.isEmpty(partitionInfoBean.getUuid()) && partitionInfoBean.getUuid().equalsIgnoreCase(partitionUid)){
                    return true;
                }
            }
        }
        return false;
    }
}
