/*
 * Null-safe helpers that strip every item decoration from a RecyclerView or check whether it has
 * any.
 */
package com.dratanex.nas.utils;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewUtils {
    public static void removeAllItemDecoration(RecyclerView recyclerView){
        if(recyclerView == null){
            return;
        }
        // 每次移除第一个,避免下标后移导致漏删
        while(recyclerView.getItemDecorationCount() > 0){
            recyclerView.removeItemDecorationAt(0);
        }
    }

    /**
     * Returns false for a null view as well as for one with no decorations.
     */
    public static boolean hasItemDecoration(RecyclerView recyclerView){
        if(recyclerView == null){
            return false;
        }
        return recyclerView.getItemDecorationCount() >0 ;
    }
}
