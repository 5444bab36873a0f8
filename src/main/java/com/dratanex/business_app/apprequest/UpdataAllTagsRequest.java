/*
 * Adds the full tag list of a file to the file fields inherited from BaseFileInfoBean.
 */
package com.dratanex.business_app.apprequest;

import java.util.ArrayList;

/**
 * All the tags a file keeps (/v1/tag/update_all_tags_of_file).
 */
public class UpdataAllTagsRequest extends BaseFileInfoBean {
    /**
     * Stored and returned as the same list object that was passed in.
     */
    private ArrayList<String> tags;

    public ArrayList<String> getTags() {
        return tags;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }
}
