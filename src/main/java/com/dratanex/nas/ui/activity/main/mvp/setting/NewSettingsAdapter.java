/*
 * Feeds a settings list of eight fixed rows followed by one button row. Each row's icon and title
 * come from imageIds and textIds by position. Some rows also show a value: the user's name at 0,
 * the current device name at 1, and at 4 the cache size, which is set from outside through
 * setTotalSize. The login type is read once in the constructor and decides which user source row 0
 * reads.
 */
package com.dratanex.nas.ui.activity.main.mvp.setting;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dratanex.DratanexNasDataManager;
import com.dratanex.DratanexServerDataManager;
import com.dratanex.business_app.appmodel.StorageInfoBean;
import com.dratanex.business_app.appmodel.UserBean;
import com.dratanex.business_app.appmodel.server.UserBasic;
import com.dratanex.business_app.db.DeviceInfoBean;
import com.dratanex.nas.R;
import com.dratanex.nas.common.MyRecyclerViewAdapter;

public class NewSettingsAdapter extends MyRecyclerViewAdapter<StorageInfoBean, MyRecyclerViewAdapter.ViewHolder> {

    Context mContext;

    /**
     * Parallel to textIds: index i of each array belongs to row i, so both must keep the same
     * length and order.
     */
    int[] imageIds = new int[]{
            R.mipmap.new_myselect_icon, R.mipmap.new_device_icon, R.mipmap.new_user_icon, R.mipmap.new_liuliang,
            R.mipmap.new_clean_icon, R.mipmap.newhome_forhelp, R.mipmap.newhome_advise, R.mipmap.newhome_about_us};
    int[] textIds = new int[]{R.string.app_setting_userinfo, R.string.app_setting_deviceinfo, R.string.app_setting_usermanager, R.string.app_setting_gprs,
            R.string.app_setting_cleancache, R.string.app_setting_instruction, R.string.app_setting_advise, R.string.app_setting_aboutus};
    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder and
     * onBindViewHolder.
     */
    int TYPE_ITEM = 1;
    int TYPE_BUTTON = 2;

    /**
     * Cache size text shown in row 4; null or empty leaves that row's value blank.
     */
    String totalSize = null;

    /**
     * Captured once here, so a later change of login type is not seen until a new adapter is
     * built.
     */
    int deviceLoginType;

    public NewSettingsAdapter(Context context) {
        super(context);
        mContext = context;
        deviceLoginType = DratanexServerDataManager.getInstance().getDeviceLoginType();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_BUTTON) {
            return new ButtonViewHolder(parent, R.layout.new_setting_fragment_button);
        } else {
            return new ItemViewHolder(parent, R.layout.newsettings_item);
        }

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Only item rows receive data here; the button row is left as inflated and bound.
        if (getItemViewType(position) == TYPE_ITEM) {
            if (holder instanceof ItemViewHolder) {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.icon.setImageResource(imageIds[position]);
                itemViewHolder.name.setText(textIds[position]);


                // Holders are recycled, so the divider is shown first and then hidden for rows 0,
                // 4 and 7; without the reset a reused holder could keep a hidden line.
                itemViewHolder.line.setVisibility(View.VISIBLE);
                if (position == 0) {//隐藏用户信息的那个下划线
                    itemViewHolder.line.setVisibility(View.GONE);
                }
                if (position == 7) {//隐藏用户最后一项的下划线
                    itemViewHolder.line.setVisibility(View.GONE);
                }
                if (position == 4) {//隐藏容量的下划线
                    itemViewHolder.line.setVisibility(View.GONE);
                }

                // Every branch sets content, null included, because a recycled holder may still
                // carry the text of another row.
                if (position == 4) {
                    if (!TextUtils.isEmpty(getTotalSize())) {
                        itemViewHolder.content.setText(getTotalSize());
                    }else {
                        itemViewHolder.content.setText(null);
                    }
                }else if (position==0){
                    if (deviceLoginType==DratanexServerDataManager.DEVICE_LOGIN_TYPE_ONLINE){//本地登录
                        UserBean userInfo = DratanexNasDataManager.getInstance().getUserInfo();
                        // With an empty nickname the account number is shown instead, turned into
                        // text by the empty-string concatenation.
                        itemViewHolder.content.setText(TextUtils.isEmpty(userInfo.getNicName())?""+userInfo.getDratanexNo():userInfo.getNicName());

                    }else {//远程登录，展示远程登录的用户名称
                        // The server-side login record supplies the name here, with the same
                        // nickname-then-number fallback as the local case.
                        UserBasic userBasic = DratanexServerDataManager.getInstance().getServerLoginUserInfo().getUserBasic();
                        itemViewHolder.content.setText(TextUtils.isEmpty(userBasic.getNic_name())?""+userBasic.getDratanex_no():userBasic.getNic_name());
                    }
                }else if (position == 1){//展示设备名称
                    DeviceInfoBean currentDeviceInfoBean = DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean();
                    if ( null!=currentDeviceInfoBean && !TextUtils.isEmpty(currentDeviceInfoBean.getName())){
                        String name = currentDeviceInfoBean.getName();
                        itemViewHolder.content.setText(name);
                    }else {
                        itemViewHolder.content.setText(null);
                    }
                } else {
                    itemViewHolder.content.setText(null);
                }
            }
        }

    }


    @Override
    public int getItemCount() {
        // Eight rows from textIds plus one trailing button row, so positions 0 to 7 are items and
        // 8 is the button.
        return textIds.length + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the button, which keeps it below all rows whatever the array
        // length.
        if (position == getItemCount() - 1) {
            return TYPE_BUTTON;
        }
        return TYPE_ITEM;
    }

    public String getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }

    public final class ItemViewHolder extends ViewHolder {

        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.arrow)
        ImageView arrow;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.line)
        ImageView line;

        public ItemViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

    }

    public final class ButtonViewHolder extends ViewHolder {

        @BindView(R.id.cancelAccount)
        Button button;

        public ButtonViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        public ButtonViewHolder(View itemView) {
            super(itemView);
        }

    }


}
