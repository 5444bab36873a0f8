/*
 * Supplies the activity's own ViewModelStore through a no-argument function, so a viewModels
 * delegate stores its view models in that activity.
 */
package com.dratanex.nas.ui.activity.imagedetail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
* 为viewModels做准备
*/
class ImageDetailActivityViewModelsStore(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
