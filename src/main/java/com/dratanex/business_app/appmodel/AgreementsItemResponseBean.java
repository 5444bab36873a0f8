/*
 * Models the agreement list the server sends and answers lookups on it. @SerializedName maps
 * agreements to the "agreements" key for Gson, while acceptedByUser and updated are local flags
 * kept beside the list. Calling setUpdated(true) resets acceptedByUser to false.
 * getAgreementByType and getAgreementByDeviceModel scan the list in order, consider only items
 * whose os is "0", and return null when the list is null or nothing matches.
 */
package com.dratanex.business_app.appmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AgreementsItemResponseBean implements Serializable {

    /**
     * These values are compared against an item's rtype. getAgreementByType can match any of them,
     * while getAgreementByDeviceModel matches model entries only on INSTRUCTIONS and uses rtype
     * -1, which has no constant here, as its fallback.
     */
    public static final int AGREEMENT = 0;//用户协议
    public static final int POLICY = 1;//隐私政策
    public static final int FAQ = 2;//常见问题
    public static final int MANUAL = 3;//使用说明
    public static final int INSTRUCTIONS = 4;//快速入门指示

    @SerializedName("agreements")
    private List<AgreementsItem> agreements;

    /**
     * Starts false, and setUpdated(true) sets it back to false whatever it held.
     */
    private boolean acceptedByUser = false;//相关信息用户是否接受,默认为未接受
    private boolean updated = false; //本地数据更新有新的协议信息

    public void setAgreements(List<AgreementsItem> agreements) {
        this.agreements = agreements;
    }

    public List<AgreementsItem> getAgreements() {
        return agreements;
    }

    public boolean isAcceptedByUser() {
        return acceptedByUser;
    }

    public void setAcceptedByUser(boolean acceptedByUser) {
        this.acceptedByUser = acceptedByUser;
    }
    public boolean isUpdated() {
        return updated;
    }
    public void setUpdated(boolean updated) {
        this.updated = updated;
        // Only true clears acceptance. setUpdated(false) leaves acceptedByUser as it was, so a
        // prior acceptance survives.
        if (updated){//如果更新了,把是否用户接收改为未接收
            setAcceptedByUser(false);
        }
    }

    //设备协议资料获取所有的协议资料
    public AgreementsItem getAgreementByType(int type ) {
        // Returns the first item in list order whose os equals "0" (ignoring case) and whose rtype
        // equals type. For type POLICY (1) and items [os "1", rtype 1] then [os "0", rtype 1], the
        // second item is returned. A null os simply fails the test, but a null rtype throws
        // NullPointerException when it is unboxed for ==.
        if (agreements!=null){
            for (AgreementsItem agreementsItem:agreements){
                if ("0".equalsIgnoreCase(agreementsItem.getOs())&&type==agreementsItem.getRtype()){
                    return agreementsItem;
                }
            }
        }
        return null;
    }
    //通过机型获取协议资料
    public String getAgreementByDeviceModel(String deviceModel ) {
        // Among os "0" items, an INSTRUCTIONS item whose model equals deviceModel (ignoring case)
        // wins at once; otherwise the url of a rtype -1 item is returned. Example: with items
        // [rtype -1, url A] and [rtype 4, model "X1", url B], deviceModel "x1" returns B and "Y2"
        // returns A.
        if (agreements!=null){
            AgreementsItem  fallbackItem=null;
            for (AgreementsItem agreementsItem:agreements){
                if ("0".equalsIgnoreCase(agreementsItem.getOs())){
                    // deviceModel must be non-null once an os "0" INSTRUCTIONS item is reached,
                    // because equalsIgnoreCase is called on it. A null rtype throws here when it
                    // is unboxed.
                    if (INSTRUCTIONS==agreementsItem.getRtype()&&deviceModel.equalsIgnoreCase(agreementsItem.getModel())){
                        return agreementsItem.getUrl();
                    }else if (-1==agreementsItem.getRtype()){
                        // Overwritten on each -1 item, so the last one in list order becomes the
                        // fallback. It is used only after the whole list has been scanned without
                        // a model match.
                        fallbackItem=agreementsItem;
                    }
                }
            }
            if (fallbackItem!=null){
                return fallbackItem.getUrl();
            }
        }
        return null;
    }


    public static class AgreementsItem {

        @SerializedName("rtype")
        private Integer rtype;
        @SerializedName("os")
        private String os;
        @SerializedName("utime")
        private Long utime;
        @SerializedName("ctime")
        private Long ctime;
        @SerializedName("remark")
        private String remark;
        @SerializedName("id")
        private Integer id;
        @SerializedName("url")
        private String url;
        @SerializedName("model")
        private String model;//机型
        /**
         * Marked transient, so Gson and Java serialization both skip it and it stays false after
         * parsing. Only setUpdate changes it.
         */
        private transient boolean update = false;//资源是否有更新，如果更新需通知用户

        public void setRtype(Integer rtype) {
            this.rtype = rtype;
        }

        public Integer getRtype() {
            return rtype;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public String getOs() {
            return os;
        }

        public void setUtime(Long utime) {
            this.utime = utime;
        }

        public Long getUtime() {
            return utime;
        }

        public void setCtime(Long ctime) {
            this.ctime = ctime;
        }

        public Long getCtime() {
            return ctime;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRemark() {
            return remark;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getId() {
            return id;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public boolean isUpdate() {
            return update;
        }

        public void setUpdate(boolean update) {
            this.update = update;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        @Override
        public String toString() {
            // Prints update under the label needNoticeUser and leaves model out.
            return "AgreementsItem{" +
                    "rtype=" + rtype +
                    ", os='" + os + '\'' +
                    ", utime=" + utime +
                    ", ctime=" + ctime +
                    ", remark='" + remark + '\'' +
                    ", id=" + id +
                    ", url='" + url + '\'' +
                    ", needNoticeUser=" + update +
                    '}';
        }
    }
}
