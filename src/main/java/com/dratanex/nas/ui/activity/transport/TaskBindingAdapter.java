/*
 * Picks the icon or thumbnail an ImageView shows for a transfer task, a local file path or a
 * progress tree entry. Each method maps the type returned by FileUtils.getTypeOfFile to a fixed
 * mipmap icon, while images and videos are loaded through Glide instead. For upload tasks the
 * thumbnail comes from the local source file. Otherwise a GlideApp request is built from
 * ImageUtils.getImageDownloadGlideUrl using the path, uuid and encrypt flag. In each Glide load
 * the type icon is both the placeholder and the error image, so a slow or failed load still shows
 * a fitting icon.
 */
package com.dratanex.nas.ui.activity.transport;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lzy.okserver.roomdb.RoomOkTask;
import com.lzy.okserver.roomdb.RoomOkTaskType;
import com.lzy.okserver.roomdb.RoomProgress;
import com.dratanex.nas.GlideApp;
import com.dratanex.nas.R;
import com.dratanex.nas.utils.FileUtils;
import com.dratanex.nas.utils.ImageUtils;

import java.io.File;

public class TaskBindingAdapter {

   /**
    * The checks run in order. An encrypted task gets the encrypt icon even when it is a directory.
    * A directory then gets the folder icon, and only plain files reach the type switch.
    */
   public static void loadTaskImage(ImageView imageView, RoomOkTask item){
       if (item.encrypt){
           imageView.setImageResource(R.mipmap.icon_task_list_encrypt);
           return;
       }
       if (item.dir) {
           imageView.setImageResource(R.mipmap.folder);
           return;
       }
       // Reached only for non-directory tasks, since directories returned above.
       if (!item.dir) {
           // For tasks, the type is judged from item.fileName rather than from the source path.
           int fileType = FileUtils.getTypeOfFile(item.fileName, false);

           switch (fileType) {
               case FileUtils.TYPE_PPT: {
                   imageView.setImageResource(R.mipmap.icon_ppt);
                   break;
               }
               case FileUtils.TYPE_XLS: {
                   imageView.setImageResource(R.mipmap.icon_xls);
                   break;
               }
               case FileUtils.TYPE_DOC: {
                   imageView.setImageResource(R.mipmap.icon_doc);
                   break;
               }
               case FileUtils.TYPE_PDF: {
                   imageView.setImageResource(R.mipmap.icon_pdf);
                   break;
               }

               case FileUtils.TYPE_BT: {
                   imageView.setImageResource(R.mipmap.icon_file_bt);
                   break;
               }
               case FileUtils.TYPE_APK: {
                   imageView.setImageResource(R.mipmap.icon_file_apk);
                   break;
               }
               // A name that FileUtils classes as a directory still gets the folder icon even
               // though item.dir is false.
               case FileUtils.TYPE_DIR: {
                   imageView.setImageResource(R.mipmap.folder);
                   break;
               }
               case FileUtils.TYPE_ARCHIVE: {
                   imageView.setImageResource(R.mipmap.icon_file_compress);
                   break;
               }
               case FileUtils.TYPE_AUDIO: {
                   imageView.setImageResource(R.mipmap.icon_file_music);
                   break;
               }
               case FileUtils.TYPE_TEXT: {
                   imageView.setImageResource(R.mipmap.icon_file_text);
                   break;
               }
               // Images and GIFs share one branch. An upload treats filePathFrom as a local file.
               // Any other task type loads it through the download URL built from the path and
               // uuid. item.encrypt is always false here, because encrypted tasks returned at the
               // top.
               case FileUtils.TYPE_IMAGE:
               case FileUtils.TYPE_GIF: {
                   if (item.taskType == RoomOkTaskType.HTTP_UPLOAD) {
                       Glide.with(imageView).load(new File(item.filePathFrom)).placeholder(R.mipmap.icon_file_image).error(R.mipmap.icon_file_image).centerCrop().into(imageView);
                   } else {
                       GlideApp.with(imageView).load(ImageUtils.getImageDownloadGlideUrl(item.filePathFrom, item.uuid, item.encrypt)).centerCrop().placeholder(R.mipmap.icon_file_image).error(R.mipmap.icon_file_image).into(imageView);
                   }
                   break;
               }
               // Video thumbnails follow the same upload/download split, using the video icon as
               // placeholder and error image.
               case FileUtils.TYPE_VIDEO:
                   {
                    if (item.taskType == RoomOkTaskType.HTTP_UPLOAD) {
                       Glide.with(imageView).load(new File(item.filePathFrom)).placeholder(R.mipmap.icon_file_video).error(R.mipmap.icon_file_video).centerCrop().into(imageView);
                    } else {
                       GlideApp.with(imageView).load(ImageUtils.getImageDownloadGlideUrl(item.filePathFrom, item.uuid, item.encrypt)).centerCrop().placeholder(R.mipmap.icon_file_video).error(R.mipmap.icon_file_video).into(imageView);
                    }
                   break;
               }
               // Any type not listed above gets the unknown-file icon.
               default:
                   imageView.setImageResource(R.mipmap.icon_file_unknown);
                   break;
           }
       }
   }

