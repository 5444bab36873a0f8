/*
 * Only the tag names to create, with no file attached, unlike AddTagsToFileRequest.
 */
package com.dratanex.business_app.apprequest;

import java.util.ArrayList;

/**
 * Tags to create (/v1/tag/add_tags).
 */
public class AddTagsRequest {
    private ArrayList<String> tags;

    public ArrayList<String> getTags() {
        return tags;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }
}
