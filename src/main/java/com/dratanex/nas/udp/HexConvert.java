package com.dratanex.nas.udp;

import java.nio.charset.StandardCharsets;

/**
 * Hex text to bytes and back, for the discovery request.
 */
public class HexConvert {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private HexConvert() {
    }

    /**
     * "0064" gives {0x00, 0x64}; an odd last digit is dropped.
     */
    public static byte[] hexStringToBytes(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /**
     * The hex of a text's bytes: "SN=" gives "534e3d".
     */
    public static String convertStringToHex(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = HEX[(bytes[i] >> 4) & 0xf];
            out[i * 2 + 1] = HEX[bytes[i] & 0xf];
        }
        return new String(out);
    }
}
