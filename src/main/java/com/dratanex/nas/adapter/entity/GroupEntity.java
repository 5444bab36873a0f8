/*
 * Holds a group's header and footer texts and its children as an ArrayList. The list that
 * getChildren returns is the stored one itself, so any change made through it changes the group.
 */
package com.dratanex.nas.adapter.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of a grouped list: header and footer texts and its children.
 */
public class GroupEntity {

    private String header;
    private String footer;
    private ArrayList<ChildEntity> children;

    public GroupEntity(String header, String footer, List<ChildEntity> children) {
        this.header = header;
        this.footer = footer;
        // An ArrayList or null is kept as is, shared with the caller; any other List is copied.
        // For example, Arrays.asList(a, b) becomes a new ArrayList holding [a, b].
        this.children = children == null || children instanceof ArrayList
                ? (ArrayList<ChildEntity>) children : new ArrayList<>(children);
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public ArrayList<ChildEntity> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<ChildEntity> children) {
        this.children = children;
    }
}
