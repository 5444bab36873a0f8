/*
 * Static converters between user and device model classes; each method builds a new object and
 * copies fields one at a time.
 */
package com.dratanex.nas.utils;

import android.text.TextUtils;

import com.dratanex.business_app.appmodel.UserBean;
import com.dratanex.business_app.appmodel.UserDevicesBean;
import com.dratanex.business_app.appmodel.server.UserBasic;
import com.dratanex.business_app.db.DeviceInfoBean;

/**
 * <pre>
 *     desc   : 对象转化 工具类
 * </pre>
 */
public final class ConvertTool {

    /**
     * A null bean still yields a new, empty UserBasic, never null. A nickname or email that is
     * null or empty becomes "", and the birthday is reformatted through DateFormatUtil rather than
     * copied as is.
     */
    public static UserBasic convertToUserBasic(UserBean userBean) {
        UserBasic userBasic = new UserBasic();
        if (userBean!=null){
            userBasic.setDratanex_no(userBean.getDratanexNo());
            userBasic.setPhone_no(userBean.getPhoneNo());
            userBasic.setNic_name(TextUtils.isEmpty(userBean.getNicName())?"":userBean.getNicName());
            userBasic.setEmail(TextUtils.isEmpty(userBean.getEmail())?"":userBean.getEmail());
            userBasic.setSex(userBean.getSex());
            userBasic.setBirthday(DateFormatUtil.formatRequestDateLocal(userBean.getBirthday()));
            userBasic.setVersion(userBean.getVersionNo());
        }
        return userBasic;
    }

    /**
     * Returns null for null input and copies only mac, sn, model and name, with the device's model
     * going into modelName.
     */
    public static UserDevicesBean convertToUserDevicesBean(DeviceInfoBean deviceInfoBean) {
        if (deviceInfoBean==null){
            return null;
        }
        UserDevicesBean userDevicesBean = new UserDevicesBean();
        userDevicesBean.setMac(deviceInfoBean.getMac());
        userDevicesBean.setSn(deviceInfoBean.getSn());
        userDevicesBean.setModelName(deviceInfoBean.getModel());
        userDevicesBean.setName(deviceInfoBean.getName());
        return userDevicesBean;

    }
    /**
     * Reverses convertToUserDevicesBean over the same four fields, so a round trip keeps only
     * those.
     */
    public static DeviceInfoBean convertToDevicesBean(UserDevicesBean userDevicesBean) {
        if (userDevicesBean==null){
            return null;
        }
        DeviceInfoBean deviceInfoBean = new DeviceInfoBean();
        deviceInfoBean.setMac(userDevicesBean.getMac());
        deviceInfoBean.setSn(userDevicesBean.getSn());
        deviceInfoBean.setModel(userDevicesBean.getModelName());
        deviceInfoBean.setName(userDevicesBean.getName());
        return deviceInfoBean;

    }
}
