/*
 * Adds nothing to BaseViewModel; it serves as CustomerSupportActivity's view model type.
 */
package com.dratanex.nas.ui.activity.customer

import com.dratanex.base.mvvm.viewmodel.BaseViewModel

class CustomerSupportViewModel: BaseViewModel() {
}
