/*
 * Shows a flat list of BindInfo entries, one row per device with its name and an identity label.
 * The adapter keeps its own list; updateData replaces its contents and redraws every row. Each
 * holder listens for taps on its whole row and shows the tapped entry in a toast.
 */
package com.dratanex.nas.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
import com.dratanex.nas.R;
import com.dratanex.nas.bean.BindInfo;

import java.util.ArrayList;
import java.util.List;

public class BoundDeviceAdapter extends RecyclerView.Adapter<BoundDeviceAdapter.MyViewHolder> {
    private static final String TAG = "BoundDeviceAdapter";
    private Context mContext;
    private List<BindInfo> mData;

    public BoundDeviceAdapter(Context context){
        this.mContext = context;
        mData = new ArrayList<>();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_bound_device_info, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * are not seen; the argument must not be null, since addAll reads it.
     */
    public void updateData(List<BindInfo> bindDeviceInfoList) {
        this.mData.clear();
        this.mData.addAll(bindDeviceInfoList);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_device_name)
        TextView tvPackageName;
        @BindView(R.id.tv_device_identity)
        TextView tvDeviceIdentity;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The holder itself is the listener, so one listener per holder serves every entry it
            // is later bound to.
            itemView.setOnClickListener(this);
        }

        private void bind(BindInfo bindDeviceInfo) {
            if (bindDeviceInfo == null) {
                return;
            }
            tvPackageName.setText(bindDeviceInfo.getDeviceName());
            // isAdmin picks between the administrator and visitor identity labels.
            tvDeviceIdentity.setText(bindDeviceInfo.isAdmin() ? "身份：管理员" : "身份：访客");

        }

        @Override
        public void onClick(View v) {
            // The position is looked up at tap time because the holder may now show a different
            // entry. NO_POSITION means the row is no longer tied to the data, for example during a
            // removal, and indexing mData at that point would fail.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            ToastUtils.show(mData.get(position));
        }
    }
}
