// Stands in for the QQ SDK's entry point (com.tencent.tauth.Tencent), the members the app calls.
// There is no QQ app here: this stand-in plays it. login() answers through the listener the app
// hands in with this phone's QQ openid (made once and kept in the app's preferences) and a new
// access token; onActivityResultData has nothing left to deliver.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {

    static final long TOKEN_SECONDS = 90L * 24 * 3600;

    private final QQToken token;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.token = new QQToken(appId);
        this.context = context.getApplicationContext();
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public boolean isQQInstalled(Context context) {
        return true;
    }

    public String getAppId() {
        return token.getAppId();
    }

    public String getAccessToken() {
        return token.getAccessToken();
    }

    public QQToken getQQToken() {
        return token;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public int login(Activity activity, String scope, IUiListener listener, boolean qrCode) {
        SharedPreferences prefs = context.getSharedPreferences("qq_stand_in", Context.MODE_PRIVATE);
        String openId = prefs.getString("openid", null);
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            prefs.edit().putString("openid", openId).apply();
        }
        final JSONObject values = new JSONObject();
        try {
            values.put("ret", 0);
            values.put("openid", openId);
            values.put("access_token", UUID.randomUUID().toString().replace("-", ""));
            values.put("expires_in", String.valueOf(TOKEN_SECONDS));
            values.put("scope", scope);
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage(), e.toString()));
            return -1;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(values));
        return 0;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
