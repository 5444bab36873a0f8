/*
 * Holds an offline_username, two address strings and three integer flags parsed by fastjson, where
 * @JSONField maps open_local, open_samba and external_samba onto differently named fields.
 */
package com.dratanex.business_app.appmodel.server;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ServerQueryOfflineResultBean implements Serializable {
     private String offline_username;
     @JSONField(name = "open_local")
     private int openLocal=-19900707;
     @JSONField(name = "open_samba")
     private int openSamba=-19900707;
     /**
      * external_samba maps to openExternalDisk, whose name differs from the key.
      */
     @JSONField(name = "external_samba")
     private int openExternalDisk=-19900707;
     private String ip;
     private String ip2;


    public String getOffline_username() {
        return offline_username;
    }

    public void setOffline_username(String offline_username) {
        this.offline_username = offline_username;
    }

    public int getOpenLocal() {
        return openLocal;
    }

    public void setOpenLocal(int openLocal) {
        this.openLocal = openLocal;
    }

    public int getOpenSamba() {
        return openSamba;
    }

    public void setOpenSamba(int openSamba) {
        this.openSamba = openSamba;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getIp2() {
        return ip2;
    }

    public void setIp2(String ip2) {
        this.ip2 = ip2;
    }

    public int getOpenExternalDisk() {
        return openExternalDisk;
    }

    public void setOpenExternalDisk(int openExternalDisk) {
        this.openExternalDisk = openExternalDisk;
    }

    @Override
    public String toString() {
        // The fields run together without commas, and openExternalDisk is left out.
        return "ServerQueryOfflineResultBean{" +
                "offline_username='" + offline_username + '\'' +
                "openLocal='" + openLocal + '\'' +
                "openSamba='" + openSamba + '\'' +
                "ip='" + ip + '\'' +
                "ip2='" + ip2 + '\'' +
                '}';
    }
}
