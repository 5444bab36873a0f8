/*
 * Computes a file's MD5 on whatever thread runs it. It stores the digest, with the current time in
 * milliseconds, on the backup progress record found by tag. Nothing happens unless the file is a
 * readable regular file and a record exists for that tag.
 */
package com.lzy.unitprogress.backup;

import com.lzy.okgo.utils.FileListUtil;
import com.lzy.okgo.utils.OkLogger;
import com.lzy.okserver.roomdb.RoomBackupProgress;
import com.lzy.okserver.roomdb.RoomOkDataBase;

import java.io.File;

/**
 * 一个通用的Md5获取
 */
public class RoomMd5Task implements Runnable {

    private String tag;

    private File file;

    public RoomMd5Task(String tag, File file) {
        this.tag = tag;
        this.file = file;
    }

    @Override
    public void run() {
        if (file.exists() && file.isFile() && file.canRead()) {
            OkLogger.d("Md5Task:" + file.getAbsolutePath() + " 查询到该任务");
            RoomBackupProgress progress = RoomOkDataBase.getInstance()
                    .getRoomBackupProgressDao()
                    .queryByTag(tag);
            if (null != progress) {
                // The digest is null if reading fails, and it is written to the record all the
                // same.
                String md5 = FileListUtil.getFileMD5(file);
                OkLogger.d(file.getAbsolutePath() + "&md5:" + md5);
                long date = System.currentTimeMillis();
                progress.md5 = md5;
                progress.date = date;
                RoomOkDataBase.getInstance()
                        .getRoomBackupProgressDao()
                        .update(progress);
            }
        }
    }
}
