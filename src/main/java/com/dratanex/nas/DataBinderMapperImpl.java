/*
 * Maps this app's layout resource ids to the binding classes that wrap inflated views, so the data
 * binding runtime can turn a tagged root view into a typed ViewDataBinding. A resource id first
 * becomes a small internal id from 1 to 79 through a table filled when the class loads.
 * getDataBinder checks the root view's tag and passes the internal id to one of two switch
 * helpers, split at 50 ids each, which match the exact tag string and build the binding. Two
 * nested tables handle the reverse lookups, and collectDependencies lists four library mappers.
 */
package com.dratanex.nas;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratanex.nas.databinding.ActivityBindPhoneNewBindingImpl;
import com.dratanex.nas.databinding.ActivityCreateTaskBindingImpl;
import com.dratanex.nas.databinding.ActivityCustomerSupportBindingImpl;
import com.dratanex.nas.databinding.ActivityDeviceConnectBindingImpl;
import com.dratanex.nas.databinding.ActivityDeviceInvitecodeShareBindingImpl;
import com.dratanex.nas.databinding.ActivityDeviceTimeSwitchBindingImpl;
import com.dratanex.nas.databinding.ActivityDeviceTimeSwitchSettingBindingImpl;
import com.dratanex.nas.databinding.ActivityFindDevicesBindingImpl;
import com.dratanex.nas.databinding.ActivityFindPwdBindingImpl;
import com.dratanex.nas.databinding.ActivityFolderTaskDetailBindingImpl;
import com.dratanex.nas.databinding.ActivityFunctionEditBindingImpl;
import com.dratanex.nas.databinding.ActivityHasBackupBindingImpl;
import com.dratanex.nas.databinding.ActivityHelpCenterBindingImpl;
import com.dratanex.nas.databinding.ActivityHelpCenterSearchBindingImpl;
import com.dratanex.nas.databinding.ActivityIpLoginHelpBindingImpl;
import com.dratanex.nas.databinding.ActivityLoginBindingImpl;
import com.dratanex.nas.databinding.ActivityNetworkExceptionDirectionBindingImpl;
import com.dratanex.nas.databinding.ActivityNetworkTaskBindingImpl;
import com.dratanex.nas.databinding.ActivityOfflineTaskBindingImpl;
import com.dratanex.nas.databinding.ActivityPhoneBackupBindingImpl;
import com.dratanex.nas.databinding.ActivityRegisterBindingImpl;
import com.dratanex.nas.databinding.ActivitySelectBackupPathBindingImpl;
import com.dratanex.nas.databinding.ActivitySetPasswordBindingImpl;
import com.dratanex.nas.databinding.ActivitySwitchPlayerBindingImpl;
import com.dratanex.nas.databinding.ActivityUsbHelpBindingImpl;
import com.dratanex.nas.databinding.ActivityUsbPermissionBindingImpl;
import com.dratanex.nas.databinding.ActivityViewbindingContentBaseBindingImpl;
import com.dratanex.nas.databinding.BaseNoTaskBindingImpl;
import com.dratanex.nas.databinding.FileItemDbBindingImpl;
import com.dratanex.nas.databinding.FilePickerDbLayoutBindingImpl;
import com.dratanex.nas.databinding.FileTitleBar2DbBindingImpl;
import com.dratanex.nas.databinding.FileTitleDbBar1BindingImpl;
import com.dratanex.nas.databinding.FragmentBindDeviceGuideBindingImpl;
import com.dratanex.nas.databinding.FragmentDiskUploadingBindingImpl;
import com.dratanex.nas.databinding.FragmentNetworkDiskUploadBindingImpl;
import com.dratanex.nas.databinding.FragmentOfflineDownloadingBindingImpl;
import com.dratanex.nas.databinding.ItemDeviceInfoBindingImpl;
import com.dratanex.nas.databinding.ItemDlnaSelectpathBindingImpl;
import com.dratanex.nas.databinding.ItemHelpSecondBindingImpl;
import com.dratanex.nas.databinding.ItemHelpThirdBindingImpl;
import com.dratanex.nas.databinding.ItemLayoutOfflineDownloadingBindingBindingImpl;
import com.dratanex.nas.databinding.ItemLayoutTransportHolderBackupNewBindingBindingImpl;
import com.dratanex.nas.databinding.ItemLayoutTransportHolderRemoteBindingBindingImpl;
import com.dratanex.nas.databinding.ItemLayoutTransportHolderTaskNewBindingBindingImpl;
import com.dratanex.nas.databinding.ItemSelectShareUserBindingImpl;
import com.dratanex.nas.databinding.ItemShareUserBindingImpl;
import com.dratanex.nas.databinding.ItemUsbHlepBindingImpl;
import com.dratanex.nas.databinding.ListItemBaiduFileBindingImpl;
import com.dratanex.nas.databinding.ListItemChooseDiskBindingImpl;
import com.dratanex.nas.databinding.ListItemDiskToAlbumBindingImpl;
import com.dratanex.nas.databinding.ListItemDiskUploadingBindingImpl;
import com.dratanex.nas.databinding.ListItemFileUi3BindingImpl;
import com.dratanex.nas.databinding.ListitemAlbumBindingImpl;
import com.dratanex.nas.databinding.ListitemAlbumCategoryBindingImpl;
import com.dratanex.nas.databinding.ListitemAlbumDataItemBindingImpl;
import com.dratanex.nas.databinding.ListitemAlbumEmptyBindingImpl;
import com.dratanex.nas.databinding.ListitemAlbumGridItemBindingImpl;
import com.dratanex.nas.databinding.ListitemBaiduFooterBindingImpl;
import com.dratanex.nas.databinding.ListitemChooseDiskPathBindingImpl;
import com.dratanex.nas.databinding.ListitemChooseStringBindingImpl;
import com.dratanex.nas.databinding.ListitemDiskAlbumBindingImpl;
import com.dratanex.nas.databinding.ListitemDisplayGridItemBindingImpl;
import com.dratanex.nas.databinding.ListitemImageDetailOperateBindingImpl;
import com.dratanex.nas.databinding.ListitemRemovalCategoryItemBindingImpl;
import com.dratanex.nas.databinding.ListitemRemovalEmptyItemBindingImpl;
import com.dratanex.nas.databinding.ListitemRemovalItemBindingImpl;
import com.dratanex.nas.databinding.ListitemRemovalLineItemBindingImpl;
import com.dratanex.nas.databinding.ListitemRemovalPathBindingImpl;
import com.dratanex.nas.databinding.ListitemSearchCategoryItemBindingImpl;
import com.dratanex.nas.databinding.ListitemSearchCommonItemBindingImpl;
import com.dratanex.nas.databinding.ListitemSearchFunctionItemBindingImpl;
import com.dratanex.nas.databinding.ListitemSelectDayBindingImpl;
import com.dratanex.nas.databinding.ListitemSelectDayCategoryBindingImpl;
import com.dratanex.nas.databinding.ListitemSelectFileBindingImpl;
import com.dratanex.nas.databinding.ListitemSelectLocalAlbumBindingImpl;
import com.dratanex.nas.databinding.ListitemSelectLocalAlbumCategoryBindingImpl;
import com.dratanex.nas.databinding.ListitemSelectMonthBindingImpl;
import com.dratanex.nas.databinding.NewhomeDiskItemDlnaBindingImpl;
import com.dratanex.nas.databinding.TransportFolderTaskChildItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no per-instance state: every table is static and filled once. Each lookup method reads
 * those tables, so one instance or many give the same answers. Adding a layout means touching five
 * places that must agree: an import, a constant, an entry in INTERNAL_LAYOUT_ID_LOOKUP, a case in
 * the helper chosen by (id - 1) / 50, and an entry in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 79 without gaps or repeats, one per layout. They start at 1 because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder treats any value that is not
   * above 0 as "not this module's layout". A constant of 0 would make its layout look unknown.
   */
  private static final int LAYOUT_ACTIVITYBINDPHONENEW = 1;

  private static final int LAYOUT_ACTIVITYCREATETASK = 2;

  private static final int LAYOUT_ACTIVITYCUSTOMERSUPPORT = 3;

  private static final int LAYOUT_ACTIVITYDEVICECONNECT = 4;

  private static final int LAYOUT_ACTIVITYDEVICEINVITECODESHARE = 5;

  private static final int LAYOUT_ACTIVITYDEVICETIMESWITCH = 6;

  private static final int LAYOUT_ACTIVITYDEVICETIMESWITCHSETTING = 7;

  private static final int LAYOUT_ACTIVITYFINDDEVICES = 8;

  private static final int LAYOUT_ACTIVITYFINDPWD = 9;

  private static final int LAYOUT_ACTIVITYFOLDERTASKDETAIL = 10;

  private static final int LAYOUT_ACTIVITYFUNCTIONEDIT = 11;

  private static final int LAYOUT_ACTIVITYHASBACKUP = 12;

  private static final int LAYOUT_ACTIVITYHELPCENTER = 13;

  private static final int LAYOUT_ACTIVITYHELPCENTERSEARCH = 14;

  private static final int LAYOUT_ACTIVITYIPLOGINHELP = 15;

  private static final int LAYOUT_ACTIVITYLOGIN = 16;

  private static final int LAYOUT_ACTIVITYNETWORKEXCEPTIONDIRECTION = 17;

  private static final int LAYOUT_ACTIVITYNETWORKTASK = 18;

  private static final int LAYOUT_ACTIVITYOFFLINETASK = 19;

  private static final int LAYOUT_ACTIVITYPHONEBACKUP = 20;

  private static final int LAYOUT_ACTIVITYREGISTER = 21;

  private static final int LAYOUT_ACTIVITYSELECTBACKUPPATH = 22;

  private static final int LAYOUT_ACTIVITYSETPASSWORD = 23;

  private static final int LAYOUT_ACTIVITYSWITCHPLAYER = 24;

  private static final int LAYOUT_ACTIVITYUSBHELP = 25;

  private static final int LAYOUT_ACTIVITYUSBPERMISSION = 26;

  private static final int LAYOUT_ACTIVITYVIEWBINDINGCONTENTBASE = 27;

  private static final int LAYOUT_BASENOTASK = 28;

  private static final int LAYOUT_FILEITEMDB = 29;

  private static final int LAYOUT_FILEPICKERDBLAYOUT = 30;

  private static final int LAYOUT_FILETITLEBAR2DB = 31;

  private static final int LAYOUT_FILETITLEDBBAR1 = 32;

  private static final int LAYOUT_FRAGMENTBINDDEVICEGUIDE = 33;

  private static final int LAYOUT_FRAGMENTDISKUPLOADING = 34;

  private static final int LAYOUT_FRAGMENTNETWORKDISKUPLOAD = 35;

  private static final int LAYOUT_FRAGMENTOFFLINEDOWNLOADING = 36;

  private static final int LAYOUT_ITEMDEVICEINFO = 37;

  private static final int LAYOUT_ITEMDLNASELECTPATH = 38;

  private static final int LAYOUT_ITEMHELPSECOND = 39;

  private static final int LAYOUT_ITEMHELPTHIRD = 40;

  private static final int LAYOUT_ITEMLAYOUTOFFLINEDOWNLOADINGBINDING = 41;

  private static final int LAYOUT_ITEMLAYOUTTRANSPORTHOLDERBACKUPNEWBINDING = 42;

  private static final int LAYOUT_ITEMLAYOUTTRANSPORTHOLDERREMOTEBINDING = 43;

  private static final int LAYOUT_ITEMLAYOUTTRANSPORTHOLDERTASKNEWBINDING = 44;

  private static final int LAYOUT_ITEMSELECTSHAREUSER = 45;

  private static final int LAYOUT_ITEMSHAREUSER = 46;

  private static final int LAYOUT_ITEMUSBHLEP = 47;

  private static final int LAYOUT_LISTITEMBAIDUFILE = 48;

  private static final int LAYOUT_LISTITEMCHOOSEDISK = 49;

  /**
   * Id 50 is the highest id handled by internalGetViewDataBinding0, because (50 - 1) / 50 = 0.
   * Renumbering anything at or below this point can move a layout across the split. The case would
   * then sit in the wrong helper, and that helper would return null for it.
   */
  private static final int LAYOUT_LISTITEMDISKTOALBUM = 50;

  /**
   * Id 51 is the first id routed to internalGetViewDataBinding1, since (51 - 1) / 50 = 1. Ids 51
   * through 79 all give method index 1, so this helper holds 29 cases and could take 21 more
   * before a third helper and a third switch branch would be needed.
   */
  private static final int LAYOUT_LISTITEMDISKUPLOADING = 51;

  private static final int LAYOUT_LISTITEMFILEUI3 = 52;

  private static final int LAYOUT_LISTITEMALBUM = 53;

  private static final int LAYOUT_LISTITEMALBUMCATEGORY = 54;

  private static final int LAYOUT_LISTITEMALBUMDATAITEM = 55;

  private static final int LAYOUT_LISTITEMALBUMEMPTY = 56;

  private static final int LAYOUT_LISTITEMALBUMGRIDITEM = 57;

  private static final int LAYOUT_LISTITEMBAIDUFOOTER = 58;

  private static final int LAYOUT_LISTITEMCHOOSEDISKPATH = 59;

  private static final int LAYOUT_LISTITEMCHOOSESTRING = 60;

  private static final int LAYOUT_LISTITEMDISKALBUM = 61;

  private static final int LAYOUT_LISTITEMDISPLAYGRIDITEM = 62;

  private static final int LAYOUT_LISTITEMIMAGEDETAILOPERATE = 63;

  private static final int LAYOUT_LISTITEMREMOVALCATEGORYITEM = 64;

  private static final int LAYOUT_LISTITEMREMOVALEMPTYITEM = 65;

  private static final int LAYOUT_LISTITEMREMOVALITEM = 66;

  private static final int LAYOUT_LISTITEMREMOVALLINEITEM = 67;

  private static final int LAYOUT_LISTITEMREMOVALPATH = 68;

  private static final int LAYOUT_LISTITEMSEARCHCATEGORYITEM = 69;

  private static final int LAYOUT_LISTITEMSEARCHCOMMONITEM = 70;

  private static final int LAYOUT_LISTITEMSEARCHFUNCTIONITEM = 71;

  private static final int LAYOUT_LISTITEMSELECTDAY = 72;

  private static final int LAYOUT_LISTITEMSELECTDAYCATEGORY = 73;

  private static final int LAYOUT_LISTITEMSELECTFILE = 74;

  private static final int LAYOUT_LISTITEMSELECTLOCALALBUM = 75;

  private static final int LAYOUT_LISTITEMSELECTLOCALALBUMCATEGORY = 76;

  private static final int LAYOUT_LISTITEMSELECTMONTH = 77;

  private static final int LAYOUT_NEWHOMEDISKITEMDLNA = 78;

  /**
   * The highest internal id, 79, matches the number of layouts, the initial capacity of both
   * lookup tables and the count of imported binding classes. The value of this constant is the
   * largest id the two helpers must cover.
   */
  private static final int LAYOUT_TRANSPORTFOLDERTASKCHILDITEM = 79;

  /**
   * Maps the app's resource layout id, a large number assigned by the resource build, to the
   * compact internal id above. That lets each switch use small, dense case labels. The capacity of
   * 79 only pre-sizes the array; extra entries still fit, with the array growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(79);

  static {
    // Runs once when the class is initialised, before any lookup can use the table. A layout with
    // no put here is never bound by this mapper even if its switch case exists, because the lookup
    // returns 0 and getDataBinder returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.activity_bind_phone_new, LAYOUT_ACTIVITYBINDPHONENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.activity_create_task, LAYOUT_ACTIVITYCREATETASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.activity_customer_support, LAYOUT_ACTIVITYCUSTOMERSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.activity_device_connect, LAYOUT_ACTIVITYDEVICECONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.activity_device_invitecode_share, LAYOUT_ACTIVITYDEVICEINVITECODESHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.activity_device_time_switch, LAYOUT_ACTIVITYDEVICETIMESWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.activity_device_time_switch_setting, LAYOUT_ACTIVITYDEVICETIMESWITCHSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.activity_find_devices, LAYOUT_ACTIVITYFINDDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.activity_find_pwd, LAYOUT_ACTIVITYFINDPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.activity_folder_task_detail, LAYOUT_ACTIVITYFOLDERTASKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.activity_function_edit, LAYOUT_ACTIVITYFUNCTIONEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.activity_has_backup, LAYOUT_ACTIVITYHASBACKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.activity_help_center, LAYOUT_ACTIVITYHELPCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.activity_help_center_search, LAYOUT_ACTIVITYHELPCENTERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.activity_ip_login_help, LAYOUT_ACTIVITYIPLOGINHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.activity_network_exception_direction, LAYOUT_ACTIVITYNETWORKEXCEPTIONDIRECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.activity_network_task, LAYOUT_ACTIVITYNETWORKTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.activity_offline_task, LAYOUT_ACTIVITYOFFLINETASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.activity_phone_backup, LAYOUT_ACTIVITYPHONEBACKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.activity_select_backup_path, LAYOUT_ACTIVITYSELECTBACKUPPATH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.activity_set_password, LAYOUT_ACTIVITYSETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.activity_switch_player, LAYOUT_ACTIVITYSWITCHPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.activity_usb_help, LAYOUT_ACTIVITYUSBHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.activity_usb_permission, LAYOUT_ACTIVITYUSBPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.activity_viewbinding_content_base, LAYOUT_ACTIVITYVIEWBINDINGCONTENTBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.base_no_task, LAYOUT_BASENOTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.file_item_db, LAYOUT_FILEITEMDB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.file_picker_db_layout, LAYOUT_FILEPICKERDBLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.file_title_bar2_db, LAYOUT_FILETITLEBAR2DB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.file_title_db_bar1, LAYOUT_FILETITLEDBBAR1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.fragment_bind_device_guide, LAYOUT_FRAGMENTBINDDEVICEGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.fragment_disk_uploading, LAYOUT_FRAGMENTDISKUPLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.fragment_network_disk_upload, LAYOUT_FRAGMENTNETWORKDISKUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.fragment_offline_downloading, LAYOUT_FRAGMENTOFFLINEDOWNLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.item_device_info, LAYOUT_ITEMDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.item_dlna_selectpath, LAYOUT_ITEMDLNASELECTPATH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.item_help_second, LAYOUT_ITEMHELPSECOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.item_help_third, LAYOUT_ITEMHELPTHIRD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.item_layout_offline_downloading_binding, LAYOUT_ITEMLAYOUTOFFLINEDOWNLOADINGBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.item_layout_transport_holder_backup_new_binding, LAYOUT_ITEMLAYOUTTRANSPORTHOLDERBACKUPNEWBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.item_layout_transport_holder_remote_binding, LAYOUT_ITEMLAYOUTTRANSPORTHOLDERREMOTEBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.item_layout_transport_holder_task_new_binding, LAYOUT_ITEMLAYOUTTRANSPORTHOLDERTASKNEWBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.item_select_share_user, LAYOUT_ITEMSELECTSHAREUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.item_share_user, LAYOUT_ITEMSHAREUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.item_usb_hlep, LAYOUT_ITEMUSBHLEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.list_item_baidu_file, LAYOUT_LISTITEMBAIDUFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.list_item_choose_disk, LAYOUT_LISTITEMCHOOSEDISK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.list_item_disk_to_album, LAYOUT_LISTITEMDISKTOALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.list_item_disk_uploading, LAYOUT_LISTITEMDISKUPLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.list_item_file_ui3, LAYOUT_LISTITEMFILEUI3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.listitem_album, LAYOUT_LISTITEMALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.listitem_album_category, LAYOUT_LISTITEMALBUMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.listitem_album_data_item, LAYOUT_LISTITEMALBUMDATAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.listitem_album_empty, LAYOUT_LISTITEMALBUMEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.listitem_album_grid_item, LAYOUT_LISTITEMALBUMGRIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.listitem_baidu_footer, LAYOUT_LISTITEMBAIDUFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.listitem_choose_disk_path, LAYOUT_LISTITEMCHOOSEDISKPATH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.listitem_choose_string, LAYOUT_LISTITEMCHOOSESTRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.listitem_disk_album, LAYOUT_LISTITEMDISKALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.listitem_display_grid_item, LAYOUT_LISTITEMDISPLAYGRIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.listitem_image_detail_operate, LAYOUT_LISTITEMIMAGEDETAILOPERATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.listitem_removal_category_item, LAYOUT_LISTITEMREMOVALCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.listitem_removal_empty_item, LAYOUT_LISTITEMREMOVALEMPTYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.listitem_removal_item, LAYOUT_LISTITEMREMOVALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.listitem_removal_line_item, LAYOUT_LISTITEMREMOVALLINEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.listitem_removal_path, LAYOUT_LISTITEMREMOVALPATH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.listitem_search_category_item, LAYOUT_LISTITEMSEARCHCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.listitem_search_common_item, LAYOUT_LISTITEMSEARCHCOMMONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.listitem_search_function_item, LAYOUT_LISTITEMSEARCHFUNCTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.listitem_select_day, LAYOUT_LISTITEMSELECTDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.listitem_select_day_category, LAYOUT_LISTITEMSELECTDAYCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.listitem_select_file, LAYOUT_LISTITEMSELECTFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.listitem_select_local_album, LAYOUT_LISTITEMSELECTLOCALALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.listitem_select_local_album_category, LAYOUT_LISTITEMSELECTLOCALALBUMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.listitem_select_month, LAYOUT_LISTITEMSELECTMONTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.newhome_disk_item_dlna, LAYOUT_NEWHOMEDISKITEMDLNA);
    // Completes all 79 entries. Two puts with the same resource id would overwrite each other and
    // leave one layout unreachable. Two resource ids sharing an internal id would send both to the
    // same case, and the tag check there would reject one of them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratanex.nas.R.layout.transport_folder_task_child_item, LAYOUT_TRANSPORTFOLDERTASKCHILDITEM);
  }

  /**
   * Builds the binding for internal ids 1 to 50. It compares the root view's tag with the one
   * string expected for that layout. On a match it constructs the matching binding class, passing
   * the component and view through unchanged. On a mismatch it throws, and for an id outside its
   * block it returns null. It expects a non-null tag, which getDataBinder has already checked.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Each case block either returns or throws, so control never falls through to the next case.
    // The final return is reached only when internalId matches no label here.
    switch(internalId) {
      // Example trace: a view inflated from activity_bind_phone_new gets internal id 1 from the
      // table, and (1 - 1) / 50 = 0 routes it here. With the tag
      // "layout/activity_bind_phone_new_0" the method returns a new
      // ActivityBindPhoneNewBindingImpl.
      case  LAYOUT_ACTIVITYBINDPHONENEW: {
        // The literal is the receiver of equals, so the comparison cannot throw on a null tag. It
        // is also exact and case-sensitive: any other tag, including one with a different numeric
        // suffix, fails this test and reaches the throw below.
        if ("layout/activity_bind_phone_new_0".equals(tag)) {
          return new ActivityBindPhoneNewBindingImpl(component, view);
        }
        // Reports a tag that does not belong to this layout and includes the received value in the
        // message. Binding a view whose structure differs from the expected layout would build the
        // wrong binding class over it, so the method fails here instead of returning a binding.
        throw new IllegalArgumentException("The tag for activity_bind_phone_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREATETASK: {
        if ("layout/activity_create_task_0".equals(tag)) {
          return new ActivityCreateTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_task is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMERSUPPORT: {
        if ("layout/activity_customer_support_0".equals(tag)) {
          return new ActivityCustomerSupportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customer_support is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICECONNECT: {
        if ("layout/activity_device_connect_0".equals(tag)) {
          return new ActivityDeviceConnectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_connect is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICEINVITECODESHARE: {
        if ("layout/activity_device_invitecode_share_0".equals(tag)) {
          return new ActivityDeviceInvitecodeShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_invitecode_share is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICETIMESWITCH: {
        if ("layout/activity_device_time_switch_0".equals(tag)) {
          return new ActivityDeviceTimeSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_time_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICETIMESWITCHSETTING: {
        if ("layout/activity_device_time_switch_setting_0".equals(tag)) {
          return new ActivityDeviceTimeSwitchSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_time_switch_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFINDDEVICES: {
        if ("layout/activity_find_devices_0".equals(tag)) {
          return new ActivityFindDevicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_find_devices is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFINDPWD: {
        if ("layout/activity_find_pwd_0".equals(tag)) {
          return new ActivityFindPwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_find_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFOLDERTASKDETAIL: {
        if ("layout/activity_folder_task_detail_0".equals(tag)) {
          return new ActivityFolderTaskDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_folder_task_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFUNCTIONEDIT: {
        if ("layout/activity_function_edit_0".equals(tag)) {
          return new ActivityFunctionEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_function_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHASBACKUP: {
        if ("layout/activity_has_backup_0".equals(tag)) {
          return new ActivityHasBackupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_has_backup is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHELPCENTER: {
        if ("layout/activity_help_center_0".equals(tag)) {
          return new ActivityHelpCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_help_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHELPCENTERSEARCH: {
        if ("layout/activity_help_center_search_0".equals(tag)) {
          return new ActivityHelpCenterSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_help_center_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIPLOGINHELP: {
        if ("layout/activity_ip_login_help_0".equals(tag)) {
          return new ActivityIpLoginHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ip_login_help is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNETWORKEXCEPTIONDIRECTION: {
        if ("layout/activity_network_exception_direction_0".equals(tag)) {
          return new ActivityNetworkExceptionDirectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_network_exception_direction is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNETWORKTASK: {
        if ("layout/activity_network_task_0".equals(tag)) {
          return new ActivityNetworkTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_network_task is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOFFLINETASK: {
        if ("layout/activity_offline_task_0".equals(tag)) {
          return new ActivityOfflineTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_offline_task is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHONEBACKUP: {
        if ("layout/activity_phone_backup_0".equals(tag)) {
          return new ActivityPhoneBackupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_phone_backup is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTER: {
        if ("layout/activity_register_0".equals(tag)) {
          return new ActivityRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTBACKUPPATH: {
        if ("layout/activity_select_backup_path_0".equals(tag)) {
          return new ActivitySelectBackupPathBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_backup_path is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETPASSWORD: {
        if ("layout/activity_set_password_0".equals(tag)) {
          return new ActivitySetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_set_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSWITCHPLAYER: {
        if ("layout/activity_switch_player_0".equals(tag)) {
          return new ActivitySwitchPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_switch_player is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSBHELP: {
        if ("layout/activity_usb_help_0".equals(tag)) {
          return new ActivityUsbHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_usb_help is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSBPERMISSION: {
        if ("layout/activity_usb_permission_0".equals(tag)) {
          return new ActivityUsbPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_usb_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIEWBINDINGCONTENTBASE: {
        if ("layout/activity_viewbinding_content_base_0".equals(tag)) {
          return new ActivityViewbindingContentBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_viewbinding_content_base is invalid. Received: " + tag);
      }
      case  LAYOUT_BASENOTASK: {
        if ("layout/base_no_task_0".equals(tag)) {
          return new BaseNoTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for base_no_task is invalid. Received: " + tag);
      }
      case  LAYOUT_FILEITEMDB: {
        if ("layout/file_item_db_0".equals(tag)) {
          return new FileItemDbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for file_item_db is invalid. Received: " + tag);
      }
      case  LAYOUT_FILEPICKERDBLAYOUT: {
        if ("layout/file_picker_db_layout_0".equals(tag)) {
          return new FilePickerDbLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for file_picker_db_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FILETITLEBAR2DB: {
        if ("layout/file_title_bar2_db_0".equals(tag)) {
          return new FileTitleBar2DbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for file_title_bar2_db is invalid. Received: " + tag);
      }
      // The tag text follows the layout resource name word for word, so file_title_db_bar1 and
      // file_title_bar2_db each expect their own ordering. Renaming the layout file means changing
      // this string, the error message and the key in InnerLayoutIdLookup together.
      case  LAYOUT_FILETITLEDBBAR1: {
        if ("layout/file_title_db_bar1_0".equals(tag)) {
          return new FileTitleDbBar1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for file_title_db_bar1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBINDDEVICEGUIDE: {
        if ("layout/fragment_bind_device_guide_0".equals(tag)) {
          return new FragmentBindDeviceGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bind_device_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDISKUPLOADING: {
        if ("layout/fragment_disk_uploading_0".equals(tag)) {
          return new FragmentDiskUploadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_disk_uploading is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNETWORKDISKUPLOAD: {
        if ("layout/fragment_network_disk_upload_0".equals(tag)) {
          return new FragmentNetworkDiskUploadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_network_disk_upload is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOFFLINEDOWNLOADING: {
        if ("layout/fragment_offline_downloading_0".equals(tag)) {
          return new FragmentOfflineDownloadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_offline_downloading is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICEINFO: {
        if ("layout/item_device_info_0".equals(tag)) {
          return new ItemDeviceInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDLNASELECTPATH: {
        if ("layout/item_dlna_selectpath_0".equals(tag)) {
          return new ItemDlnaSelectpathBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dlna_selectpath is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHELPSECOND: {
        if ("layout/item_help_second_0".equals(tag)) {
          return new ItemHelpSecondBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_help_second is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHELPTHIRD: {
        if ("layout/item_help_third_0".equals(tag)) {
          return new ItemHelpThirdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_help_third is invalid. Received: " + tag);
      }
      // The binding class name is built from the full layout name, including its trailing
      // "binding" word, which is why "Binding" appears twice in the class name. Keep the import,
      // this constructor call and the layout name in step if any of them changes.
      case  LAYOUT_ITEMLAYOUTOFFLINEDOWNLOADINGBINDING: {
        if ("layout/item_layout_offline_downloading_binding_0".equals(tag)) {
          return new ItemLayoutOfflineDownloadingBindingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_layout_offline_downloading_binding is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLAYOUTTRANSPORTHOLDERBACKUPNEWBINDING: {
        if ("layout/item_layout_transport_holder_backup_new_binding_0".equals(tag)) {
          return new ItemLayoutTransportHolderBackupNewBindingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_layout_transport_holder_backup_new_binding is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLAYOUTTRANSPORTHOLDERREMOTEBINDING: {
        if ("layout/item_layout_transport_holder_remote_binding_0".equals(tag)) {
          return new ItemLayoutTransportHolderRemoteBindingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_layout_transport_holder_remote_binding is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLAYOUTTRANSPORTHOLDERTASKNEWBINDING: {
        if ("layout/item_layout_transport_holder_task_new_binding_0".equals(tag)) {
          return new ItemLayoutTransportHolderTaskNewBindingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_layout_transport_holder_task_new_binding is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTSHAREUSER: {
        if ("layout/item_select_share_user_0".equals(tag)) {
          return new ItemSelectShareUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_share_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHAREUSER: {
        if ("layout/item_share_user_0".equals(tag)) {
          return new ItemShareUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_share_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSBHLEP: {
        if ("layout/item_usb_hlep_0".equals(tag)) {
          return new ItemUsbHlepBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_usb_hlep is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMBAIDUFILE: {
        if ("layout/list_item_baidu_file_0".equals(tag)) {
          return new ListItemBaiduFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_baidu_file is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCHOOSEDISK: {
        if ("layout/list_item_choose_disk_0".equals(tag)) {
          return new ListItemChooseDiskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_choose_disk is invalid. Received: " + tag);
      }
      // Last case of the first block, internal id 50. A layout appended after id 79 would not
      // belong here; it would need a case in the second helper or a new one.
      case  LAYOUT_LISTITEMDISKTOALBUM: {
        if ("layout/list_item_disk_to_album_0".equals(tag)) {
          return new ListItemDiskToAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_disk_to_album is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches no case in this block. getDataBinder never routes such
    // an id here, because it picks the helper from the same numbering, so in practice this return
    // happens only if a case is missing.
    return null;
  }

  /**
   * Same pattern as the first helper, covering internal ids 51 to 79. Keeping the cases split
   * across two methods keeps each switch to at most 50 labels. The returns and throws follow the
   * same rules: an exact tag match builds the binding, a wrong tag throws
   * IllegalArgumentException, and an unknown id yields null.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Example trace: list_item_disk_uploading has internal id 51, so (51 - 1) / 50 = 1 sends it
      // to this method. The tag "layout/list_item_disk_uploading_0" yields a
      // ListItemDiskUploadingBindingImpl.
      case  LAYOUT_LISTITEMDISKUPLOADING: {
        if ("layout/list_item_disk_uploading_0".equals(tag)) {
          return new ListItemDiskUploadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_disk_uploading is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFILEUI3: {
        if ("layout/list_item_file_ui3_0".equals(tag)) {
          return new ListItemFileUi3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_file_ui3 is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMALBUM: {
        if ("layout/listitem_album_0".equals(tag)) {
          return new ListitemAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_album is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMALBUMCATEGORY: {
        if ("layout/listitem_album_category_0".equals(tag)) {
          return new ListitemAlbumCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_album_category is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMALBUMDATAITEM: {
        if ("layout/listitem_album_data_item_0".equals(tag)) {
          return new ListitemAlbumDataItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_album_data_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMALBUMEMPTY: {
        if ("layout/listitem_album_empty_0".equals(tag)) {
          return new ListitemAlbumEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_album_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMALBUMGRIDITEM: {
        if ("layout/listitem_album_grid_item_0".equals(tag)) {
          return new ListitemAlbumGridItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_album_grid_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMBAIDUFOOTER: {
        if ("layout/listitem_baidu_footer_0".equals(tag)) {
          return new ListitemBaiduFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_baidu_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCHOOSEDISKPATH: {
        if ("layout/listitem_choose_disk_path_0".equals(tag)) {
          return new ListitemChooseDiskPathBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_choose_disk_path is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCHOOSESTRING: {
        if ("layout/listitem_choose_string_0".equals(tag)) {
          return new ListitemChooseStringBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_choose_string is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMDISKALBUM: {
        if ("layout/listitem_disk_album_0".equals(tag)) {
          return new ListitemDiskAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_disk_album is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMDISPLAYGRIDITEM: {
        if ("layout/listitem_display_grid_item_0".equals(tag)) {
          return new ListitemDisplayGridItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_display_grid_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMIMAGEDETAILOPERATE: {
        if ("layout/listitem_image_detail_operate_0".equals(tag)) {
          return new ListitemImageDetailOperateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_image_detail_operate is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMREMOVALCATEGORYITEM: {
        if ("layout/listitem_removal_category_item_0".equals(tag)) {
          return new ListitemRemovalCategoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_removal_category_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMREMOVALEMPTYITEM: {
        if ("layout/listitem_removal_empty_item_0".equals(tag)) {
          return new ListitemRemovalEmptyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_removal_empty_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMREMOVALITEM: {
        if ("layout/listitem_removal_item_0".equals(tag)) {
          return new ListitemRemovalItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_removal_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMREMOVALLINEITEM: {
        if ("layout/listitem_removal_line_item_0".equals(tag)) {
          return new ListitemRemovalLineItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_removal_line_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMREMOVALPATH: {
        if ("layout/listitem_removal_path_0".equals(tag)) {
          return new ListitemRemovalPathBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_removal_path is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSEARCHCATEGORYITEM: {
        if ("layout/listitem_search_category_item_0".equals(tag)) {
          return new ListitemSearchCategoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_search_category_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSEARCHCOMMONITEM: {
        if ("layout/listitem_search_common_item_0".equals(tag)) {
          return new ListitemSearchCommonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_search_common_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSEARCHFUNCTIONITEM: {
        if ("layout/listitem_search_function_item_0".equals(tag)) {
          return new ListitemSearchFunctionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_search_function_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSELECTDAY: {
        if ("layout/listitem_select_day_0".equals(tag)) {
          return new ListitemSelectDayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_select_day is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSELECTDAYCATEGORY: {
        if ("layout/listitem_select_day_category_0".equals(tag)) {
          return new ListitemSelectDayCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_select_day_category is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSELECTFILE: {
        if ("layout/listitem_select_file_0".equals(tag)) {
          return new ListitemSelectFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_select_file is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSELECTLOCALALBUM: {
        if ("layout/listitem_select_local_album_0".equals(tag)) {
          return new ListitemSelectLocalAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_select_local_album is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSELECTLOCALALBUMCATEGORY: {
        if ("layout/listitem_select_local_album_category_0".equals(tag)) {
          return new ListitemSelectLocalAlbumCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_select_local_album_category is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSELECTMONTH: {
        if ("layout/listitem_select_month_0".equals(tag)) {
          return new ListitemSelectMonthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_select_month is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWHOMEDISKITEMDLNA: {
        if ("layout/newhome_disk_item_dlna_0".equals(tag)) {
          return new NewhomeDiskItemDlnaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for newhome_disk_item_dlna is invalid. Received: " + tag);
      }
      // Highest id, 79: (79 - 1) / 50 = 1 keeps it in this helper. A tag such as
      // "layout/transport_folder_task_child_item_0" is the only one accepted for it.
      case  LAYOUT_TRANSPORTFOLDERTASKCHILDITEM: {
        if ("layout/transport_folder_task_child_item_0".equals(tag)) {
          return new TransportFolderTaskChildItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transport_folder_task_child_item is invalid. Received: " + tag);
      }
    }
    // As in the first helper, this null appears only for an id that belongs to the block but has
    // no case. Callers of getDataBinder then see null, just as they would for an unknown layout.
    return null;
  }

  /**
   * Builds the binding for a single root view. The resource id is translated to an internal id,
   * the view's tag is required to be non-null, and the helper covering that id's block of 50
   * constructs and returns the binding. A layout id unknown to this mapper yields null without
   * looking at the view at all.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, so any resource id not registered
    // in the static block gives 0 here. That includes layouts belonging to the mappers listed in
    // collectDependencies.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values are internal ids. Zero, the not-found value, skips straight to the
    // final null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is read and checked once here, before any helper runs. A root view without a tag
      // fails with this RuntimeException rather than reaching a case and failing there with an
      // IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // ids start at 1; each helper method covers a block of 50 ids
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked values: id 1 gives 0 / 50 = 0, id 50 gives 49 / 50 = 0, id 51 gives 50 / 50 = 1,
      // and id 79 gives 78 / 50 = 1. With internal ids capped at 79, no other method index can
      // arise, so the switch has no default.
      switch(methodIndex) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for unknown layout ids. A helper's own null is returned from inside the switch
    // instead of reaching this line.
    return null;
  }

  /**
   * Variant that receives several root views for one layout. For a known layout id it reads only
   * the first view's tag and throws if that tag is null. Whatever the input, it then returns null,
   * since none of this module's layouts has a case in this method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table lookup, so views[0] below is read only
    // when at least one element exists. A null element at index 0 is not checked here.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Same not-found rule as the single-view version: 0 means the layout is not registered, and
    // the tag is never read.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for every input that does not throw, including a known layout whose first view does
    // carry a tag.
    return null;
  }

  /**
   * Reverse lookup from a root tag string such as "layout/activity_login_0" to the resource layout
   * id for activity_login. It returns 0 when the tag is null or not in the table, so callers
   * cannot tell those two cases apart.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key, so this early return is what makes a null tag give 0 instead of
    // looking up a null entry.
    if (tag == null) {
      return 0;
    }
    // Referring to the nested class's static field triggers that class's initialisation on first
    // use. The 79-entry map is therefore built the first time getLayoutId runs, not when the outer
    // class loads. Java class initialisation runs that static block once, even if several threads
    // call in together.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null check, so an unknown tag yields 0 instead of a
    // NullPointerException. Example: "layout/listitem_album_0" returns the resource id for
    // listitem_album, while "layout/listitem_album_1" returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a variable index used in this module's bindings into its declared name. Indexes 0 to 5
   * map to the six names in InnerBrLookup. Any other index, negative ones included, returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, and that null is passed back unchanged.
    // Example: 5 gives "vm", while 6 gives null. As with the layout map, the nested class and its
    // table are initialised on the first call.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers of four libraries used by this app, which lets the data binding runtime
   * also consult them for layouts this class does not know. Every call creates a new list and four
   * new mapper instances; nothing is cached here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 equals the number of mappers added below, so the list does not need to grow.
    // Adding a dependency means adding a line below; the capacity only pre-sizes the list and does
    // not cap it.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The androidx base adapters mapper goes first, followed by the three library mappers. List
    // order is the order in which the runtime receives them.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.hi.dhl.binding.DataBinderMapperImpl());
    result.add(new com.shuyu.gsyvideoplayer.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the names of the bindable variables known to this module, keyed by index. It is kept in
   * a separate nested class so the table is built only when convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    /**
     * Six entries with keys 0 to 5 and no gaps. A new bindable name would need both a new key here
     * and a larger initial capacity, though a larger capacity is not required for correctness.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Index 0 holds "_all", the name at the start of the sequence; the remaining five names
      // follow in alphabetical order with consecutive indexes.
      sKeys.put(0, "_all");
      sKeys.put(1, "info");
      sKeys.put(2, "showEmpty");
      sKeys.put(3, "task");
      sKeys.put(4, "treeNode");
      sKeys.put(5, "vm");
    }
  }

  /**
   * Holds the reverse of the internal table: root tag string to resource layout id, used only by
   * getLayoutId. Its keys must be the same strings that the switch cases compare against. A key
   * here that no case accepts gives a layout id whose binding fails the tag check.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 79 matches the number of entries; with HashMap's default load factor of
     * 0.75, the map may still resize once while the static block fills it, which affects only
     * speed.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(79);

    static {
      // Every key has the form "layout/" + layout name + "_0", the same text each case checks. The
      // value is the app's resource id, not the internal id, so it can be fed straight back into
      // getDataBinder.
      sKeys.put("layout/activity_bind_phone_new_0", com.dratanex.nas.R.layout.activity_bind_phone_new);
      sKeys.put("layout/activity_create_task_0", com.dratanex.nas.R.layout.activity_create_task);
      sKeys.put("layout/activity_customer_support_0", com.dratanex.nas.R.layout.activity_customer_support);
      sKeys.put("layout/activity_device_connect_0", com.dratanex.nas.R.layout.activity_device_connect);
      sKeys.put("layout/activity_device_invitecode_share_0", com.dratanex.nas.R.layout.activity_device_invitecode_share);
      sKeys.put("layout/activity_device_time_switch_0", com.dratanex.nas.R.layout.activity_device_time_switch);
      sKeys.put("layout/activity_device_time_switch_setting_0", com.dratanex.nas.R.layout.activity_device_time_switch_setting);
      sKeys.put("layout/activity_find_devices_0", com.dratanex.nas.R.layout.activity_find_devices);
      sKeys.put("layout/activity_find_pwd_0", com.dratanex.nas.R.layout.activity_find_pwd);
      sKeys.put("layout/activity_folder_task_detail_0", com.dratanex.nas.R.layout.activity_folder_task_detail);
      sKeys.put("layout/activity_function_edit_0", com.dratanex.nas.R.layout.activity_function_edit);
      sKeys.put("layout/activity_has_backup_0", com.dratanex.nas.R.layout.activity_has_backup);
      sKeys.put("layout/activity_help_center_0", com.dratanex.nas.R.layout.activity_help_center);
      sKeys.put("layout/activity_help_center_search_0", com.dratanex.nas.R.layout.activity_help_center_search);
      sKeys.put("layout/activity_ip_login_help_0", com.dratanex.nas.R.layout.activity_ip_login_help);
      sKeys.put("layout/activity_login_0", com.dratanex.nas.R.layout.activity_login);
      sKeys.put("layout/activity_network_exception_direction_0", com.dratanex.nas.R.layout.activity_network_exception_direction);
      sKeys.put("layout/activity_network_task_0", com.dratanex.nas.R.layout.activity_network_task);
      sKeys.put("layout/activity_offline_task_0", com.dratanex.nas.R.layout.activity_offline_task);
      sKeys.put("layout/activity_phone_backup_0", com.dratanex.nas.R.layout.activity_phone_backup);
      sKeys.put("layout/activity_register_0", com.dratanex.nas.R.layout.activity_register);
      sKeys.put("layout/activity_select_backup_path_0", com.dratanex.nas.R.layout.activity_select_backup_path);
      sKeys.put("layout/activity_set_password_0", com.dratanex.nas.R.layout.activity_set_password);
      sKeys.put("layout/activity_switch_player_0", com.dratanex.nas.R.layout.activity_switch_player);
      sKeys.put("layout/activity_usb_help_0", com.dratanex.nas.R.layout.activity_usb_help);
      sKeys.put("layout/activity_usb_permission_0", com.dratanex.nas.R.layout.activity_usb_permission);
      sKeys.put("layout/activity_viewbinding_content_base_0", com.dratanex.nas.R.layout.activity_viewbinding_content_base);
      sKeys.put("layout/base_no_task_0", com.dratanex.nas.R.layout.base_no_task);
      sKeys.put("layout/file_item_db_0", com.dratanex.nas.R.layout.file_item_db);
      sKeys.put("layout/file_picker_db_layout_0", com.dratanex.nas.R.layout.file_picker_db_layout);
      sKeys.put("layout/file_title_bar2_db_0", com.dratanex.nas.R.layout.file_title_bar2_db);
      sKeys.put("layout/file_title_db_bar1_0", com.dratanex.nas.R.layout.file_title_db_bar1);
      sKeys.put("layout/fragment_bind_device_guide_0", com.dratanex.nas.R.layout.fragment_bind_device_guide);
      sKeys.put("layout/fragment_disk_uploading_0", com.dratanex.nas.R.layout.fragment_disk_uploading);
      sKeys.put("layout/fragment_network_disk_upload_0", com.dratanex.nas.R.layout.fragment_network_disk_upload);
      sKeys.put("layout/fragment_offline_downloading_0", com.dratanex.nas.R.layout.fragment_offline_downloading);
      sKeys.put("layout/item_device_info_0", com.dratanex.nas.R.layout.item_device_info);
      sKeys.put("layout/item_dlna_selectpath_0", com.dratanex.nas.R.layout.item_dlna_selectpath);
      sKeys.put("layout/item_help_second_0", com.dratanex.nas.R.layout.item_help_second);
      sKeys.put("layout/item_help_third_0", com.dratanex.nas.R.layout.item_help_third);
      sKeys.put("layout/item_layout_offline_downloading_binding_0", com.dratanex.nas.R.layout.item_layout_offline_downloading_binding);
      sKeys.put("layout/item_layout_transport_holder_backup_new_binding_0", com.dratanex.nas.R.layout.item_layout_transport_holder_backup_new_binding);
      sKeys.put("layout/item_layout_transport_holder_remote_binding_0", com.dratanex.nas.R.layout.item_layout_transport_holder_remote_binding);
      sKeys.put("layout/item_layout_transport_holder_task_new_binding_0", com.dratanex.nas.R.layout.item_layout_transport_holder_task_new_binding);
      sKeys.put("layout/item_select_share_user_0", com.dratanex.nas.R.layout.item_select_share_user);
      sKeys.put("layout/item_share_user_0", com.dratanex.nas.R.layout.item_share_user);
      sKeys.put("layout/item_usb_hlep_0", com.dratanex.nas.R.layout.item_usb_hlep);
      sKeys.put("layout/list_item_baidu_file_0", com.dratanex.nas.R.layout.list_item_baidu_file);
      sKeys.put("layout/list_item_choose_disk_0", com.dratanex.nas.R.layout.list_item_choose_disk);
      sKeys.put("layout/list_item_disk_to_album_0", com.dratanex.nas.R.layout.list_item_disk_to_album);
      sKeys.put("layout/list_item_disk_uploading_0", com.dratanex.nas.R.layout.list_item_disk_uploading);
      sKeys.put("layout/list_item_file_ui3_0", com.dratanex.nas.R.layout.list_item_file_ui3);
      sKeys.put("layout/listitem_album_0", com.dratanex.nas.R.layout.listitem_album);
      sKeys.put("layout/listitem_album_category_0", com.dratanex.nas.R.layout.listitem_album_category);
      sKeys.put("layout/listitem_album_data_item_0", com.dratanex.nas.R.layout.listitem_album_data_item);
      sKeys.put("layout/listitem_album_empty_0", com.dratanex.nas.R.layout.listitem_album_empty);
      sKeys.put("layout/listitem_album_grid_item_0", com.dratanex.nas.R.layout.listitem_album_grid_item);
      sKeys.put("layout/listitem_baidu_footer_0", com.dratanex.nas.R.layout.listitem_baidu_footer);
      sKeys.put("layout/listitem_choose_disk_path_0", com.dratanex.nas.R.layout.listitem_choose_disk_path);
      sKeys.put("layout/listitem_choose_string_0", com.dratanex.nas.R.layout.listitem_choose_string);
      sKeys.put("layout/listitem_disk_album_0", com.dratanex.nas.R.layout.listitem_disk_album);
      sKeys.put("layout/listitem_display_grid_item_0", com.dratanex.nas.R.layout.listitem_display_grid_item);
      sKeys.put("layout/listitem_image_detail_operate_0", com.dratanex.nas.R.layout.listitem_image_detail_operate);
      sKeys.put("layout/listitem_removal_category_item_0", com.dratanex.nas.R.layout.listitem_removal_category_item);
      sKeys.put("layout/listitem_removal_empty_item_0", com.dratanex.nas.R.layout.listitem_removal_empty_item);
      sKeys.put("layout/listitem_removal_item_0", com.dratanex.nas.R.layout.listitem_removal_item);
      sKeys.put("layout/listitem_removal_line_item_0", com.dratanex.nas.R.layout.listitem_removal_line_item);
      sKeys.put("layout/listitem_removal_path_0", com.dratanex.nas.R.layout.listitem_removal_path);
      sKeys.put("layout/listitem_search_category_item_0", com.dratanex.nas.R.layout.listitem_search_category_item);
      sKeys.put("layout/listitem_search_common_item_0", com.dratanex.nas.R.layout.listitem_search_common_item);
      sKeys.put("layout/listitem_search_function_item_0", com.dratanex.nas.R.layout.listitem_search_function_item);
      sKeys.put("layout/listitem_select_day_0", com.dratanex.nas.R.layout.listitem_select_day);
      sKeys.put("layout/listitem_select_day_category_0", com.dratanex.nas.R.layout.listitem_select_day_category);
      sKeys.put("layout/listitem_select_file_0", com.dratanex.nas.R.layout.listitem_select_file);
      sKeys.put("layout/listitem_select_local_album_0", com.dratanex.nas.R.layout.listitem_select_local_album);
      sKeys.put("layout/listitem_select_local_album_category_0", com.dratanex.nas.R.layout.listitem_select_local_album_category);
      sKeys.put("layout/listitem_select_month_0", com.dratanex.nas.R.layout.listitem_select_month);
      sKeys.put("layout/newhome_disk_item_dlna_0", com.dratanex.nas.R.layout.newhome_disk_item_dlna);
      // Last of the 79 entries, in the same order as INTERNAL_LAYOUT_ID_LOOKUP. Order does not
      // matter for a HashMap, but keeping the lists aligned makes missing entries easy to spot
      // when comparing them.
      sKeys.put("layout/transport_folder_task_child_item_0", com.dratanex.nas.R.layout.transport_folder_task_child_item);
    }
  }
}
