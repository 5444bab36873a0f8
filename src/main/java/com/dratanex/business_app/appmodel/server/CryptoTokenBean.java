/*
 * Wraps one crypto_token string in a Serializable object; it reads null until the setter is
 * called.
 */
package com.dratanex.business_app.appmodel.server;

import java.io.Serializable;

public class CryptoTokenBean implements Serializable {
    String crypto_token;

    public String getCrypto_token() {
        return crypto_token;
    }

    public void setCrypto_token(String crypto_token) {
        this.crypto_token = crypto_token;
    }
}
