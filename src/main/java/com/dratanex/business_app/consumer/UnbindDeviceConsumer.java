/*
 * Handles each emitted item by removing the current user's bind record for the current device,
 * then clearing the stored server login user info and token bean. A null item changes nothing.
 */
package com.dratanex.business_app.consumer;

import com.dratanex.DratanexServerDataManager;
import com.dratanex.business_app.db.DeviceBindRelation;

import io.reactivex.functions.Consumer;

/**
 * @Description: 解除设备绑定
 */
public class UnbindDeviceConsumer<T> implements Consumer<T> {

    @Override
    public void accept(T t) throws Exception {
        if (t != null) {
            int userId = DratanexServerDataManager.getInstance().getCurrentUserDratanexNo();
            String deviceSN = DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean().getSn();
            // The lookup uses the current user number and device SN. When no record is found, the
            // delete is skipped but login state is still cleared.
            DeviceBindRelation bindRelation = DratanexServerDataManager.getInstance().getBindRelation(userId, deviceSN);
            if (bindRelation != null) {
                DratanexServerDataManager.getInstance().deleteDeviceBindRelation(bindRelation);
            }
            DratanexServerDataManager.getInstance().setServerLoginUserInfo(null);
            DratanexServerDataManager.getInstance().setServerTokenBean(null);
        }
    }
}
