/*
 * Wraps ParentCategoryBean entries under pmsCategoryVos. The list is null until set, since it has
 * no initializer.
 */
package com.dratanex.business_app.appmodel;

import java.io.Serializable;
import java.util.ArrayList;

public class GetHelpCenterResponse implements Serializable {
    ArrayList<ParentCategoryBean> pmsCategoryVos;

    public ArrayList<ParentCategoryBean> getPmsCategoryVos() {
        return pmsCategoryVos;
    }

    public void setPmsCategoryVos(ArrayList<ParentCategoryBean> pmsCategoryVos) {
        this.pmsCategoryVos = pmsCategoryVos;
    }
}
