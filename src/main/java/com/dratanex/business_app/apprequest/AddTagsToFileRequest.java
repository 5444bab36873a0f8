/*
 * Adds tag names to the file that the inherited path and uuid fields of BaseFileInfoBean point to.
 */
package com.dratanex.business_app.apprequest;

import java.util.ArrayList;

/**
 * Tags to put on a file.
 */
public class AddTagsToFileRequest extends BaseFileInfoBean {
    private ArrayList<String> tags;

    public ArrayList<String> getTags() {
        return tags;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }
}
