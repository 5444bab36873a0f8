/*
 * Builds the lists of title-and-icon items used by the main page and the upload menus. The used
 * and unused main-page lists are read from Hawk under MAIN_PAGE_DATA_USE and MAIN_PAGE_DATA_UNUSE,
 * fall back to fixed defaults when missing or empty, and then get their icons reassigned by title
 * through getRealResourceId. Every other list is fixed and built fresh on each call. Titles come
 * from localized string resources, so the same code yields different titles in each locale.
 */
package com.dratanex.nas.utils;

import com.orhanobut.hawk.Hawk;
import com.dratanex.base.utils.ContextUtils;
import com.dratanex.nas.R;
import com.dratanex.nas.bean.ItemBean;
import com.dratanex.nas.ui.activity.search.util.SearchUtil;

import java.util.ArrayList;
import java.util.List;

public class MainPageDataProvider {
    /**
     * Returns the used list followed by a more entry, reading the same key as getUseItemData; with
     * nothing stored, the result is the seven defaults and then more, eight items in all.
     */
    public static List<ItemBean> getAllItemData(){
        List<ItemBean> list= Hawk.get("MAIN_PAGE_DATA_USE",null);

        // A missing key, for which Hawk returns the passed default null, and a stored empty list
        // both fall back to the seven built-in items.
        if(list==null||list.size()==0){
            list=new ArrayList<>();
            list.add(new ItemBean(ContextUtils.getString(R.string.app_mainpage_item_backup), R.mipmap.icon_ui3_backup));
            list.add(new ItemBean(ContextUtils.getString(R.string.app_mainpage_item_xunlei), R.mipmap.icon_ui3_xunlei));
            list.add(new ItemBean(ContextUtils.getString(R.string.app_mainpage_item_samba), R.mipmap.icon_ui3_samba));
            list.add(new ItemBean(ContextUtils.getString(R.string.app_mainpage_item_baidu), R.mipmap.icon_ui3_baidu));
            list.add(new ItemBean(ContextUtils.getString(R.string.app_mainpage_item_picture), R.mipmap.icon_ui3_picture));
            list.add(new ItemBean(ContextUtils.getString(R.string.app_mainpage_item_video), R.mipmap.icon_ui3_video));
            list.add(new ItemBean(ContextUtils.getString(R.string.app_mainpage_item_doc), R.mipmap.icon_ui3_doc));

        }


        // More is appended after the fallback check, so it ends every result, whether stored or
        // default.
        list.add(new ItemBean(ContextUtils.getString(R.string.app_mainpage_item_more), R.mipmap.icon_ui3_more));
        // Runs after more is added, so more also gets its icon set by title.
        getRealResourceId(list);
        return  list;
    }


