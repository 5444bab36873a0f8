package com.dratanex.common.http.exception;

import com.dratanex.business_app.appmodel.StorageInfoBean;

import java.util.List;

/**
 * Told when the storage list holds usable external disks (see CacheJsonFunc).
 */
public interface StorageCallBack {
    void onStorageAvailable(List<StorageInfoBean> storages);
}
