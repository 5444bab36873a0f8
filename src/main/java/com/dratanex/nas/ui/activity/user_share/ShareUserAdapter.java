/*
 * Shows one row per NAS user, with a circular avatar and a label. The rows come from its own list
 * field, which setList replaces, and not from the superclass data. Each row gets the "my shared
 * files" label if it is the current user, and otherwise a label that includes the user's nickname.
 * Avatars load through Glide, with a default avatar on error.
 */
package com.dratanex.nas.ui.activity.user_share;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dratanex.DratanexServerDataManager;
import com.dratanex.base.utils.ContextUtils;
import com.dratanex.business_app.appmodel.server.ServerFullUserInfoBean;
import com.dratanex.nas.GlideApp;
import com.dratanex.nas.R;
import com.dratanex.nas.common.MyRecyclerViewAdapter;
import com.dratanex.nas.utils.MineUtil;

import java.util.ArrayList;

public class ShareUserAdapter extends MyRecyclerViewAdapter<String, MyRecyclerViewAdapter.ViewHolder> {

    /**
     * Starts empty, so the adapter shows zero rows until setList is called.
     */
    private ArrayList<ServerFullUserInfoBean> list = new ArrayList<>();

    public ShareUserAdapter(Context context) {
        super(context);

    }


    @Override
    public int getItemCount() {
        // The row count comes from the user list alone, which keeps every position valid for
        // list.get in onBindViewHolder.
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);


    }

    @Override
    public MyRecyclerViewAdapter<String, MyRecyclerViewAdapter.ViewHolder>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the share_user_info layout; there is only one holder type.
        return new UserItemViewHolder(parent, R.layout.share_user_info);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder instanceof UserItemViewHolder) {
            ServerFullUserInfoBean serverFullUserInfoBean = list.get(position);
            UserItemViewHolder userItemViewHolder = (UserItemViewHolder) holder;
            // The same current-user test is used in ShareUserActivity, so a row's label matches
            // the title of the screen its tap opens.
            if (serverFullUserInfoBean.getDratanex_no() == DratanexServerDataManager.getInstance().getCurrentUserDratanexNo()) {
                userItemViewHolder.diskName.setText(ContextUtils.getContext().getString(R.string.newhome_my_share_file));
            } else {
                // The nickname fills the placeholder in app_who_share_file.
                userItemViewHolder.diskName.setText(ContextUtils.getContext().getString(R.string.app_who_share_file, MineUtil.INSTANCE.getNickName(serverFullUserInfoBean)));
            }


            // The suffix check ignores case, so "a.GIF" also takes the animated-GIF path.
            if (serverFullUserInfoBean.getImage().toLowerCase().endsWith(".gif")) {
                GlideApp.with(getContext())
                        .asGif()
                        .load(serverFullUserInfoBean.getImage())
                        .error(R.mipmap.ic_mine_default_avatar)
                        .circleCrop()
                        .into(userItemViewHolder.ivDiskIcon);
            } else {
                GlideApp.with(getContext())
                        .load(serverFullUserInfoBean.getImage())
                        .error(GlideApp.with(getContext()).load(R.mipmap.ic_mine_default_avatar))
                        .circleCrop()
                        .into(userItemViewHolder.ivDiskIcon);
            }



        }

    }

    public ArrayList<ServerFullUserInfoBean> getList() {
        return list;
    }

    public void setList(ArrayList<ServerFullUserInfoBean> list) {
        // Stores the caller's list instance without copying it, so the activity and the adapter
        // share it; notifyDataSetChanged then redraws every row.
        this.list = list;
        notifyDataSetChanged();
    }


    final class UserItemViewHolder extends MyRecyclerViewAdapter<String, MyRecyclerViewAdapter.ViewHolder>.ViewHolder {

        @BindView(R.id.file_icon)
        ImageView ivDiskIcon;
        @BindView(R.id.file_name)
        TextView diskName;

        /**
         * Passes the parent and the layout id to the base holder; its views are then filled by the
         * holder's binding class.
         */
        UserItemViewHolder(ViewGroup recyclerView, int id) {
            super(recyclerView, id);
        }
    }

}
