package com.dratanex.nas.generated.callback;

/**
 * Generated-code stand-in: the click listener a binding hands to a view for an
 * android:onClick expression. It passes the click on to the binding with the source id it was
 * built with, so one binding can tell its click expressions apart.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
  final Listener mListener;
  final int mSourceId;

  public OnClickListener(Listener listener, int sourceId) {
    mListener = listener;
    mSourceId = sourceId;
  }

  @Override
  public void onClick(android.view.View callbackArg_0) {
    mListener._internalCallbackOnClick(mSourceId , callbackArg_0);
  }

  public interface Listener {
    void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
  }
}
