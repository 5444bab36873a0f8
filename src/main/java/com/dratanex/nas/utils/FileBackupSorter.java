package com.dratanex.nas.utils;

import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity;

import java.util.Comparator;

/**
 * Orders a backup listing. Arguments come as dirsOnTop, sort, asc like FileSorter: dirsOnTop 0 puts
 * folders first, 1 after the files, anything else mixes them; sort 0 is by name, 1 by upload time
 * (the time the file was backed up, m_time when it has none), 2 by size; asc 1 keeps and -1
 * reverses the order.
 */
public class FileBackupSorter implements Comparator<HybridFileEntity> {

    private final int dirsOnTop;
    private final int sort;
    private final int asc;

    public FileBackupSorter(int dirsOnTop, int sort, int asc) {
        this.dirsOnTop = dirsOnTop;
        this.sort = sort;
        this.asc = asc;
    }

    @Override
    public int compare(HybridFileEntity lhs, HybridFileEntity rhs) {
        boolean leftDir = lhs.getType() == 1;
        boolean rightDir = rhs.getType() == 1;
        if (leftDir != rightDir) {
            if (dirsOnTop == 0) {
                return leftDir ? -1 : 1;
            } else if (dirsOnTop == 1) {
                return leftDir ? 1 : -1;
            }
        }
        switch (sort) {
            case 0:
                return asc * String.valueOf(lhs.getFileName()).compareToIgnoreCase(String.valueOf(rhs.getFileName()));
            case 1:
                return asc * Long.compare(backupTime(lhs), backupTime(rhs));
            case 2:
                return asc * Long.compare(lhs.getSize(), rhs.getSize());
            default:
                return 0;
        }
    }

    private static long backupTime(HybridFileEntity entity) {
        return entity.getUp_time() > 0 ? entity.getUp_time() : entity.getM_time();
    }
}
