/*
 * Wraps GuessYouLikeBean entries under recVos. The list starts null, and setRecVos replaces it.
 */
package com.dratanex.business_app.appmodel;

import java.io.Serializable;
import java.util.ArrayList;

public class GuessYouLikeResponseBean implements Serializable {

    ArrayList<GuessYouLikeBean> recVos;

    public ArrayList<GuessYouLikeBean> getRecVos() {
        return recVos;
    }

    public void setRecVos(ArrayList<GuessYouLikeBean> recVos) {
        this.recVos = recVos;
    }
}
