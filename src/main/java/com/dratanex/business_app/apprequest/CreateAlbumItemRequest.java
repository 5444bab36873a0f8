/*
 * Holds an album's editable fields, nested as myself_folder inside CreateAlbumRequest. The
 * snake_case names are kept, so the accessors read getShare_status, getUsr_list and so on.
 */
package com.dratanex.business_app.apprequest;

import com.dratanex.business_app.appmodel.FileUserInfo;
import java.util.List;

/**
 * The album's own fields in a create or update: share_status 0 personal, 2 shared with usr_list.
 */
public class CreateAlbumItemRequest {
    private String name;
    private String title;
    private String brief;
    private String desc;
    /**
     * An int flag that defaults to 0 when never set.
     */
    private int allow_modify;
    /**
     * Also an int, so it defaults to 0, the personal setting, unless set.
     */
    private int share_status;
    /**
     * Each entry is a FileUserInfo; the field stays null until setUsr_list is called.
     */
    private List<FileUserInfo> usr_list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getAllow_modify() {
        return allow_modify;
    }

    public void setAllow_modify(int allow_modify) {
        this.allow_modify = allow_modify;
    }

    public int getShare_status() {
        return share_status;
    }

    public void setShare_status(int share_status) {
        this.share_status = share_status;
    }

    public List<FileUserInfo> getUsr_list() {
        return usr_list;
    }

    public void setUsr_list(List<FileUserInfo> usr_list) {
        this.usr_list = usr_list;
    }
}
