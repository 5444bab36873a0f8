/*
 * Wraps HelpItem entries under pmsVos, which stays null until setPmsVos is called.
 */
package com.dratanex.business_app.appmodel;

import java.io.Serializable;
import java.util.ArrayList;

public class HelpItemResponse implements Serializable {
    ArrayList<HelpItem> pmsVos;

    public ArrayList<HelpItem> getPmsVos() {
        return pmsVos;
    }

    public void setPmsVos(ArrayList<HelpItem> pmsVos) {
        this.pmsVos = pmsVos;
    }
}
