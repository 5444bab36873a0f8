/*
 * Shows a banner while the phone is not connected, holding either a reminder text or a link to the
 * network exception screen. The view starts hidden and changes only through updateNetworkStatus.
 * While attached, it also registers a device-status listener with DeviceStatusManager, and that
 * listener only logs each change.
 */
package com.dratanex.nas.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvishew.xlog.XLog;
import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.network_exception.NetworkExceptionDirectionActivity;
import com.dratanex.nas.utils.DeviceStatusManager;

public class DeviceConnectStatusView extends LinearLayout {

    private static final String TAG = "DeviceConnectStatusView";
    private TextView mTvRemind;
    private TextView mTvJump;
    private View mRoot;

    private Context mContext;

    private DeviceStatusManager.DeviceConnectListener mListener;

    public DeviceConnectStatusView(Context context) {
        this(context, null);
    }

    public DeviceConnectStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeviceConnectStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();


    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.d(TAG, "onAttachedToWindow " + this.toString());

        // Attach and detach pair registration with removal, so the manager does not keep a
        // listener for a detached view.
        initListener();
    }

    private void initListener() {
        // The null check prevents a second registration if attach runs again before detach.
        if (mListener == null) {
            mListener = new DeviceStatusManager.DeviceConnectListener() {
                @Override
                public void onDeviceStatusStateChange(DeviceStatusManager.DeviceStatus status) {
                    XLog.d(TAG, "onDeviceStatusStateChange");
                }

            };
            DeviceStatusManager.getInstance().addDeviceConnectStateChangeListener(mListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d(TAG, "onDetachedFromWindow " + this.toString());
        DeviceStatusManager.getInstance().removeDeviceConnectStateChangeListener(mListener);

        // Cleared so the next attach registers a new listener.
        mListener = null;
    }

    private void initView() {
        // With attachToRoot true, inflate returns this view itself, so mRoot and this are the same
        // view.
        mRoot = LayoutInflater.from(mContext).inflate(R.layout.layout_connect_status, this, true);
        mTvRemind = mRoot.findViewById(R.id.tv_remind);
        mTvJump = mRoot.findViewById(R.id.tv_jump);
        setVisibility(GONE);
        mTvJump.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent networkException = new Intent(getContext(), NetworkExceptionDirectionActivity.class);
                getContext().startActivity(networkException);
            }
        });
    }


    private void changeVisibility(int visibility) {
        if (mRoot.getVisibility() != visibility) {
            mRoot.setVisibility(visibility);
        }
    }


    /**
     * When connected, the banner is hidden. Otherwise, a home-LAN-capable setup shows only the
     * reminder text, and any other setup shows only the jump link. For example, (false, false)
     * shows the link that opens the network exception screen.
     */
    public void updateNetworkStatus(boolean isPhoneConnected, boolean isSupportHomeLan) {
        mRoot.setVisibility(isPhoneConnected ? GONE : VISIBLE);
        if (!isPhoneConnected) {
            mTvRemind.setVisibility(isSupportHomeLan ? VISIBLE : GONE);
            mTvJump.setVisibility(isSupportHomeLan ? GONE : VISIBLE);
        }
    }
}
