/*
 * Carries an old and a new tag name, as the sample pair in its field comment shows. Both are plain
 * strings, and nothing checks that they differ or are non-empty.
 */
package com.dratanex.business_app.apprequest;

import java.io.Serializable;

public class UpdateTagRequest implements Serializable {

    /**
     * tag_name_old : 工作
     * tag_name_new : 出国
     */

    private String tag_name_old;
    private String tag_name_new;

    public String getTag_name_old() {
        return tag_name_old;
    }

    public void setTag_name_old(String tag_name_old) {
        this.tag_name_old = tag_name_old;
    }

    public String getTag_name_new() {
        return tag_name_new;
    }

    public void setTag_name_new(String tag_name_new) {
        this.tag_name_new = tag_name_new;
    }
}
