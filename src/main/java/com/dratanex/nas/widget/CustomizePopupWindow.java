/*
 * Shows a small popup menu with share, setting and delete entries and forwards the tapped entry to
 * a registered listener. The label of the share entry is picked once at construction from
 * shareEnable, and each handled tap closes the popup.
 */
package com.dratanex.nas.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dratanex.nas.R;

public class CustomizePopupWindow extends PopupWindow implements View.OnClickListener {
    private View rootView;
    private Context context;
    CustomizeMoreActionListener customizeMoreActionListener;
    private TextView textView;
    int shared;
    /**
     * Callbacks for the three menu entries; at most one is invoked per tap.
     */
    public interface CustomizeMoreActionListener{
        void share();
        void setting();
        void delete();
    }

    public CustomizePopupWindow(Context context,int shareEnable) {
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,shareEnable);
    }
    public CustomizePopupWindow(Context context, int width, int height,int shareEnable) {
        this.context = context;
        this.setWidth(width);
        this.setHeight(height);
        // The popup is focusable and outside-touchable, so a touch outside its content closes it.
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        rootView = LayoutInflater.from(context).inflate(R.layout.customize_for_more_layout, null);
        this.setContentView(rootView);
        rootView.findViewById(R.id.share).setOnClickListener(this);
        rootView.findViewById(R.id.setting).setOnClickListener(this);
        rootView.findViewById(R.id.delete).setOnClickListener(this);
        textView = rootView.findViewById(R.id.shareStatus);
        // 0 shows the share label and 1 the cancel-share label; any other value keeps the text
        // from the layout.
        if(shareEnable == 0){
            textView.setText(R.string.customize_share);
        }else if(shareEnable == 1 ){
            textView.setText(R.string.app_share_cancel);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener the tap is ignored and the popup stays open.
        if(getCustomizeMoreActionListener() == null){
            return;
        }
        int id = v.getId();
        Log.i("YQBFF","id = " +id);
        switch (id){
            case R.id.share:
                getCustomizeMoreActionListener().share();
                break;
            case R.id.setting:
                getCustomizeMoreActionListener().setting();
                break;
            case R.id.delete:
                getCustomizeMoreActionListener().delete();
                break;
        }
        // Dismissal follows the callback, so the listener runs while the popup is still showing.
        this.dismiss();
    }

    public CustomizeMoreActionListener getCustomizeMoreActionListener() {
        return customizeMoreActionListener;
    }

    public void setCustomizeMoreActionListener(CustomizeMoreActionListener customizeMoreActionListener) {
        this.customizeMoreActionListener = customizeMoreActionListener;
    }
}
