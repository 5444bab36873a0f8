/*
 * View contract that must show messages; the loading show and hide hooks default to no-ops, so
 * overriding them is optional.
 */
package com.dratanex.base.mvpbase;

public interface BaseLoadingView<T> extends IView<T> {
    /**
     * 显示信息
     */
    void showMessage(String message);
    /**
     * 显示加载
     */
    default void showLoading(){}
    /**
     * 隐藏加载
     */
    default void hideLoading(){}
}
