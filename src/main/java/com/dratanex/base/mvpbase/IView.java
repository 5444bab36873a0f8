package com.dratanex.base.mvpbase;

/**
 * T 为Presenter对象
 */
public interface IView<T> {
}