    /**
     * Same lookup and defaults as getAllItemData but without the more entry; getUnuseItemData
     * calls this to see which titles are already in use.
     */
    public static List<ItemBean> getUseItemData(){
        List<ItemBean> list= Hawk.get("MAIN_PAGE_DATA_USE",null);
        if(list==null||list.size()==0){
            list=new ArrayList<>();
            list.add(new ItemBean(ContextUtils.getString(R.string.app_mainpage_item_backup), R.mipmap.icon_ui3_backup));
            list.add(new ItemBean(ContextUtils.getString(R.string.app_mainpage_item_xunlei), R.mipmap.icon_ui3_xunlei));
            list.add(new ItemBean(ContextUtils.getString(R.string.app_mainpage_item_samba), R.mipmap.icon_ui3_samba));
            list.add(new ItemBean(ContextUtils.getString(R.string.app_mainpage_item_baidu), R.mipmap.icon_ui3_baidu));
            list.add(new ItemBean(ContextUtils.getString(R.string.app_mainpage_item_picture), R.mipmap.icon_ui3_picture));
            list.add(new ItemBean(ContextUtils.getString(R.string.app_mainpage_item_video), R.mipmap.icon_ui3_video));
            list.add(new ItemBean(ContextUtils.getString(R.string.app_mainpage_item_doc), R.mipmap.icon_ui3_doc));

        }

        getRealResourceId(list);
        return  list;
    }
    /**
     * Returns the unused list, then makes sure the dlna and duplicate removal entries appear in
     * one of the two lists; each check reads the used list again through getUseItemData.
     */
    public static List<ItemBean> getUnuseItemData(){


        List<ItemBean> list= Hawk.get("MAIN_PAGE_DATA_UNUSE",null);
        if(list==null||list.size()==0){
            list=new ArrayList<>();
            list.add(new ItemBean(ContextUtils.getString(R.string.app_mainpage_item_usb),R.mipmap.icon_ui3_usb));
            list.add(new ItemBean(ContextUtils.getString(R.string.app_mainpage_item_share), R.mipmap.icon_ui3_share));
            list.add(new ItemBean(ContextUtils.getString(R.string.app_mainpage_item_encrption), R.mipmap.icon_ui3_encrption));
            list.add(new ItemBean(ContextUtils.getString(R.string.app_mainpage_item_audio), R.mipmap.icon_ui3_audio));
            list.add(new ItemBean(ContextUtils.getString(R.string.app_mainpage_item_offline_download), R.mipmap.icon_ui3_offlinedownload));
            list.add(new ItemBean(ContextUtils.getString(R.string.app_mainpage_item_dlna), R.mipmap.icon_ui3_dlna));
            list.add(new ItemBean(ContextUtils.getString(R.string.app_mainpage_item_file_duplicate_removal), R.mipmap.icon_ui3_duplicate_removal));

        }

        // With the default list both titles are already present, so nothing is added; a stored
        // list lacking dlna gets it appended at the end unless SearchUtil reports it in the used
        // list.
        if (!SearchUtil.INSTANCE.isContainsServerItem(ContextUtils.getString(R.string.app_mainpage_item_dlna), list)
                && !SearchUtil.INSTANCE.isContainsServerItem(ContextUtils.getString(R.string.app_mainpage_item_dlna), getUseItemData())) {
            list.add(new ItemBean(ContextUtils.getString(R.string.app_mainpage_item_dlna), R.mipmap.icon_ui3_dlna));
        }

        // Same rule for duplicate removal, checked after dlna, so a list lacking both gains dlna
        // first and duplicate removal second.
        if (!SearchUtil.INSTANCE.isContainsServerItem(ContextUtils.getString(R.string.app_mainpage_item_file_duplicate_removal), list)
                && !SearchUtil.INSTANCE.isContainsServerItem(ContextUtils.getString(R.string.app_mainpage_item_file_duplicate_removal), getUseItemData())) {
            list.add(new ItemBean(ContextUtils.getString(R.string.app_mainpage_item_file_duplicate_removal), R.mipmap.icon_ui3_duplicate_removal));
        }


        getRealResourceId(list);
        return  list;
    }
    /**
     * Fixed list of four help and device entries; it is neither read from storage nor passed
     * through getRealResourceId.
     */
    public static List<ItemBean> getGuessItemData(){
        List<ItemBean> list=new ArrayList<>();
        list.add(new ItemBean(ContextUtils.getString(R.string.app_mainpage_item_instruction), R.mipmap.icon_ui3_instruction));
        list.add(new ItemBean(ContextUtils.getString(R.string.app_mainpage_item_customer_support), R.mipmap.icon_ui3_customer_support));
        list.add(new ItemBean(ContextUtils.getString(R.string.app_mainpage_item_device_info), R.mipmap.icon_ui3_deviceinfo));
        list.add(new ItemBean(ContextUtils.getString(R.string.app_mainpage_item_disk_info), R.mipmap.icon_ui3_disk));
        return list;
    }


    /**
     * These items are not remapped by getRealResourceId, so picture, video and doc keep their
     * upload icons rather than the main-page icons used under the same titles.
     */
    public static List<ItemBean> getUploadItemForMainPage(){
        List<ItemBean> list=new ArrayList<>();
        list.add(new ItemBean(ContextUtils.getString(R.string.app_mainpage_item_picture),R.mipmap.icon_ui3_upload_pic));
        list.add(new ItemBean(ContextUtils.getString(R.string.app_mainpage_item_video), R.mipmap.icon_ui3_upload_video));
        list.add(new ItemBean(ContextUtils.getString(R.string.app_mainpage_item_doc), R.mipmap.icon_ui3_upload_doc));
        list.add(new ItemBean(ContextUtils.getString(R.string.app_mainpage_item_audio), R.mipmap.icon_ui3_upload_audio));
        list.add(new ItemBean(ContextUtils.getString(R.string.app_mainpage_item_all_file), R.mipmap.icon_ui3_upload_allfile));
        return list;
    }

    /**
     * Picture and video only, with the same titles and icons as the first two entries of
     * getUploadItemForMainPage.
     */
    public static List<ItemBean> getUploadItemForCustom(){
        List<ItemBean> list=new ArrayList<>();
        list.add(new ItemBean(ContextUtils.getString(R.string.app_mainpage_item_picture),R.mipmap.icon_ui3_upload_pic));
        list.add(new ItemBean(ContextUtils.getString(R.string.app_mainpage_item_video), R.mipmap.icon_ui3_upload_video));
        return list;
    }

    /**
     * Only the create-folder entry.
     */
    public static List<ItemBean> getUploadItem1(){
        List<ItemBean> list=new ArrayList<>();
        list.add(new ItemBean(ContextUtils.getString(R.string.create_new_dir),R.mipmap.icon_ui3_upload_new_folder));
        return list;
    }

    /**
     * Create-folder entry followed by the move entry.
     */
    public static List<ItemBean> getUploadItem2(){
        List<ItemBean> list=new ArrayList<>();
        list.add(new ItemBean(ContextUtils.getString(R.string.create_new_dir),R.mipmap.icon_ui3_upload_new_folder));
        list.add(new ItemBean(ContextUtils.getString(R.string.app_upload_move),R.mipmap.icon_ui3_upload_movefile));
        return list;
    }

