/*
 * Supplies an empty BaseViewModel subclass as the network exception activity's view model type.
 */
package com.dratanex.nas.ui.activity.network_exception

import com.dratanex.base.mvvm.viewmodel.BaseViewModel

class NetworkExceptionViewModel : BaseViewModel() {
}
