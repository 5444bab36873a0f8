/*
 * Starts a WeChat OAuth login and emits the SendAuth.Resp that WXEntryActivity hands back through
 * a static login listener. init(Application) must run first: it keeps the Application in a static
 * field and tries to register a receiver class found by reflection. requestLogin() installs the
 * listener, creates the API object, registers the app and sends the auth request; the answer
 * arrives later through WXEntryActivity. The response then passes through the RxLoginUtils Wechat
 * result check and scheduler transformers.
 */
package com.dratanex.thirdparty;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dratanex.thirdparty.exception.LoginFailedException;
import com.dratanex.thirdparty.util.RxLoginUtils;
import com.dratanex.thirdparty.wechat.wxapi.WXEntryActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxWechatLogin {
    private static RxWechatLogin singleton;
    /**
     * Static and null until init runs; requestLogin and getContext both read it.
     */
    private static Application context;
    private static String packageName = "";

    public static RxWechatLogin getInstance() {
        if (singleton == null) {
            synchronized (RxWechatLogin.class) {
                if (singleton == null) {
                    singleton = new RxWechatLogin();
                    return singleton;
                }
            }
        }
        return singleton;
    }

    /**
     * Called as the login screen opens, because requestLogin fails until the context is set; the receiver
     * is registered once per application. If packageName + ".AppRegister" is absent, the exception is
     * printed and the context is kept anyway.
     */
    public static void init(Application context) {
        // The check is by identity, so only a different Application object gets past it and
        // registers another receiver.
        if (RxWechatLogin.context == context) return;
        RxWechatLogin.context = context;
        packageName = RxWechatLogin.context.getPackageName();
        try {
            // The class is created through its no-argument constructor. A failure to load it, to
            // construct it, or to cast it to BroadcastReceiver is caught by the block below.
            BroadcastReceiver receiver=(BroadcastReceiver) Class.forName(packageName +".AppRegister")
                    .getDeclaredConstructor()
                    .newInstance();
            RxWechatLogin.context.registerReceiver(receiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Throws an unchecked exception when init never ran, whereas requestLogin reports the same
     * case as a stream error.
     */
    public static Application getContext() {
        if (null == context) {
            throw new RuntimeException("you have not init the WxPay in your Application!");
        }
        return context;
    }

    public Observable<SendAuth.Resp> requestLogin() {
        return Observable.create(new ObservableOnSubscribe<SendAuth.Resp>() {
            @Override
            public void subscribe(final ObservableEmitter<SendAuth.Resp> emitter) throws Exception {
                if (emitter.isDisposed()) {
                    return;
                }
                if (context == null) {
                    emitter.onError(new LoginFailedException("you have not init the WxPay in your Application!"));
                    emitter.onComplete();
                    return;
                }

                // Set before the request is sent so the asynchronous reply reaches this emitter; a
                // later subscription replaces the listener.
                WXEntryActivity.setLoginListener(new WXEntryActivity.WxLoginListener() {
                    @Override
                    public void onLoginSuccess(BaseResp baseResp) {
                        if (baseResp != null) {
                            // A non-null response is cast to the auth response type and passed on;
                            // a null one is reported as a failed login.
                            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                            emitter.onNext(resp);
                        } else {
                            emitter.onError(new LoginFailedException("Login fail"));
                        }
                        emitter.onComplete();
                    }

                    @Override
                    public void onLoginFailed() {
                        emitter.onError(new LoginFailedException("Login fail"));
                        emitter.onComplete();
                    }
                });

                // Created without an app id; the id is registered only after the installed-app
                // check passes.
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, null);
                if (iwxapi.isWXAppInstalled()) {
                    iwxapi.registerApp("YOUR_WECHAT_APP_ID");
                    //send oauth request
                    SendAuth.Req req = new SendAuth.Req();
                    // Requests four scopes as one comma-separated string, with a fixed state
                    // value.
                    req.scope = "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact";
                    req.state = "none";
                    iwxapi.sendReq(req);
                } else {
                    // Reported as an error without sending any request.
                    emitter.onError(new LoginFailedException("WX app is not installed!"));
                }
            }
        }).compose(RxLoginUtils.<SendAuth.Resp>checkWechatResult())
        .compose(RxLoginUtils.<SendAuth.Resp>applySchedulers());
    }
}
