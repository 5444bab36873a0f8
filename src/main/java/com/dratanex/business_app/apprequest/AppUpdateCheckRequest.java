/*
 * Parameters for an app update check: an app number, the current version as a long, and a platform
 * code that defaults to 1 unless setPlateform changes it.
 */
package com.dratanex.business_app.apprequest;

public class AppUpdateCheckRequest {
    private String appNo;
    private long versionNo;
    private int plateform = 1;

    public String getAppNo() {
        return appNo;
    }

    public void setAppNo(String appNo) {
        this.appNo = appNo;
    }

    public long getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(long versionNo) {
        this.versionNo = versionNo;
    }

    public int getPlateform() {
        return plateform;
    }

    public void setPlateform(int plateform) {
        this.plateform = plateform;
    }

    @Override
    public String toString() {
        // Labels appNo as appName in its output, so log lines show appName='...' for this field.
        return "AppUpdateCheckRequest{" +
                "appName='" + appNo + '\'' +
                ", versionNo=" + versionNo +
                ", plateform=" + plateform +
                '}';
    }
}
