/*
 * Compares HybridFileEntity items by date string, ignoring case, then by media grouping, then by
 * file type and getM_time. asc, default -1, multiplies the date and time comparisons, so the
 * default order is reversed.
 */
package com.dratanex.nas.utils;

import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity;

import java.util.Comparator;

public class CustomSorter implements Comparator<HybridFileEntity> {

    private int dirsOnTop = 1;
    private int asc = -1;
    private int sort = 1;

    public CustomSorter(){
    }

    public CustomSorter(int dirsOnTop,int sort,int asc){
        this.dirsOnTop=dirsOnTop;
        this.asc=asc;
        this.sort=sort;

    }

    private boolean isDirectory(HybridFileEntity f){
        return f.getType() == 1;
    }

    @Override
    public int compare(HybridFileEntity lhs, HybridFileEntity rhs) {
        int result = asc * lhs.getDate().compareToIgnoreCase(rhs.getDate());
        int left = 0;
        int right = 0;
        // file types 1, 0 and 16 are grouped before all other types
        if(lhs.getFileType() == FileUtils.TYPE_VIDEO||lhs.getFileType() == FileUtils.TYPE_IMAGE||lhs.getFileType() == FileUtils.TYPE_GIF){
            left = 0;
        }else{
            left = 100;
        }
        if(rhs.getFileType() == FileUtils.TYPE_VIDEO||rhs.getFileType() == FileUtils.TYPE_IMAGE||rhs.getFileType() == FileUtils.TYPE_GIF){
            right = 0;
        }else{
            right = 100;
        }
        // With equal dates the left - right offset decides first: an image against a non-media
        // entry gives -100 and sorts first whatever asc is. Between two non-media entries the
        // higher fileType wins: 4 against 7 returns 3, placing rhs first. Equal types fall back to
        // getM_time.
        if( result == 0 ){
            result =  left - right;
            if(result == 0){
                if(left==100){
                    int result2 = lhs.getFileType()-rhs.getFileType();
                    if(result2!=0){
                        return -result2;
                    }
                    return asc * (Long.valueOf(lhs.getM_time()).compareTo(rhs.getM_time()));
                }
                return asc * (Long.valueOf(lhs.getM_time()).compareTo(rhs.getM_time()));
            }

        }
        return result;
    }
}
