/*
 * View model for the help screen, adding nothing to BaseViewModel.
 */
package com.dratanex.nas.ui.activity.usb_help

import com.dratanex.base.mvvm.viewmodel.BaseViewModel

class UsbHelpViewModel : BaseViewModel() {
}
