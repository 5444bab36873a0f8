package com.dratanex.business_app.apprequest;

/**
 * A folder to act on (sync, backup list), named by path and partition.
 */
public class AddFolderRequest extends BaseFileInfoBean {
}
