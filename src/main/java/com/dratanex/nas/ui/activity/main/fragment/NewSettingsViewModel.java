/*
 * Empty ViewModel for the settings screen, with no state or methods.
 */
package com.dratanex.nas.ui.activity.main.fragment;

import androidx.lifecycle.ViewModel;

public class NewSettingsViewModel extends ViewModel {
}
