package com.dratanex.thirdparty.util;

/**
 * JSON parsing of the login SDKs' answers, as the network layer parses (null when unparsable).
 */
public class JsonHelper {
    private JsonHelper() {
    }

    public static <T> T parseObject(String text, Class<T> clazz) {
        return com.dratanex.common.util.JsonHelper.parseObject(text, clazz);
    }
}
