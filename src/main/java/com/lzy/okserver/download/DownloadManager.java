package com.lzy.okserver.download;

import com.lzy.okserver.manager.TaskManager;

/** The download tasks: TaskManager's calls, and where downloads go. */
public interface DownloadManager<T> extends TaskManager<T> {

    /** The phone folder downloads are saved in. */
    String getFolder();
}
