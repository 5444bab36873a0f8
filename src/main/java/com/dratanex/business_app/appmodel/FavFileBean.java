package com.dratanex.business_app.appmodel;

import com.dratanex.business_app.apprequest.BaseFileInfoBean;

/**
 * A file to add to or remove from the favourites (/v1/favorites/set, cancel).
 */
public class FavFileBean extends BaseFileInfoBean {
}
