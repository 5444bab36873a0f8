/*
 * Static helpers that turn NAS file entries into Android intents and dialogs for opening screens,
 * sharing files, playing media and starting uploads. Video playback runs in three steps. playVideo
 * picks the player and stores the choice in the static useLocalVideoPlayer flag. startPlayerVideo
 * checks notification permission only when an external player is chosen. playVideo2 then starts
 * either the in-app player or an ACTION_VIEW intent, and the encrypted variants repeat this chain
 * with a token-bearing URL. Image viewing and uploads work the same way: they configure the shared
 * ImagePreview or ImagePicker instance first, then start the screen that reads it.
 */
package com.dratanex.nas.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hjq.toast.ToastUtils;
import com.lzy.imagepicker.ImagePicker;
import com.orhanobut.hawk.Hawk;
import com.shuyu.gsyvideoplayer.ui.sample.SimplePlayer;
import com.dratanex.DefaultPlayer;
import com.dratanex.DratanexNasClient;
import com.dratanex.DratanexNasDataManager;
import com.dratanex.DratanexServerDataManager;
import com.dratanex.base.BaseActivity;
import com.dratanex.base.utils.ContextUtils;
import com.dratanex.business_app.appmodel.AgreementsItemResponseBean;
import com.dratanex.business_app.appmodel.MediaDetailBean;
import com.dratanex.business_app.db.DeviceInfoBean;
import com.dratanex.common.http.callback.DownloadProgressCallBack;
import com.dratanex.common.http.exception.ApiException;
import com.dratanex.dialog.MessageDialog;
import com.dratanex.dialog.SwitchPlayerDialog;
import com.dratanex.dialog.UProgressDialog;
import com.dratanex.nas.R;
import com.dratanex.nas.common.MyActivity;
import com.dratanex.nas.constants.AppConstant;
import com.dratanex.nas.fun_imageviewer.ImagePreview;
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity;
import com.dratanex.nas.fun_imageviewer.view.listener.OnBigImagePageChangeListener;
import com.dratanex.nas.p2ptunnel.P2PTunnelManager;
import com.dratanex.nas.task.TransportHelper;
import com.dratanex.nas.ui.activity.album_select.ImageGridSelectActivity;
import com.dratanex.nas.ui.activity.baidu.DiskToSelectActivity;
import com.dratanex.nas.ui.activity.baidu.DiskToUploadActivity;
import com.dratanex.nas.ui.activity.device_mine.DeviceMineActivity;
import com.dratanex.nas.ui.activity.file_manager.NewFileActivity;
import com.dratanex.nas.ui.activity.file_manager.StartFlag;
import com.dratanex.nas.ui.activity.filemanager.FileActivity;
import com.dratanex.nas.ui.activity.main.MainActivity;
import com.dratanex.nas.ui.activity.traffic.TrafficSettingActivity;
import com.dratanex.nas.ui.activity.webactivity.WebViewActivity;
import com.dratanex.nas.utils.apprx.AppRxUtil;
import com.dratanex.nas.utils.apprx.CompletableObserverAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Every member is static. The only mutable state is the public useLocalVideoPlayer flag, which
 * links the steps of each video flow.
 */
public class IntentUtils {

    /**
     * Shared by both video flows. playVideo and playVideoEncrption write it; startPlayerVideo,
     * playVideo2, startPlayVideoEncrption and playVideoEncrption2 read it, so it must be set
     * before those run. True starts the in-app SimplePlayer; false hands the URL to another app.
     * Because it is static and public, a value stays in effect across calls, so calling playVideo2
     * directly uses whatever the last flow or caller left.
     */
    public static boolean useLocalVideoPlayer = true;

    /**
     * Overload that forwards with external set to false, landing in the non-external launch below.
     */
    public static void startFileActivity(Activity context, int source, String currentPath, String currentUser, boolean remote, String uuid) {
        startFileActivity(context, source, currentPath, currentUser, remote, uuid, false);
    }

    public static void startFileActivity(Activity context, int source, String currentPath, String currentUser, boolean remote, String uuid, boolean external) {
        // Starts NewFileActivity through its companion launcher with StartFlag.REMOTE. The last
        // argument is false here and true in startFileActivityExternal, which is the only
        // difference between the two launch paths.
        NewFileActivity.Companion.launchActivity(context, currentPath, currentUser, uuid, StartFlag.REMOTE, false);
    }

    /**
     * Overload that forwards with external false to the method below, which still launches with
     * its final argument true.
     */
    public static void startFileActivityExternal(Activity context, int source, String currentPath, String currentUser, boolean remote, String uuid) {
        startFileActivityExternal(context, source, currentPath, currentUser, remote, uuid, false);
    }

    public static void startFileActivityExternal(Activity context, int source, String currentPath, String currentUser, boolean remote, String uuid, boolean external) {
        // Same launch as startFileActivity except that the final argument to launchActivity is
        // true.
        NewFileActivity.Companion.launchActivity(context, currentPath, currentUser, uuid, StartFlag.REMOTE, true);
    }

    /**
     * Starts the service by its action string. setPackage limits the implicit intent to this app's
     * package, which Android requires for service intents from API 21 on.
     */
    public static void startBackgroundService(Context context) {
        Intent intent = new Intent("com.dratanex.nas.MusicPlayerService");
        intent.setPackage(context.getPackageName());
        // ContextCompat calls startForegroundService on API 26 and above and startService below
        // that. On API 26+ the started service has to call startForeground within a short time or
        // the system raises an error.
        ContextCompat.startForegroundService(context, intent);
    }

    /**
     * Picks the settings screen by API level because each range expects different extras. On API
     * 30 the first branch sends the package name in the platform's app-package extra; on API 23
     * the middle branch sends "app_package" and "app_uid". Callers wrap this call in try/catch and
     * play the media instead if startActivity throws, for example with ActivityNotFoundException.
     */
    public static void goToSetNotification(FragmentActivity context, HybridFileEntity info) {

        Intent intent = new Intent();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // These strings match Settings.ACTION_APP_NOTIFICATION_SETTINGS and
            // Settings.EXTRA_APP_PACKAGE, which the platform reads from API 26 on.
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // For API 21 to 25 the same action is sent with the package name and the app's uid
            // under the plain "app_package" and "app_uid" keys.
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        } else {
            // Below API 21 it opens the app's details page instead, addressed by a URI built from
            // the "package" scheme and the package name.
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }

