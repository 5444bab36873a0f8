package com.dratanex.nas.adapter.entity;

import java.util.List;

/**
 * A group that can be folded: its children are shown only while it is expanded.
 */
public class ExpandableGroupEntity extends GroupEntity {

    private boolean isExpand;

    public ExpandableGroupEntity(String header, String footer, boolean isExpand, List<ChildEntity> children) {
        super(header, footer, children);
        this.isExpand = isExpand;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }
}
