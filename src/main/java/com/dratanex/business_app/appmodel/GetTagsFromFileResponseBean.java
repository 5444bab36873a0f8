/*
 * Wraps one file's tag names in a concrete ArrayList field, which stays null until setTags is
 * called.
 */
package com.dratanex.business_app.appmodel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The tags of a file (/v1/tag/get_tags_of_file).
 */
public class GetTagsFromFileResponseBean implements Serializable {
    private ArrayList<String> tags;

    public ArrayList<String> getTags() {
        return tags;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }
}