        // FLAG_ACTIVITY_NEW_TASK opens the settings screen in its own task. setFlags replaces the
        // flags rather than adding to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * Package-private. It returns true when the compat check throws, so a failed check lets
     * playback go ahead without the warning dialog instead of blocking it.
     */
    static boolean isNotificationEnabled(Context context) {
        boolean notificationEnabled = true;
        try {
            notificationEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return notificationEnabled;
    }

    /**
     * 分享单个文件(仅供单个)
     */
    public static void shareFile(Context context, File file) {
        // Sends one file through the system chooser. shareFiles calls it for a one-element list,
        // and the download-then-share flows call it once the download has finished.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The stream URI comes from FileUtils.getLocalFileUri and the MIME type from the file's
        // absolute path via MimeTypes.
        intent.putExtra(Intent.EXTRA_STREAM, FileUtils.getLocalFileUri(context,file));
        intent.setType(MimeTypes.getMimeType(file.getAbsolutePath(), false));
        // FLAG_GRANT_READ_URI_PERMISSION lets the app picked in the chooser read a content URI it
        // has no permission for on its own.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent,context.getString(R.string.file_send_to)));
    }

    /**
     * 分享多个文件(仅供图片视频等)
     */
    public static void shareFiles(Activity context, List<HybridFileEntity> files){
        ArrayList<Uri> uris=new ArrayList<>();
        boolean isImage=true;
        for (HybridFileEntity entity : files) {
            File file = new File(entity.getF_name());
            // One directory anywhere in the list cancels the whole share with a toast, even if
            // earlier entries already produced URIs.
            if(file.isDirectory()){
                ToastUtils.show(R.string.app_not_share_dir);
                return;
            }
            if (file.exists()) {
                if (entity.getFileType() == FileUtils.TYPE_IMAGE
                    || entity.getFileType() == FileUtils.TYPE_GIF) {
                    // Image and GIF entries get their URI from FileUtils.getPathUri; all other
                    // types use getLocalFileUri.
                    Uri uri = FileUtils.getPathUri(entity.getF_name(), context);
                    uris.add(uri);
                } else {
                    // A single non-image entry is enough to switch the whole share to the generic
                    // type below.
                    isImage=false;
                    Uri uri = FileUtils.getLocalFileUri(context, file);
                    uris.add(uri);
                }
                // A one-element list is passed to shareFile as a plain ACTION_SEND as soon as its
                // file is found to exist, so the URI collected just above is not used on that
                // path.
                if(files!=null&&files.size()==1){
                    shareFile(context,file);
                    return;
                }
            }
        }
        // With several files, the collected URIs go out together as one ACTION_SEND_MULTIPLE in
        // EXTRA_STREAM.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        if(isImage){
            intent.setType("image/*");
        }else {
            intent.setType("*/*");
        }

        // addFlags keeps any flags already on the intent and adds the read grant so the chosen app
        // can open the content URIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, ContextUtils.getString(R.string.file_send_to)));
    }

