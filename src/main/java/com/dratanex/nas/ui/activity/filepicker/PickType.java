/*
 * Kinds of item a picker may accept; each constant's comment gives its rule.
 */
package com.dratanex.nas.ui.activity.filepicker;

public enum PickType{
   ALL_FILE, //所有类型的文件都可选取
   JUST_FOLDER,//只可以选择文件夹
   JUST_BT  ,  //只可以选择BT文件
   ALL_FILE_JUST_FOLDER_CAN_SELECT // 所有类型的文件都可选择，文件夹可以进入，文件不能进入，但是有选择checkbox
}
