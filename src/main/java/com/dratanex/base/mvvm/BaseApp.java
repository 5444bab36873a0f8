package com.dratanex.base.mvvm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.dratanex.base.utils.ContextUtils;
import com.dratanex.nas.manager.ActivityStackManager;

/**
 * Application base: holds the app-wide view models (getAppViewModelProvider), which live as long
 * as the process, and sets up ContextUtils and the activity stack.
 */
public class BaseApp extends Application implements ViewModelStoreOwner {

    private final ViewModelStore mAppViewModelStore = new ViewModelStore();

    @Override
    public void onCreate() {
        super.onCreate();
        ContextUtils.init(this);
        ActivityStackManager.getInstance().init(this);
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return mAppViewModelStore;
    }

    /** 获取一个全局的 ViewModel 提供者 */
    public ViewModelProvider getAppViewModelProvider() {
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(this));
    }
}
