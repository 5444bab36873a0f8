/*
 * Feeds a sectioned settings list: each RegionDataEntity becomes one section, with headName in its
 * header and one row for each DeviceSettingBean in mArrayList. Sections have no footer. Every row
 * is bound with its section's regionType and handed the single SettingItemListener set through
 * setSettingItemCallBack, so all rows report to the same callback. setData swaps in the list by
 * reference and redraws everything.
 */
package com.dratanex.nas.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratanex.nas.R;
import com.dratanex.nas.bean.DeviceSettingBean;
import com.dratanex.nas.bean.RegionDataEntity;
import com.dratanex.nas.holder.SettingHeaderViewHolder;
import com.dratanex.nas.holder.SettingItemViewHolder;
import com.dratanex.nas.widget.SettingItemView;
import com.dratanex.widget.sectionadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;

public class DeviceSettingSectionAdapter extends SectionedRecyclerViewAdapter<SettingHeaderViewHolder,SettingItemViewHolder,RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    private ArrayList<RegionDataEntity<DeviceSettingBean>> allTagList;
    private SettingItemView.SettingItemListener mCallBack;

    public DeviceSettingSectionAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public  void setData(ArrayList<RegionDataEntity<DeviceSettingBean>> allTagList){
        this.allTagList = allTagList;
        notifyDataSetChanged();
    }
    @Override
    protected int getSectionCount() {
        // Null and empty both yield zero sections, so the list can be shown before setData is
        // called.
        return allTagList==null || allTagList.isEmpty() ? 0 : allTagList.size();
    }

    @Override
    public int getItemCountForSection(int section) {
        ArrayList<DeviceSettingBean> mArrayList = allTagList.get(section).mArrayList;
        // A section whose list is null or empty reports zero rows.
        return mArrayList==null || mArrayList.isEmpty() ? 0 : mArrayList.size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected SettingHeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        return new SettingHeaderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_header_setting_item, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        // Not used for footers, since hasFooterInSection returns false for every section.
        return null;
    }

    @Override
    protected SettingItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new SettingItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_holder_setting_item, parent, false));
    }

    @Override
    protected void onBindSectionHeaderViewHolder(SettingHeaderViewHolder holder, int section) {
        holder.bind(allTagList.get(section).headName,section);
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(SettingItemViewHolder holder, int section, int offset) {
        // offset is the row's index within its section's own list, not its position in the whole
        // RecyclerView.
        holder.bind(allTagList.get(section).mArrayList.get(offset),allTagList.get(section).regionType);
        // Set again on every bind because holders are reused; setSettingItemCallBack does not
        // refresh the list, so a callback set later reaches only rows bound after that.
        holder.setSettingItemViewListener(mCallBack);
    }

    public  void setSettingItemCallBack(SettingItemView.SettingItemListener callback){
        this.mCallBack = callback;
    }

}
