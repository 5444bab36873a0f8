/*
 * Shows a settings section's title in the row's tv_setting_header text view. The view is looked up
 * once, when the holder is created, and reused on every bind.
 */
package com.dratanex.nas.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratanex.nas.R;

/**
 * The heading row of a section of settings (layout item_header_setting_item).
 */
public class SettingHeaderViewHolder extends RecyclerView.ViewHolder {

    private final TextView tvHeader;

    public SettingHeaderViewHolder(View itemView) {
        super(itemView);
        tvHeader = itemView.findViewById(R.id.tv_setting_header);
    }

    public void bind(String headName, int section) {
        tvHeader.setText(headName);
    }
}
