package com.dratanex.nas.utils;

import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity;


import java.util.Comparator;

/**
 * 文件排序管理类
 */
public class FileSorter implements Comparator<HybridFileEntity> {

    /**
     * 0 puts directories before files, 1 puts them after files, and any other value leaves
     * directories mixed with files under the name or time sort (the size sort puts them first).
     */
    private int dirsOnTop = 0;     //目录置于顶部
    /**
     * Acts as a multiplier on the name, time or size result: 1 keeps the order and -1 reverses it.
     * Group order (directories, special directories, dot names) ignores it.
     */
    private int asc = 1;           //顺序
    /**
     * 0 sorts by name, 1 by modification time, 2 by size; any other value makes every pair equal
     * once grouping is done.
     */
    private int sort = 0;          //排序方式


    public FileSorter() {
    }

    /**
     * Arguments come as dirsOnTop, sort, asc, which is not the field declaration order.
     */
    public FileSorter(int dirsOnTop, int sort, int asc) {
        this.dirsOnTop = dirsOnTop;
        this.sort = sort;
        this.asc = asc;
    }


    // type 1 marks a folder
    private boolean isDirectory(HybridFileEntity hybridFile) {
        // This checks the type code, while the size branch below calls the entity's own
        // isDirectory().
        return hybridFile.getType() == 1;
    }

    @Override
    public int compare(HybridFileEntity firstHybridFile, HybridFileEntity secondHybridFile) {

        // With 0, a pair of directories is settled inside this block and never reaches the sort
        // mode, so time and size ordering apply only to files.
        if (dirsOnTop == 0) {
            // for directories : both on top OR not on top
            if (isDirectory(firstHybridFile)) {
                // When both are directories, the tiers are special directories first, then
                // ordinary names, then names starting with a dot. Only the name order inside each
                // tier follows asc.
                if (!isDirectory(secondHybridFile)) {
                    return -1;
                } else {
                    //都是文件夹
                    if (FileUtils.isSpecialDir(firstHybridFile.getFileName())) {
                        //固定文件夹置顶
                        if (FileUtils.isSpecialDir(secondHybridFile.getFileName())) {
                            return asc * firstHybridFile.getFileName().compareToIgnoreCase(secondHybridFile.getFileName());
                        } else {
                            return -999999;
                        }
                    } else if (FileUtils.isSpecialDir(secondHybridFile.getFileName())) {
                        //固定文件夹置顶
                        return 1;
                    } else {
                        if (firstHybridFile.getFileName().startsWith(".")) {
                            if (secondHybridFile.getFileName().startsWith(".")) {
                                return asc * firstHybridFile.getFileName().compareToIgnoreCase(secondHybridFile.getFileName());
                            } else {
                                return 1;
                            }

                        } else if (secondHybridFile.getFileName().startsWith(".")) {
                            return -1;
                        } else {
                            return asc * firstHybridFile.getFileName().compareToIgnoreCase(secondHybridFile.getFileName());
                        }
                    }
                }
            } else {
                // A pair of files falls through to the sort mode.
                if (isDirectory(secondHybridFile)) {
                    return 1;
                }
            }
        } else if (dirsOnTop == 1) {
            // for directories : both on top OR not on top
            if (isDirectory(firstHybridFile) && !isDirectory(secondHybridFile)) {
                // A directory sorts after a file. Two directories or two files fall through to the
                // sort mode.
                return 1;
            } else if (isDirectory(secondHybridFile) && !isDirectory(firstHybridFile)) {
                return -1;
            }
        }
        // Dot names go after the other names whatever asc is, so asc -1 gives "b", "a", ".z".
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
                // A pair of directories is ordered by getF_name with no asc factor, so reversing
                // leaves it unchanged.
                return asc * Long.valueOf(firstHybridFile.getSize()).compareTo(secondHybridFile.getSize());
            } else if (!firstHybridFile.isDirectory() || !secondHybridFile.isDirectory()) {
                // A directory has no size to weigh against a file's, so it goes before the file.
                return firstHybridFile.isDirectory() ? -1 : 1;
            } else {
                //含文件夹时按名称排序
                return firstHybridFile.getF_name().compareToIgnoreCase(secondHybridFile.getF_name());
            }
        }
        // An equal result keeps input order under a stable sort such as Collections.sort.
        return 0;
    }
}
