/*
 * Declares an empty view model that relies entirely on BaseViewModel.
 */
package com.dratanex.nas.ui.activity.login

import com.dratanex.base.mvvm.viewmodel.BaseViewModel

class VerificationCodeViewModel : BaseViewModel()
