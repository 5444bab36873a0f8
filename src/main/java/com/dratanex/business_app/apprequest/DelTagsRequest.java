/*
 * Only the tag names to delete, with no file attached, unlike DelTagsFromFileRequest.
 */
package com.dratanex.business_app.apprequest;

import java.util.ArrayList;

/**
 * Tags to delete (/v1/tag/del_tags).
 */
public class DelTagsRequest {
    private ArrayList<String> tags;

    public ArrayList<String> getTags() {
        return tags;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }
}
