/*
 * Lets the IWXAPI read WeChat's callback intent and dispatch it to onReq or onResp, and reports
 * the outcome once to a static listener, which must be registered before WeChat returns or the
 * answer is dropped.
 */
package com.dratanex.thirdparty.wechat.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The screen WeChat opens with its answer to a login request (RxWechatLogin): hands the answer to
 * the listener and closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public interface WxLoginListener {
        void onLoginSuccess(BaseResp baseResp);

        void onLoginFailed();
    }

    /**
     * Static so the login code can register it without holding this activity; onResp clears it, so
     * each registration serves a single answer.
     */
    private static WxLoginListener loginListener;
    private IWXAPI api;

    public static void setLoginListener(WxLoginListener listener) {
        loginListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        // When handleIntent cannot read the intent it returns false, and the screen closes at once
        // rather than staying open empty.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() current when WeChat reopens an instance that is already running.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Taken and cleared before the callback, so a second answer finds no listener, while a
        // listener registered again inside the callback stays in place.
        WxLoginListener listener = loginListener;
        loginListener = null;
        if (listener != null) {
            // Only an authorisation answer with ERR_OK counts; any other response type or error
            // code is reported as a failure without its code.
            if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                listener.onLoginSuccess(baseResp);
            } else {
                listener.onLoginFailed();
            }
        }
        finish();
    }
}
