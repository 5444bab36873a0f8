/*
 * Builds a QR code for sharing a device by invite code. adminGetInvitationCode asks the server for
 * a code, stores it in mInviteCode, posts it to requestInviteCodeResult, then passes it to
 * generateQrCode. generateQrCode encodes a JSON payload holding the share type, the code and part
 * of the device record into a bitmap, posted to generateResult. Each request shows the loading
 * dialog first and dismisses it in both success and error callbacks, and its subscription goes to
 * addDisposable. mDeviceInfoBean must be set before adminGetInvitationCode runs, since it reads
 * that value with !!.
 */
package com.dratanex.nas.ui.activity.device_invitecode_share

import android.graphics.Bitmap
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.elvishew.xlog.XLog
import com.dratanex.DratanexNasClient
import com.dratanex.DratanexServerDataManager
import com.dratanex.base.mvvm.callback.livedata.UnPeekLiveData
import com.dratanex.base.mvvm.viewmodel.BaseViewModel
import com.dratanex.business_app.appmodel.server.ServerInviteCodeBean
import com.dratanex.business_app.db.DeviceInfoBean
import com.dratanex.common.callback.UGCallBack
import com.dratanex.common.callback.UGCallBackWrapper
import com.dratanex.common.exception.RxNetException
import com.dratanex.common.ext.KResult
import com.dratanex.common.http.utils.RxUtil
import com.dratanex.common.util.JsonHelper
import com.dratanex.nas.bean.ServerQrBean
import com.dratanex.nas.ui.activity.qrscan.QRCodeEncoder
import com.dratanex.nas.utils.ErrorMessageUtil
import com.dratanex.nas.utils.MineUtil
import com.dratanex.nas.utils.UIUtils

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.security.InvalidParameterException

class DeviceShareViewModel : BaseViewModel() {
    /**
     * Read lazily on first access from the login user's basic info; later changes to that info
     * reach observers only if a new value is posted here.
     */
    val shareUserName: MutableLiveData<String> by lazy {
        MutableLiveData(MineUtil.getLocalNickName(DratanexServerDataManager.getInstance().serverLoginUserInfo.userBasic))
    }
    val mDeviceInfoBean = MutableLiveData<DeviceInfoBean>()
    val mInviteCode = MutableLiveData<String>()

    /**
     * Each result carries either the bitmap or the error code, throwable and display message built
     * in onError.
     */
    val generateResult = UnPeekLiveData<KResult<Bitmap>>()
    val requestInviteCodeResult = UnPeekLiveData<KResult<String>>()

    /**
     * The defaults use !!, so a call with no arguments throws NullPointerException unless both
     * mDeviceInfoBean and mInviteCode already hold values.
     */
    fun generateQrCode(
        infoBean: DeviceInfoBean = mDeviceInfoBean.value!!,
        inviteCode: String = mInviteCode.value!!) {


        val qrBean = ServerQrBean()
        qrBean.t = ServerQrBean.QRCODE_TYPE_SHARE
        qrBean.code = inviteCode

        // Only sn, active, name and model are copied into a fresh bean, so no other device fields
        // are set in the encoded payload.
        val deviceQrBean = DeviceInfoBean()
        deviceQrBean.sn = infoBean.sn
        deviceQrBean.active = infoBean.active
        deviceQrBean.name = infoBean.name
        deviceQrBean.model = infoBean.model
        qrBean.data = deviceQrBean


        val content = JsonHelper.toJSONString(qrBean)
        // The bitmap side is 180dp converted to pixels for the current screen density.
        val size = UIUtils.dp2px(180)
        loadingChange.showDialog.postValue("")


        addDisposable(generateQrCode(content,size,object : UGCallBack<Bitmap>() {
            override fun onSuccess(t: Bitmap) {
                loadingChange.dismissDialog.postValue(true)
                generateResult.postValue(KResult.Success(t))
            }

            override fun onError(errorCode: String?, throwable: Throwable) {
                loadingChange.dismissDialog.postValue(true)
                if (throwable is RxNetException) {
                    if (throwable.handled) {
                        // 已经处理过的异常，不需要再次处理
                        return
                    }
                }
                // A null errorCode means no server error code is available, so the message comes
                // from the throwable; otherwise it is looked up from the server code.
                val msg = if (errorCode == null) ErrorMessageUtil.getHttpExceptionErrorMessage(throwable) else ErrorMessageUtil.getServerErrorMessage(errorCode)
                generateResult.postValue(KResult.Error(errorCode, throwable, msg))
            }

            override fun onCompleted() {

            }
        }))

    }

    private fun generateQrCode(content: String, qrSize: Int): Observable<Bitmap> {
        // Emits at most one bitmap and then completes, or signals an error, so subscribers get a
        // single result.
        return Observable.create<Bitmap> { emitter ->
            if (emitter.isDisposed) {
                return@create
            }
            if (TextUtils.isEmpty(content) || qrSize <= 0) {
                emitter.onError(InvalidParameterException("InvalidParameterException"))
            }

            //生成二维码
            val qrBitmap: Bitmap? = QRCodeEncoder.syncEncodeQRCode(content, qrSize)
            // The encoder returns null when it cannot produce a bitmap, and this is reported as an
            // error.
            if (null == qrBitmap) {
                emitter.onError(InvalidParameterException())
            } else {
                emitter.onNext(qrBitmap)
                emitter.onComplete()
            }

        }
    }


    fun adminGetInvitationCode(){
        loadingChange.showDialog.postValue("")

        addDisposable(DratanexNasClient.FILE.getInvitationCode(object :
            UGCallBack<ServerInviteCodeBean>() {
            override fun onSuccess(serverInviteCodeBean: ServerInviteCodeBean) {
                loadingChange.dismissDialog.postValue(true)
                XLog.d("adminGetInvitationCode:${serverInviteCodeBean}")
                mInviteCode.postValue(serverInviteCodeBean.auth_code)
                requestInviteCodeResult.postValue(KResult.Success(serverInviteCodeBean.auth_code))

                // The code is passed in directly because the postValue to mInviteCode above is
                // asynchronous, and its value may not be updated yet.
                generateQrCode(mDeviceInfoBean.value!!,serverInviteCodeBean.auth_code)
            }

            override fun onError(errorCode: String?, throwable: Throwable) {
                loadingChange.dismissDialog.postValue(true)
                if (throwable is RxNetException) {
                    if (throwable.handled) {
                        // 已经处理过的异常，不需要再次处理
                        return
                    }
                }
                val msg = if (errorCode == null) ErrorMessageUtil.getHttpExceptionErrorMessage(throwable) else ErrorMessageUtil.getServerErrorMessage(errorCode)
                requestInviteCodeResult.postValue(KResult.Error(errorCode, throwable, msg))
            }

            override fun onCompleted() {

            }

        }))

    }

    private fun generateQrCode(
        content: String,
        qrSize: Int,
        callBack: UGCallBack<Bitmap>?,
    ): Disposable {
        // The wrapper takes the nullable callback, and subscribeWith returns that wrapper, which
        // is the Disposable given back to the caller.
        val callBackWrapper = UGCallBackWrapper(callBack)
        return generateQrCode(content,qrSize).compose(RxUtil.io_main()).subscribeWith(callBackWrapper)
    }
}
