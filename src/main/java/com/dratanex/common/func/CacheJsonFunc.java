/*
 * Pass-through map step that, for a StorageListResponseBean, records storage state as a side
 * effect and returns the same object; other values and null pass untouched. It updates the
 * permission and disk-name map in DratanexServerDataManager, copies each storage's type onto its
 * partitions, and reports qualifying storages to the StorageCallBack in the client config.
 */
package com.dratanex.common.func;

import com.orhanobut.hawk.Hawk;
import com.dratanex.DratanexNasClient;
import com.dratanex.DratanexServerDataManager;
import com.dratanex.business_app.appmodel.PartitionInfoBean;
import com.dratanex.business_app.appmodel.StorageInfoBean;
import com.dratanex.business_app.appmodel.StorageListResponseBean;
import com.dratanex.common.http.exception.StorageCallBack;

import io.reactivex.functions.Function;

import java.util.ArrayList;

public class CacheJsonFunc<T> implements Function<T, T> {
    public CacheJsonFunc() {
    }

    @Override
    public T apply(T tBaseResponse) throws Exception {
        if (tBaseResponse != null) {
            if (tBaseResponse instanceof StorageListResponseBean) {
                StorageListResponseBean goodsInfoBean = (StorageListResponseBean) tBaseResponse;
                DratanexServerDataManager.getInstance().setPermission(goodsInfoBean.getPermission());
                // The permission is set and clearHashMap called even when the storage list is
                // empty or null.
                DratanexServerDataManager.getInstance().clearHashMap();
                if (goodsInfoBean.getStorages() != null && goodsInfoBean.getStorages().size() > 0) {
                    ArrayList<StorageInfoBean> usbList = new ArrayList<>();
                    for (StorageInfoBean storagesBean : goodsInfoBean.getStorages()) {
                        if (storagesBean.getPartitions() != null) {
                            for (PartitionInfoBean PartitionsBean : storagesBean.getPartitions()) {
                                // Keys each partition UUID to the name of the storage holding it,
                                // and stamps the storage's type on the partition.
                                DratanexServerDataManager.getInstance().getDiskName().put(PartitionsBean.getUuid(), storagesBean.getName());
                                PartitionsBean.setType(storagesBean.getType());
                            }
                        }
                        // Only storages with status other than 1, type 1, 3 or 4, and at least one
                        // partition are collected; e.g. status 0, type 3 with two partitions
                        // qualifies.
                        if (storagesBean.getStatus() != 1) {//查看是否存在分区 外接磁盘可能没有分区
                            if (storagesBean.getType() == 1 || storagesBean.getType() == 3
                                    || storagesBean.getType() == 4) {
                                if (storagesBean.getPartitions() != null && storagesBean.getPartitions().size() > 0) {
                                    // Overwritten for every qualifying storage, so the Hawk key
                                    // ends up holding the first partition UUID of the last one in
                                    // list order.
                                    Hawk.put("upload_uuid_tag", storagesBean.getPartitions().get(0).getUuid());
                                    usbList.add(storagesBean);
                                }
                            }
                        }
                    }

                    // The callback fires only with a non-empty list, a current device set and a
                    // StorageCallBack configured.
                    if (!usbList.isEmpty() && DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean() != null) {
                        StorageCallBack storageCallBack = DratanexNasClient.getInstance().getConfig().getStorageCallBack();
                        if (storageCallBack != null) {
                            storageCallBack.onStorageAvailable(usbList);
                        }
                    }
                }
            }
        }
        return tBaseResponse;
    }
}
