package com.lzy.okserver.upload;

import com.lzy.okserver.manager.TaskManager;
import com.lzy.unitprogress.upload.UploadAddFileRequest;

/**
 * The upload tasks: TaskManager's calls, plus folder uploads: a folder is listed first and its
 * task added when listed.
 */
public interface UploadManager<T> extends TaskManager<T> {

    /** Lists the folder task's phone folder into one progress a file or sub-folder, then adds the task. */
    void addFolderUploadTask(T task);

    /** Makes a folder on the NAS at baseUrl. */
    void addCreateFolderUploadTask(String baseUrl, UploadAddFileRequest request);
}
