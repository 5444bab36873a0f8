/*
 * Binds SuggestActivity with ButterKnife: the constructor finds each view by id under source,
 * stores it in the activity's field, and wires the image view's click to onClick. unbind() clears
 * the listener and every field. Each instance can be unbound only once.
 */
package com.dratanex.nas.ui.activity.suggest;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;
import com.dratanex.nas.widget.RequireTextView;

/**
 * Binds the earlier feedback form's views to its fields and routes the add-picture tap to
 * onClick(View); unbind() reverses both.
 */
public class SuggestActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null is what marks the bindings as already cleared.
   */
  private SuggestActivity target;

  /**
   * Kept separately so unbind can remove the click listener after the field on target is cleared.
   */
  private View imageViewClick;

  public SuggestActivity_ViewBinding(SuggestActivity target) {
    // The decor view is the window's root, so the content view must already be set or the lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  public SuggestActivity_ViewBinding(final SuggestActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the string
    // names the field in that error.
    target.suggest = Utils.findRequiredViewAsType(source, R.id.suggest, "field 'suggest'", RadioButton.class);
    target.complaint = Utils.findRequiredViewAsType(source, R.id.complaint, "field 'complaint'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView' and method 'onClick'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.suggestContent = Utils.findRequiredViewAsType(source, R.id.suggest_content, "field 'suggestContent'", EditText.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", RequireTextView.class);
    target.suggestName = Utils.findRequiredViewAsType(source, R.id.suggest_name, "field 'suggestName'", EditText.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", RequireTextView.class);
    target.title3 = Utils.findRequiredViewAsType(source, R.id.title3, "field 'title3'", RequireTextView.class);
    target.suggestContract = Utils.findRequiredViewAsType(source, R.id.suggest_contract, "field 'suggestContract'", EditText.class);
    target.title5 = Utils.findRequiredViewAsType(source, R.id.title5, "field 'title5'", RequireTextView.class);
    target.title4 = Utils.findRequiredViewAsType(source, R.id.title4, "field 'title4'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);

    imageViewClick = target.imageView;
    // ButterKnife's debouncing listener filters out repeated clicks that arrive together, so a
    // quick double tap reaches onClick once.
    imageViewClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SuggestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second unbind call throws instead of running again.
    this.target = null;

    // The anonymous listener holds target, so removing it keeps the view from holding the
    // activity.
    imageViewClick.setOnClickListener(null);
    imageViewClick = null;

    // Nulling every field stops the activity from keeping the views after unbind.
    target.suggest = null;
    target.complaint = null;
    target.radioGroup = null;
    target.imageView = null;
    target.recyclerView = null;
    target.suggestContent = null;
    target.title1 = null;
    target.suggestName = null;
    target.title2 = null;
    target.title3 = null;
    target.suggestContract = null;
    target.title5 = null;
    target.title4 = null;
    target.titleBar = null;
  }
}
