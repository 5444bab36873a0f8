/*
 * Passes every touch event to an optional listener before the normal RecyclerView dispatch,
 * letting a caller observe touches without taking part in handling them.
 */
package com.dratanex.nas.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class DragSelectRecyclerView extends RecyclerView {
    public DragSelectRecyclerView(@NonNull Context context) {
        super(context);
    }

    public DragSelectRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DragSelectRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDispatchTouchEventListener(DispatchTouchEventListener dispatchTouchEventListener) {
        this.dispatchTouchEventListener = dispatchTouchEventListener;
    }

    private DispatchTouchEventListener dispatchTouchEventListener;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener only observes: it returns nothing and super always handles the event, so it
        // cannot consume or cancel a touch.
        if (dispatchTouchEventListener != null)
            dispatchTouchEventListener.action(ev);
        return super.dispatchTouchEvent(ev);
    }

    public interface DispatchTouchEventListener {
        void action(MotionEvent event);
    }
}
