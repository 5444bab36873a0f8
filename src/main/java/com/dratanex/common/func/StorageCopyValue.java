/*
 * Map step that copies each storage's type onto its partitions in place for a
 * StorageListResponseBean and returns the same object, without CacheJsonFunc's manager, Hawk or
 * callback side effects.
 */
package com.dratanex.common.func;

import com.dratanex.business_app.appmodel.PartitionInfoBean;
import com.dratanex.business_app.appmodel.StorageInfoBean;
import com.dratanex.business_app.appmodel.StorageListResponseBean;

import io.reactivex.functions.Function;

public class StorageCopyValue<T> implements Function<T, T> {
    public StorageCopyValue() {
    }

    @Override
    public T apply(T tBaseResponse) throws Exception {
        if (tBaseResponse != null) {
            if (tBaseResponse instanceof StorageListResponseBean) {
                StorageListResponseBean goodsInfoBean = (StorageListResponseBean) tBaseResponse;
                // A null storage list returns early and storages with null partitions are skipped,
                // so partial responses pass through.
                if (goodsInfoBean.getStorages() == null) {
                    return tBaseResponse;
                }
                for (StorageInfoBean storagesBean : goodsInfoBean.getStorages()) {
                    if (storagesBean.getPartitions() == null) {
                        continue;
                    }
                    for (PartitionInfoBean PartitionsBean : storagesBean.getPartitions()) {
                        PartitionsBean.setType(storagesBean.getType());
                    }
                }
            }
        }

        return tBaseResponse;
    }
}
