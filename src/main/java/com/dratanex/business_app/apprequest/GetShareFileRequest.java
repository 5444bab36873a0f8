package com.dratanex.business_app.apprequest;

/**
 * A page of shared files (/v1/share/get_shared_files_of_users): those of one user, or all users'
 * when all_users is 1.
 */
public class GetShareFileRequest extends GetCollectFileRequest {
    private Integer dratanex_no;
    private Integer all_users;

    public Integer getDratanex_no() {
        return dratanex_no;
    }

    public void setDratanex_no(Integer dratanex_no) {
        this.dratanex_no = dratanex_no;
    }

    public Integer getAll_users() {
        return all_users;
    }

    public void setAll_users(Integer all_users) {
        this.all_users = all_users;
    }
}
