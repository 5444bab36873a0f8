/*
 * Connects UploadFileTypeBackupActivity's view fields to views in its layout and routes clicks on
 * eight of them to its onClick. The constructor looks up each view by id and stores it in the
 * activity field. For each clickable view it also keeps the view in a private field and attaches a
 * DebouncingOnClickListener that forwards to target.onClick. unbind reverses this, clearing the
 * activity's twelve view fields and detaching and dropping the eight listeners, and may run only
 * once per instance.
 */
package com.dratanex.nas.ui.activity.upload_type;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratanex.nas.R;

/**
 * Holding target lets unbind reach the activity later; unbind sets it to null, which is how a
 * second unbind is detected.
 */
public class UploadFileTypeBackupActivity_ViewBinding implements Unbinder {
  private UploadFileTypeBackupActivity target;

  /**
   * Each of these click fields keeps the view whose listener was set, so unbind can remove it
   * after the activity's own fields are cleared.
   */
  private View pictureLayoutClick;

  private View videoLayoutClick;

  private View allFileLayoutClick;

  private View addFolderClick;

  private View closeIconClick;

  private View musicLayoutClick;

  private View docLayoutClick;

  private View moveInFileClick;

  public UploadFileTypeBackupActivity_ViewBinding(UploadFileTypeBackupActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public UploadFileTypeBackupActivity_ViewBinding(UploadFileTypeBackupActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not an ImageView; the
    // quoted text names the field in that error.
    target.ivPictureIcon = Utils.findRequiredViewAsType(source, R.id.iv_picture_icon, "field 'ivPictureIcon'", ImageView.class);
    View view;
    // For clickable views the lookup and the cast are split, so the same view can be stored in the
    // field and also given a listener; the message names both uses.
    view = Utils.findRequiredView(source, R.id.pictureLayout, "field 'pictureLayout' and method 'onClick'");
    target.pictureLayout = Utils.castView(view, R.id.pictureLayout, "field 'pictureLayout'", LinearLayout.class);
    pictureLayoutClick = view;
    // Butterknife's DebouncingOnClickListener shares one enabled flag across instances and
    // re-enables it on the next main-thread post, so a second tap on any of these views before
    // then is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivVideoIcon = Utils.findRequiredViewAsType(source, R.id.iv_video_icon, "field 'ivVideoIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.videoLayout, "field 'videoLayout' and method 'onClick'");
    target.videoLayout = Utils.castView(view, R.id.videoLayout, "field 'videoLayout'", LinearLayout.class);
    videoLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivAllFileIcon = Utils.findRequiredViewAsType(source, R.id.iv_allFile_icon, "field 'ivAllFileIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.allFileLayout, "field 'allFileLayout' and method 'onClick'");
    target.allFileLayout = Utils.castView(view, R.id.allFileLayout, "field 'allFileLayout'", LinearLayout.class);
    allFileLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addFolder, "field 'addFolderLayout' and method 'onClick'");
    target.addFolderLayout = Utils.castView(view, R.id.addFolder, "field 'addFolderLayout'", LinearLayout.class);
    addFolderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_icon, "field 'closeIcon' and method 'onClick'");
    target.closeIcon = Utils.castView(view, R.id.close_icon, "field 'closeIcon'", ImageView.class);
    closeIconClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.musicLayout, "field 'musicLayout' and method 'onClick'");
    target.musicLayout = Utils.castView(view, R.id.musicLayout, "field 'musicLayout'", LinearLayout.class);
    musicLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.docLayout, "field 'docLayout' and method 'onClick'");
    target.docLayout = Utils.castView(view, R.id.docLayout, "field 'docLayout'", LinearLayout.class);
    docLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moveInFile, "field 'moveIntoLayout' and method 'onClick'");
    target.moveIntoLayout = Utils.castView(view, R.id.moveInFile, "field 'moveIntoLayout'", LinearLayout.class);
    moveInFileClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // moveInFileText gets no listener, so its clicks are not routed anywhere by this binding.
    target.moveInFileText = Utils.findRequiredViewAsType(source, R.id.moveInFileText, "field 'moveInFileText'", TextView.class);
  }

  @Override
  public void unbind() {
    UploadFileTypeBackupActivity target = this.target;
    // A second call to unbind throws here, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPictureIcon = null;
    target.pictureLayout = null;
    target.ivVideoIcon = null;
    target.videoLayout = null;
    target.ivAllFileIcon = null;
    target.allFileLayout = null;
    target.addFolderLayout = null;
    target.closeIcon = null;
    target.musicLayout = null;
    target.docLayout = null;
    target.moveIntoLayout = null;
    target.moveInFileText = null;

    // Listeners are removed through the stored views, not the activity fields, since those were
    // just set to null.
    pictureLayoutClick.setOnClickListener(null);
    pictureLayoutClick = null;
    videoLayoutClick.setOnClickListener(null);
    videoLayoutClick = null;
    allFileLayoutClick.setOnClickListener(null);
    allFileLayoutClick = null;
    addFolderClick.setOnClickListener(null);
    addFolderClick = null;
    closeIconClick.setOnClickListener(null);
    closeIconClick = null;
    musicLayoutClick.setOnClickListener(null);
    musicLayoutClick = null;
    docLayoutClick.setOnClickListener(null);
    docLayoutClick = null;
    moveInFileClick.setOnClickListener(null);
    moveInFileClick = null;
  }
}