    /**
     * Overload for a bare path with no task context, so there is no encrypt or directory check.
     * Images and videos are always decoded from a local File. The folder icon appears only if
     * getTypeOfFile returns TYPE_DIR.
     */
    public static void loadTaskImage(ImageView imageView, String filePathFrom){
        int fileType = FileUtils.getTypeOfFile(filePathFrom, false);
        switch (fileType) {
            case FileUtils.TYPE_PPT: {
                imageView.setImageResource(R.mipmap.icon_ppt);
                break;
            }
            case FileUtils.TYPE_XLS: {
                imageView.setImageResource(R.mipmap.icon_xls);
                break;
            }
            case FileUtils.TYPE_DOC: {
                imageView.setImageResource(R.mipmap.icon_doc);
                break;
            }
            case FileUtils.TYPE_PDF: {
                imageView.setImageResource(R.mipmap.icon_pdf);
                break;
            }

            case FileUtils.TYPE_BT: {
                imageView.setImageResource(R.mipmap.icon_file_bt);
                break;
            }
            case FileUtils.TYPE_APK: {
                imageView.setImageResource(R.mipmap.icon_file_apk);
                break;
            }
            case FileUtils.TYPE_DIR: {
                imageView.setImageResource(R.mipmap.folder);
                break;
            }
            case FileUtils.TYPE_ARCHIVE: {
                imageView.setImageResource(R.mipmap.icon_file_compress);
                break;
            }
            case FileUtils.TYPE_AUDIO: {
                imageView.setImageResource(R.mipmap.icon_file_music);
                break;
            }
            case FileUtils.TYPE_TEXT: {
                imageView.setImageResource(R.mipmap.icon_file_text);
                break;
            }
            // If filePathFrom is not a readable local image, Glide falls back to the image icon
            // through error().
            case FileUtils.TYPE_IMAGE:
            case FileUtils.TYPE_GIF: {
                    Glide.with(imageView).load(new File(filePathFrom)).placeholder(R.mipmap.icon_file_image).error(R.mipmap.icon_file_image).centerCrop().into(imageView);
                break;
            }
            case FileUtils.TYPE_VIDEO: {
                    Glide.with(imageView).load(new File(filePathFrom)).placeholder(R.mipmap.icon_file_video).error(R.mipmap.icon_file_video).centerCrop().into(imageView);
                break;
            }
            // Unlisted types get the unknown-file icon.
            default:
                imageView.setImageResource(R.mipmap.icon_file_unknown);
                break;
        }
    }


    /**
     * Icon for one entry in a task's progress tree. The caller supplies the task type because the
     * choice between local and remote loading depends on it. Unlike the task overload there is no
     * early encrypt check, so encrypted entries still go through the type switch and item.encrypt
     * is passed into the download URL.
     */
    public static void loadProgressTreeNode(ImageView imageView, RoomProgress item, RoomOkTaskType roomOkTaskType){
        // A null item and a child directory both fall through to the folder icon at the end.
        if (item != null && !item.childDir) {
            // Here the type is judged from item.filePathFrom, since this method has no separate
            // file name.
            int fileType = FileUtils.getTypeOfFile(item.filePathFrom, false);
            switch (fileType) {
                case FileUtils.TYPE_PDF: {
                    imageView.setImageResource(R.mipmap.icon_pdf);
                    break;
                }
                case FileUtils.TYPE_PPT: {
                    imageView.setImageResource(R.mipmap.icon_ppt);
                    break;
                }

                case FileUtils.TYPE_DOC: {
                    imageView.setImageResource(R.mipmap.icon_doc);
                    break;
                }
                case FileUtils.TYPE_XLS: {
                    imageView.setImageResource(R.mipmap.icon_xls);
                    break;
                }
                case FileUtils.TYPE_DIR: {
                    imageView.setImageResource(R.mipmap.folder);
                    break;
                }
                case FileUtils.TYPE_BT: {
                    imageView.setImageResource(R.mipmap.icon_file_bt);
                    break;
                }
                case FileUtils.TYPE_APK: {
                    imageView.setImageResource(R.mipmap.icon_file_apk);
                    break;
                }
                case FileUtils.TYPE_ARCHIVE: {
                    imageView.setImageResource(R.mipmap.icon_file_compress);
                    break;
                }
                case FileUtils.TYPE_AUDIO: {
                    imageView.setImageResource(R.mipmap.icon_file_music);
                    break;
                }
                case FileUtils.TYPE_TEXT: {
                    imageView.setImageResource(R.mipmap.icon_file_text);
                    break;
                }
                case FileUtils.TYPE_IMAGE:
                case FileUtils.TYPE_GIF: {
                    // For an upload the entry's filePathFrom is read as a local file; for any
                    // other task type it goes into the download URL with item.getUuid().
                    if (roomOkTaskType == RoomOkTaskType.HTTP_UPLOAD) {
                        Glide.with(imageView).load(new File(item.filePathFrom)).placeholder(R.mipmap.icon_file_image).error(R.mipmap.icon_file_image).centerCrop().into(imageView);
                    } else {
                        GlideApp.with(imageView).load(ImageUtils.getImageDownloadGlideUrl(item.filePathFrom, item.getUuid(), item.encrypt)).centerCrop().placeholder(R.mipmap.icon_file_image).error(R.mipmap.icon_file_image).into(imageView);
                    }
                    break;
                }
                case FileUtils.TYPE_VIDEO:
                {
                    if (roomOkTaskType == RoomOkTaskType.HTTP_UPLOAD) {
                        Glide.with(imageView).load(new File(item.filePathFrom)).placeholder(R.mipmap.icon_file_video).error(R.mipmap.icon_file_video).centerCrop().into(imageView);
                    } else {
                        GlideApp.with(imageView)
                                .load(ImageUtils.getImageDownloadGlideUrl(item.filePathFrom, item.getUuid(), item.encrypt))
                                .centerCrop().placeholder(R.mipmap.icon_file_video).error(R.mipmap.icon_file_video).into(imageView);
                    }
                    break;
                }
                // Unlisted types get the unknown-file icon.
                default:
                    imageView.setImageResource(R.mipmap.icon_file_unknown);
                    break;
            }
        } else {
            // Reached when item is null or is a child directory.
            imageView.setImageResource(R.mipmap.folder);
        }
    }


}
