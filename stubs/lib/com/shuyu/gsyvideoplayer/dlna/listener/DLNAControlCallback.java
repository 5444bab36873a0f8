// Stand-in for com.shuyu.gsyvideoplayer.dlna.listener.DLNAControlCallback (not served): the result
// of one action (play, stop) sent to a renderer.
package com.shuyu.gsyvideoplayer.dlna.listener;

import org.fourthline.cling.model.action.ActionInvocation;

public interface DLNAControlCallback {

    int ERROR_CODE_NO_DEVICE = -1;
    int ERROR_CODE_NO_MEDIA = -2;

    void onSuccess(ActionInvocation<?> invocation);

    void onReceived(ActionInvocation<?> invocation, Object... extra);

    void onFailure(ActionInvocation<?> invocation, int errorCode, String errorMsg);
}
