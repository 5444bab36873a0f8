/*
 * Registers an offline account for the current device and checks whether an offline user name is
 * accepted. registerAccount puts the user name and the double-MD5 password into the request. When
 * a bind relation exists, it also adds the SMB password RSA-encrypted with that relation's key. If
 * encryption fails it posts an Error and sends nothing. Otherwise the request runs under the
 * loading dialog and the outcome goes to setOfflineAccountResult. checkOfflineUserName runs
 * without a dialog and posts only when the check succeeds.
 */
package com.dratanex.nas.ui.activity.smb.register

import com.elvishew.xlog.XLog
import com.dratanex.DratanexNasClient
import com.dratanex.DratanexServerDataManager
import com.dratanex.base.mvvm.callback.livedata.UnPeekLiveData
import com.dratanex.base.mvvm.viewmodel.BaseViewModel
import com.dratanex.business_app.appmodel.server.ServerCheckOfflineResultBean
import com.dratanex.business_app.apprequest.server.SetOfflineAccountRequest
import com.dratanex.business_app.db.DeviceBindRelation
import com.dratanex.common.callback.UGCallBack
import com.dratanex.common.exception.RxNetException
import com.dratanex.common.ext.KResult
import com.dratanex.common.util.MD5Util
import com.dratanex.nas.utils.ErrorMessageUtil
import com.dratanex.nas.utils.RSAEncrypt

class SmbViewModel : BaseViewModel() {
    val setOfflineAccountResult = UnPeekLiveData<KResult<Boolean>>()
    /**
     * Holds true only when the server returns is_ok equal to 0; a failed check posts nothing here.
     */
    val checkOfflineAccountResult = UnPeekLiveData<KResult<Boolean>>()

    fun registerAccount(username: String, password: String,smbPassword:String) {
        val dratanexNo = DratanexServerDataManager.getInstance().currentUserDratanexNo
        val sn = DratanexServerDataManager.getInstance().currentSn

        val setOfflineAccountRequest = SetOfflineAccountRequest()
        setOfflineAccountRequest.offline_username = username
        // The MD5 hash of the password is hashed with MD5 again before it is sent.
        setOfflineAccountRequest.offline_password = MD5Util.GetMD5Code(MD5Util.GetMD5Code(password))

        // With no bind relation for this user and serial, the request is sent without smb_pwd.
        val serverUserBindResult: DeviceBindRelation? = DratanexServerDataManager.getInstance().getBindRelation(dratanexNo, sn)
        serverUserBindResult?.let {
            val key = it.bindResultBean.key
            try {
                // The separate smbPassword is encrypted, not the login password.
                val encrypt = RSAEncrypt.encrypt(smbPassword, key)
                setOfflineAccountRequest.smb_pwd = encrypt.replace("\n", "")
            } catch (e: Exception) {
                e.printStackTrace()
                // The Error has a null code and a message taken from the exception; the return
                // skips both the dialog and the network call.
                setOfflineAccountResult.postValue(KResult.Error(null, e, ErrorMessageUtil.getHttpExceptionErrorMessage(e)))
                return
            }
        }
        loadingChange.showDialog.postValue("")
        addDisposable(
            DratanexNasClient.FILE.setOfflineAccount(
                setOfflineAccountRequest,
                object : UGCallBack<Any>() {
                    override fun onSuccess(bean: Any?) {
                        loadingChange.dismissDialog.postValue(true)
                        setOfflineAccountResult.postValue(KResult.Success(true))
                    }

                    override fun onError(code: String?, throwable: Throwable) {
                        loadingChange.dismissDialog.postValue(true)
                        // An error already marked handled closes the dialog and posts no result.
                        if (throwable is RxNetException && (throwable as RxNetException).handled) {
                            return
                        }
                        // With no server code the message comes from the throwable; otherwise it
                        // is looked up by the code.
                        val errorMsg = if (code == null) {
                            ErrorMessageUtil.getHttpExceptionErrorMessage(throwable)
                        } else ErrorMessageUtil.getServerErrorMessage(code)
                        setOfflineAccountResult.postValue(KResult.Error(code, throwable, errorMsg))
                    }

                    override fun onCompleted() {
                    }
                }
            )
        )
    }

    fun checkOfflineUserName(userName: String){
        addDisposable(
            DratanexNasClient.FILE.checkOfflineAccount(userName,object : UGCallBack<ServerCheckOfflineResultBean>() {
                override fun onSuccess(bean: ServerCheckOfflineResultBean) {
                    XLog.d(bean)
                    // For example, is_ok 0 posts Success(true) and is_ok 1 posts Success(false).
                    checkOfflineAccountResult.postValue(KResult.Success(bean.is_ok==0))
                }

                override fun onError(errorCode: String?, throwable: Throwable) {
                    // The failure is only logged, so observers of checkOfflineAccountResult
                    // receive no value.
                    XLog.d("errorCode:" + errorCode + " message:" + throwable.message)
                }

                override fun onCompleted() {
                }
            }))
    }
}
