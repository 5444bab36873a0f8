/*
 * Removes tag names from the file that the inherited path and uuid of BaseFileInfoBean point to.
 */
package com.dratanex.business_app.apprequest;

import java.util.ArrayList;

/**
 * Tags to take off a file.
 */
public class DelTagsFromFileRequest extends BaseFileInfoBean {
    private ArrayList<String> tags;

    public ArrayList<String> getTags() {
        return tags;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }
}
