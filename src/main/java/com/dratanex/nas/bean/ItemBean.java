package com.dratanex.nas.bean;

/**
 * A function shown as an icon and a title (home page grid, upload types, picture actions).
 * showLottie marks the item whose animation plays (the backup item while backing up).
 */
public class ItemBean {

    private String title;
    private int resPicId;
    private boolean showLottie;

    public ItemBean(String title, int resPicId) {
        this.title = title;
        this.resPicId = resPicId;
    }

    public String getTitle() {
        return title;
    }

    public int getResPicId() {
        return resPicId;
    }

    public void setResPicId(int resPicId) {
        this.resPicId = resPicId;
    }

    public boolean isShowLottie() {
        return showLottie;
    }

    public void setShowLottie(boolean showLottie) {
        this.showLottie = showLottie;
    }
}
