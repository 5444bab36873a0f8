/*
 * Empty view model that FindPwdActivity binds as its view model type.
 */
package com.dratanex.nas.ui.activity.findpwd

import com.dratanex.base.mvvm.viewmodel.BaseViewModel

class FindPwdViewModel : BaseViewModel() {



}
