package com.dratanex.business_app.appmodel;

/**
 * One hit of a search (/v1/file/classified/search): a file like those of a listing.
 */
public class FuzzySearchList extends FileInfoBean {
}
