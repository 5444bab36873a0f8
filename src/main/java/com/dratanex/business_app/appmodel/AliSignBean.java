package com.dratanex.business_app.appmodel;

import java.io.Serializable;

/**
 * The signed authorisation string for an Alipay login (GET /api/user/v1/login/sign).
 */
public class AliSignBean implements Serializable {
    private String sign;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

}
