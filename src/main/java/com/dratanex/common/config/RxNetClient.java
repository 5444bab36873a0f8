/*
 * Builds one process-wide Retrofit from an RxNetConfig. Callers take the singleton from
 * getInstance and must call init or reset with a config holding a context and base URL before
 * getRetrofit or getContext are useful. init turns the config's optional interceptors, SSL
 * material, timeouts, cookie jar and debug flag into an OkHttpClient. It wraps that client in
 * Retrofit with RxJava2 call adapters and keeps both the config and the Retrofit in fields.
 */
package com.dratanex.common.config;

import android.content.Context;
import android.text.TextUtils;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.dratanex.common.http.https.HttpsUtils;
import com.dratanex.common.http.interceptor.HeadersInterceptor;
import com.dratanex.common.http.interceptor.HttpLoggingInterceptor;
import com.dratanex.common.http.utils.HttpLog;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class RxNetClient {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    private static volatile RxNetClient singleton = null;

    private RxNetConfig config;

    private Retrofit retrofit;


    private RxNetClient() {
    }

    /**
     * Validates the config, builds a new client and Retrofit, and replaces both fields; a null
     * config, context or base URL throws RuntimeException before any client is built.
     */
    public void init(RxNetConfig config) {
        if (config == null) {
            throw new RuntimeException("init first!");
        }
        this.config = config;
        if (config.getContext() == null) {
            throw new RuntimeException("Context can not ne null");
        }

        if (config.getBaseUrl() == null) {
            throw new RuntimeException("baseUrl can not ne null");
        }

        this.config = config;

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //默认校验 https 的主机名
        builder.hostnameVerifier(new RxNetConfig.DefaultHostnameVerifier());

        //1.adding fixed baseUrl ip
        if (config.getIpReplaceInterceptor() != null) {
            // Application interceptors run in the order added: IP replacement, common headers, the
            // global interceptor, then the debug logging and Chucker ones.
            builder.addInterceptor(config.getIpReplaceInterceptor());
        }

        //1.添加公共header
        if (config.getCommonHeaders() != null) {
            builder.addInterceptor(new HeadersInterceptor(config.getCommonHeaders()));
        }

        //2.配置验证证书
        if (config.getHostnameVerifier() != null) {
            builder.hostnameVerifier(config.getHostnameVerifier());
        }
        //3.配置全局拦截器
        if (config.getGlobalInterceptor() != null) {
            builder.addInterceptor(config.getGlobalInterceptor());
        }
        //3.配置网络拦截器
        if (config.getNetInterceptor() != null) {
            builder.addNetworkInterceptor(config.getNetInterceptor());
        }

        //4.配置ssl
        if (config.getCertificates() != null) {
            // Feeds the optional BKS keystore stream, its password and the trusted certificate
            // streams from CertificateModel into the socket factory.
            HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory(
                    config.getCertificates().getBksFile(),
                    config.getCertificates().getPassword(),
                    config.getCertificates().getCertificates()
            );
            builder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager);
        }
        // Values are milliseconds. The unset default of 0 passes this check, and OkHttp reads 0 as
        // no timeout; only a negative value keeps OkHttp's own default.
        if (config.getConnectTimeout() >= 0) {
            builder.connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS);
        }
        if (config.getReadTimeout() >= 0) {
            builder.readTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS);
        }
        if (config.getWriteTimeout() >= 0) {
            builder.writeTimeout(config.getWriteTimeout(), TimeUnit.MILLISECONDS);
        }
        if (config.getCookieJar() != null) {
            builder.cookieJar(config.getCookieJar());
        }
        if (config.isDebug()) {
            String tag = TextUtils.isEmpty(config.getTag()) ? RxNetConstants.TAG : config.getTag();
            if (config.isDebug()) {
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(tag, config.isDebug());
                interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                builder.addInterceptor(interceptor);

            }
            builder.addInterceptor(new ChuckerInterceptor(config.getContext()));
            HttpLog.customTagPrefix = tag;
            HttpLog.allowE = config.isDebug();
            HttpLog.allowD = config.isDebug();
            HttpLog.allowI = config.isDebug();
            HttpLog.allowV = config.isDebug();
        }

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        if (config.getBaseUrl() != null) {
            retrofitBuilder.baseUrl(config.getBaseUrl());
        }
        if (config.getConverterFactory() != null) {
            retrofitBuilder.addConverterFactory(config.getConverterFactory());
        }
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.client(builder.build());
        // Each init builds a fresh client, so Retrofit objects or services obtained earlier keep
        // using the old one.
        this.retrofit = retrofitBuilder.build();
    }

    public static RxNetClient getInstance() {
        if (singleton == null) {
            synchronized (RxNetClient.class) {
                if (singleton == null) {
                    singleton = new RxNetClient();
                }
            }
        }
        return singleton;
    }

    /**
     * Throws NullPointerException if init has not yet stored a config.
     */
    public Context getContext() {
        return config.getContext();
    }

    public RxNetConfig getConfig() {
        return config;
    }

    public void reset(RxNetConfig config) {
        init(config);
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
