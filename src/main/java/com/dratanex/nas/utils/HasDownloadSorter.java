/*
 * Orders file entries, first by a directory rule chosen by dirsOnTop, then by name, modification
 * time or size chosen by sort. The asc field multiplies most results, so 1 keeps ascending order
 * and -1 reverses it. The directory placement and hidden-file rules ignore asc. Two directories
 * under dirsOnTop 0 are ordered by modification time, not by name.
 */
package com.dratanex.nas.utils;

import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity;


import java.util.Comparator;

/**
 * 文件排序管理类
 */
public class HasDownloadSorter implements Comparator<HybridFileEntity> {

    /**
     * 0 puts directories first, 1 puts them last, and any other value skips the directory rule.
     */
    private int dirsOnTop = 0;     //目录置于顶部
    private int asc = 1;           //顺序
    /**
     * 0 is by name, 1 by modification time, 2 by size; any other value returns 0 once the
     * directory rule has not decided.
     */
    private int sort = 0;          //排序方式


    public HasDownloadSorter() {
    }

    public HasDownloadSorter(int dirsOnTop, int sort, int asc) {
        this.dirsOnTop = dirsOnTop;
        this.sort = sort;
        this.asc = asc;
    }

    // type 1 marks a folder
    private boolean isDirectory(HybridFileEntity hybridFile) {
        return hybridFile.getType() == 1;
    }

    @Override
    public int compare(HybridFileEntity firstHybridFile, HybridFileEntity secondHybridFile) {
        if (dirsOnTop == 0) {
            // for directories : both on top OR not on top
            if (isDirectory(firstHybridFile)) {
                if (!isDirectory(secondHybridFile)) {
                    // A directory goes before a file. Two directories are compared by getM_time
                    // times asc and never reach the sort key.
                    return -1;
                } else {
                    //都是文件夹
                    return asc *
                            Long.valueOf(firstHybridFile.getM_time()).compareTo(secondHybridFile.getM_time());
                }
            } else {
                if (isDirectory(secondHybridFile)) {
                    return 1;
                }
            }
        } else if (dirsOnTop == 1) {
            // for directories : both on top OR not on top
            if (isDirectory(firstHybridFile) && !isDirectory(secondHybridFile)) {
                return 1;
            } else if (isDirectory(secondHybridFile) && !isDirectory(firstHybridFile)) {
                return -1;
            }
        }

        // Names starting with "." go after all others whatever asc is, so ".a" against "b" gives 1
        // for asc 1 and for asc -1.
        if (sort == 0) {
            // by name, hidden files last
            if (firstHybridFile.getFileName().startsWith(".") &&
                    !secondHybridFile.getFileName().startsWith(".")) {
                return 1;
            } else if (!firstHybridFile.getFileName().startsWith(".") &&
                    secondHybridFile.getFileName().startsWith(".")) {
                return -1;
            }

            return asc * firstHybridFile.getFileName().compareToIgnoreCase(secondHybridFile.getFileName());

        } else if (sort == 1) {
            // by modification time
            return asc * Long.valueOf(firstHybridFile.getM_time()).compareTo(secondHybridFile.getM_time());
        } else if (sort == 2) {
            // by size
            if (!firstHybridFile.isDirectory() && !secondHybridFile.isDirectory()) {
                // This branch tests the entity's own isDirectory() rather than the type check
                // above. A pair that includes a directory is ordered by getF_name without asc.
                return asc * Long.valueOf(firstHybridFile.getSize()).compareTo(secondHybridFile.getSize());
            } else {
                //含文件夹时按名称排序
                return firstHybridFile.getF_name().compareToIgnoreCase(secondHybridFile.getF_name());
            }
        }
        return 0;
    }
}
