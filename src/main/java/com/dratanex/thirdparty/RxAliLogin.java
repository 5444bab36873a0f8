/*
 * Runs an Alipay authorization with the sign string set through with() and emits the SDK's result
 * map wrapped in an AuthResult. The single shared instance holds the activity and sign, so with()
 * must be called before subscribing to requestLogin(). The chain first checks its inputs and emits
 * an AuthTask, then calls authV2 in map, then applies the RxLoginUtils result check and scheduler
 * transformers.
 */
package com.dratanex.thirdparty;

import android.app.Activity;

import com.alipay.sdk.app.AuthTask;
import com.dratanex.thirdparty.exception.LoginFailedException;
import com.dratanex.thirdparty.util.RxLoginUtils;
import com.dratanex.thirdparty.zhifubao.AuthResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

import java.util.Map;

public class RxAliLogin {

    /**
     * Created lazily by getInstance under a class lock; every caller gets this one object, so a
     * later with() call overwrites the activity and sign an earlier caller set.
     */
    private static RxAliLogin singleton;

    private Activity activity;
    private String sign;

    public static RxAliLogin getInstance() {
        if (singleton == null) {
            synchronized (RxAliLogin.class) {
                if (singleton == null) {
                    singleton = new RxAliLogin();
                    return singleton;
                }
            }
        }
        return singleton;
    }

    public RxAliLogin with(Activity activity, String sign) {
        this.activity = activity;
        this.sign = sign;
        return this;
    }

    /**
     * Nothing runs until subscription, and activity and sign are read at that moment rather than
     * when this method is called. A null activity, or a sign that is null or "", ends the stream
     * with a LoginFailedException before any AuthTask is built.
     */
    public Observable<AuthResult> requestLogin() {
        return Observable.create(new ObservableOnSubscribe<AuthTask>() {
            @Override
            public void subscribe(ObservableEmitter<AuthTask> emitter) throws Exception {
                if (emitter.isDisposed()) {
                    return;
                }
                if (activity == null) {
                    emitter.onError(new LoginFailedException("activity cannot be null"));
                    emitter.onComplete();
                    return;
                }
                if (sign == null || "".equals(sign)) {
                    emitter.onError(new LoginFailedException("sign cannot be null"));
                    emitter.onComplete();
                    return;
                }
                AuthTask authTask = new AuthTask(activity);
                emitter.onNext(authTask);
                emitter.onComplete();
            }
        }).map(new Function<AuthTask, AuthResult>() {
            @Override
            public AuthResult apply(AuthTask authTask) {
                // authV2 returns only when the SDK finishes, and its raw map becomes the
                // AuthResult that checkAliLoginResult then inspects.
                Map<String, String> result = authTask.authV2(sign, true);
                return new AuthResult(result, true);
            }
        }).compose(RxLoginUtils.<AuthResult>checkAliLoginResult())
          .compose(RxLoginUtils.<AuthResult>applySchedulers());
    }

}
