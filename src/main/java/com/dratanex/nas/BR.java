package com.dratanex.nas;

/**
 * Generated-code stand-in: the ids of the binding variables, as DataBinderMapperImpl's
 * InnerBrLookup names them; _all stands for every property at once.
 */
public class BR {
  public static final int _all = 0;

  public static final int info = 1;

  public static final int showEmpty = 2;

  public static final int task = 3;

  public static final int treeNode = 4;

  public static final int vm = 5;
}
