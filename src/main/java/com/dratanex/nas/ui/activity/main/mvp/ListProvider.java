/*
 * Holds one process-wide list of file entries through a lazily created holder instance; setList
 * stores the given reference and getList returns it, null until set.
 */
package com.dratanex.nas.ui.activity.main.mvp;

import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity;

import java.util.List;

public class ListProvider {

    List<HybridFileEntity> list;

    private static class ListHolder {
        public static final ListProvider INSTANCE = new ListProvider();
    }

    public static ListProvider getInstance() {
        return ListHolder.INSTANCE;
    }

    public List<HybridFileEntity> getList() {
        return list;
    }

    public void setList(List<HybridFileEntity> fliterList) {
        this.list = fliterList;
    }
}
