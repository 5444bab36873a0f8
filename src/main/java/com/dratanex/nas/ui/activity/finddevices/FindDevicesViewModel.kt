/*
 * Runs one UDP search for devices and reports the outcome through two LiveData fields that
 * FindDevicesActivity observes. Each search resets scanFailed to false, then either posts the
 * found devices to scanResultList or sets scanFailed to true.
 */
package com.dratanex.nas.ui.activity.finddevices

import android.text.TextUtils
import android.util.Log
import com.dratanex.base.mvvm.callback.livedata.BooleanLiveData
import com.dratanex.base.mvvm.callback.livedata.UnPeekLiveData
import com.dratanex.base.mvvm.ext.TAG
import com.dratanex.base.mvvm.viewmodel.BaseViewModel
import com.dratanex.business_app.db.DeviceInfoBean
import com.dratanex.common.util.UGRxUtil
import com.dratanex.nas.udp.UdpDeviceFinder
import com.dratanex.nas.utils.UIUtils
import java.util.concurrent.TimeUnit

class FindDevicesViewModel : BaseViewModel() {

    val scanFailed = BooleanLiveData()

    val scanResultList = UnPeekLiveData<Pair<List<DeviceInfoBean>, String?>>()

    init {
        //初始化
        UdpDeviceFinder.getInstance().init(UIUtils.getContext().applicationContext)
    }

    fun startNsdScan(sn: String?) {
        scanFailed.postValue(false)
        // If the finder emits nothing within 2100 ms, the timeout raises an error, and the error
        // branch marks the scan failed.
        addDisposable(UdpDeviceFinder.getInstance().findDevices(2000)
                .timeout(2100, TimeUnit.MILLISECONDS)
                .compose(UGRxUtil._io_main())
                .subscribe({
                    // With a serial given, only the first device whose non-empty sn matches it
                    // case-insensitively is kept, e.g. the filter "ab12" keeps a device reporting
                    // "AB12"; without one, every device found is kept.
                    val filterList: List<DeviceInfoBean>? = if (!TextUtils.isEmpty(sn)) {
                        ArrayList<DeviceInfoBean>().also { list ->
                            //filter sn
                            for (info in it) {
                                if (!TextUtils.isEmpty(info.sn) && sn.equals(info.sn, ignoreCase = true)) {
                                    list.add(info)
                                    break
                                }
                            }
                        }
                    } else {
                        it
                    }

                    if (filterList == null || filterList.isEmpty()) {
                        scanFailed.postValue(true)
                    } else {
                        scanResultList.postValue(Pair(filterList, sn))
                    }
                }, {
                    Log.d(TAG, it.message.toString())
                    scanFailed.postValue(true)
                })
        )
    }

}
