/*
 * Groups a header name and a region type string with a list of items, all as public mutable fields
 * with no accessors.
 */
package com.dratanex.nas.bean;

import java.util.ArrayList;

public class RegionDataEntity<T> {

    public String headName;
    public ArrayList<T> mArrayList;
    public String regionType;
}
