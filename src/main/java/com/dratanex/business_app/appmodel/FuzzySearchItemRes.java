package com.dratanex.business_app.appmodel;

import java.io.Serializable;
import java.util.List;

/**
 * The hits of one kind of a search, and how many there are in all.
 */
public class FuzzySearchItemRes implements Serializable {
    private List<FuzzySearchList> list;
    private int total;

    public List<FuzzySearchList> getList() {
        return list;
    }

    public void setList(List<FuzzySearchList> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