    /**
     * Same two entries, in the same order, as getUploadItem2.
     */
    public static List<ItemBean> getUploadItemCustom(){
        List<ItemBean> list=new ArrayList<>();
        list.add(new ItemBean(ContextUtils.getString(R.string.create_new_dir),R.mipmap.icon_ui3_upload_new_folder));
        list.add(new ItemBean(ContextUtils.getString(R.string.app_upload_move),R.mipmap.icon_ui3_upload_movefile));
        return list;
    }

    /**
     * Album upload menu: local picture and video, then device picture and video, each with its own
     * icon.
     */
    public static List<ItemBean> getUploadItemForAlbum(){
        List<ItemBean> list=new ArrayList<>();
        list.add(new ItemBean(ContextUtils.getString(R.string.local_picture),R.mipmap.icon_ui3_upload_pic));
        list.add(new ItemBean(ContextUtils.getString(R.string.local_video), R.mipmap.icon_ui3_upload_video));
        list.add(new ItemBean(ContextUtils.getString(R.string.device_picture), R.mipmap.icon_ui3_upload_device_pic));
        list.add(new ItemBean(ContextUtils.getString(R.string.device_video), R.mipmap.icon_ui3_upload_device_video));
        return list;
    }
    /**
     * Sets each item's icon id from its title, compared case-insensitively with the current
     * locale's strings, so the icon follows the title rather than any id saved with the item. The
     * first match in the chain wins, and an item whose title matches none keeps its id, as does a
     * list saved while another language was active. Titles must be non-null, since getTitle() is
     * dereferenced on every comparison.
     */
    private static void  getRealResourceId(List<ItemBean> list){
        for (ItemBean itemBean:list) {
            if(itemBean.getTitle().equalsIgnoreCase(ContextUtils.getString(R.string.app_mainpage_item_backup))){
                itemBean.setResPicId(R.mipmap.icon_ui3_backup);
            }else if(itemBean.getTitle().equalsIgnoreCase(ContextUtils.getString(R.string.app_mainpage_item_offline_download))){
                itemBean.setResPicId(R.mipmap.icon_ui3_offlinedownload);
            }else if(itemBean.getTitle().equalsIgnoreCase(ContextUtils.getString(R.string.app_mainpage_item_samba))){
                itemBean.setResPicId(R.mipmap.icon_ui3_samba);
            }else if(itemBean.getTitle().equalsIgnoreCase(ContextUtils.getString(R.string.app_mainpage_item_baidu))){
                itemBean.setResPicId(R.mipmap.icon_ui3_baidu);
            }else if(itemBean.getTitle().equalsIgnoreCase(ContextUtils.getString(R.string.app_mainpage_item_picture))){
                itemBean.setResPicId(R.mipmap.icon_ui3_picture);
            }else if(itemBean.getTitle().equalsIgnoreCase(ContextUtils.getString(R.string.app_mainpage_item_video))){
                itemBean.setResPicId(R.mipmap.icon_ui3_video);
            }else if(itemBean.getTitle().equalsIgnoreCase(ContextUtils.getString(R.string.app_mainpage_item_doc))){
                itemBean.setResPicId(R.mipmap.icon_ui3_doc);
            }else if(itemBean.getTitle().equalsIgnoreCase(ContextUtils.getString(R.string.app_mainpage_item_usb))){
                itemBean.setResPicId(R.mipmap.icon_ui3_usb);
            }else if(itemBean.getTitle().equalsIgnoreCase(ContextUtils.getString(R.string.app_mainpage_item_share))){
                itemBean.setResPicId(R.mipmap.icon_ui3_share);
            }else if(itemBean.getTitle().equalsIgnoreCase(ContextUtils.getString(R.string.app_mainpage_item_encrption))){
                itemBean.setResPicId(R.mipmap.icon_ui3_encrption);
            }else if(itemBean.getTitle().equalsIgnoreCase(ContextUtils.getString(R.string.app_mainpage_item_audio))){
                itemBean.setResPicId(R.mipmap.icon_ui3_audio);
            } else if (itemBean.getTitle().equalsIgnoreCase(ContextUtils.getString(R.string.app_mainpage_item_more))) {
                itemBean.setResPicId(R.mipmap.icon_ui3_more);
            } else if (itemBean.getTitle().equalsIgnoreCase(ContextUtils.getString(R.string.app_mainpage_item_xunlei))) {
                itemBean.setResPicId(R.mipmap.icon_ui3_xunlei);
            } else if (itemBean.getTitle().equalsIgnoreCase(ContextUtils.getString(R.string.app_mainpage_item_dlna))) {
                itemBean.setResPicId(R.mipmap.icon_ui3_dlna);
            } else if (itemBean.getTitle().equalsIgnoreCase(ContextUtils.getString(R.string.app_mainpage_item_file_duplicate_removal))) {
                itemBean.setResPicId(R.mipmap.icon_ui3_duplicate_removal);
            }

        }
    }
}
