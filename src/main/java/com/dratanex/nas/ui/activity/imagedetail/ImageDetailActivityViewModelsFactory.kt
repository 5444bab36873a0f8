/*
 * Supplies the activity's default ViewModelProvider.Factory through a no-argument function, the
 * form a viewModels delegate takes as its factory producer.
 */
package com.dratanex.nas.ui.activity.imagedetail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
* 为viewModels做准备
*/
class ImageDetailActivityViewModelsFactory(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
