package com.shuyu.gsyvideoplayer;

/**
 * Generated-code stand-in: the R class of the video player module, whose resources are merged
 * into the app's, so each id here is the app's own. It holds the entries the code names.
 */
public final class R {
  public static final class anim {
    public static final int player_self_rotate_anim = com.dratanex.nas.R.anim.player_self_rotate_anim;
  }

  public static final class dimen {
    public static final int device_top_margin = com.dratanex.nas.R.dimen.device_top_margin;
  }

  public static final class id {
    public static final int ad_time = com.dratanex.nas.R.id.ad_time;
    public static final int app_video_brightness = com.dratanex.nas.R.id.app_video_brightness;
    public static final int app_video_brightness_icon = com.dratanex.nas.R.id.app_video_brightness_icon;
    public static final int back = com.dratanex.nas.R.id.back;
    public static final int back_tiny = com.dratanex.nas.R.id.back_tiny;
    public static final int bottom = com.dratanex.nas.R.id.bottom;
    public static final int bottom_progressbar = com.dratanex.nas.R.id.bottom_progressbar;
    public static final int bright_progressbar = com.dratanex.nas.R.id.bright_progressbar;
    public static final int content = com.dratanex.nas.R.id.content;
    public static final int current = com.dratanex.nas.R.id.current;
    public static final int dlnaClose = com.dratanex.nas.R.id.dlnaClose;
    public static final int dlnaDevice = com.dratanex.nas.R.id.dlnaDevice;
    public static final int dlnaScreen = com.dratanex.nas.R.id.dlnaScreen;
    public static final int dlnaStatus = com.dratanex.nas.R.id.dlnaStatus;
    public static final int dlnaSwtichDevice = com.dratanex.nas.R.id.dlnaSwtichDevice;
    public static final int duration_image_tip = com.dratanex.nas.R.id.duration_image_tip;
    public static final int duration_progressbar = com.dratanex.nas.R.id.duration_progressbar;
    public static final int fullscreen = com.dratanex.nas.R.id.fullscreen;
    public static final int ivClear = com.dratanex.nas.R.id.ivClear;
    public static final int ivClosePage = com.dratanex.nas.R.id.ivClosePage;
    public static final int ivGo = com.dratanex.nas.R.id.ivGo;
    public static final int jump_ad = com.dratanex.nas.R.id.jump_ad;
    public static final int layout_bottom = com.dratanex.nas.R.id.layout_bottom;
    public static final int layout_top = com.dratanex.nas.R.id.layout_top;
    public static final int loading = com.dratanex.nas.R.id.loading;
    public static final int loadingText = com.dratanex.nas.R.id.loadingText;
    public static final int loadingView = com.dratanex.nas.R.id.loadingView;
    public static final int lock_screen = com.dratanex.nas.R.id.lock_screen;
    public static final int mediaCode = com.dratanex.nas.R.id.mediaCode;
    public static final int noDevice = com.dratanex.nas.R.id.noDevice;
    public static final int preview_layout = com.dratanex.nas.R.id.preview_layout;
    public static final int progress = com.dratanex.nas.R.id.progress;
    public static final int recyclerView = com.dratanex.nas.R.id.recyclerView;
    public static final int retryButton = com.dratanex.nas.R.id.retryButton;
    public static final int searchIcon = com.dratanex.nas.R.id.searchIcon;
    public static final int searchResult = com.dratanex.nas.R.id.searchResult;
    public static final int select_device = com.dratanex.nas.R.id.select_device;
    public static final int small_close = com.dratanex.nas.R.id.small_close;
    public static final int start = com.dratanex.nas.R.id.start;
    public static final int statusText = com.dratanex.nas.R.id.statusText;
    public static final int surface_container = com.dratanex.nas.R.id.surface_container;
    public static final int thumb = com.dratanex.nas.R.id.thumb;
    public static final int title = com.dratanex.nas.R.id.title;
    public static final int titleBar = com.dratanex.nas.R.id.titleBar;
    public static final int total = com.dratanex.nas.R.id.total;
    public static final int tvDeviceName = com.dratanex.nas.R.id.tvDeviceName;
    public static final int tvHint = com.dratanex.nas.R.id.tvHint;
    public static final int tvLeft = com.dratanex.nas.R.id.tvLeft;
    public static final int tvRight = com.dratanex.nas.R.id.tvRight;
    public static final int tvTitle = com.dratanex.nas.R.id.tvTitle;
    public static final int tv_current = com.dratanex.nas.R.id.tv_current;
    public static final int tv_duration = com.dratanex.nas.R.id.tv_duration;
    public static final int videoName = com.dratanex.nas.R.id.videoName;
    public static final int video_player = com.dratanex.nas.R.id.video_player;
    public static final int volume_progressbar = com.dratanex.nas.R.id.volume_progressbar;
    public static final int widget_container = com.dratanex.nas.R.id.widget_container;
  }

  public static final class layout {
    public static final int activity_dlna_connect = com.dratanex.nas.R.layout.activity_dlna_connect;
    public static final int activity_dlna_search = com.dratanex.nas.R.layout.activity_dlna_search;
    public static final int activity_simple_play = com.dratanex.nas.R.layout.activity_simple_play;
    public static final int item_dlna_device = com.dratanex.nas.R.layout.item_dlna_device;
    public static final int video_bright_dialog = com.dratanex.nas.R.layout.video_bright_dialog;
    public static final int video_brightness = com.dratanex.nas.R.layout.video_brightness;
    public static final int video_layout_ad = com.dratanex.nas.R.layout.video_layout_ad;
    public static final int video_layout_custom = com.dratanex.nas.R.layout.video_layout_custom;
    public static final int video_layout_normal = com.dratanex.nas.R.layout.video_layout_normal;
    public static final int video_layout_sample_ad = com.dratanex.nas.R.layout.video_layout_sample_ad;
    public static final int video_layout_standard = com.dratanex.nas.R.layout.video_layout_standard;
    public static final int video_layout_statusview = com.dratanex.nas.R.layout.video_layout_statusview;
    public static final int video_progress_dialog = com.dratanex.nas.R.layout.video_progress_dialog;
    public static final int video_volume_dialog = com.dratanex.nas.R.layout.video_volume_dialog;
  }

  public static final class string {
    public static final int dlna_i_know = com.dratanex.nas.R.string.dlna_i_know;
    public static final int dlna_warning = com.dratanex.nas.R.string.dlna_warning;
    public static final int media_soft = com.dratanex.nas.R.string.media_soft;
    public static final int media_ying = com.dratanex.nas.R.string.media_ying;
    public static final int video_load_failure = com.dratanex.nas.R.string.video_load_failure;
    public static final int video_loading = com.dratanex.nas.R.string.video_loading;
    public static final int video_network_error = com.dratanex.nas.R.string.video_network_error;
  }
}
