/*
 * Compresses the picked images, uploads each compressed file and submits the suggestion, reporting
 * results and loading-dialog changes through live data. handlerImageResource has Luban write
 * compressed copies into the cache directory and calls uploadFile once for each file that still
 * exists. Each upload emits its server path on uploadResult, and submit emits true or an error on
 * submitResult. Both network calls show the loading dialog first, dismiss it in their success and
 * error callbacks, and register their disposables with the base view model.
 */
package com.dratanex.nas.ui.activity.suggest

import android.text.TextUtils
import android.util.Log

import com.lzy.imagepicker.bean.ImageItem
import com.dratanex.DratanexNasClient
import com.dratanex.base.mvvm.callback.livedata.UnPeekLiveData
import com.dratanex.base.mvvm.ext.TAG
import com.dratanex.base.mvvm.viewmodel.BaseViewModel
import com.dratanex.business_app.appmodel.UploadPicResult
import com.dratanex.business_app.apprequest.SuggestRequest
import com.dratanex.common.callback.UGCallBack
import com.dratanex.common.ext.KResult
import com.dratanex.nas.R
import com.dratanex.nas.constants.AppConstant
import com.dratanex.nas.utils.ContextKeeper
import com.dratanex.nas.utils.ErrorMessageUtil
import com.dratanex.nas.utils.UIUtils

import java.io.File

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class SuggestionViewModel : BaseViewModel() {

    /**
     * Emits one result per upload: the server file path or an error; a success with a missing or
     * empty path emits nothing.
     */
    val uploadResult: UnPeekLiveData<KResult<String>> = UnPeekLiveData()
    val submitResult: UnPeekLiveData<KResult<Boolean>> = UnPeekLiveData()


    fun uploadFile(path: String?) {
        loadingChange.showDialog.postValue("")
        val disposable = DratanexNasClient.APP.uploadFile(path, object : UGCallBack<UploadPicResult?>() {
            override fun onSuccess(bean: UploadPicResult?) {
                loadingChange.dismissDialog.postValue(true)
                if (bean != null && !TextUtils.isEmpty(bean.filepath)) {
                    // Set on the main thread where the answer arrives: posted values that meet are merged and pictures lost.
                    uploadResult.value = KResult.Success(bean.filepath)
                }
            }

            override fun onError(errorCode: String?, e: Throwable) {
                loadingChange.dismissDialog.postValue(true)
                // Error code 8037 gets the localized not-supported message; any other code, null
                // included, carries the throwable's own message.
                if (!TextUtils.isEmpty(errorCode) && errorCode == "8037")
                    uploadResult.postValue(
                        KResult.Error(
                            errorCode,
                            e,
                            UIUtils.getString(R.string.app_not_support)
                        )
                    )
                else
                    uploadResult.postValue(KResult.Error(errorCode, e, e.message))
            }

            override fun onCompleted() {
            }

        })
        disposable.let {
            addDisposable(it)
        }
    }


    fun submit(suggestRequest: SuggestRequest) {
        loadingChange.showDialog.postValue("")
        val disposable = DratanexNasClient.APP.submitSuggest(suggestRequest, object :
            UGCallBack<Any?>() {
            override fun onSuccess(bean: Any?) {
                loadingChange.dismissDialog.postValue(true)
                submitResult.postValue(KResult.Success(true))
            }

            override fun onError(errorCode: String?, e: Throwable) {
                loadingChange.dismissDialog.postValue(true)
                // With no error code the message comes from the HTTP exception helper; otherwise
                // the throwable's message is used.
                submitResult.postValue(
                    KResult.Error(
                        errorCode,
                        e,
                        if (errorCode == null) ErrorMessageUtil.getHttpExceptionErrorMessage(e) else e.message
                    )
                )
            }

            override fun onCompleted() {
            }

        })
        disposable.let {
            addDisposable(it)
        }
    }

    /**
     * 压缩
     */
    fun handlerImageResource(images: ArrayList<ImageItem>) {
        // Paths keep the picked order; onSuccess below runs once per compressed file, so uploads
        // start one per image.
        val paths: MutableList<String> = ArrayList()
        for (imageItem in images) {
            val path = imageItem.path
            paths.add(path)
        }
        // Creates the cache directory Luban writes into; mkdirs returns false without throwing
        // when it already exists.
        val rootFile = File(AppConstant.CACHE_FILE_PATH)
        rootFile.mkdirs()


        // ignoreBy(100) sets the size in KB below which Luban skips compressing a file.
        Luban.with(ContextKeeper.getAppCtx())
            .setRenameListener { filePath ->
                try {
                    // The output keeps the source name: for /a/b/photo.png the substring from the
                    // last separator is /photo.png, separator included.
                    val indexOf = filePath.lastIndexOf(File.separator)
                    if (indexOf != -1) {
                        val postfix = filePath.substring(indexOf)
                        if (!TextUtils.isEmpty(postfix)) {
                            return@setRenameListener postfix
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // A path without a separator falls through to a name built from the current millis
                // plus .jpg.
                System.currentTimeMillis().toString() + ".jpg"
            }
            .load(paths)
            .ignoreBy(100)
            .setTargetDir(AppConstant.CACHE_FILE_PATH)
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                    // 压缩开始前调用
                }

                override fun onSuccess(file: File) {
                    Log.d(TAG, " 文件 = " + file.absolutePath)
                    // Each existing file starts its own uploadFile call, and so its own loading
                    // dialog.
                    if (file.exists()) {
                        uploadFile(file.absolutePath)
                    }
                }

                // A failed compression is only printed; no upload or result is emitted for that
                // image.
                override fun onError(e: Throwable) {
                    // 当压缩过程出现问题时调用
                    e.printStackTrace()
                }

            }).launch()

    }

}
