/*
 * Holds a scheduled power-on and power-off setting. For each of boot-up and shutdown there is a
 * state string and a time split into hour, minute and period strings. All eight values are plain
 * strings with no parsing, range checks or defaults, so this class neither knows nor enforces any
 * clock format. Each value is set and read on its own, and nothing ties the boot-up group to the
 * shutdown group.
 */
package com.dratanex.business_app.apprequest;

public class TimeSwitchRequest {

    /**
     * 是否有效 bootUpState:是否有效
     * 时间 bootUpTimeHour/Min/Period
     * <p>
     * 是否有效 shutdownDownState:是否有效
     * 时间 shutdownDownTimeHour/Min/Period
     */
    private String boot_up_state;
    /**
     * The boot-up time is split across these three strings; nothing here combines or checks them,
     * so an hour of "25" or a period of "xyz" is stored unchanged.
     */
    private String boot_up_time_hour;
    private String boot_up_time_min;
    private String boot_up_time_period;

    /**
     * The shutdown group mirrors the boot-up group field for field and is set independently of it,
     * so one schedule can be filled while the other stays null.
     */
    private String shutdown_down_state;
    private String shutdown_down_time_hour;
    private String shutdown_down_time_min;
    private String shutdown_down_time_period;

    public String getBoot_up_state() {
        return boot_up_state;
    }

    public void setBoot_up_state(String boot_up_state) {
        this.boot_up_state = boot_up_state;
    }

    public String getBoot_up_time_hour() {
        return boot_up_time_hour;
    }

    public void setBoot_up_time_hour(String boot_up_time_hour) {
        this.boot_up_time_hour = boot_up_time_hour;
    }

    public String getBoot_up_time_min() {
        return boot_up_time_min;
    }

    public void setBoot_up_time_min(String boot_up_time_min) {
        this.boot_up_time_min = boot_up_time_min;
    }

    public String getBoot_up_time_period() {
        return boot_up_time_period;
    }

    public void setBoot_up_time_period(String boot_up_time_period) {
        this.boot_up_time_period = boot_up_time_period;
    }

    public String getShutdown_down_state() {
        return shutdown_down_state;
    }

    public void setShutdown_down_state(String shutdown_down_state) {
        this.shutdown_down_state = shutdown_down_state;
    }

    public String getShutdown_down_time_hour() {
        return shutdown_down_time_hour;
    }

    public void setShutdown_down_time_hour(String shutdown_down_time_hour) {
        this.shutdown_down_time_hour = shutdown_down_time_hour;
    }

    public String getShutdown_down_time_min() {
        return shutdown_down_time_min;
    }

    public void setShutdown_down_time_min(String shutdown_down_time_min) {
        this.shutdown_down_time_min = shutdown_down_time_min;
    }

    public String getShutdown_down_time_period() {
        return shutdown_down_time_period;
    }

    public void setShutdown_down_time_period(String shutdown_down_time_period) {
        this.shutdown_down_time_period = shutdown_down_time_period;
    }

    @Override
    public String toString() {
        // Relabels the snake_case fields in camelCase: for example, boot_up_state prints as
        // bootUpState and shutdown_down_time_min as shutdownDownTimeMin. Log output therefore uses
        // names that differ from the fields.
        return "TimeSwitchRequest{" +
                "bootUpState='" + boot_up_state + '\'' +
                ", bootUpTimeHour='" + boot_up_time_hour + '\'' +
                ", bootUpTimeMin='" + boot_up_time_min + '\'' +
                ", bootUpTimePeriod='" + boot_up_time_period + '\'' +
                ", shutdownDownState='" + shutdown_down_state + '\'' +
                ", shutdownDownTimeHour='" + shutdown_down_time_hour + '\'' +
                ", shutdownDownTimeMin='" + shutdown_down_time_min + '\'' +
                ", shutdownDownTimePeriod='" + shutdown_down_time_period + '\'' +
                '}';
    }
}
