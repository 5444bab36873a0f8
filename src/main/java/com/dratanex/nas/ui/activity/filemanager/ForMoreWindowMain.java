/*
 * Builds a drop-down popup menu with a search row and a transfer-task row, and puts a count badge
 * on the task row. The constructor inflates the layout, wires both rows to onClick and attaches
 * the badge. showAsDropDown then refreshes the badge from the count of unfinished tasks in
 * TransportManager. A search tap opens one of two activities, chosen by localSearch, and passes on
 * uuid and path when they are set. Callers should set path, uuid and localSearch before the popup
 * is tapped, because onClick reads them at click time.
 */
package com.dratanex.nas.ui.activity.filemanager;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dratanex.base.utils.ContextUtils;
import com.dratanex.nas.R;
import com.dratanex.nas.task.TransportManager;
import com.dratanex.nas.ui.activity.has_download.HasDownloadActivity;
import com.dratanex.nas.ui.activity.share.ShareContentActivity;
import com.dratanex.nas.ui.activity.transport.TransportActivity;

import q.rorbin.badgeview.QBadgeView;

public class ForMoreWindowMain extends PopupWindow implements View.OnClickListener {
    ForMoreOnClick forMoreOnClick;

    RelativeLayout taskLayout;
    private String path;
    private String uuid;
    /**
     * Decides the search target: true opens HasDownloadActivity, and the default false opens
     * ShareContentActivity.
     */
    boolean localSearch = false;
    private QBadgeView mBadgeView;
    private Context context;
    private View rootView;

    interface ForMoreOnClick {
        void changePassword();

        void resetEncrption();
    }

    public ForMoreWindowMain(Context context) {
        this(context, ContextUtils.getDimension(R.dimen.formore_layout_width_main)
                , ContextUtils.getDimension(R.dimen.formore_layout_height_main));
    }

    public ForMoreWindowMain(Context context, int w, int h) {
        this.context = context;
        setWidth(w);
        setHeight(h);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // A non-null background drawable, together with setOutsideTouchable, lets a tap outside
        // the popup dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        rootView = LayoutInflater.from(context).inflate(R.layout.newhome_formore_layout_main, null);
        ButterKnife.bind(this, rootView);
        setContentView(rootView);
        rootView.findViewById(R.id.searchLayout).setOnClickListener(this);


        taskLayout = (RelativeLayout) rootView.findViewById(R.id.taskLayout);
        taskLayout.setOnClickListener(this);
        mBadgeView = new QBadgeView(context);
        // The badge is bound to the task row once here. Later shows only change its number.
        mBadgeView.bindTarget(taskLayout)
                .setBadgeTextSize(8f, true)
                .setGravityOffset(6f, 6f, true);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        // The badge is updated after the popup is shown. If TransportManager throws, the error is
        // printed and the badge keeps its last number.
        try {
            int count = TransportManager.getInstance().getUnfinishedTaskCount();
            // Any count of zero or below is passed as 0. A count of 3 shows 3, while -1 or 0 both
            // set 0.
            if (count > 0) {
                mBadgeView.setBadgeNumber(count);
            } else {
                mBadgeView.setBadgeNumber(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchLayout:
                // Both branches send type_flag 4. Only this branch adds FLAG_ACTIVITY_NEW_TASK, so
                // it can start from a non-Activity context.
                if (localSearch) {
                    Intent intent = new Intent();
                    intent.setClass(context, HasDownloadActivity.class);
                    intent.putExtra("type_flag", 4);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // A null or empty uuid or path is left out of the intent rather than sent as
                    // an empty extra.
                    if (!TextUtils.isEmpty(uuid)) {
                        intent.putExtra("uuid_search", uuid);
                    }
                    if (!TextUtils.isEmpty(path)) {
                        intent.putExtra("path_search", path);
                    }
                    context.startActivity(intent);
                } else {
                    // This branch has no FLAG_ACTIVITY_NEW_TASK, so the context given to the
                    // constructor must be able to start activities directly, such as an Activity.
                    Intent intent = new Intent();
                    intent.setClass(context, ShareContentActivity.class);
                    intent.putExtra("diskname", context.getResources().getString(R.string.app_search));
                    intent.putExtra("type_flag", 4);
                    if (!TextUtils.isEmpty(uuid)) {
                        intent.putExtra("uuid_search", uuid);
                    }
                    if (!TextUtils.isEmpty(path)) {
                        intent.putExtra("path_search", path);
                    }
                    context.startActivity(intent);
                }

                break;
            case R.id.taskLayout:
                context.startActivity(new Intent(context, TransportActivity.class));

                break;
            default:
                break;
        }
        // Every click closes the popup, including ids that match no case.
        dismiss();
    }

    public ForMoreOnClick getForMoreOnClick() {
        return forMoreOnClick;
    }

    public void setForMoreOnClick(ForMoreOnClick forMoreOnClick) {
        this.forMoreOnClick = forMoreOnClick;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Dims the search row to 30% opacity and makes it unclickable. It stays that way for the life
     * of this popup, since nothing here restores it.
     */
    public void setExternal() {
        rootView.findViewById(R.id.searchLayout).setAlpha(0.3f);
        rootView.findViewById(R.id.searchLayout).setClickable(false);
    }

    public boolean isLocalSearch() {
        return localSearch;
    }

    public void setLocalSearch(boolean localSearch) {
        this.localSearch = localSearch;
    }
}
