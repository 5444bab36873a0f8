/*
 * A batch of files to delete, each given by its path and partition uuid as a BaseFileInfoBean.
 */
package com.dratanex.business_app.apprequest;

import java.util.List;

/**
 * Files to delete (POST /v1/file/del).
 */
public class DeleteFileRequest {
    private List<BaseFileInfoBean> files;

    public List<BaseFileInfoBean> getFiles() {
        return files;
    }

    public void setFiles(List<BaseFileInfoBean> files) {
        this.files = files;
    }
}
