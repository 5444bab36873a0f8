/*
 * Models a response holding a list of client entries and a count, with Gson's @SerializedName
 * tying each field to its JSON key. Each ClientVosBean entry carries numeric ids and flags, two
 * long timestamps, a remark and a nested DetailVoBean with seven descriptive strings. Both entry
 * classes are Serializable and Parcelable. ClientVosBean.writeToParcel writes its primitives and
 * strings in a fixed order and hands detailVo to writeParcelable. The reading side walks the same
 * order and uses DetailVoBean.CREATOR to rebuild the nested object. DetailVoBean.getShowName picks
 * the label to display from alias or model.
 */
package com.dratanex.business_app.appmodel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The list and count are set independently; nothing here keeps count equal to the list size, so
 * callers cannot assume they match.
 */
public class LoginDeviceResponseBean implements Serializable {


    /**
     * Has no initializer, so it stays null when the input has no clientVos key; iterate only after
     * a null check.
     */
    @SerializedName("clientVos")
    private List<ClientVosBean> clientVos;
    @SerializedName("count")
    private int count;

    public List<ClientVosBean> getClientVos() {
        return clientVos;
    }

    public void setClientVos(List<ClientVosBean> clientVos) {
        this.clientVos = clientVos;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


    /**
     * Can travel either through Java serialization, which also needs DetailVoBean to be
     * Serializable, or through a Parcel via writeToParcel and CREATOR.
     */
    public static class ClientVosBean implements Serializable, Parcelable {


        @SerializedName("id")
        private int id;
        @SerializedName("dratanexNo")
        private long dratanexNo;
        @SerializedName("enabled")
        private int enabled;
        @SerializedName("bid")
        private String bid;
        @SerializedName("master")
        private int master;
        @SerializedName("isLocal")
        private int isLocal;
        /**
         * May be null: writeParcelable records a null marker for it and readParcelable then
         * returns null, so a missing detail survives a parcel round trip.
         */
        @SerializedName("detailVo")
        private DetailVoBean detailVo;
        @SerializedName("remark")
        private String remark;
        @SerializedName("ctime")
        private long ctime;
        @SerializedName("utime")
        private long utime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getDratanexNo() {
            return dratanexNo;
        }

        public void setDratanexNo(int dratanexNo) {
            this.dratanexNo = dratanexNo;
        }

        public int getEnabled() {
            return enabled;
        }

        public void setEnabled(int enabled) {
            this.enabled = enabled;
        }

        public String getBid() {
            return bid;
        }

        public void setBid(String bid) {
            this.bid = bid;
        }

        public int getMaster() {
            return master;
        }

        public void setMaster(int master) {
            this.master = master;
        }

        public int getIsLocal() {
            return isLocal;
        }

        public void setIsLocal(int isLocal) {
            this.isLocal = isLocal;
        }

        public DetailVoBean getDetailVo() {
            return detailVo;
        }

        public void setDetailVo(DetailVoBean detailVo) {
            this.detailVo = detailVo;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Boxes the primitive field, so the result is never null; an absent ctime reads back as 0.
         */
        public Long getCtime() {
            return ctime;
        }

        public void setCtime(long ctime) {
            this.ctime = ctime;
        }

        public Long getUtime() {
            return utime;
        }

        public void setUtime(long utime) {
            this.utime = utime;
        }
        /**
         * Write order is id, dratanexNo, enabled, bid, master, isLocal, detailVo, remark, ctime,
         * utime. Both readers follow exactly this order, so a new field must go in at the same
         * position in all three places.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeLong(this.dratanexNo);
            dest.writeInt(this.enabled);
            dest.writeString(this.bid);
            dest.writeInt(this.master);
            dest.writeInt(this.isLocal);
            // Writes the class name of detailVo ahead of its own strings, which is why both
            // readers pass a class loader that can resolve DetailVoBean.
            dest.writeParcelable(this.detailVo, flags);
            dest.writeString(this.remark);
            dest.writeLong(this.ctime);
            dest.writeLong(this.utime);
        }

        /**
         * Refills this existing instance from a parcel positioned where writeToParcel began;
         * CREATOR does not call it and instead builds a fresh object through the Parcel
         * constructor, which reads the identical sequence.
         */
        public void readFromParcel(Parcel source) {
            this.id = source.readInt();
            this.dratanexNo = source.readLong();
            this.enabled = source.readInt();
            this.bid = source.readString();
            this.master = source.readInt();
            this.isLocal = source.readInt();
            this.detailVo = source.readParcelable(DetailVoBean.class.getClassLoader());
            this.remark = source.readString();
            this.ctime = source.readLong();
            this.utime = source.readLong();
        }

        /**
         * Declaring the Parcel constructor removes Java's implicit no-argument one, so this keeps
         * new ClientVosBean() available for Gson and other callers.
         */
        public ClientVosBean() {
        }

        /**
         * Reads the parcel in the write order; one field read with the wrong type or in the wrong
         * place shifts every later read and corrupts the rest of the object.
         */
        protected ClientVosBean(Parcel in) {
            this.id = in.readInt();
            this.dratanexNo = in.readLong();
            this.enabled = in.readInt();
            this.bid = in.readString();
            this.master = in.readInt();
            this.isLocal = in.readInt();
            this.detailVo = in.readParcelable(DetailVoBean.class.getClassLoader());
            this.remark = in.readString();
            this.ctime = in.readLong();
            this.utime = in.readLong();
        }


        /**
         * Android finds this public static CREATOR by name when unparceling; createFromParcel
         * delegates to the protected constructor, and newArray only allocates an array of nulls of
         * the requested size.
         */
        public static final Creator<ClientVosBean> CREATOR = new Creator<ClientVosBean>() {
            @Override
            public ClientVosBean createFromParcel(Parcel source) {
                return new ClientVosBean(source);
            }

            @Override
            public ClientVosBean[] newArray(int size) {
                return new ClientVosBean[size];
            }
        };

        /**
         * Returns 0 because nothing written, including the nested detail, is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Seven nullable strings, each written and read with writeString and readString in
         * declaration order; parcelled as part of ClientVosBean through its writeParcelable call.
         */
        public static class DetailVoBean implements Serializable, Parcelable {

            @SerializedName("alias")
            private String alias;
            @SerializedName("clientType")
            private String clientType;
            @SerializedName("osVer")
            private String osVer;
            @SerializedName("model")
            private String model;
            @SerializedName("ipAddr")
            private String ipAddr;
            @SerializedName("addr")
            private String addr;
            @SerializedName("loginTime")
            private String loginTime;

            public String getAlias() {
                return alias;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public String getClientType() {
                return clientType;
            }

            public void setClientType(String clientType) {
                this.clientType = clientType;
            }

            public String getOsVer() {
                return osVer;
            }

            public void setOsVer(String osVer) {
                this.osVer = osVer;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public String getIpAddr() {
                return ipAddr;
            }

            public void setIpAddr(String ipAddr) {
                this.ipAddr = ipAddr;
            }

            public String getAddr() {
                return addr;
            }

            public void setAddr(String addr) {
                this.addr = addr;
            }

            public String getLoginTime() {
                return loginTime;
            }

            public void setLoginTime(String loginTime) {
                this.loginTime = loginTime;
            }

            /**
             * Returns alias if it is non-empty, else model if non-empty, else an empty string, so
             * it never returns null; TextUtils.isEmpty treats null and "" alike. Example: alias ""
             * and model "M1" gives "M1"; alias null and model null gives "".
             */
            public String getShowName(){
                if(!TextUtils.isEmpty(alias)){
                    return alias;
                }
                if(!TextUtils.isEmpty(model)){
                    return model;
                }

                return "";
            }

            /**
             * Write order alias, clientType, osVer, model, ipAddr, addr, loginTime must match
             * readFromParcel and the Parcel constructor; writeString accepts null and the matching
             * readString returns null.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.alias);
                dest.writeString(this.clientType);
                dest.writeString(this.osVer);
                dest.writeString(this.model);
                dest.writeString(this.ipAddr);
                dest.writeString(this.addr);
                dest.writeString(this.loginTime);
            }

            /**
             * In-place counterpart of the Parcel constructor; it must read the same seven strings
             * in the same order.
             */
            public void readFromParcel(Parcel source) {
                this.alias = source.readString();
                this.clientType = source.readString();
                this.osVer = source.readString();
                this.model = source.readString();
                this.ipAddr = source.readString();
                this.addr = source.readString();
                this.loginTime = source.readString();
            }

            public DetailVoBean() {
            }

            protected DetailVoBean(Parcel in) {
                this.alias = in.readString();
                this.clientType = in.readString();
                this.osVer = in.readString();
                this.model = in.readString();
                this.ipAddr = in.readString();
                this.addr = in.readString();
                this.loginTime = in.readString();
            }


            /**
             * Resolved by readParcelable in ClientVosBean after it reads the class name that
             * writeParcelable wrote.
             */
            public static final Creator<DetailVoBean> CREATOR = new Creator<DetailVoBean>() {
                @Override
                public DetailVoBean createFromParcel(Parcel source) {
                    return new DetailVoBean(source);
                }

                @Override
                public DetailVoBean[] newArray(int size) {
                    return new DetailVoBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }
}
