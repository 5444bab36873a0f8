/*
 * Declares no members; it serves as SwitchPlayerActivity's view model type.
 */
package com.dratanex.nas.ui.activity.switchplayer

import com.dratanex.base.mvvm.viewmodel.BaseViewModel

class SwitchPlayerViewModel : BaseViewModel() {

}
