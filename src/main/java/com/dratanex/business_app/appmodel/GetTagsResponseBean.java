/*
 * Same shape as the per-file tag result: one ArrayList of tag names, null until setTags runs and
 * returned without copying.
 */
package com.dratanex.business_app.appmodel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The tags the user has made (/v1/tag/get_tags).
 */
public class GetTagsResponseBean implements Serializable {
    private ArrayList<String> tags;

    public ArrayList<String> getTags() {
        return tags;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }
}
