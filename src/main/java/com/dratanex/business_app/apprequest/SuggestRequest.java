/*
 * Gathers one piece of feedback: a title, its text, a contact, a type, the picture links and a
 * number, each with a plain getter and setter.
 */
package com.dratanex.business_app.apprequest;

/**
 * A feedback (POST /api/system/v1/feedbacks/feedback); contAddr is the contact, linkUrl the
 * uploaded pictures.
 */
public class SuggestRequest {
    private String title;
    private String context;
    private String contAddr;
    /**
     * type and dratanexNo are primitive ints, so if left unset they stay 0, while the string
     * fields stay null.
     */
    private int type;
    /**
     * A single String holds the links of all the uploaded pictures.
     */
    private String linkUrl;
    private int dratanexNo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getContAddr() {
        return contAddr;
    }

    public void setContAddr(String contAddr) {
        this.contAddr = contAddr;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getDratanexNo() {
        return dratanexNo;
    }

    public void setDratanexNo(int dratanexNo) {
        this.dratanexNo = dratanexNo;
    }
}
