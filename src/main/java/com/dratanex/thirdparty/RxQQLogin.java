/*
 * Drives a QQ login as one Rx stream and yields a QQZipResult holding the login bean, the user
 * profile and the unionid. The first stage starts the SDK login and emits only when the host
 * activity forwards its result through onQQLoginActivityResult to the current listener. flatMap
 * then zips the profile request with the unionid request, and both depend on the token the login
 * stage stored on the shared Tencent object. The singleton's activity, qrScan, Tencent client and
 * listener are shared by all stages, so with() must run before requestLogin().
 */
package com.dratanex.thirdparty;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.connect.UnionInfo;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.dratanex.thirdparty.exception.LoginFailedException;
import com.dratanex.thirdparty.qq.QQLoginResultBean;
import com.dratanex.thirdparty.qq.QQUserInfoBean;
import com.dratanex.thirdparty.qq.QQZipResult;
import com.dratanex.thirdparty.qq.Util;
import com.dratanex.thirdparty.util.JsonHelper;
import com.dratanex.thirdparty.util.RxLoginUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class RxQQLogin {

    private static RxQQLogin singleton;

    /**
     * Created by whichever stage subscribes first and then reused; the login listener stores the
     * access token and openid on it, and the profile and unionid requests read them back through
     * getQQToken().
     */
    private Tencent mTencent;
    /**
     * Replaced on every login subscription, so onQQLoginActivityResult always routes to the
     * emitter of the most recent login.
     */
    private BaseUiListener mIUiListener;
    private Activity activity;
    private boolean qrScan;

    public static RxQQLogin getInstance() {
        if (singleton == null) {
            synchronized (RxQQLogin.class) {
                if (singleton == null) {
                    singleton = new RxQQLogin();
                    return singleton;
                }
            }
        }
        return singleton;
    }

    public RxQQLogin with(Activity activity, boolean qrScan) {
        this.activity = activity;
        this.qrScan = qrScan;
        return this;
    }

    /**
     * Must be called from the host activity's onActivityResult. Before any login has created
     * mTencent it returns at once, and any other request code is ignored so the host's own results
     * pass through untouched.
     */
    public void onQQLoginActivityResult(int requestCode, int resultCode, Intent data) {
        if (null == mTencent) return;
        // QQ SDK login and app-bar request codes
        if (requestCode == 11101
                || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        }
    }

    /**
     * The login stage emits one bean, and flatMap uses it to start the zip, which subscribes to
     * both inner requests and pairs their first items into a QQZipResult. The login bean is
     * captured from the outer step rather than fetched again. An error from either inner request
     * fails the whole result, except the unionid permission error, which getQQUnionid turns into
     * an empty string.
     */
    public Observable<QQZipResult> requestLogin() {
        return getQQLoginResultBean()
                .flatMap(new Function<QQLoginResultBean, ObservableSource<QQZipResult>>() {
                    @Override
                    public ObservableSource<QQZipResult> apply(final QQLoginResultBean loginResultBean) throws Exception {
                        return Observable.zip(getQQUserInfoBean(), getQQUnionid(), new BiFunction<QQUserInfoBean, String, QQZipResult>() {
                            @Override
                            public QQZipResult apply(QQUserInfoBean qqUserInfoBean, String unionid) throws Exception {
                                QQZipResult qqZipResult = new QQZipResult();
                                qqZipResult.setLoginResultBean(loginResultBean);
                                qqZipResult.setUserInfoBean(qqUserInfoBean);
                                qqZipResult.setUnionid(unionid);
                                return qqZipResult;
                            }
                        });
                    }
                })
                .compose(RxLoginUtils.<QQZipResult>checkQQResult())
                .compose(RxLoginUtils.<QQZipResult>applySchedulers());
    }

    private Observable<QQLoginResultBean> getQQLoginResultBean() {
        return Observable.create(new ObservableOnSubscribe<QQLoginResultBean>() {
            @Override
            public void subscribe(final ObservableEmitter<QQLoginResultBean> emitter) throws Exception {
                if (emitter.isDisposed()) {
                    return;
                }
                if (activity == null) {
                    emitter.onError(new LoginFailedException("activity cannot be null"));
                    emitter.onComplete();
                    return;
                }
                if (mTencent == null) {
                    mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
                }
                // Checked after mTencent exists but before a new listener is installed or login
                // starts.
                if (!mTencent.isQQInstalled(activity)) {
                    emitter.onError(new LoginFailedException("QQ is not installed"));
                    return;
                }
                // Built before login() is called so that the result forwarded by
                // onQQLoginActivityResult reaches this subscription's emitter.
                mIUiListener = new BaseUiListener() {
                    @Override
                    protected void doComplete(JSONObject values) {
                        if (null == values) {
                            emitter.onError(new LoginFailedException("登录失败，返回为空"));
                            return;
                        }
                        try {
                            // getString throws a JSONException when a key is absent; the catch
                            // below turns it into a LoginFailedException carrying that message.
                            String access_token = values.getString("access_token");
                            String expires_in = values.getString("expires_in");
                            String openid = values.getString("openid");
                            // All three values must be non-empty. They are stored on mTencent
                            // before parsing because the later profile and unionid requests read
                            // the token from it.
                            if (!TextUtils.isEmpty(access_token) && !TextUtils.isEmpty(expires_in)
                                    && !TextUtils.isEmpty(openid)) {
                                mTencent.setAccessToken(access_token, expires_in);
                                mTencent.setOpenId(openid);
                            } else {
                                emitter.onError(new LoginFailedException("qq login response incomplete"));
                                return;
                            }
                            // The whole response, not just the three checked fields, is parsed
                            // into the bean passed on to flatMap.
                            QQLoginResultBean loginResultBean = JsonHelper.parseObject(values.toString(), QQLoginResultBean.class);
                            emitter.onNext(loginResultBean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.onError(new LoginFailedException(e.getMessage()));
                        }
                    }

                    @Override
                    public void onCancel() {
                        // super shows the toast and dismisses the dialog; only then is the
                        // subscriber told the login was cancelled.
                        super.onCancel();
                        emitter.onError(new LoginFailedException("qq login cancel"));
                    }

                    @Override
                    public void onError(UiError uiError) {
                        super.onError(uiError);
                        emitter.onError(new LoginFailedException("qq login failed"));
                    }
                };
                // Returns without emitting; the stream waits until the SDK's answer comes back
                // through onQQLoginActivityResult.
                mTencent.login(activity, "all", mIUiListener, qrScan);
            }
        });
    }

    private Observable<QQUserInfoBean> getQQUserInfoBean() {
        return Observable.create(new ObservableOnSubscribe<QQUserInfoBean>() {
            @Override
            public void subscribe(final ObservableEmitter<QQUserInfoBean> emitter) throws Exception {
                if (emitter.isDisposed()) {
                    return;
                }
                if (activity == null) {
                    emitter.onError(new LoginFailedException("activity cannot be null"));
                    emitter.onComplete();
                    return;
                }
                if (mTencent == null) {
                    mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
                }
                // Relies on the access token stored by the login listener, so this stage only has
                // a token when it runs after a successful login.
                if (TextUtils.isEmpty(mTencent.getAppId())
                        || TextUtils.isEmpty(mTencent.getAccessToken())) {
                    emitter.onError(new LoginFailedException("please login qq first"));
                }
                if (!mTencent.isQQInstalled(activity)) {
                    emitter.onError(new LoginFailedException("QQ is not installed"));
                    return;
                }
                IUiListener listener = new IUiListener() {
                    @Override
                    public void onCancel() {
                        emitter.onError(new LoginFailedException("qq get userInfo cancel"));
                    }

                    @Override
                    public void onError(UiError uiError) {
                        emitter.onError(new LoginFailedException("qq get userInfo failed"));
                    }

                    @Override
                    public void onComplete(Object o) {
                        // The parsed profile goes to the zip; a parsing failure becomes a
                        // LoginFailedException with a fixed message.
                        JSONObject response = (JSONObject) o;
                        try {
                            QQUserInfoBean qqUserInfoBean = JsonHelper.parseObject(response.toString(), QQUserInfoBean.class);
                            emitter.onNext(qqUserInfoBean);
                            emitter.onComplete();
                        } catch (Exception ex) {
                            emitter.onError(new LoginFailedException("qq get userInfo failed"));
                        }

                    }
                };
                // The QQToken carries the access token and openid that the login listener stored
                // on mTencent.
                UserInfo mInfo = new UserInfo(activity, mTencent.getQQToken());
                mInfo.getUserInfo(listener);
            }
        });
    }

    private Observable<String> getQQUnionid() {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                if (emitter.isDisposed()) {
                    return;
                }
                if (activity == null) {
                    emitter.onError(new LoginFailedException("activity cannot be null"));
                    emitter.onComplete();
                    return;
                }
                if (mTencent == null) {
                    mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
                }
                // Same token requirement as the profile request, since both run together inside
                // the zip after login.
                if (TextUtils.isEmpty(mTencent.getAppId())
                        || TextUtils.isEmpty(mTencent.getAccessToken())) {
                    emitter.onError(new LoginFailedException("please login qq first"));
                }
                if (!mTencent.isQQInstalled(activity)) {
                    emitter.onError(new LoginFailedException("QQ is not installed"));
                    return;
                }

                UnionInfo unionInfo = new UnionInfo(activity, mTencent.getQQToken());
                IUiListener listener = new IUiListener() {
                    @Override
                    public void onCancel() {
                        // Cancelling yields an empty unionid instead of an error, so the zip still
                        // gets an item to pair with the profile.
                        emitter.onNext("");
                    }

                    @Override
                    public void onError(UiError uiError) {
                        emitter.onError(new LoginFailedException("get unionid failed"));
                    }

                    @Override
                    public void onComplete(Object o) {
                        // A null response also yields "", which is treated the same as a cancel.
                        if (o != null) {
                            JSONObject response = (JSONObject) o;
                            try {
                                // A response without a unionid key makes getString throw; the
                                // message used in the catch is compared by exact text in
                                // onErrorResumeNext below, so the two strings must stay identical.
                                String unionid = response.getString("unionid");
                                emitter.onNext(unionid);
                                emitter.onComplete();
                            } catch (Exception ex) {
                                emitter.onError(new LoginFailedException("get unionid failed,unionid permission needed"));
                            }
                        } else {
                            emitter.onNext("");
                        }
                    }
                };
                unionInfo.getUnionId(listener);
            }
        }).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends String>>() {
            @Override
            public ObservableSource<? extends String> apply(Throwable throwable) throws Exception {
                if ("get unionid failed,unionid permission needed".equals(throwable.getMessage())) {
                    return Observable.just("");
                } else {
                    return Observable.error(throwable);
                }
            }
        });
    }

    /**
     * Listener for the login call. It holds the activity weakly so a pending SDK callback does not
     * keep it alive. Cancel and error only show a toast here; the per-login override of these and
     * of doComplete reaches an emitter.
     */
    private class BaseUiListener implements IUiListener {

        private WeakReference<Activity> mActivityWeakReference;

        /**
         * Captures the activity field as it is when the listener is built; getQQLoginResultBean
         * builds it only after checking that field is non-null.
         */
        public BaseUiListener() {
            mActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onCancel() {
            Util.toastMessage(mActivityWeakReference.get(), "onCancel: ");
            Util.dismissDialog();
        }

        @Override
        public void onComplete(Object response) {
            // Null and an empty JSON object both reach doComplete as null, so the override handles
            // one case. For example, a response of {} has length 0, so doComplete gets null and
            // the login emitter reports an empty-response error.
            if (null == response) {
                doComplete(null);
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            if (null != jsonResponse && jsonResponse.length() == 0) {
                doComplete(null);
                return;
            }
            doComplete((JSONObject) response);
        }

        /**
         * Does nothing by default; the listener built in getQQLoginResultBean overrides it to
         * parse the response and emit to its subscriber.
         */
        protected void doComplete(JSONObject values) {

        }

        @Override
        public void onError(UiError e) {
            Util.toastMessage(mActivityWeakReference.get(), "onError: " + e.errorDetail);
            Util.dismissDialog();
        }
    }
}
