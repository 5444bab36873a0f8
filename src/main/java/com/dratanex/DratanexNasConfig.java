/*
 * Holds SDK-wide settings that setup code fills in through setters and other code reads back
 * through getters: network, update, locale and logging values plus three error-handling hooks.
 * Most setters return this so they can be chained into one builder-style expression.
 * setExceptionHandle, setStorageCallBack and setRetryWhenFunction return void, so they must be
 * called as separate statements. Nothing is validated or defaulted except the debug flag and tag,
 * so every other getter returns null until its setter has run.
 */
package com.dratanex;

import android.app.Application;

import com.dratanex.common.http.exception.StorageCallBack;
import com.dratanex.common.http.exception.WholeScopeServiceExceptionHandle;
import com.dratanex.common.http.utils.HttpLog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.Locale;

public class DratanexNasConfig {

    /**
     * Starts false and changes only through setDebug.
     */
    private boolean isDebug = false;

    /**
     * Used as the tag whenever setDebugTag is never called.
     */
    private String debugTag = "UCServerApp";

    private Application application;

    private String baseUrl;

    private String langType;

    private String updateUrl;

    private String updateSID;

    private String updateCFG;

    private Locale locale;

    private HttpLog.CustomLogger mCustomLogger;

    private WholeScopeServiceExceptionHandle mExceptionHandle;

    private StorageCallBack mStorageCallBack;

    /**
     * Has the shape of RxJava's retryWhen argument: it receives the stream of errors and returns a
     * source whose emissions cause a resubscription. It is only stored here and takes effect
     * wherever getHandlerErrorFunction is applied.
     */
    private Function<Observable<Throwable>, ObservableSource<?>> handlerErrorFunction;

    public DratanexNasConfig setDebug(boolean debug) {
        this.isDebug = debug;
        return this;
    }

    public DratanexNasConfig setDebugTag(String debugTag) {
        this.debugTag = debugTag;
        return this;
    }

    /**
     * Must be set before DratanexNasDataManager is first created, because its constructor reads
     * this Application to derive the login device alias.
     */
    public DratanexNasConfig setApplication(Application application) {
        this.application = application;
        return this;
    }

    public DratanexNasConfig setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public DratanexNasConfig setLangType(String langType) {
        this.langType = langType;
        return this;
    }

    public DratanexNasConfig setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
        return this;
    }

    public DratanexNasConfig setUpdateSID(String updateSID) {
        this.updateSID = updateSID;
        return this;
    }

    public DratanexNasConfig setUpdateCFG(String updateCFG) {
        this.updateCFG = updateCFG;
        return this;
    }

    public DratanexNasConfig setLocale(Locale locale) {
        this.locale = locale;
        return this;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public String getDebugTag() {
        return debugTag;
    }

    public Application getApplication() {
        return application;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getLangType() {
        return this.langType;
    }

    public String getUpdateUrl() {
        return this.updateUrl;
    }

    public String getUpdateSID() {
        return this.updateSID;
    }

    public String getUpdateCFG() {
        return this.updateCFG;
    }

    public Locale getLocale() {
        return this.locale;
    }

    public HttpLog.CustomLogger getCustomLogger() {
        return mCustomLogger;
    }

    public DratanexNasConfig setCustomLogger(HttpLog.CustomLogger customLogger) {
        mCustomLogger = customLogger;
        return this;
    }

    public WholeScopeServiceExceptionHandle getExceptionHandle() {
        return mExceptionHandle;
    }

    /**
     * Returns void, unlike the chained setters above, so it cannot end a fluent chain.
     */
    public void setExceptionHandle(WholeScopeServiceExceptionHandle exceptionHandle) {
        mExceptionHandle = exceptionHandle;
    }

    public StorageCallBack getStorageCallBack() {
        return mStorageCallBack;
    }

    public void setStorageCallBack(StorageCallBack storageCallBack) {
        mStorageCallBack = storageCallBack;
    }

    /**
     * Writes the same field that getHandlerErrorFunction reads, despite the different name.
     */
    public void setRetryWhenFunction(Function<Observable<Throwable>, ObservableSource<?>> handlerErrorFunction) {
        this.handlerErrorFunction = handlerErrorFunction;
    }

    public Function<Observable<Throwable>, ObservableSource<?>> getHandlerErrorFunction() {
        return handlerErrorFunction;
    }
}
