/*
 * Gives typed access to the views of the suggest layout, rooted in a ConstraintLayout: a TitleBar,
 * a RadioGroup with two RadioButtons, three EditTexts, four RequireTextViews, five TextViews, an
 * ImageView and a RecyclerView. The inflate overloads inflate that layout without attaching it,
 * attach it by hand when asked, and delegate to bind. bind resolves all eighteen views in field
 * order, stops at the first absent ID and reports it by resource name. A returned object therefore
 * always has every field set.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;
import com.dratanex.nas.widget.RequireTextView;

public final class ActivitySuggestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appSuggestWorkDate;

  @NonNull
  public final TextView appSuggestWxNo;

  /**
   * Both RadioButtons are looked up by their own IDs from the root, not through radioGroup, so the
   * lookup does not depend on where they sit in the tree.
   */
  @NonNull
  public final RadioButton complaint;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioButton suggest;

  @NonNull
  public final EditText suggestContent;

  @NonNull
  public final EditText suggestContract;

  @NonNull
  public final EditText suggestName;

  @NonNull
  public final TextView suggestWholeCountyId;

  @NonNull
  public final RequireTextView title1;

  @NonNull
  public final RequireTextView title2;

  @NonNull
  public final RequireTextView title3;

  /**
   * title4 is a plain TextView while title1, title2, title3 and title5 are RequireTextView. If a
   * view's class changes in the layout, its type here and in bind must change too, or the
   * assignment from findViewById throws ClassCastException at run time.
   */
  @NonNull
  public final TextView title4;

  @NonNull
  public final RequireTextView title5;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView wholeCountyNo;

  /**
   * Only bind calls this. Runs of same-typed parameters, such as the three EditTexts and the title
   * views, mean a reordered argument list still compiles but binds views to the wrong fields.
   */
  private ActivitySuggestBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appSuggestWorkDate, @NonNull TextView appSuggestWxNo,
      @NonNull RadioButton complaint, @NonNull ImageView imageView, @NonNull RadioGroup radioGroup,
      @NonNull RecyclerView recyclerView, @NonNull RadioButton suggest,
      @NonNull EditText suggestContent, @NonNull EditText suggestContract,
      @NonNull EditText suggestName, @NonNull TextView suggestWholeCountyId,
      @NonNull RequireTextView title1, @NonNull RequireTextView title2,
      @NonNull RequireTextView title3, @NonNull TextView title4, @NonNull RequireTextView title5,
      @NonNull TitleBar titleBar, @NonNull TextView wholeCountyNo) {
    this.rootView = rootView;
    this.appSuggestWorkDate = appSuggestWorkDate;
    this.appSuggestWxNo = appSuggestWxNo;
    this.complaint = complaint;
    this.imageView = imageView;
    this.radioGroup = radioGroup;
    this.recyclerView = recyclerView;
    this.suggest = suggest;
    this.suggestContent = suggestContent;
    this.suggestContract = suggestContract;
    this.suggestName = suggestName;
    this.suggestWholeCountyId = suggestWholeCountyId;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.title5 = title5;
    this.titleBar = titleBar;
    this.wholeCountyNo = wholeCountyNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivitySuggestBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params from XML are dropped until the view is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root equal to the inflated layout rather than the parent, which bind
    // relies on.
    View root = inflater.inflate(R.layout.activity_suggest, parent, false);
    // parent must be non-null when this is true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree rooted in a ConstraintLayout that contains these IDs. Lookups follow field
   * order, so the reported ID is the first one missing in that order, not necessarily the only
   * one.
   */
  @NonNull
  public static ActivitySuggestBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.app_suggest_work_date;
      TextView appSuggestWorkDate = rootView.findViewById(id);
      if (appSuggestWorkDate == null) {
        break missingId;
      }

      id = R.id.app_suggest_wx_no;
      TextView appSuggestWxNo = rootView.findViewById(id);
      if (appSuggestWxNo == null) {
        break missingId;
      }

      id = R.id.complaint;
      RadioButton complaint = rootView.findViewById(id);
      if (complaint == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      // The same ID name is looked up in the storage info binding, but each lookup searches only
      // the tree passed in, so the shared name never crosses layouts.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.suggest;
      RadioButton suggest = rootView.findViewById(id);
      if (suggest == null) {
        break missingId;
      }

      id = R.id.suggest_content;
      EditText suggestContent = rootView.findViewById(id);
      if (suggestContent == null) {
        break missingId;
      }

      id = R.id.suggest_contract;
      EditText suggestContract = rootView.findViewById(id);
      if (suggestContract == null) {
        break missingId;
      }

      id = R.id.suggest_name;
      EditText suggestName = rootView.findViewById(id);
      if (suggestName == null) {
        break missingId;
      }

      id = R.id.suggest_whole_county_id;
      TextView suggestWholeCountyId = rootView.findViewById(id);
      if (suggestWholeCountyId == null) {
        break missingId;
      }

      id = R.id.title1;
      RequireTextView title1 = rootView.findViewById(id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      RequireTextView title2 = rootView.findViewById(id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      RequireTextView title3 = rootView.findViewById(id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.title4;
      TextView title4 = rootView.findViewById(id);
      if (title4 == null) {
        break missingId;
      }

      id = R.id.title5;
      RequireTextView title5 = rootView.findViewById(id);
      if (title5 == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.whole_county_no;
      TextView wholeCountyNo = rootView.findViewById(id);
      if (wholeCountyNo == null) {
        break missingId;
      }

      // All lookups have passed by this point, so a root that is not a ConstraintLayout fails here
      // with ClassCastException instead of the missing-view error.
      return new ActivitySuggestBinding((ConstraintLayout) rootView, appSuggestWorkDate,
          appSuggestWxNo, complaint, imageView, radioGroup, recyclerView, suggest, suggestContent,
          suggestContract, suggestName, suggestWholeCountyId, title1, title2, title3, title4,
          title5, titleBar, wholeCountyNo);
    }
    // Example: if every view up to title3 exists but title4 does not, id is R.id.title4 when the
    // block is left, and the message ends with that entry's name in package:id/title4 form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
