/*
 * Unwraps a response envelope by its own isOk flag instead of comparing codes, returning the
 * payload as is, null included.
 */
package com.dratanex.common.func;

import com.dratanex.common.basebean.BaseResponseData;
import com.dratanex.common.http.exception.ServerException;

import io.reactivex.functions.Function;

public class UGHandleFuc<T> implements Function<BaseResponseData<T>, T> {
    @Override
    public T apply(BaseResponseData<T> baseResponseData) throws Exception {
        if (isOk(baseResponseData)) {
            return baseResponseData.getData();
        } else {
            throw new ServerException(baseResponseData.getCode(), baseResponseData.getMsg());
        }
    }

    /**
     * A null envelope counts as not ok; otherwise the result is BaseResponseData.isOk.
     */
    public static boolean isOk(BaseResponseData responseData) {
        if (responseData == null) {
            return false;
        }
        return responseData.isOk()?true:false;
    }
}
