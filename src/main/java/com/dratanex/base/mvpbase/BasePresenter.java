package com.dratanex.base.mvpbase;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the presenters: holds the view it reports to and the subscriptions added with
 * addDispose. When the view has a lifecycle, the presenter follows it: onResume and onPause with
 * the view's, and onDestroy (which disposes the subscriptions) when the view is destroyed.
 */
public abstract class BasePresenter implements IPresenter {

    protected IView mRootView;

    private CompositeDisposable mCompositeDisposable;

    public BasePresenter(IView rootView) {
        this.mRootView = rootView;
        if (rootView instanceof LifecycleOwner) {
            ((LifecycleOwner) rootView).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                switch (event) {
                    case ON_RESUME:
                        onResume(source);
                        break;
                    case ON_PAUSE:
                        onPause(source);
                        break;
                    case ON_DESTROY:
                        onDestroy();
                        break;
                    default:
                        break;
                }
            });
        }
    }

    @Override
    public void onStart() {
    }

    /** The view was resumed. */
    protected void onResume(LifecycleOwner owner) {
    }

    /** The view was paused. */
    protected void onPause(LifecycleOwner owner) {
    }

    @Override
    public void onDestroy() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    public void addDispose(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /** The activity of the view: the view itself, or the activity of a fragment view. */
    public Activity getActivity() {
        if (mRootView instanceof Activity) {
            return (Activity) mRootView;
        }
        if (mRootView instanceof Fragment) {
            return ((Fragment) mRootView).getActivity();
        }
        return null;
    }
}
