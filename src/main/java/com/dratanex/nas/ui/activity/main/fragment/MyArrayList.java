/*
 * An ArrayList carrying a group type and a time label, which the history adapters read to choose
 * layout, click handling and header text.
 */
package com.dratanex.nas.ui.activity.main.fragment;

import java.util.ArrayList;

public class MyArrayList<E> extends  ArrayList<E>{
    int type;
    String time;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