    /**
     * Chooses the video player from the value saved under "DEFAULT_PLAYER" in Hawk, which reads as
     * NOT_SET when nothing has been saved. NOT_SET shows the picker dialog; USER_PLAYER selects an
     * external app; any other saved value selects the in-app player. Each branch sets
     * useLocalVideoPlayer before calling startPlayerVideo, which depends on it.
     */
    public static void playVideo(FragmentActivity context, HybridFileEntity hybridFileEntity) {

        DefaultPlayer defaultPlayer = Hawk.get("DEFAULT_PLAYER", DefaultPlayer.NOT_SET);
        if (defaultPlayer == DefaultPlayer.NOT_SET) {
            // The dialog is asynchronous: this method returns at once, and playback happens only
            // inside onConfirm.
            new SwitchPlayerDialog.Builder(context)
                .setTitle("选择播放器")
                .setListener(new SwitchPlayerDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog, DefaultPlayer value, boolean hasCheck) {
                        Log.i("YQBFF", " 选择的播放器是 ：" + value + "   是否已经选择 = " + hasCheck);

                        // The choice is saved only when hasCheck is true. Otherwise the stored
                        // value stays NOT_SET and the same dialog appears on the next playback.
                        if (hasCheck) {
                            Hawk.put("DEFAULT_PLAYER", value);
                        }
                        // Any value other than DRATANEX_PLAYER or USER_PLAYER leaves
                        // useLocalVideoPlayer as the last caller set it.
                        if (value == DefaultPlayer.DRATANEX_PLAYER) {
                            useLocalVideoPlayer = true;
                        } else if (value == DefaultPlayer.USER_PLAYER) {
                            useLocalVideoPlayer = false;
                        }
                        // Continues the chain only after the flag has been updated for the chosen
                        // value.
                        startPlayerVideo(context, hybridFileEntity);
                    }

                    // Cancelling the dialog neither saves a choice nor plays anything.
                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                })
                .show();
        } else if (defaultPlayer == DefaultPlayer.USER_PLAYER) {
            // A saved external-player choice skips the dialog and goes straight to the
            // notification check.
            useLocalVideoPlayer = false;
            startPlayerVideo(context, hybridFileEntity);
        } else {
            // Reached for the in-app player constant and for any other stored value, both of which
            // use SimplePlayer.
            useLocalVideoPlayer = true;
            startPlayerVideo(context, hybridFileEntity);
        }

    }

    /**
     * Only the external player needs the notification check, because playVideo2 starts the
     * foreground service only in that branch. For the in-app player, notificationEnabled is forced
     * to true and playback starts at once.
     */
    public static void startPlayerVideo(FragmentActivity context, HybridFileEntity hybridFileEntity) {
        boolean notificationEnabled;
        if (useLocalVideoPlayer) {
            notificationEnabled = true;
        } else {
            notificationEnabled = isNotificationEnabled(context);
        }

        // With notifications off, a warning dialog appears and the method returns, so playback
        // waits for the user's answer. The right button opens notification settings and plays only
        // if opening settings throws; after a successful switch to settings the video is not
        // played. The left button plays anyway.
        if (!notificationEnabled) {
            new MessageDialog.Builder(context, MessageDialog.DialogColorEnum.BLACK_GREEN)
                    // 标题可以不用填写
                    .setTitle(ContextUtils.getString(R.string.app_notification_warning))
                    // 内容必须要填写
                    .setMessage(R.string.app_notification_content)
                    // 确定按钮文本
                    .setRight(R.string.app_notification_go_setting)
                    .setLeft(R.string.app_notofication_continue)
                    .setListener(new MessageDialog.OnListener() {

                        @Override
                        public void onRight(Dialog dialog) {
                            try {
                                IntentUtils.goToSetNotification(context,hybridFileEntity);
                            } catch (Exception e) {
                                playVideo2(context, hybridFileEntity);
                            }

                        }

                        @Override
                        public void onLeft(Dialog dialog) {
                            playVideo2(context, hybridFileEntity);
                        }
                    })
                    .show();
            return;
        }
        // Only reached with notifications enabled, since the disabled case returned above.
        if (notificationEnabled) {
            playVideo2(context, hybridFileEntity);
        }
    }

    public static void playVideo2(FragmentActivity activity, HybridFileEntity entity) {
        if (useLocalVideoPlayer) {
            MediaDetailBean info = new MediaDetailBean();
            info.setName(entity.getFileName());
            String url = ImageUtils.getImageUrlOrigin(entity);
            info.setUrl(url);

            Intent intent = new Intent();
            intent.setClass(activity,SimplePlayer.class);
            if (!DratanexServerDataManager.getInstance().getCurrentBaseUrl().contains("127.0.0.1")) {
                intent.putExtra("isP2p",false);
            }
            intent.putExtra("MediaDetailBean",info);
            activity.startActivity(intent);
        } else {
            // The service is started before the viewer intent, so it is already running when the
            // other app takes over.
            IntentUtils.startBackgroundService(activity);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String url = ImageUtils.getImageUrlOrigin(entity);
            Uri uri = Uri.parse(url);
            Log.i("YQBFF", "播放地址 = " + url);
            // NEW_TASK makes the receiving player open in its own task. EXTRA_TITLE passes the
            // file name for players that show it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uri, "video/*");
            intent.putExtra(Intent.EXTRA_TITLE, entity.getFileName());
            activity.startActivity(intent);
        }
    }

    public static void playVideoLocal(Context context, HybridFileEntity entity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File mediaFile = new File(entity.getF_name());
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(context, "com.dratanex.nas.fileprovider_ydc", mediaFile);
        } else {
            // Below API 24 a plain file URI is still allowed and is used directly.
            fileUri = Uri.fromFile(mediaFile);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The read grant lets the external player open the content URI; it has no effect on the
        // file URI used on older releases.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(fileUri, "video/*");
        context.startActivity(intent);
    }

    /**
     * Audio has no in-app player, so the notification check always runs before playAudio2 starts
     * the service and hands the stream to another app. The warning dialog works as in
     * startPlayerVideo: settings first, and playback only if opening settings throws or the user
     * chooses to continue.
     */
    public static void playAudio(FragmentActivity context, HybridFileEntity hybridFileEntity) {
        boolean notificationEnabled = isNotificationEnabled(context);

        if (!notificationEnabled) {
            new MessageDialog.Builder(context, MessageDialog.DialogColorEnum.BLACK_GREEN)
                    // 标题可以不用填写
                    .setTitle(ContextUtils.getString(R.string.app_notification_warning))
                    // 内容必须要填写
                    .setMessage(R.string.app_notification_content)
                    // 确定按钮文本
                    .setRight(R.string.app_notification_go_setting)
                    .setLeft(R.string.app_notofication_continue)
                    .setListener(new MessageDialog.OnListener() {

                        @Override
                        public void onRight(Dialog dialog) {
                            try {
                                IntentUtils.goToSetNotification(context, hybridFileEntity);
                            } catch (Exception e) {
                                playAudio2(context, hybridFileEntity);
                            }

                        }

                        @Override
                        public void onLeft(Dialog dialog) {
                            playAudio2(context, hybridFileEntity);
                        }
                    })
                    .show();
            return;
        }
        if (notificationEnabled) {
            playAudio2(context, hybridFileEntity);
        }
    }

    public static void playAudio2(Context context, HybridFileEntity entity) {
        IntentUtils.startBackgroundService(context);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String url = ImageUtils.getImageUrlOrigin(entity);
        Uri uri = Uri.parse(url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, "audio/*");
        context.startActivity(intent);
    }

    public static void playAudioLocal(Context context, HybridFileEntity entity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File mediaFile = new File(entity.getF_name());
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(context, "com.dratanex.nas.fileprovider_ydc", mediaFile);
        } else {
            fileUri = Uri.fromFile(mediaFile);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(fileUri, "audio/*");
        context.startActivity(intent);
    }

    /**
     * Same player choice as playVideo, read from and saved to the same "DEFAULT_PLAYER" entry, so
     * a choice saved here also applies to plain videos and the other way round. Control then
     * passes to startPlayVideoEncrption.
     */
    public static void playVideoEncrption(FragmentActivity context, HybridFileEntity hybridFileEntity) {
        DefaultPlayer defaultPlayer = Hawk.get("DEFAULT_PLAYER", DefaultPlayer.NOT_SET);
        if (defaultPlayer == DefaultPlayer.NOT_SET) {
            new SwitchPlayerDialog.Builder(context)
                .setTitle("选择播放器")
                .setListener(new SwitchPlayerDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog, DefaultPlayer value, boolean hasCheck) {
                        Log.i("YQBFF", " 选择的播放器是 ：" + value + "   是否已经选择 = " + hasCheck);

                        if (hasCheck) {
                            Hawk.put("DEFAULT_PLAYER", value);
                        }
                        if (value == DefaultPlayer.DRATANEX_PLAYER) {
                            useLocalVideoPlayer = true;
                        } else if (value == DefaultPlayer.USER_PLAYER) {
                            useLocalVideoPlayer = false;
                        }
                        // Starts the encrypted chain after the flag is set, exactly as the plain
                        // flow calls startPlayerVideo.
                        startPlayVideoEncrption(context, hybridFileEntity);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                })
                .show();
        } else if (defaultPlayer == DefaultPlayer.USER_PLAYER) {
            useLocalVideoPlayer = false;
            startPlayVideoEncrption(context, hybridFileEntity);
        } else {
            useLocalVideoPlayer = true;
            startPlayVideoEncrption(context, hybridFileEntity);
        }
    }

    /**
     * Counterpart of startPlayerVideo that ends in playVideoEncrption2. Only the external-player
     * path checks notifications, and the dialog's buttons behave the same way.
     */
    public static void startPlayVideoEncrption(FragmentActivity context, HybridFileEntity hybridFileEntity) {
        boolean notificationEnabled;
        if (useLocalVideoPlayer) {
            notificationEnabled = true;
        } else {
            notificationEnabled = isNotificationEnabled(context);
        }

        if (!notificationEnabled) {
            new MessageDialog.Builder(context, MessageDialog.DialogColorEnum.BLACK_GREEN)
                    // 标题可以不用填写
                    .setTitle(ContextUtils.getString(R.string.app_notification_warning))
                    // 内容必须要填写
                    .setMessage(R.string.app_notification_content)
                    // 确定按钮文本
                    .setRight(R.string.app_notification_go_setting)
                    .setLeft(R.string.app_notofication_continue)
                    .setListener(new MessageDialog.OnListener() {

                        @Override
                        public void onRight(Dialog dialog) {
                            try {
                                IntentUtils.goToSetNotification(context,hybridFileEntity);
                            } catch (Exception e) {
                                playVideoEncrption2(context, hybridFileEntity);
                            }

                        }

                        @Override
                        public void onLeft(Dialog dialog) {
                            playVideoEncrption2(context, hybridFileEntity);
                        }
                    })
                    .show();
            return;
        }
        if (notificationEnabled) {
            playVideoEncrption2(context, hybridFileEntity);
        }
    }

    /**
     * Like playVideo2, but both branches take the URL from ImageUtils.getImageUrlOriginEncrption.
     * It takes a plain Context and the in-app branch adds no NEW_TASK flag, so that branch needs
     * an Activity as the context; starting an activity from any other context without that flag
     * throws. All callers shown here pass a FragmentActivity.
     */
    public static void playVideoEncrption2(Context context, HybridFileEntity entity) {
        if (useLocalVideoPlayer) {
            MediaDetailBean info = new MediaDetailBean();
            info.setName(entity.getFileName());
            String url = ImageUtils.getImageUrlOriginEncrption(entity);
            info.setUrl(url);

            Intent intent = new Intent();
            intent.setClass(context,SimplePlayer.class);
            if (!DratanexServerDataManager.getInstance().getCurrentBaseUrl().contains("127.0.0.1")) {
                intent.putExtra("isP2p",false);
            }
            intent.putExtra("MediaDetailBean",info);
            context.startActivity(intent);
        } else {
            IntentUtils.startBackgroundService(context);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String url = ImageUtils.getImageUrlOriginEncrption(entity);
            Uri uri = Uri.parse(url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uri, "video/*");
            intent.putExtra(Intent.EXTRA_TITLE, entity.getFileName());
            context.startActivity(intent);
        }
    }

    /**
     * Encrypted-audio counterpart of playAudio. It always checks notifications before reaching
     * playAudioEncrption2.
     */
    public static void playAudioEncrption(FragmentActivity context, HybridFileEntity hybridFileEntity) {
        boolean notificationEnabled = isNotificationEnabled(context);

        if (!notificationEnabled) {
            new MessageDialog.Builder(context, MessageDialog.DialogColorEnum.BLACK_GREEN)
                    // 标题可以不用填写
                    .setTitle(ContextUtils.getString(R.string.app_notification_warning))
                    // 内容必须要填写
                    .setMessage(R.string.app_notification_content)
                    // 确定按钮文本
                    .setRight(R.string.app_notification_go_setting)
                    .setLeft(R.string.app_notofication_continue)
                    .setListener(new MessageDialog.OnListener() {

                        @Override
                        public void onRight(Dialog dialog) {
                            try {
                                IntentUtils.goToSetNotification(context, hybridFileEntity);
                            } catch (Exception e) {
                                playAudioEncrption2(context, hybridFileEntity);
                            }

                        }

                        @Override
                        public void onLeft(Dialog dialog) {
                            playAudioEncrption2(context, hybridFileEntity);
                        }
                    })
                    .show();
            return;
        }
        if (notificationEnabled) {
            playAudioEncrption2(context, hybridFileEntity);
        }
    }

    public static void playAudioEncrption2(Context context, HybridFileEntity entity) {
        IntentUtils.startBackgroundService(context);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String url = ImageUtils.getImageUrlOriginEncrption(entity);
        Uri uri = Uri.parse(url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, "audio/*");
        context.startActivity(intent);
    }


    /**
     * Configures the instance returned by ImagePreview.getInstance() through chained setters and
     * opens the viewer with start(). The list and currentPosition set the image shown first. The
     * wrapper methods below fill in fixed values for the start flag, token, me and external.
     */
    public static void playImageActivity(final Context context,
                                         final List<HybridFileEntity> hybridFileInfos,
                                         final int currentPosition,
                                         final boolean showActionLayout,
                                         String encrptionToken,
                                         boolean me,
                                         int START_FLAG,
                                         boolean external,
                                         String nickname,
                                         String currentPath) {

        // The viewer is driven by this shared instance, so every setter must run before start(),
        // which is last in the chain.
        ImagePreview.getInstance()
                .setContext(context)
                .setImageInfoList(hybridFileInfos)
                .setIndex(currentPosition)
                .setShowActionLayout(showActionLayout)
                .setEncrptionToken(encrptionToken)
                .setMe(me)
                .setStartFlag(START_FLAG)
                .setExternal(external)
                .setNickName(nickname)
                .setCurrentPath(currentPath)
                .setFolderName("dratanex/nas/download") //设置文件保存/缓存的文件夹名
                .setZoomTransitionDuration(300)
                .setShowErrorToast(false)
                .setEnableClickClose(false)
                .setEnableDragClose(true)
                .setEnableUpDragClose(false)
                .setErrorPlaceHolder(R.drawable.load_failed)
                .setBigImageClickListener((view, position) -> {

                })
                .setBigImageLongClickListener((view, position) -> {
                    return false;
                })
                .setBigImagePageChangeListener(new OnBigImagePageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                    }
                })
                .start();
    }

    /**
     * Same configuration as playImageActivity, plus setFragmentX, which hands the fragment to
     * ImagePreview. Only playImageLastlyFirst calls this method.
     */
    public static void playImageFragment(final Context context,
                                         final List<HybridFileEntity> hybridFileInfos,
                                         final int currentPosition,
                                         final boolean showActionLayout,
                                         String encrptionToken,
                                         boolean me,
                                         int START_FLAG,
                                         boolean external,
                                         String nickname,
                                         String currentPath,
                                         Fragment fragment) {
        // The chain matches playImageActivity setter for setter, with setFragmentX added before
        // the folder name.
        ImagePreview.getInstance()
                .setContext(context)
                .setImageInfoList(hybridFileInfos)
                .setIndex(currentPosition)
                .setShowActionLayout(showActionLayout)
                .setEncrptionToken(encrptionToken)
                .setMe(me)
                .setStartFlag(START_FLAG)
                .setExternal(external)
                .setNickName(nickname)
                .setCurrentPath(currentPath)
                .setFragmentX(fragment)
                .setFolderName("dratanex/nas/download") //设置文件保存/缓存的文件夹名
                .setZoomTransitionDuration(300)
                .setShowErrorToast(false)
                .setEnableClickClose(false)
                .setEnableDragClose(true)
                .setEnableUpDragClose(false)
                .setErrorPlaceHolder(R.drawable.load_failed)
                .setBigImageClickListener((view, position) -> {

                })
                .setBigImageLongClickListener((view, position) -> {
                    return false;
                })
                .setBigImagePageChangeListener(new OnBigImagePageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                    }
                })
                .start();
    }

    /**
     * Shows the action layout and passes me as true with no token, nickname or path. external and
     * the start flag come from the caller.
     */
    public static void playImage(final Context context,
                                 final List<HybridFileEntity> hybridFileInfos,
                                 final int currentPosition,
                                 boolean external,
                                 int START_FLAG) {
        playImageActivity(context, hybridFileInfos, currentPosition, true, null, true, START_FLAG, external, null, null);
    }

    /**
     * Forwards the negation of me, so a caller's true reaches ImagePreview as false. The start
     * flag is fixed at 7, and the nickname and current path are passed through.
     */
    public static void playImageAlbum(final Context context,
                                      final List<HybridFileEntity> hybridFileInfos,
                                      final int currentPosition,
                                      boolean external,
                                      boolean me,
                                      String nickname,
                                      String currentPath) {
        playImageActivity(context, hybridFileInfos, currentPosition, true, null, !me, 7, external, nickname, currentPath);
    }

    /**
     * Lets the caller decide whether the action layout shows; external is fixed at false and me at
     * true.
     */
    public static void playImageLastly(final Context context,
                                       final List<HybridFileEntity> hybridFileInfos,
                                       final int currentPosition,
                                       final boolean showActionLayout,
                                       int START_FLAG) {
        playImageActivity(context, hybridFileInfos, currentPosition, showActionLayout, null, true, START_FLAG, false, null, null);
    }

    /**
     * Fragment-bound variant through playImageFragment, with external false and me true.
     */
    public static void playImageLastlyFirst(final Context context,
                                            final List<HybridFileEntity> hybridFileInfos,
                                            final int currentPosition,
                                            final boolean showActionLayout, Fragment fragment,
                                            int START_FLAG) {
        playImageFragment(context, hybridFileInfos, currentPosition, showActionLayout, null, true, START_FLAG, false, null, null, fragment);
    }

    /**
     * The only wrapper that passes an encryption token on. The start flag is fixed at 9 and
     * external at false.
     */
    public static void playImageEncryption(final Context context,
                                           final List<HybridFileEntity> hybridFileInfos,
                                           final int currentPosition,
                                           final boolean showActionLayout,
                                           String encrptionToken) {
        playImageActivity(context, hybridFileInfos, currentPosition, showActionLayout, encrptionToken, true, 9, false, null, null);
    }

    /**
     * me and the start flag come from the caller; the action layout is shown and external is
     * false.
     */
    public static void playImageCollectionOrShareOrBackup(final Context context,
                                                          final List<HybridFileEntity> hybridFileInfos,
                                                          final int currentPosition,
                                                          boolean me,
                                                          int START_FLAG) {
        playImageActivity(context, hybridFileInfos, currentPosition, true, null, me, START_FLAG, false, null, null);
    }

    /**
     * Hides the action layout, fixes the start flag at 6 and passes external as false.
     */
    public static void playImageHasDownload(final Context context,
                                            final List<HybridFileEntity> hybridFileInfos,
                                            final int currentPosition,
                                            boolean external) {
        playImageActivity(context, hybridFileInfos, currentPosition, false, null, true, 6, false, null, null);
    }

    /**
     * Uses start flag -1, shows the action layout and forwards the caller's external value.
     */
    public static void playImageHdmi(final Context context,
                                     final List<HybridFileEntity> hybridFileInfos,
                                     final int currentPosition,
                                     boolean external) {
        playImageActivity(context, hybridFileInfos, currentPosition, true, null, true, -1, external, null, null);
    }

    /**
     * Opens MainActivity when a current device is recorded; otherwise it restarts the P2P tunnel
     * under the user's number and opens DeviceMineActivity. With clearTask, NEW_TASK together with
     * CLEAR_TASK replaces the task's existing activities with the new one, and TASK_ON_HOME puts
     * the home screen behind it so that Back leaves the app.
     */
    public static void toMainPageOrDevicePage(Context context, boolean clearTask) {
        DeviceInfoBean currentDeviceInfoBean = DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean();
        Intent intent = null;
        if (currentDeviceInfoBean != null) {
            // The model is only logged here; any non-null device record leads to MainActivity
            // whatever its model.
            Log.i("YQBFF", "model = " + currentDeviceInfoBean.getModel());
            intent = new Intent(context, MainActivity.class);
        } else {
            intent = new Intent(context, DeviceMineActivity.class);
            // Only the no-device path touches the tunnel, and it does so before the device page is
            // started.
            changeP2pDeviceId();
        }
        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        }
        context.startActivity(intent);
    }

    /**
     * A user number of 0 counts as no user and leaves the tunnel alone. Otherwise the number is
     * turned into its decimal string, so 12345 becomes "12345", and the id is changed between
     * tunnelStop and tunnelStart.
     */
    private static void changeP2pDeviceId() {
        if (DratanexServerDataManager.getInstance().getCurrentUserDratanexNo() != 0) {
            P2PTunnelManager.getInstance().tunnelStop();
            P2PTunnelManager.getInstance().updateUniqueId(DratanexServerDataManager.getInstance().getCurrentUserDratanexNo() + "");
            P2PTunnelManager.getInstance().tunnelStart();
        }
    }

    /**
     * Opens WebViewActivity for the agreement page. A non-empty URL saved under
     * "APP_AGREEMENT_URL" goes in "extra_key_url". When Hawk returns the empty default, the key
     * name itself is sent as "key_item_index" instead, so exactly one of the two extras is set.
     */
    public static void toAgreementPage(Activity activity) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        String agreement_url = Hawk.get("APP_AGREEMENT_URL", "");
        if (!TextUtils.isEmpty(agreement_url)) {
            intent.putExtra("extra_key_url", agreement_url);
        } else {
            intent.putExtra("key_item_index", "APP_AGREEMENT_URL");
        }
        intent.putExtra("extra_key_web_title", "用户服务协议");
        activity.startActivity(intent);
    }

    /**
     * Same stored-URL-or-key pattern as toAgreementPage, using the "APP_POLICY_URL" key and the
     * policy title.
     */
    public static void toPolicyPage(Activity activity) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        String policy_url = Hawk.get("APP_POLICY_URL", "");
        if (!TextUtils.isEmpty(policy_url)) {
            intent.putExtra("extra_key_url", policy_url);
        } else {
            intent.putExtra("key_item_index", "APP_POLICY_URL");
        }
        intent.putExtra("extra_key_web_title", "隐私政策");
        activity.startActivity(intent);
    }

    /**
     * Needs a current device; without one it shows a toast and opens nothing. With one, the guide
     * URL is looked up by the device model in the agreements bean held by the NAS data manager.
     */
    public static void toInstallGuidePage(Activity activity) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        //获取产品型号
        DeviceInfoBean deviceInfoBean = DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean();
        if (deviceInfoBean != null) {
            AgreementsItemResponseBean agreementsItemResponseBean = DratanexNasDataManager.getInstance().getAgreementsItemResponseBean();
            String guide_url = null;
            if (agreementsItemResponseBean != null) {
                guide_url = agreementsItemResponseBean.getAgreementByDeviceModel(deviceInfoBean.getModel());
            }
            // A missing agreements bean, an unknown model or an empty URL all fall back to sending
            // the "APP_INSTRUCTIONS_URL" key name.
            if (!TextUtils.isEmpty(guide_url)) {
                intent.putExtra("extra_key_url", guide_url);
            } else {
                intent.putExtra("key_item_index", "APP_INSTRUCTIONS_URL");
            }
            intent.putExtra("extra_key_web_title", "操作说明");
            activity.startActivity(intent);
        } else {
            ToastUtils.show("未连接设备");
        }
    }

    /**
     * Same stored-URL-or-key pattern with "APP_MANUAL_URL". It uses the same title string as
     * toInstallGuidePage but does not need a connected device.
     */
    public static void toProductGuidePage(Activity activity) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        String guide_url = Hawk.get("APP_MANUAL_URL", "");
        if (!TextUtils.isEmpty(guide_url)) {
            intent.putExtra("extra_key_url", guide_url);
        } else {
            intent.putExtra("key_item_index", "APP_MANUAL_URL");
        }
        intent.putExtra("extra_key_web_title", "操作说明");
        activity.startActivity(intent);
    }


    /**
     * Plain launch of TrafficSettingActivity with no extras.
     */
    public static void toTrafficSettingPage(Activity activity) {
        Intent intent = new Intent(activity, TrafficSettingActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Same stored-URL-or-key pattern with the "APP_FAQ_URL" key.
     */
    public static void toFaqPage(Activity activity) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        String faq_url = Hawk.get("APP_FAQ_URL", "");
        if (!TextUtils.isEmpty(faq_url)) {
            intent.putExtra("extra_key_url", faq_url);
        } else {
            intent.putExtra("key_item_index", "APP_FAQ_URL");
        }
        intent.putExtra("extra_key_web_title", "常见问题");
        activity.startActivity(intent);
    }

    /**
     * Uses a fixed URL, and unlike the pages above it sets no "extra_key_web_title".
     */
    public static void toFreeReplacementPage(Activity activity) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("extra_key_url", "https://cloud.vendor.example/h5/Trade_in.html");
        activity.startActivity(intent);
    }

    /**
     * Same fixed-URL launch, also without a title extra.
     */
    public static void toUpgradeLinuxPage(Activity activity) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("extra_key_url", "https://cloud.vendor.example/device/refresh/notice");
        activity.startActivity(intent);
    }


    /**
     * Asks for confirmation, then queues the entry as a one-item download through
     * TransportHelper.addMultiDownloadTask with the encryption flag false and no token. The left
     * button does nothing.
     */
    public static void openFile(MyActivity activity, HybridFileEntity hybridFileEntity) {
        new MessageDialog.Builder(activity,MessageDialog.DialogColorEnum.BLACK_GREEN)
                // 标题可以不用填写
                .setTitle("")
                // 内容必须要填写
                .setMessage(R.string.app_confirm_download)
                // 确定按钮文本
                .setRight(R.string.app_download_immidiate)
                .setLeft(R.string.cancel)
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onRight(Dialog dialog) {
                        // The enqueue runs as a Completable through AppRxUtil.completableIoToMain.
                        // The queue toast appears in the observer's complete callback, which runs
                        // only if the enqueue action finished without throwing.
                        AppRxUtil.completableIoToMain(() -> {
                                    ArrayList<HybridFileEntity> entities = new ArrayList<>();
                                    entities.add(hybridFileEntity);
                                    TransportHelper.addMultiDownloadTask(entities, false, null, null);
                                }
                                , new CompletableObserverAdapter() {
                                    @Override
                                    public void complete() {
                                        ToastUtils.show("已加入下载队列");
                                    }

                                    @Override
                                    public void error(Throwable throwable) {

                                    }
                                });
                    }

                    @Override
                    public void onLeft(Dialog dialog) {
                    }
                })
                .show();
    }

    /**
     * Files larger than 200 * 1024 * 1024 = 209,715,200 bytes are not shared directly; the user is
     * offered to add them to the download queue instead. Smaller files are downloaded to
     * AppConstant.CACHE_FILE_PATH once WRITE_EXTERNAL_STORAGE is granted, with a progress dialog,
     * and then passed to shareFile. If the permission is denied, nothing happens.
     */
    public static void shareFileFinal(MyActivity activity, HybridFileEntity hybridFileEntity) {

        // 超过200M
        if (hybridFileEntity.getSize() > 200 * 1024 * 1024) {
            new MessageDialog.Builder(activity,MessageDialog.DialogColorEnum.BLACK_GREEN)
                    // 标题可以不用填写
                    .setTitle("")
                    // 内容必须要填写
                    .setMessage(R.string.app_confirm_send)
                    // 确定按钮文本
                    .setRight(R.string.app_download_immidiate)
                    .setLeft(R.string.cancel)
                    .setListener(new MessageDialog.OnListener() {

                        @Override
                        public void onRight(Dialog dialog) {
                            // Queues the large file exactly as openFile does, without a token.
                            AppRxUtil.completableIoToMain(() -> {
                                        ArrayList<HybridFileEntity> entities = new ArrayList<>();
                                        entities.add(hybridFileEntity);
                                        TransportHelper.addMultiDownloadTask(entities, false, null, null);
                                    }
                                    , new CompletableObserverAdapter() {
                                        @Override
                                        public void complete() {
                                            ToastUtils.show("已加入下载队列");
                                        }

                                        @Override
                                        public void error(Throwable throwable) {

                                        }
                                    });
                        }

                        @Override
                        public void onLeft(Dialog dialog) {
                        }
                    })
                    .show();
            return;
        }

        // The permission result arrives through the callback, and only onPermissionSuccess starts
        // the download.
        PermissionUtil.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},

                new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onPermissionSuccess(List<String> grantedList) {
                        // A new progress dialog is built for each download; it is first shown in
                        // onStart.
                        UProgressDialog progressDialog = new UProgressDialog(new UProgressDialog.Builder(activity).create());

                        // The subscription returned by the file client's dowload call is
                        // registered with the activity through addDispose. The call saves under
                        // the entry's file name inside the cache folder.
                        activity.addDispose(
                                DratanexNasClient.FILE.dowload(hybridFileEntity.getF_name(), hybridFileEntity.getUuid(), AppConstant.CACHE_FILE_PATH,
                                        hybridFileEntity.getFileName(), new DownloadProgressCallBack<RequestBody>() {


                                            @Override
                                            public void update(long bytesRead, long contentLength, boolean done) {

                                                // isShowing is a field of the callback that the
                                                // dismiss listener set up in onStart clears, so
                                                // progress updates stop once the dialog is
                                                // dismissed. The percentage uses float division and
                                                // rounding: 512 of 2048 bytes gives 0.25 * 100 = 25.
                                                if (isShowing) {
                                                    int progress = Math.round((bytesRead * 1.0f / contentLength) * 100);
                                                    progressDialog.setProgress(progress);
                                                }
                                            }

                                            @Override
                                            public void onComplete(String path) {
                                                // A finished download is shared only while the
                                                // dialog is still up and a file exists at the
                                                // reported path. After the dialog has been
                                                // dismissed, nothing is shared.
                                                if (isShowing) {
                                                    File file = new File(path);
                                                    if (file.exists()) {
                                                        progressDialog.dismiss();
                                                        shareFile(activity,file);
                                                    }

                                                }
                                            }

                                            @Override
                                            public void onStart() {
                                                // The dismiss listener is attached when the download
                                                // starts. It clears isOk and isShowing, and update
                                                // and onComplete check isShowing.
                                                progressDialog.show();
                                                progressDialog.addOnDismissListener((dialogX) -> {
                                                    isOk = false;
                                                    isShowing = false;
                                                });
                                            }

                                            @Override
                                            public void onError(ApiException e) {
                                                // Errors are sorted by the exception message. One
                                                // code string reposts
                                                // ProgressManager.usbPermissionRunnable with a 200
                                                // delay, removing any pending copy first so that
                                                // repeated errors leave only one queued. Another
                                                // code string shows a no-permission toast. Any other
                                                // message goes through
                                                // ErrorMessageUtil.getServerErrorMessage, and a
                                                // generic toast covers an empty result or a null or
                                                // empty message.
                                                progressDialog.dismiss();

                                                if (e != null && !TextUtils.isEmpty(e.getMessage()) && e.getMessage().equals("4025")) {
                                                    UIUtils.getHandler().removeCallbacks(ProgressManager.usbPermissionRunnable);
                                                    UIUtils.postDelayed(ProgressManager.usbPermissionRunnable, 200);
                                                } else if (e != null && !TextUtils.isEmpty(e.getMessage()) && e.getMessage().equals("4001")) {
                                                    ToastUtils.show(R.string.app_no_permission_file);
                                                } else {
                                                    if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                                                        String errMsg = ErrorMessageUtil.getServerErrorMessage(e.getMessage());
                                                        if (!TextUtils.isEmpty(errMsg)) {
                                                            ToastUtils.show(errMsg);
                                                        } else {
                                                            ToastUtils.show(R.string.app_please_download);
                                                        }
                                                    } else {
                                                        ToastUtils.show(R.string.app_please_download);
                                                    }
                                                }
                                            }
                                        }));

                    }

                    @Override
                    public void onPermissionFail(List<String> failList) {

                    }
                });

    }

    /**
     * Encrypted counterpart of openFile. The token is forwarded, and the second argument to
     * addMultiDownloadTask is true exactly when the token is non-empty, so a null or empty token
     * queues the file with the flag false, as openFile does.
     */
    public static void openFileEn(String token, MyActivity activity, HybridFileEntity hybridFileEntity) {
        new MessageDialog.Builder(activity,MessageDialog.DialogColorEnum.BLACK_GREEN)
                // 标题可以不用填写
                .setTitle("")
                // 内容必须要填写
                .setMessage(R.string.app_confirm_download)
                // 确定按钮文本
                .setRight(R.string.app_download_immidiate)
                .setLeft(R.string.cancel)
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onRight(Dialog dialog) {
                        AppRxUtil.completableIoToMain(() -> {
                                    ArrayList<HybridFileEntity> entities = new ArrayList<>();
                                    entities.add(hybridFileEntity);
                                    TransportHelper.addMultiDownloadTask(entities, !TextUtils.isEmpty(token), token, null);
                                }
                                , new CompletableObserverAdapter() {
                                    @Override
                                    public void complete() {
                                        ToastUtils.show("已加入下载队列");
                                    }

                                    @Override
                                    public void error(Throwable throwable) {

                                    }
                                });
                    }

                    @Override
                    public void onLeft(Dialog dialog) {
                    }
                })
                .show();
    }

    /**
     * Same size gate, permission request and download-then-share flow as shareFileFinal. The token
     * goes both to the download queue and to the file client's dowloadEn call.
     */
    public static void shareFileFinalEn(String token, MyActivity activity, HybridFileEntity hybridFileEntity) {

        // 超过200M
        if (hybridFileEntity.getSize() > 200 * 1024 * 1024) {
            new MessageDialog.Builder(activity,MessageDialog.DialogColorEnum.BLACK_GREEN)
                    // 标题可以不用填写
                    .setTitle("")
                    // 内容必须要填写
                    .setMessage(R.string.app_confirm_send)
                    // 确定按钮文本
                    .setRight(R.string.app_download_immidiate)
                    .setLeft(R.string.cancel)
                    .setListener(new MessageDialog.OnListener() {

                        @Override
                        public void onRight(Dialog dialog) {
                            AppRxUtil.completableIoToMain(() -> {
                                        ArrayList<HybridFileEntity> entities = new ArrayList<>();
                                        entities.add(hybridFileEntity);
                                        // The queued task carries the token, and it is marked
                                        // encrypted only when the token is non-empty.
                                        TransportHelper.addMultiDownloadTask(entities, !TextUtils.isEmpty(token), token, null);
                                    }
                                    , new CompletableObserverAdapter() {
                                        @Override
                                        public void complete() {
                                            ToastUtils.show("已加入下载队列");
                                        }

                                        @Override
                                        public void error(Throwable throwable) {

                                        }
                                    });
                        }

                        @Override
                        public void onLeft(Dialog dialog) {
                        }
                    })
                    .show();
            return;
        }

        PermissionUtil.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},

                new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onPermissionSuccess(List<String> grantedList) {
                        UProgressDialog progressDialog = new UProgressDialog(new UProgressDialog.Builder(activity).create());

                        // The only difference from shareFileFinal: dowloadEn takes the token ahead
                        // of the same path, uuid, cache folder and file name arguments.
                        activity.addDispose(
                                DratanexNasClient.FILE.dowloadEn(token, hybridFileEntity.getF_name(), hybridFileEntity.getUuid(), AppConstant.CACHE_FILE_PATH,
                                        hybridFileEntity.getFileName(), new DownloadProgressCallBack<RequestBody>() {


                                            @Override
                                            public void update(long bytesRead, long contentLength, boolean done) {

                                                if (isShowing) {
                                                    int progress = Math.round((bytesRead * 1.0f / contentLength) * 100);
                                                    progressDialog.setProgress(progress);
                                                }
                                            }

                                            @Override
                                            public void onComplete(String path) {
                                                if (isShowing) {
                                                    File file = new File(path);
                                                    if (file.exists()) {
                                                        progressDialog.dismiss();
                                                        shareFile(activity,file);
                                                    }

                                                }
                                            }

                                            @Override
                                            public void onStart() {
                                                progressDialog.show();
                                                progressDialog.addOnDismissListener((dialogX) -> {
                                                    isOk = false;
                                                    isShowing = false;
                                                });
                                            }

                                            @Override
                                            public void onError(ApiException e) {
                                                progressDialog.dismiss();

                                                // The message-code mapping matches shareFileFinal,
                                                // including the reposted runnable and the generic
                                                // fallback toast.
                                                if (e != null && !TextUtils.isEmpty(e.getMessage()) && e.getMessage().equals("4025")) {
                                                    UIUtils.getHandler().removeCallbacks(ProgressManager.usbPermissionRunnable);
                                                    UIUtils.postDelayed(ProgressManager.usbPermissionRunnable, 200);
                                                } else if (e != null && !TextUtils.isEmpty(e.getMessage()) && e.getMessage().equals("4001")) {
                                                    ToastUtils.show(R.string.app_no_permission_file);
                                                } else {
                                                    if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                                                        String errMsg = ErrorMessageUtil.getServerErrorMessage(e.getMessage());
                                                        if (!TextUtils.isEmpty(errMsg)) {
                                                            ToastUtils.show(errMsg);
                                                        } else {
                                                            ToastUtils.show(R.string.app_please_download);
                                                        }
                                                    } else {
                                                        ToastUtils.show(R.string.app_please_download);
                                                    }
                                                }
                                            }
                                        }));

                    }

                    @Override
                    public void onPermissionFail(List<String> failList) {

                    }
                });

    }

    public static void uploadNorlmalFile(BaseActivity context, BaseActivity.ActivityCallback callback) {
    }

    /**
     * When isUploadORSelect is true it opens DiskToUploadActivity with the path, disk name and
     * shown path. When false it opens DiskToSelectActivity, which also receives file_uuid and gets
     * diskName in two argument positions.
     */
    public static void chooseBaiDuDiskFileActivity(Activity context,
                                                   boolean isUploadORSelect,

                                                   String path,
                                                   String diskName,
                                                   String showPath,
                                                   String file_uuid) {
        if (isUploadORSelect) {
            DiskToUploadActivity.Companion.launchActivity(context, path, diskName, showPath);
        } else {
            DiskToSelectActivity.Companion.launchActivity(context,path,diskName,diskName,showPath,file_uuid);
        }
    }

    /**
     * Puts the shared ImagePicker into multi-select upload mode, then opens
     * ImageGridSelectActivity with start_flag 1. uploadVideo is identical except for start_flag 2.
     */
    public static void uploadPic(Activity context) {

        // The picker is set up before the activity starts because the grid screen works from the
        // same singleton instance.
        initImagePicker();
        Intent intent = new Intent();
        intent.setClass(context, ImageGridSelectActivity.class);
        intent.putExtra("isupload", true);
        intent.putExtra("animator_picture_activity", true);
        intent.putExtra("start_flag", 1);
        context.startActivity(intent);
        // overridePendingTransition(0, 0) called right after startActivity turns off the window
        // transition animation.
        context.overridePendingTransition(0, 0);
    }

    public static void uploadVideo(Activity context) {
        initImagePicker();
        Intent intent = new Intent();
        intent.setClass(context, ImageGridSelectActivity.class);
        intent.putExtra("isupload", true);
        intent.putExtra("animator_picture_activity", true);
        intent.putExtra("start_flag", 2);
        context.startActivity(intent);
        context.overridePendingTransition(0, 0);
    }

    /**
     * Switches the picker to single mode, then opens FileActivity on internal storage with
     * start_flag 4 and fileType "music". uploadDoc differs only in sending fileType "doc".
     */
    public static void uploadAudio(Activity context) {
        initSingleImagePicker();
        Intent intent = new Intent();
        intent.setClass(context, FileActivity.class);
        intent.putExtra("animator_disk_to_file_upload", true);
        intent.putExtra("start_flag", 4);
        // The disk name is the localized internal-storage string rather than a path.
        intent.putExtra("diskname", ContextUtils.getString(R.string.internal_storage));
        intent.putExtra("isupload", true);
        intent.putExtra("fileType", "music");
        context.startActivity(intent);
        context.overridePendingTransition(0, 0);
    }

    public static void uploadDoc(Activity context) {
        initSingleImagePicker();
        Intent intent = new Intent();
        intent.setClass(context, FileActivity.class);
        intent.putExtra("animator_disk_to_file_upload", true);
        intent.putExtra("start_flag", 4);
        intent.putExtra("diskname", ContextUtils.getString(R.string.internal_storage));
        intent.putExtra("isupload", true);
        intent.putExtra("fileType", "doc");
        context.startActivity(intent);
        context.overridePendingTransition(0, 0);
    }

    /**
     * Puts the picker singleton into multi-select upload mode with the camera and cropping turned
     * off. A limit of Integer.MAX_VALUE leaves the selection count uncapped in practice.
     * setSaveRectangle is not touched here, so a true value left by initSingleImagePicker stays in
     * effect.
     */
    private static void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(true);//设置多选模式
        imagePicker.setShowCamera(false);  //显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）

        imagePicker.setSelectLimit(Integer.MAX_VALUE);              //选中数量限制
        imagePicker.setUploadMode(true);
    }

    /**
     * Single-select setup: camera and crop on, limit 1, upload mode off and save-rectangle on.
     * Both init methods write to the same instance, so whichever ran last decides the picker's
     * mode for the next screen.
     */
    private static void initSingleImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);//设置多选模式
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）

        imagePicker.setSelectLimit(1);              //选中数量限制
        imagePicker.setUploadMode(false);
        imagePicker.setSaveRectangle(true);
    }
}
