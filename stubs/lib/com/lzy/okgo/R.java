/*
 * Stand-in for the forked OkGo's resource class (com.lzy.okgo.R): its strings are merged into the
 * app's resources (res/values/strings_transfer.xml), so each id is the app's.
 */
package com.lzy.okgo;

public final class R {
    public static final class string {
        public static final int ok_comefrom = com.dratanex.nas.R.string.ok_comefrom;
        public static final int ok_wx_comefrom = com.dratanex.nas.R.string.ok_wx_comefrom;
        public static final int ok_wx = com.dratanex.nas.R.string.ok_wx;
    }
}
