package com.dratanex.business_app.apprequest;

/**
 * Help questions whose title holds a keyword (POST /api/system/v1/pms/list).
 */
public class SearchHelpItemRequest {
    private String quTitle;

    public String getQuTitle() {
        return quTitle;
    }

    public void setQuTitle(String quTitle) {
        this.quTitle = quTitle;
    }
}
