// Stands in for the QQ SDK's unionid request (com.tencent.connect.UnionInfo): the unionid of the
// logged-in QQ account, the same for every app of one developer, made from the openid.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import java.util.UUID;

public class UnionInfo {

    private final QQToken token;

    public UnionInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUnionId(IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!token.isSessionValid()) {
                listener.onError(new UiError(100030, "token invalid", "login first"));
                return;
            }
            try {
                JSONObject o = new JSONObject();
                o.put("client_id", token.getAppId());
                o.put("openid", token.getOpenId());
                o.put("unionid", "UID_" + UUID.nameUUIDFromBytes(token.getOpenId().getBytes("UTF-8")).toString().replace("-", ""));
                listener.onComplete(o);
            } catch (Exception e) {
                listener.onError(new UiError(-1, e.getMessage(), e.toString()));
            }
        });
    }
}
