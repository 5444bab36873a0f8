/*
 * Holds a category id, its name and its child categories as a mutable bean.
 */
package com.dratanex.business_app.appmodel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A help centre category (GET /api/system/v1/pms/category) with its sub-categories.
 */
public class ParentCategoryBean implements Serializable {
    private int pid;
    private String cName;
    private ArrayList<ChildCategoryBean> children;

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    /**
     * The accessors are getcName and setcName, with a lowercase c, so a call to getCName will not
     * compile.
     */
    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    /**
     * Returns the stored ArrayList itself, not a copy, and the field is null until set.
     */
    public ArrayList<ChildCategoryBean> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<ChildCategoryBean> children) {
        this.children = children;
    }

}
