/*
 * Tells the picker whether items come from the local device or the NAS.
 */
package com.dratanex.nas.ui.activity.filepicker;

public enum PickSource{
   PICK_LOCAL,    //在本地中选取
   PICK_REMOTE ,  //在nas中选取
}
