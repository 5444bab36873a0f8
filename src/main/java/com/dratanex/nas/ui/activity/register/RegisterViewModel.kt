/*
 * Empty view model that exists only to fill the activity's type parameter.
 */
package com.dratanex.nas.ui.activity.register

import com.dratanex.base.mvvm.viewmodel.BaseViewModel

class RegisterViewModel : BaseViewModel() {
}
