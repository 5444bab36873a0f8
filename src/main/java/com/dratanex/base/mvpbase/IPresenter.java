package com.dratanex.base.mvpbase;

/**
 * Whatever an implementation sets up in onStart should be released in onDestroy.
 */
public interface IPresenter {
    /**
     * 初始化方法 如果频繁创建Presenter 或Model 或处理某些异步操作 建议使用该方法
     * 如果Presenter只缓存了View层引用,那么建议直接把初始化放到构造方法中 如果
     * * Presenter缓存了多个View以及T对象,那么建议把初始化放在该方法中
     */
    void onStart();

    /**
     * Presenter释放方法 一般用于释放Model层资源 或者View层资源
     * 在该方法中 释放一切和Presenter相关的资源
     * 如果不释放可能导致内存泄漏等问题
     */
    void onDestroy();
}
