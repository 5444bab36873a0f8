/*
 * Builds a drop-down popup menu with search, transfer-task and offline-download rows, and puts a
 * badge on the task row. The constructor inflates the layout and wires all three rows to onClick.
 * showAsDropDown refreshes the badge from TransportManager's count of unfinished tasks. Any tap
 * opens the matching activity and then dismisses the popup.
 */
package com.dratanex.nas.ui.activity.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dratanex.base.utils.ContextUtils;
import com.dratanex.nas.R;
import com.dratanex.nas.task.TransportManager;
import com.dratanex.nas.ui.activity.offline_download.OfflineDownloadActivity;
import com.dratanex.nas.ui.activity.transport.TransportActivity;

import q.rorbin.badgeview.QBadgeView;

public class ForMoreWindowOffLine extends PopupWindow implements View.OnClickListener {
    ForMoreOnClick forMoreOnClick;
    RelativeLayout taskLayout;
    private QBadgeView mBadgeView;
    private Context context;
    private View rootView;

    interface ForMoreOnClick {
        void changePassword();

        void resetEncrption();
    }

    public ForMoreWindowOffLine(Context context) {
        this(context, ContextUtils.getDimension(R.dimen.formore_layout_width_dl)
                , ContextUtils.getDimension(R.dimen.formore_layout_height_dl));
    }

    public ForMoreWindowOffLine(Context context, int w, int h) {
        this.context = context;
        setWidth(w);
        setHeight(h);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // A non-null background drawable, together with setOutsideTouchable, lets a tap outside
        // the popup dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        rootView = LayoutInflater.from(context).inflate(R.layout.newhome_formore_layout_offline_dl, null);
        ButterKnife.bind(this, rootView);
        setContentView(rootView);
        taskLayout = (RelativeLayout) rootView.findViewById(R.id.taskLayout);
        rootView.findViewById(R.id.searchLayout).setOnClickListener(this);
        rootView.findViewById(R.id.offlineDownloadLayout).setOnClickListener(this);
        taskLayout.setOnClickListener(this);
        mBadgeView = new QBadgeView(context);
        // The badge is attached to the task row once here. Later shows only change its number.
        mBadgeView.bindTarget(taskLayout)
                .setBadgeTextSize(8f, true)
                .setGravityOffset(6f, 6f, true);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        // The badge is refreshed after the popup is shown. If TransportManager throws, the error
        // is printed and the previous number stays.
        try {
            int count = TransportManager.getInstance().getUnfinishedTaskCount();
            // Any count of zero or below is passed as 0. A count of 5 shows 5, while 0 or -1 set
            // 0.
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
                // Search here sends only diskname and type_flag 4, without uuid or path. It also
                // has no FLAG_ACTIVITY_NEW_TASK, so the context must be able to start activities
                // directly.
                Intent intent = new Intent();
                intent.setClass(context, ShareContentActivity.class);
                intent.putExtra("diskname", context.getResources().getString(R.string.app_search));
                intent.putExtra("type_flag", 4);
                context.startActivity(intent);
                break;
            case R.id.taskLayout:
                // The transfer screen is opened through its own start helper with the argument 2,
                // not through an intent built here.
                TransportActivity.start(context, 2);
                break;
            case R.id.offlineDownloadLayout:
                Intent intent1 = new Intent();
                intent1.setClass(context, OfflineDownloadActivity.class);
                context.startActivity(intent1);
                break;
            default:
                break;
        }
        // Every tap closes the popup, including ids that match no case.
        dismiss();
    }


    public ForMoreOnClick getForMoreOnClick() {
        return forMoreOnClick;
    }

    public void setForMoreOnClick(ForMoreOnClick forMoreOnClick) {
        this.forMoreOnClick = forMoreOnClick;
    }
}
