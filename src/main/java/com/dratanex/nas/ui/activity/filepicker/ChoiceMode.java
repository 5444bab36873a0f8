/*
 * Selection modes for the file picker: a single item, or several items.
 */
package com.dratanex.nas.ui.activity.filepicker;

public enum ChoiceMode {
    SINGLE,
    MULTI
}
