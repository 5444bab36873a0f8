package com.dratanex.iosdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratanex.nas.R;

/**
 * An action sheet at the bottom of the screen: a column of actions added with addSheetItem and a
 * cancel button under them. Tapping an action closes the sheet and runs its listener.
 */
public class IOSBottomSheetDialog {

    public interface OnSheetItemClickListener {
        /** which: the action's place in the sheet, from 0 */
        void onClick(int which);
    }

    /** the text colour of an action, as "#RRGGBB" */
    public static class SheetItemTextStyle {
        final String color;

        public SheetItemTextStyle(String color) {
            this.color = color;
        }
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout itemsView;

    public IOSBottomSheetDialog(Context context) {
        this.context = context;
    }

    /** builds the sheet; call it before the other methods */
    public IOSBottomSheetDialog init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ios_bottom_sheet, null);
        itemsView = view.findViewById(R.id.llSheetItems);
        view.findViewById(R.id.tvSheetCancel).setOnClickListener(v -> dialog.dismiss());

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public IOSBottomSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public IOSBottomSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /** adds an action under those already there */
    public IOSBottomSheetDialog addSheetItem(String text, SheetItemTextStyle style, OnSheetItemClickListener listener) {
        TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.item_ios_bottom_sheet, itemsView, false);
        item.setText(text);
        if (style != null && style.color != null) {
            item.setTextColor(Color.parseColor(style.color));
        }
        final int which = itemsView.getChildCount();
        item.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(which);
            }
        });
        itemsView.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
