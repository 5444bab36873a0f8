/*
 * Plugs into BaseExpiredInterceptor to detect a token-expired reply and resend the request after a
 * fresh server token is obtained. isResponseExpired parses the response text as BaseResponseData
 * and treats code 8024 as expiry; responseExpired then blocks until ServerTokenLoader supplies a
 * token and proceeds again.
 */
package com.dratanex.common.intercepter;

import android.util.Log;

import com.dratanex.business_app.appmodel.server.ServerTokenBean;
import com.dratanex.business_app.refreshtoken.ServerTokenLoader;
import com.dratanex.common.basebean.BaseResponseData;
import com.dratanex.common.http.interceptor.BaseExpiredInterceptor;
import com.dratanex.common.util.JsonHelper;

import okhttp3.Interceptor;
import okhttp3.Response;

public class UGFileRefreshTokenInterceptor extends BaseExpiredInterceptor {

    private static final String TAG = "UGFileRefreshTokenInterceptor";

    @Override
    public boolean isResponseExpired(Response response, String responseStr) {
        BaseResponseData baseResponseData = JsonHelper.parseObject(responseStr, BaseResponseData.class);
        return baseResponseData != null && 8024 == baseResponseData.getCode();
    }

    @Override
    public Response responseExpired(Interceptor.Chain chain,Response response, String responseStr) {
        try {
            Log.d(TAG,"responseExpired");
            // blockingFirst holds the calling network thread until the first token arrives; it
            // throws if the source errors or completes empty, which lands in the catch.
            ServerTokenBean serverTokenBean= ServerTokenLoader.getInstance().getNetTokenLocked().blockingFirst();
            if (serverTokenBean!=null){
                Log.d(TAG,"serverTokenBean != null");
                // The current request is rebuilt and sent down the rest of the chain again; its
                // response replaces the expired one.
                return chain.proceed(chain.request().newBuilder().build());
            }
        }catch (Exception e){
            Log.e(TAG,"serverTokenBean failed");
            e.printStackTrace();
        }
        // On a null token or any failure, including an IOException from the resend, the original
        // expired response is returned.
        return response;
    }
}
