/*
 * Shows a single-choice list of SimpleDeviceSettingBean rows. singleSelectedFlags, keyed by
 * adapter position, decides which row is chosen. setData seeds it from each bean's status, binding
 * writes it back into the status, and a tap moves the true flag to the tapped row. The status then
 * picks the row's icon: 1 a checked circle, 0 an empty circle, -1 an arrow instead.
 */
package com.dratanex.nas.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratanex.base.BaseRecyclerViewAdapter;
import com.dratanex.nas.R;
import com.dratanex.nas.bean.SimpleDeviceSettingBean;

import java.util.List;

public class DeviceSimpleSettingAdapter extends BaseRecyclerViewAdapter<SimpleDeviceSettingBean, DeviceSimpleSettingAdapter.MyViewHolder> {
    private static final String TAG = "DeviceSimpleSettingAdapter";
    private SparseBooleanArray singleSelectedFlags;
    private int currentSelectPosition;//单选的options
    public DeviceSimpleSettingAdapter(Context context) {
        super(context);
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent,R.layout.item_device_setting_simple);
    }

    @Override
    public void setData(List<SimpleDeviceSettingBean> data) {
        // Rebuilt on every setData so flags from an earlier list do not carry over; only status 1
        // gets an entry and every other position reads false. setData must run before any row is
        // bound, because onBindViewHolder reads this array.
        singleSelectedFlags = new SparseBooleanArray(data.size());
        for (int i = 0; i < data.size(); i++) {
            if (1 == data.get(i).getStatus()){
                singleSelectedFlags.put(i, true);
            }
        }
        super.setData(data);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SimpleDeviceSettingBean bean = getData().get(position);
        // A negative status such as -1 is left as is, so the row keeps its arrow; any status of 0
        // or more is overwritten from the flags, 1 if selected and 0 if not.
        if (bean.getStatus() >= 0){
            bean.setStatus(singleSelectedFlags.get(position)?1:0);
        }
        holder.bind(bean);
    }

    public class MyViewHolder extends BaseRecyclerViewAdapter.ViewHolder  {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_value)
        TextView tvValue;
        @BindView(R.id.iv_go)
        ImageView ivGo;
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public MyViewHolder(ViewGroup parent, int layoutId) {
            super(parent,layoutId);
            ButterKnife.bind(this,itemView);
        }

        private void bind(SimpleDeviceSettingBean setting) {
            if (setting == null) return;
            tvName.setText(setting.getName());
            tvValue.setText(setting.getValue());
            // Both icons are hidden first because holders are reused; a status other than 1, 0 or
            // -1 leaves both hidden.
            ivGo.setVisibility(View.GONE);
            ivSelect.setVisibility(View.GONE);
            if (setting.getStatus() == 1) {
                ivSelect.setVisibility(View.VISIBLE);
                ivSelect.setImageResource(R.mipmap.icon_circle_checkbox_selected);
            }else if (setting.getStatus() == 0) {
                ivSelect.setVisibility(View.VISIBLE);
                ivSelect.setImageResource(R.mipmap.icon_circle_checkbox_normal);
            }else if (setting.getStatus() == -1){
                ivGo.setVisibility(View.VISIBLE);
            }

            // A new listener is set on each bind, and it reads getAdapterPosition at tap time
            // rather than a position captured at bind time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // SparseBooleanArray keeps its keys in ascending order, so this finds the
                    // lowest position flagged true, or -1 when none is. Example: with flags
                    // {2:true}, tapping row 4 sets row 2 to false and redraws it with status 0,
                    // then sets row 4 to true and redraws it with status 1.
                    int currentIdx = singleSelectedFlags.indexOfValue(true);
                    int currentSel = currentIdx >= 0 ? singleSelectedFlags.keyAt(currentIdx) : -1;
                    if (currentSel >= 0){
                        singleSelectedFlags.put(currentSel, false);
                        notifyItemChanged(currentSel);
                    }
                    singleSelectedFlags.put(MyViewHolder.this.getAdapterPosition(),true);
                    notifyItemChanged(MyViewHolder.this.getAdapterPosition());
                }
            });
        }
    }
}
