/*
 * Unwraps file-service response envelopes in an RxJava map step: code 200 yields the payload, any
 * other code becomes an exception, and a null response raises RxNetException with message
 * "1010,response is null".
 */
package com.dratanex.common.func;

import com.alibaba.fastjson.JSON;
import com.dratanex.common.basebean.BaseResponseData;
import com.dratanex.common.exception.BindDeviceException;
import com.dratanex.common.exception.RxNetException;
import com.dratanex.common.exception.TokenTimeOutException;
import com.dratanex.common.http.exception.ServerException;

import io.reactivex.functions.Function;

public class BaseFileResponseDataFunc<T> implements Function<BaseResponseData<T>, T> {
    public BaseFileResponseDataFunc() {
    }

    @Override
    public T apply(BaseResponseData<T> tBaseResponseData) throws Exception {
        if (tBaseResponseData == null) {
            throw new RxNetException(new NullPointerException(), "1010" + "," + "response is null");
        }
        if (tBaseResponseData.getCode() != 200) {
            // Codes 8024 and 8013 both raise TokenTimeOutException; 8202 raises
            // BindDeviceException carrying the payload's toString or null; any other non-200 code,
            // e.g. 500, raises ServerException tagged "FileService".
            if (8024 == tBaseResponseData.getCode()||8013 == tBaseResponseData.getCode()) {
                throw new TokenTimeOutException(tBaseResponseData.getCode(), tBaseResponseData.getMsg());
            } else if(8202== tBaseResponseData.getCode()){
                throw new BindDeviceException(tBaseResponseData.getCode(), tBaseResponseData.getMsg(),
                        tBaseResponseData.getData()==null?null:tBaseResponseData.getData().toString());
            }else {
                throw new ServerException(tBaseResponseData.getCode(), tBaseResponseData.getMsg(), "FileService");
            }
        }

        T data = tBaseResponseData.getData();
        if (null == data) {
            // A null payload is replaced by an empty fastjson JSONObject under an unchecked cast,
            // so callers get a non-null value; erasure defers any type mismatch to where the
            // caller uses it.
            data = (T) JSON.parseObject("{}");
        }
        return data;
    }
}
