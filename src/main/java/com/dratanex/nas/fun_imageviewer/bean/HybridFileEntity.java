package com.dratanex.nas.fun_imageviewer.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dratanex.nas.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One file or folder row, on the NAS or on the phone, as the lists, the transfer helpers and the
 * image viewer share it.
 * type: 1 folder, 2 file. fileType: 0 image, 1 video, 2 audio, 4 archive, 8 apk, 9 pdf, 10 ppt,
 * 11 spreadsheet, 12 document, 13 text, 16 gif, 18 BT seed, 19 folder, -1 other (FileUtils.getTypeOfFile);
 * 996-998 are the entry rows of the encrypted space, photos and backup. Times are milliseconds.
 */
public class HybridFileEntity implements Parcelable {

    private String f_name;
    private String fileName;
    private String path;
    private String name;
    private String uuid;
    private int type;
    private int fileType;
    private long size;
    private long c_time;
    private long m_time;
    private long up_time;
    private long etime;
    private String date;
    private String uploadDate;
    private String thumbnailUrl;
    private String originUrl;
    private List<String> thumbs;
    private long duration;
    private int is_share;
    private int is_fav;
    private int dratanexNo;
    private String recovery;
    private String alias;
    private boolean backup;
    private long totalSize;
    private boolean encrptionFile;
    /** The file's tags, as the tag screen shows them. */
    private List<String> tags;

    public HybridFileEntity() {
    }

    protected HybridFileEntity(Parcel in) {
        f_name = in.readString();
        fileName = in.readString();
        path = in.readString();
        name = in.readString();
        uuid = in.readString();
        type = in.readInt();
        fileType = in.readInt();
        size = in.readLong();
        c_time = in.readLong();
        m_time = in.readLong();
        up_time = in.readLong();
        etime = in.readLong();
        date = in.readString();
        uploadDate = in.readString();
        thumbnailUrl = in.readString();
        originUrl = in.readString();
        thumbs = in.createStringArrayList();
        duration = in.readLong();
        is_share = in.readInt();
        is_fav = in.readInt();
        dratanexNo = in.readInt();
        recovery = in.readString();
        alias = in.readString();
        backup = in.readByte() != 0;
        totalSize = in.readLong();
        encrptionFile = in.readByte() != 0;
        tags = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(f_name);
        dest.writeString(fileName);
        dest.writeString(path);
        dest.writeString(name);
        dest.writeString(uuid);
        dest.writeInt(type);
        dest.writeInt(fileType);
        dest.writeLong(size);
        dest.writeLong(c_time);
        dest.writeLong(m_time);
        dest.writeLong(up_time);
        dest.writeLong(etime);
        dest.writeString(date);
        dest.writeString(uploadDate);
        dest.writeString(thumbnailUrl);
        dest.writeString(originUrl);
        dest.writeStringList(thumbs);
        dest.writeLong(duration);
        dest.writeInt(is_share);
        dest.writeInt(is_fav);
        dest.writeInt(dratanexNo);
        dest.writeString(recovery);
        dest.writeString(alias);
        dest.writeByte((byte) (backup ? 1 : 0));
        dest.writeLong(totalSize);
        dest.writeByte((byte) (encrptionFile ? 1 : 0));
        dest.writeStringList(tags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HybridFileEntity> CREATOR = new Creator<HybridFileEntity>() {
        @Override
        public HybridFileEntity createFromParcel(Parcel in) {
            return new HybridFileEntity(in);
        }

        @Override
        public HybridFileEntity[] newArray(int size) {
            return new HybridFileEntity[size];
        }
    };

    /** Folder when type is 1 or fileType is 19. */
    public boolean isDirectory() {
        return type == 1 || fileType == FileUtils.TYPE_DIR;
    }

    /** The rows that open the encrypted space, the photos or the backup rather than a folder. */
    public boolean isOtherSpace() {
        return fileType == 996 || fileType == 997 || fileType == 998;
    }

    public boolean isGif() {
        return fileType == FileUtils.TYPE_GIF;
    }

    /**
     * The extension with its dot, kept when a file is renamed: "a.tar.gz" gives ".gz", a folder,
     * a name without a dot or a hidden name like ".profile" gives "".
     */
    public String getSuffix() {
        if (isDirectory()) {
            return "";
        }
        String n = getFileName();
        if (n == null) {
            return "";
        }
        int dot = n.lastIndexOf('.');
        return dot > 0 ? n.substring(dot) : "";
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getF_name() {
        return f_name;
    }

    public void setF_name(String f_name) {
        this.f_name = f_name;
    }

    /** The name, or the last part of f_name when none was set. */
    public String getFileName() {
        if (fileName == null && f_name != null) {
            String p = f_name.endsWith("/") && f_name.length() > 1 ? f_name.substring(0, f_name.length() - 1) : f_name;
            return p.substring(p.lastIndexOf('/') + 1);
        }
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /** The name without its extension, as the rename dialogs show it. */
    public String getcName() {
        String name = getFileName();
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** The same, for Kotlin callers, which read it as cName. */
    public String getCName() {
        return getcName();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getC_time() {
        return c_time;
    }

    public void setC_time(long c_time) {
        this.c_time = c_time;
    }

    public long getM_time() {
        return m_time;
    }

    public void setM_time(long m_time) {
        this.m_time = m_time;
    }

    public long getUp_time() {
        return up_time;
    }

    public void setUp_time(long up_time) {
        this.up_time = up_time;
    }

    public long getEtime() {
        return etime;
    }

    public void setEtime(long etime) {
        this.etime = etime;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUploadDate() {
        return uploadDate;
    }

    public void setUploadDate(String uploadDate) {
        this.uploadDate = uploadDate;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public List<String> getThumbs() {
        return thumbs;
    }

    public void setThumbs(List<String> thumbs) {
        this.thumbs = thumbs == null ? null : new ArrayList<>(thumbs);
    }

    /** The NAS path of the small thumbnail (the first of thumbs), or null when there is none. */
    public String getThumbsUrl() {
        return thumbs == null || thumbs.isEmpty() ? null : thumbs.get(0);
    }

    /** The NAS path of the largest thumbnail (the last of thumbs), or null when there is none. */
    public String getThumbsUrlLarge() {
        return thumbs == null || thumbs.isEmpty() ? null : thumbs.get(thumbs.size() - 1);
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getIs_share() {
        return is_share;
    }

    public void setIs_share(int is_share) {
        this.is_share = is_share;
    }

    public int getIs_fav() {
        return is_fav;
    }

    public void setIs_fav(int is_fav) {
        this.is_fav = is_fav;
    }

    public int getDratanexNo() {
        return dratanexNo;
    }

    public void setDratanexNo(int dratanexNo) {
        this.dratanexNo = dratanexNo;
    }

    /** Where a recycle-bin entry goes back to when restored. */
    public String getRecovery() {
        return recovery;
    }

    public void setRecovery(String recovery) {
        this.recovery = recovery;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public boolean isBackup() {
        return backup;
    }

    public void setBackup(boolean backup) {
        this.backup = backup;
    }

    /** For a folder, how many files it holds (as the NAS counts them). */
    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    /** True for an entry of the encrypted space, whose URLs go through the crypto endpoints. */
    public boolean getEncrptionFile() {
        return encrptionFile;
    }

    public void setEncrptionFile(boolean encrptionFile) {
        this.encrptionFile = encrptionFile;
    }
}
