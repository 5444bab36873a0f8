package com.dratanex.common.util;

/**
 * The cloud sends each bound device's RSA public key as X.509 Base64, possibly in PEM form with
 * header, footer and line breaks; RSAEncrypt wants the bare Base64.
 */
public class RsaTools {
    private RsaTools() {
    }

    public static String handlePublicKey(String publicKey) {
        if (publicKey == null) {
            return null;
        }
        return publicKey.replaceAll("-----(BEGIN|END) (RSA )?PUBLIC KEY-----", "")
                .replaceAll("\\s", "");
    }
}
