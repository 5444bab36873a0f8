package com.dratanex.nas.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.dratanex.nas.R;

import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

/** The app's input rules: names, phone numbers, passwords, device serials and download links. */
public class StringUtils {

    /** Characters no file or folder name on the NAS may hold. */
    private static final String ILLEGAL_NAME_CHARS = "\\/:*?\"<>|";
    /** A name and its suffix together take at most this many UTF-8 bytes. */
    private static final int MAX_NAME_BYTES = 255;
    private static final int MAX_DEVICE_NAME_LENGTH = 32;
    private static final int MAX_PASSWORD_LENGTH = 16;
    private static final int MIN_PASSWORD_LENGTH = 6;

    /** A mainland mobile number: 11 digits starting 13 to 19. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /** Letters, digits, Chinese characters, "_", "-" and "."; the first is no "-" or ".". */
    private static final Pattern SMB_NAME = Pattern.compile("^[A-Za-z0-9_\\u4e00-\\u9fa5][A-Za-z0-9_.\\-\\u4e00-\\u9fa5]*$");
    /** A device serial: 10 to 24 capital letters and digits with at least one digit. */
    private static final Pattern DEVICE_SN = Pattern.compile("^(?=.*\\d)[A-Z0-9]{10,24}$");
    /** A magnet link with a BitTorrent info hash, 40 hex or 32 base32 characters. */
    private static final Pattern MAGNET = Pattern.compile("^magnet:\\?xt=urn:btih:([0-9a-f]{40}|[a-z2-7]{32})(&.*)?$", Pattern.CASE_INSENSITIVE);
    /** An http, https or ftp link with a host, an optional port and an optional path. */
    private static final Pattern LINK = Pattern.compile("^(https?|ftp)://[^\\s/?#:]+(:\\d{1,5})?([/?#]\\S*)?$", Pattern.CASE_INSENSITIVE);

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * Checks a new file or folder name; suffix is the extension kept on a rename ("" for folders).
     * Shows why a name is refused: empty, "." or "..", a character of \ / : * ? " < > |, or more
     * than 255 bytes with the suffix.
     */
    public static boolean isNameValid(Context context, String name, String suffix) {
        if (name == null || name.trim().isEmpty()) {
            toast(context, R.string.file_name_empty);
            return false;
        }
        if (name.equals(".") || name.equals("..") || containsAny(name, ILLEGAL_NAME_CHARS)) {
            toast(context, R.string.file_name_illegal_char);
            return false;
        }
        String full = suffix == null ? name : name + suffix;
        if (full.getBytes(StandardCharsets.UTF_8).length > MAX_NAME_BYTES) {
            toast(context, R.string.file_name_too_long);
            return false;
        }
        return true;
    }

    /** A device name is not blank, at most 32 characters, without \ / : * ? " < > |. */
    public static boolean isDeviceNameValid(Context context, String name) {
        if (name == null || name.trim().isEmpty()) {
            toast(context, R.string.device_name_empty);
            return false;
        }
        if (name.length() > MAX_DEVICE_NAME_LENGTH) {
            toast(context, R.string.device_name_too_long);
            return false;
        }
        if (containsAny(name, ILLEGAL_NAME_CHARS)) {
            toast(context, R.string.device_name_illegal_char);
            return false;
        }
        return true;
    }

    public static boolean isPhoneNumber(CharSequence phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * The password format rule beside the length rule: at most 16 characters, letters and digits
     * both present, and nothing but letters, digits and ASCII punctuation (no spaces).
     */
    public static boolean isPasswordFormatMatch(String password) {
        if (password == null || password.length() > MAX_PASSWORD_LENGTH) {
            return false;
        }
        boolean letter = false;
        boolean digit = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                letter = true;
            } else if (c >= '0' && c <= '9') {
                digit = true;
            } else if (c <= ' ' || c > '~') {
                return false;
            }
        }
        return letter && digit;
    }

    /** 6 to 16 characters in the format above (R.string.string_password_rule). */
    public static boolean isStrongPassword(String password) {
        return password != null && password.length() >= MIN_PASSWORD_LENGTH && isPasswordFormatMatch(password);
    }

    public static boolean isMatchSmbName(String name) {
        return name != null && SMB_NAME.matcher(name).matches();
    }

    public static boolean isDratanexDeviceSn(String text) {
        return text != null && DEVICE_SN.matcher(text).matches();
    }

    public static boolean isMagnetUrl(String url) {
        return url != null && MAGNET.matcher(url.trim()).matches();
    }

    /** A plain download link (http, https or ftp). */
    public static boolean isCheckLinkContent(String url) {
        return url != null && LINK.matcher(url.trim()).matches();
    }

    /** Drops every byte order mark (U+FEFF) a scanned text starts with. */
    public static String recursiveBom(String text) {
        if (text == null || !text.startsWith("\uFEFF")) {
            return text;
        }
        return recursiveBom(text.substring(1));
    }

    private static boolean containsAny(String text, String chars) {
        for (int i = 0; i < chars.length(); i++) {
            if (text.indexOf(chars.charAt(i)) >= 0) {
                return true;
            }
        }
        return false;
    }

    private static void toast(Context context, int resId) {
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }
}
