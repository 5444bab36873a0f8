package com.dratanex.business_app.appmodel;

/**
 * A shared file (/v1/share/get_shared_files_of_users) with its owner and details; the same
 * fields as a favourite.
 */
public class ShareFileInfoBean extends FavFileInfoBean {
}
