// Stands in for the QQ SDK's profile request (com.tencent.connect.UserInfo): answers the logged-in
// QQ account's profile through the listener, or an error when the token is missing or expired.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class UserInfo {

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!token.isSessionValid()) {
                listener.onError(new UiError(100030, "token invalid", "login first"));
                return;
            }
            try {
                String openId = token.getOpenId();
                String avatar = "https://qq.example/avatar/" + openId;
                JSONObject o = new JSONObject();
                o.put("ret", 0);
                o.put("nickname", "QQ" + openId.substring(0, Math.min(6, openId.length())));
                o.put("gender", "男");
                o.put("figureurl_qq_1", avatar + "/40");
                o.put("figureurl_qq_2", avatar + "/100");
                listener.onComplete(o);
            } catch (Exception e) {
                listener.onError(new UiError(-1, e.getMessage(), e.toString()));
            }
        });
    }
}
