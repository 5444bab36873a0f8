/*
 * Holds boot-up and shutdown schedule settings, each as a state, hour, minute and period. Gson's
 * @SerializedName maps the snake_case JSON keys onto camel-case fields. The class only stores
 * values, and toString renders all eight in one line.
 */
package com.dratanex.business_app.appmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServerTimeSwitchBean implements Serializable {

    /**
     * Every field, hour and minute included, is a String, so callers must parse before comparing
     * or computing times; a key missing from the input leaves its field null.
     */
    @SerializedName("boot_up_state")
    private String bootUpState;
    @SerializedName("boot_up_time_hour")
    private String bootUpTimeHour;
    @SerializedName("boot_up_time_min")
    private String bootUpTimeMin;
    @SerializedName("boot_up_time_period")
    private String bootUpTimePeriod;
    /**
     * The shutdown group mirrors the boot-up group: the same four suffixes, each under a
     * shutdown_down_ key prefix.
     */
    @SerializedName("shutdown_down_state")
    private String shutdownDownState;
    @SerializedName("shutdown_down_time_hour")
    private String shutdownDownTimeHour;
    @SerializedName("shutdown_down_time_min")
    private String shutdownDownTimeMin;
    @SerializedName("shutdown_down_time_period")
    private String shutdownDownTimePeriod;

    public String getBootUpState() {
        return bootUpState;
    }

    public void setBootUpState(String bootUpState) {
        this.bootUpState = bootUpState;
    }

    public String getBootUpTimeHour() {
        return bootUpTimeHour;
    }

    public void setBootUpTimeHour(String bootUpTimeHour) {
        this.bootUpTimeHour = bootUpTimeHour;
    }

    public String getBootUpTimeMin() {
        return bootUpTimeMin;
    }

    public void setBootUpTimeMin(String bootUpTimeMin) {
        this.bootUpTimeMin = bootUpTimeMin;
    }

    public String getBootUpTimePeriod() {
        return bootUpTimePeriod;
    }

    public void setBootUpTimePeriod(String bootUpTimePeriod) {
        this.bootUpTimePeriod = bootUpTimePeriod;
    }

    public String getShutdownDownState() {
        return shutdownDownState;
    }

    public void setShutdownDownState(String shutdownDownState) {
        this.shutdownDownState = shutdownDownState;
    }

    public String getShutdownDownTimeHour() {
        return shutdownDownTimeHour;
    }

    public void setShutdownDownTimeHour(String shutdownDownTimeHour) {
        this.shutdownDownTimeHour = shutdownDownTimeHour;
    }

    public String getShutdownDownTimeMin() {
        return shutdownDownTimeMin;
    }

    public void setShutdownDownTimeMin(String shutdownDownTimeMin) {
        this.shutdownDownTimeMin = shutdownDownTimeMin;
    }

    public String getShutdownDownTimePeriod() {
        return shutdownDownTimePeriod;
    }

    public void setShutdownDownTimePeriod(String shutdownDownTimePeriod) {
        this.shutdownDownTimePeriod = shutdownDownTimePeriod;
    }

    /**
     * Concatenation prints a null field as the text null inside the quotes, so a null value and
     * the string "null" look the same here.
     */
    @Override
    public String toString() {
        return "ServerTimeSwitchBean{" +
                "bootUpState='" + bootUpState + '\'' +
                ", bootUpTimeHour='" + bootUpTimeHour + '\'' +
                ", bootUpTimeMin='" + bootUpTimeMin + '\'' +
                ", bootUpTimePeriod='" + bootUpTimePeriod + '\'' +
                ", shutdownDownState='" + shutdownDownState + '\'' +
                ", shutdownDownTimeHour='" + shutdownDownTimeHour + '\'' +
                ", shutdownDownTimeMin='" + shutdownDownTimeMin + '\'' +
                ", shutdownDownTimePeriod='" + shutdownDownTimePeriod + '\'' +
                '}';
    }
}
