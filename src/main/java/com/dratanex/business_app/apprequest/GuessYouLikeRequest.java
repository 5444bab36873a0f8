/*
 * Holds a single client string, which starts as "2" unless setClient replaces it.
 */
package com.dratanex.business_app.apprequest;

import java.io.Serializable;

public class GuessYouLikeRequest implements Serializable {
    String client = "2";

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }
}
