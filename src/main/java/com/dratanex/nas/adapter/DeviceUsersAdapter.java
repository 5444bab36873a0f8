/*
 * Shows a flat list of ServerFullUserInfoBean users, one row each with a round avatar, a display
 * name, a formatted atime and a colored status label. Rows are inflated from
 * item_device_user_manager and filled in by the holder's bind, which derives every field from the
 * user bean alone.
 */
package com.dratanex.nas.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratanex.base.BaseRecyclerViewAdapter;
import com.dratanex.business_app.appmodel.server.ServerFullUserInfoBean;
import com.dratanex.nas.GlideApp;
import com.dratanex.nas.R;
import com.dratanex.nas.utils.DateFormatUtil;

public class DeviceUsersAdapter extends BaseRecyclerViewAdapter<ServerFullUserInfoBean, DeviceUsersAdapter.MyViewHolder> {
    private static final String TAG = "DeviceUsersAdapter";
    private int[] portraits = new int[]{
            R.mipmap.icon_device_user_1,
            R.mipmap.icon_device_user_2,
            R.mipmap.icon_device_user_3,
            R.mipmap.icon_device_user_4};

    public DeviceUsersAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent, R.layout.item_device_user_manager);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(getData().get(position));
    }


    public class MyViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.civ_portrait)
        ImageView civPortrait;
        @BindView(R.id.tv_username)
        TextView tvUsername;
        @BindView(R.id.tv_current_status)
        TextView tvCurrentStatus;
        @BindView(R.id.tv_create_time)
        TextView tvCreateTime;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public MyViewHolder(ViewGroup parent, int layoutId) {
            super(parent,layoutId);
            ButterKnife.bind(this,itemView);
        }

        private void bind(ServerFullUserInfoBean user) {
            if (user == null) return;
            // The placeholder shows while the image loads; on failure a second request loads the
            // default icon, also circle-cropped, so the fallback stays round.
            GlideApp.with(DeviceUsersAdapter.this.getContext()).load(user.getImage())
                    .placeholder(R.mipmap.newhome_default_icon)
                    .error(GlideApp.with(DeviceUsersAdapter.this.getContext()).load(R.mipmap.newhome_default_icon).circleCrop())
                    .circleCrop()
                    .into(civPortrait);
            // Falls back to the user number, as text, when the nickname is null or empty.
            tvUsername.setText(TextUtils.isEmpty(user.getNic_name())?String.valueOf(user.getDratanex_no()):user.getNic_name());
            // atime is scaled by 1000 as a long, so the product cannot overflow int; for example
            // 3000000 becomes 3000000000, which is above Integer.MAX_VALUE.
            tvCreateTime.setText(DateFormatUtil.formatDateCN(user.getAtime()*1000L));
            int isForbidden = user.getStatus();
            // Online needs both status 1 and an active connection. Status 0 shows disabled
            // whatever the connection. Anything else, such as status 1 while not connecting, shows
            // offline in dark gray.
            if(1 == isForbidden && user.getIs_connecting() == 1){
                tvCurrentStatus.setText("在线");
                tvCurrentStatus.setTextColor(Color.parseColor("#ff2cd18a"));
            }else if(isForbidden == 0){
                tvCurrentStatus.setText("已禁用");
                tvCurrentStatus.setTextColor(Color.parseColor("#ffff0000"));
            }else{
                tvCurrentStatus.setText("离线");
                tvCurrentStatus.setTextColor(Color.DKGRAY);
            }

        }
    }
}
