/*
 * Public entry to the package-private holder's cached store lookups; it cannot be instantiated.
 */
package com.dratanex.business_app.share;

public final class SPUtils extends IPreferenceHolder {

    private SPUtils() {
    }

}
