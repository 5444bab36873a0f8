/*
 * Shows users grouped under section titles with BaseSectionQuickAdapter: header entries use
 * item_header_user_item and show a title, while other entries use item_device_user_manager and
 * show one user. Each SimpleSection carries in getObject either the title String or a
 * ServerFullUserInfoBean. User rows mark the current user's row, load the avatar, and map status
 * and connection onto UserStatusImageView by the same rule as the flat user list.
 */
package com.dratanex.nas.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratanex.DratanexServerDataManager;
import com.dratanex.business_app.appmodel.server.ServerFullUserInfoBean;
import com.dratanex.nas.GlideApp;
import com.dratanex.nas.R;
import com.dratanex.nas.utils.DateFormatUtil;
import com.dratanex.nas.utils.MineUtil;
import com.dratanex.nas.widget.UserStatusImageView;
import com.dratanex.nas.widget.UserStatusTextView;

public class DeviceUsersSectionAdapter extends BaseSectionQuickAdapter<SimpleSection, BaseViewHolder> {
    public DeviceUsersSectionAdapter() {
        super(R.layout.item_header_user_item);
        setNormalLayout(R.layout.item_device_user_manager);
    }

    /**
     * header的数据填充
     */
    @Override
    protected void convertHeader(@NonNull BaseViewHolder helper, SimpleSection item) {
        // A header whose object is null or not a String keeps whatever title its reused view last
        // showed.
        if(item != null && item.getObject() instanceof String){
            helper.setText(R.id.tv_title,(CharSequence) item.getObject());
        }

    }

    /**
     * Item（非Header）的数据填充
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, SimpleSection item) {
        if(item != null && item.getObject() != null){
            ImageView portraitView = (ImageView) helper.getView(R.id.civ_portrait);
            TextView nameView = (TextView) helper.getView(R.id.tv_username);
            UserStatusImageView currentStatusView = (UserStatusImageView) helper.getView(R.id.tv_current_status);
            TextView timeView = (TextView) helper.getView(R.id.tv_create_time);
            // Non-header entries must carry a ServerFullUserInfoBean; any other type fails this
            // cast.
            ServerFullUserInfoBean user = (ServerFullUserInfoBean) item.getObject();
            String suffix = null;
            // The "(我)" suffix marks the row of the current user, matched by number against
            // DratanexServerDataManager.
            if(user != null && user.getDratanex_no() == DratanexServerDataManager.getInstance().getCurrentUserDratanexNo()){
                suffix = "(我)";
            }
            // GIF avatars go through asGif so they animate, and on error they fall back to the
            // default icon resource directly. Other images get a static load whose error fallback
            // is a separate circle-cropped request.
            if(user.getImage().toLowerCase().endsWith(".gif")){
                GlideApp.with(getContext())
                        .asGif()
                        .load(user.getImage())
                        .placeholder(R.mipmap.ic_mine_default_avatar)
                        .error(R.mipmap.ic_mine_default_avatar)
                        .circleCrop()
                        .into(portraitView);
            }else {
                GlideApp.with(getContext()).load(user.getImage())
                        .placeholder(R.mipmap.ic_mine_default_avatar)
                        .error(GlideApp.with(getContext()).load(R.mipmap.ic_mine_default_avatar).circleCrop())
                        .circleCrop()
                        .into(portraitView);
            }
            // An empty string is appended unless the user number matched the current user's.
            nameView.setText(MineUtil.INSTANCE.getNickName(user) + (TextUtils.isEmpty(suffix)?"":suffix));
            // atime is scaled by 1000 as a long before formatting, so large values cannot overflow
            // int.
            timeView.setText(DateFormatUtil.formatDateCN(user.getAtime() * 1000L));
            int isForbidden = user.getStatus();
            // Example: status 1 with is_connecting 0 fails this test and, not being 0, falls
            // through to OFF_LINE.
            if (1 == isForbidden && user.getIs_connecting() == 1) {
                currentStatusView.setStatus(UserStatusTextView.USER_STATUS.ON_LINE);
            } else if (isForbidden == 0) {
                currentStatusView.setStatus(UserStatusTextView.USER_STATUS.FORBIDDEN);
            } else {
                currentStatusView.setStatus(UserStatusTextView.USER_STATUS.OFF_LINE);
            }
        }
    }
}
