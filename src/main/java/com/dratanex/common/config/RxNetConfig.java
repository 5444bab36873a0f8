/*
 * Mutable settings holder read by RxNetClient.init. Setters return the same instance so a config
 * can be built in one chained expression and passed to init, and values are read there, so changes
 * after init reach the built client only on the next init or reset. Two nested types support it:
 * CertificateModel groups the keystore and certificate streams for SSL setup, and
 * DefaultHostnameVerifier is the platform check that init installs before any custom verifier.
 */
package com.dratanex.common.config;

import android.app.Application;

import com.dratanex.common.http.cookie.CookieManger;
import com.dratanex.common.http.model.HttpHeaders;
import com.dratanex.common.http.utils.Utils;

import java.io.InputStream;
import java.util.Arrays;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Interceptor;

import retrofit2.Converter;

public class RxNetConfig {

    /*----------基础配置-------------*/
    private Application context;
    /**
     * Required: RxNetClient.init throws if it is still null, and Retrofit resolves relative
     * endpoint paths against it.
     */
    private String baseUrl;
    /**
     * When set, init wraps these in a HeadersInterceptor placed after the IP replacement
     * interceptor.
     */
    private HttpHeaders commonHeaders;
    private CookieManger cookieJar;
    private Converter.Factory converterFactory;
    /**
     * Timeouts in milliseconds; all three start at 0, which init passes to OkHttp as no timeout
     * unless a negative value is set.
     */
    private long connectTimeout;
    private long writeTimeout;
    private long readTimeout;
    /**
     * Optional; when non-null it replaces DefaultHostnameVerifier in the built client.
     */
    private HostnameVerifier hostnameVerifier;
    //全局拦截器
    private Interceptor globalInterceptor;
    /**
     * Optional interceptor added with addNetworkInterceptor rather than as an application
     * interceptor.
     */
    private Interceptor netInterceptor;
    //ip代理替换拦截器
    private Interceptor ipReplaceInterceptor;
    //证书配置
    private CertificateModel certificates;
    /**
     * Turns on body logging, Chucker capture and the HttpLog levels in init.
     */
    private boolean debug;
    /**
     * Starts as RxNetConstants.TAG; init also falls back to that tag when this is empty.
     */
    private String tag = RxNetConstants.TAG;
    /*-----end-----*/

    public Application getContext() {
        return context;
    }

    /**
     * Each setter of this class returns this, so calls chain; this one and setBaseUrl pass their
     * argument to Utils.checkNotNull first.
     */
    public RxNetConfig setContext(Application context) {
        Utils.checkNotNull(context, "context == null");
        this.context = context;
        return this;
    }


    public boolean isDebug() {
        return debug;
    }

    public RxNetConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /**
     * setTag stores null without a check, so a null tag only reaches Utils.checkNotNull here, when
     * init reads it.
     */
    public String getTag() {
        Utils.checkNotNull(tag, "tag == null");
        return tag;
    }

    public RxNetConfig setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public RxNetConfig setBaseUrl(String baseUrl) {
        Utils.checkNotNull(baseUrl, "baseUrl == null");
        this.baseUrl = baseUrl;
        return this;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    public RxNetConfig setCommonHeaders(HttpHeaders commonHeaders) {
        this.commonHeaders = commonHeaders;
        return this;
    }



    public CookieManger getCookieJar() {
        return cookieJar;
    }

    public RxNetConfig setCookieJar(CookieManger cookieJar) {
        this.cookieJar = cookieJar;
        return this;
    }

    public Converter.Factory getConverterFactory() {
        return converterFactory;
    }

    public RxNetConfig setConverterFactory(Converter.Factory converterFactory) {
        this.converterFactory = converterFactory;
        return this;
    }

    public Interceptor getGlobalInterceptor() {
        return globalInterceptor;
    }

    public RxNetConfig setGlobalInterceptor(Interceptor globalInterceptor) {
        this.globalInterceptor = globalInterceptor;
        return this;
    }

    public Interceptor getNetInterceptor() {
        return netInterceptor;
    }

    public RxNetConfig setNetInterceptor(Interceptor netInterceptor) {
        this.netInterceptor = netInterceptor;
        return this;
    }

    public Interceptor getIpReplaceInterceptor() {
        return ipReplaceInterceptor;
    }

    public RxNetConfig setIpReplaceInterceptor(Interceptor ipReplaceInterceptor) {
        this.ipReplaceInterceptor = ipReplaceInterceptor;
        return this;
    }

    public CertificateModel getCertificates() {
        return certificates;
    }

    public RxNetConfig setCertificates(CertificateModel certificates) {
        this.certificates = certificates;
        return this;
    }

    public HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    public RxNetConfig setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        this.hostnameVerifier = hostnameVerifier;
        return this;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public RxNetConfig setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public long getWriteTimeout() {
        return writeTimeout;
    }

    public RxNetConfig setWriteTimeout(long writeTimeout) {
        this.writeTimeout = writeTimeout;
        return this;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    public RxNetConfig setReadTimeout(long readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }



    /**
     * Groups SSL inputs for HttpsUtils.getSslSocketFactory: trusted CA certificate streams, an
     * optional local BKS keystore stream and its password. Its setters return void, unlike the
     * outer config's, so it is filled with separate calls before setCertificates.
     */
    public static class CertificateModel {
        /**
         * 本地CA证书,即信任证书
         */
        private InputStream[] certificates;
        /**
         * 本地已有证书
         */
        private InputStream bksFile;

        /**
         * 服务器bks文件的密码
         */
        private String password;

        public InputStream[] getCertificates() {
            return certificates;
        }

        public void setCertificates(InputStream[] certificates) {
            this.certificates = certificates;
        }

        public InputStream getBksFile() {
            return bksFile;
        }

        public void setBksFile(InputStream bksFile) {
            this.bksFile = bksFile;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        @Override
        public String toString() {
            // Arrays.toString prints "null" for an unset certificate array instead of throwing.
            return "CertificateModel{" +
                    "certificates=" + Arrays.toString(certificates) +
                    ", bksFile=" + bksFile +
                    ", password='" + password + '\'' +
                    '}';
        }
    }


    /***
     * 默认验证host
     */
    public static class DefaultHostnameVerifier implements HostnameVerifier {

        /**
         * Delegates each check to the platform default HTTPS hostname verifier, the same check
         * HttpsURLConnection applies.
         */
        @Override
        public boolean verify(String hostname, SSLSession session) {//这里是面向所有https请求。区别在于 信任证书与否
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }
}
