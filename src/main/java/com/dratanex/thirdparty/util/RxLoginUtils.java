package com.dratanex.thirdparty.util;

import android.text.TextUtils;

import com.dratanex.thirdparty.exception.LoginFailedException;
import com.dratanex.thirdparty.qq.QQZipResult;
import com.dratanex.thirdparty.zhifubao.AuthResult;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The steps every third-party login shares: schedulers, and turning an unsuccessful SDK answer
 * into a LoginFailedException.
 */
public class RxLoginUtils {
    /** Alipay's resultStatus of a finished authorisation, and result_code of a granted one. */
    private static final String ALI_STATUS_OK = "9000";
    private static final String ALI_RESULT_OK = "200";

    private RxLoginUtils() {
    }

    /**
     * The SDK call runs on io, the result arrives on the main thread.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * A WeChat answer passes only with errCode ERR_OK.
     */
    public static <T extends BaseResp> ObservableTransformer<T, T> checkWechatResult() {
        return upstream -> upstream.flatMap(resp -> resp.errCode == BaseResp.ErrCode.ERR_OK
                ? Observable.just(resp)
                : Observable.<T>error(new LoginFailedException("WeChat login failed: " + resp.errCode + " " + resp.errStr)));
    }

    /**
     * A QQ answer passes only with the login's openid and the user's details.
     */
    public static <T extends QQZipResult> ObservableTransformer<T, T> checkQQResult() {
        return upstream -> upstream.flatMap(result -> result.getLoginResultBean() != null
                && !TextUtils.isEmpty(result.getLoginResultBean().getOpenid())
                && result.getUserInfoBean() != null
                ? Observable.just(result)
                : Observable.<T>error(new LoginFailedException("QQ login failed")));
    }

    /**
     * An Alipay answer passes only when the authorisation finished (9000) and was granted (200)
     * with an auth code.
     */
    public static <T extends AuthResult> ObservableTransformer<T, T> checkAliLoginResult() {
        return upstream -> upstream.flatMap(result -> ALI_STATUS_OK.equals(result.getResultStatus())
                && ALI_RESULT_OK.equals(result.getResultCode())
                && !TextUtils.isEmpty(result.getAuthCode())
                ? Observable.just(result)
                : Observable.<T>error(new LoginFailedException("Alipay login failed: " + result.getResultStatus()
                + " " + result.getMemo())));
    }
}
