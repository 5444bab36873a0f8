package com.dratanex.nas.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratanex.nas.bean.DeviceSettingBean;
import com.dratanex.nas.widget.SettingItemView;

/**
 * A setting row (layout item_holder_setting_item, a SettingItemView) showing a DeviceSettingBean.
 */
public class SettingItemViewHolder extends RecyclerView.ViewHolder {

    private final SettingItemView settingItemView;

    public SettingItemViewHolder(View itemView) {
        super(itemView);
        settingItemView = (SettingItemView) itemView;
    }

    /** Shows bean; the row is tagged with the type of the region it belongs to. */
    public void bind(DeviceSettingBean bean, String regionType) {
        settingItemView.setItemBean(bean);
        settingItemView.setTag(regionType);
        settingItemView.setTitleString(bean.getTitleString());
        settingItemView.setMode(bean.getMode());
        settingItemView.setTvDescription(bean.getDescription());
        settingItemView.showBottomDivider(bean.isUnderLine());
        settingItemView.setSwitchButtonChecked(bean.isSwitchButtonChecked());
        settingItemView.refreshView();
    }

    public void setSettingItemViewListener(SettingItemView.SettingItemListener listener) {
        settingItemView.setOnSettingItemListener(listener);
    }
}
