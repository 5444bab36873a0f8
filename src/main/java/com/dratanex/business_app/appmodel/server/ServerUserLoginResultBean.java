/*
 * Holds what a login returns: role, status, an api_token and refresh_token pair, a rom_upgrade
 * flag and a UserBasic, all as a Serializable bean.
 */
package com.dratanex.business_app.appmodel.server;

import java.io.Serializable;

public class ServerUserLoginResultBean implements Serializable {
    private int role;
    private int status;
    private String api_token;
    private String refresh_token;
    private int rom_upgrade;
    /**
     * Uses the m-prefixed name internally, while its accessors are named getUserBasic and
     * setUserBasic.
     */
    private UserBasic mUserBasic;

    /**
     * Leaves every field at its Java default: 0 for the ints and null for the tokens and
     * mUserBasic.
     */
    public ServerUserLoginResultBean(){

    }
    /**
     * Sets only the four given values; rom_upgrade stays 0 and mUserBasic stays null until their
     * setters run.
     */
    public ServerUserLoginResultBean(int role, int status, String api_token, String refresh_token) {
        this.role = role;
        this.status = status;
        this.api_token = api_token;
        this.refresh_token = refresh_token;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getApi_token() {
        return api_token;
    }

    public void setApi_token(String api_token) {
        this.api_token = api_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public int getRom_upgrade() {
        return rom_upgrade;
    }

    public void setRom_upgrade(int rom_upgrade) {
        this.rom_upgrade = rom_upgrade;
    }

    @Override
    public String toString() {
        // Prints both token strings in full and the UserBasic through its own toString.
        return "ServerUserLoginResultBean{" +
                "role=" + role +
                ", status=" + status +
                ", api_token='" + api_token + '\'' +
                ", refresh_token='" + refresh_token + '\'' +
                ", mUserBasic=" + mUserBasic +
                ", rom_upgrade=" + rom_upgrade +
                '}';
    }


    public UserBasic getUserBasic() {
        return mUserBasic;
    }

    public void setUserBasic(UserBasic mUserBasic) {
        this.mUserBasic = mUserBasic;
    }
}
