/*
 * Unwraps app-service response envelopes: a code equal to AppServerResultCodes.SUCCESS yields the
 * payload, anything else throws, and a null response raises RxNetException.
 */
package com.dratanex.common.func;

import com.alibaba.fastjson.JSON;
import com.dratanex.business_app.appconstants.AppServerResultCodes;
import com.dratanex.common.basebean.BaseResponseData;
import com.dratanex.common.exception.RxNetException;
import com.dratanex.common.exception.TokenTimeOutException;
import com.dratanex.common.http.exception.ServerException;

import io.reactivex.functions.Function;

public class BaseResponseDataFunc<T> implements Function<BaseResponseData<T>, T> {
    public BaseResponseDataFunc() {
    }

    @Override
    public T apply(BaseResponseData<T> tBaseResponseData) throws Exception {
        if (tBaseResponseData == null) {
            throw new RxNetException(new NullPointerException(), "1010" + "," + "response is null");
        }
        if (AppServerResultCodes.SUCCESS != tBaseResponseData.getCode()) {//得让后台对通在同一个为200
            // Only the access-token-expired code gets its own TokenTimeOutException; there is no
            // device-binding case here, so every other failure is a ServerException tagged
            // "AppService".
            if (AppServerResultCodes.ACCESSTOKEN_EXPIRED == tBaseResponseData.getCode()) {//TOKEN失效 忘记密码也完成 那就要重新登录
                throw new TokenTimeOutException(tBaseResponseData.getCode(), tBaseResponseData.getMsg());
            }
            throw new ServerException(tBaseResponseData.getCode(), tBaseResponseData.getMsg(), "AppService");
        }

        T data = tBaseResponseData.getData();
        if (null == data) {
            // Same empty-JSONObject substitution as the file-service variant, keeping the result
            // non-null.
            data = (T) JSON.parseObject("{}");
        }
        return data;
    }
}
