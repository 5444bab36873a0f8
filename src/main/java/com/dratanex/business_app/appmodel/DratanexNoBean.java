package com.dratanex.business_app.appmodel;

import java.io.Serializable;

/**
 * Carries a single dratanex_no value, which reads 0 until it is set.
 */
public class DratanexNoBean implements Serializable {
    int dratanex_no;

    public int getDratanex_no() {
        return dratanex_no;
    }

    public void setDratanex_no(int dratanex_no) {
        this.dratanex_no = dratanex_no;
    }
}
