/*
 * Lets the user delete the offline account on the current device or change its password, and posts
 * each outcome to its own live data. Both methods show the loading dialog and send one request
 * through the file client. Success or failure dismisses the dialog first, then posts Success(true)
 * or an Error whose message depends on whether a server code came back. An error flagged as
 * already handled posts nothing. The password change hashes both passwords with MD5 twice, and
 * when a bind relation exists for the current user and serial it also adds the new password
 * RSA-encrypted with that relation's key.
 */
package com.dratanex.nas.ui.activity.smb.changepassword

import com.elvishew.xlog.XLog
import com.dratanex.DratanexNasClient
import com.dratanex.DratanexServerDataManager
import com.dratanex.base.mvvm.callback.livedata.UnPeekLiveData
import com.dratanex.base.mvvm.viewmodel.BaseViewModel
import com.dratanex.business_app.apprequest.server.UpdateOfflinePasswordRequest
import com.dratanex.business_app.db.DeviceBindRelation
import com.dratanex.common.callback.UGCallBack
import com.dratanex.common.exception.RxNetException
import com.dratanex.common.ext.KResult
import com.dratanex.common.util.MD5Util
import com.dratanex.nas.utils.ErrorMessageUtil
import com.dratanex.nas.utils.RSAEncrypt

class SmbChangePwVIewModel : BaseViewModel() {
    /**
     * Gets Success(true) after a delete succeeds, or an Error holding the code, the throwable and
     * a display message; an already handled error leaves it untouched.
     */
    val deleteResult = UnPeekLiveData<KResult<Boolean>>()
    val updateResult = UnPeekLiveData<KResult<Boolean>>()

    fun deleteOfflineAccount(){
        // The dialog goes up before the request starts, and both onSuccess and onError dismiss it
        // before they post anything.
        loadingChange.showDialog.postValue("")
        addDisposable(
            DratanexNasClient.FILE.deleteOfflineAccount(
                object : UGCallBack<Any>() {
                    override fun onSuccess(bean: Any?) {
                        loadingChange.dismissDialog.postValue(true)
                        deleteResult.postValue(KResult.Success(true))
                    }

                    override fun onError(code: String?, throwable: Throwable) {
                        loadingChange.dismissDialog.postValue(true)
                        // An RxNetException already marked handled stops here: the dialog is
                        // closed, but observers of deleteResult get no value.
                        if (throwable is RxNetException && (throwable as RxNetException).handled) {
                            return
                        }
                        XLog.d("errorCode:" + code + " message:" + throwable.message)
                        // A null code means the failure has no server code, such as a failed
                        // connection, so the message comes from the throwable; otherwise it is
                        // looked up by the code.
                        val errorMsg = if (code == null) {
                            ErrorMessageUtil.getHttpExceptionErrorMessage(throwable)
                        } else ErrorMessageUtil.getServerErrorMessage(code)
                        deleteResult.postValue(KResult.Error(code, throwable, errorMsg))
                    }

                    // Left empty because the dialog and the result are settled in onSuccess and
                    // onError.
                    override fun onCompleted() {
                    }
                }
            )
        )
    }

    fun updateOfflinePassword(password:String,newPassword:String){
        val request = UpdateOfflinePasswordRequest()
        // Both passwords get the same treatment: the MD5 of the MD5 of the plain text.
        request.offline_password = MD5Util.GetMD5Code(MD5Util.GetMD5Code(password))
        request.offline_password_new = MD5Util.GetMD5Code(MD5Util.GetMD5Code(newPassword))
        val dratanexNo = DratanexServerDataManager.getInstance().currentUserDratanexNo
        val sn = DratanexServerDataManager.getInstance().currentSn
        // This can be null for the current user number and serial, and then smb_pwd stays unset
        // and the request goes out without it.
        val serverUserBindResult: DeviceBindRelation? = DratanexServerDataManager.getInstance().getBindRelation(dratanexNo, sn)
        serverUserBindResult?.let {
            val key = serverUserBindResult.bindResultBean.key
            try {
                // The plain new password, not its hash, is encrypted with the key held in the bind
                // result.
                val encrypt = RSAEncrypt.encrypt(newPassword, key)
                // Newlines are stripped so the encrypted text travels as one unbroken string.
                request.smb_pwd = encrypt.replace("\n", "")
            } catch (e: Exception) {
                // If encryption throws, the trace is printed and the request is still sent without
                // smb_pwd.
                e.printStackTrace()
            }
        }
        loadingChange.showDialog.postValue("")
        addDisposable(
            DratanexNasClient.FILE.updateOfflinePassword(request,
                object : UGCallBack<Any>() {
                    override fun onSuccess(bean: Any?) {
                        loadingChange.dismissDialog.postValue(true)
                        updateResult.postValue(KResult.Success(true))
                    }

                    override fun onError(code: String?, throwable: Throwable) {
                        loadingChange.dismissDialog.postValue(true)
                        if (throwable is RxNetException && (throwable as RxNetException).handled) {
                            return
                        }
                        if (throwable is RxNetException && (throwable as RxNetException).handled) {
                            return
                        }
                        XLog.d("errorCode:" + code + " message:" + throwable.message)
                        // Chooses the message the same way as in deleteOfflineAccount: from the
                        // throwable when no code arrived, from the server code otherwise.
                        val errorMsg = if (code == null) {
                            ErrorMessageUtil.getHttpExceptionErrorMessage(throwable)
                        } else ErrorMessageUtil.getServerErrorMessage(code)
                        updateResult.postValue(KResult.Error(code, throwable, errorMsg))
                    }
                    override fun onCompleted() {
                    }
                }
            )
        )
    }
}
