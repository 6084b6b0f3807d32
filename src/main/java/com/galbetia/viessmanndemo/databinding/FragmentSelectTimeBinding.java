/*
 * Binds the time-selection layout, which has a ScrollView root. It exposes thirteen required
 * children: the Button btSure, the LinearLayouts llCopyTitle, llDay1 to llDay7 and llSuccessDesc,
 * and three TextViews. Either inflate overload builds the view tree from the layout resource and
 * passes it to bind. bind resolves every child by id in a fixed order and constructs the binding
 * only when all of them are present. The fields are public and final, so callers read the views
 * directly but cannot replace them.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class FragmentSelectTimeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btSure;

  @NonNull
  public final LinearLayout llCopyTitle;

  /**
   * llDay1 through llDay7 are separate fields, not an array, so code that handles all seven must
   * name each one.
   */
  @NonNull
  public final LinearLayout llDay1;

  @NonNull
  public final LinearLayout llDay2;

  @NonNull
  public final LinearLayout llDay3;

  @NonNull
  public final LinearLayout llDay4;

  @NonNull
  public final LinearLayout llDay5;

  @NonNull
  public final LinearLayout llDay6;

  @NonNull
  public final LinearLayout llDay7;

  @NonNull
  public final LinearLayout llSuccessDesc;

  @NonNull
  public final TextView tvSuccessText;

  @NonNull
  public final TextView tvTextEnd;

  @NonNull
  public final TextView tvTextStart;

  private FragmentSelectTimeBinding(@NonNull ScrollView rootView, @NonNull Button btSure,
      @NonNull LinearLayout llCopyTitle, @NonNull LinearLayout llDay1, @NonNull LinearLayout llDay2,
      @NonNull LinearLayout llDay3, @NonNull LinearLayout llDay4, @NonNull LinearLayout llDay5,
      @NonNull LinearLayout llDay6, @NonNull LinearLayout llDay7,
      @NonNull LinearLayout llSuccessDesc, @NonNull TextView tvSuccessText,
      @NonNull TextView tvTextEnd, @NonNull TextView tvTextStart) {
    this.rootView = rootView;
    this.btSure = btSure;
    this.llCopyTitle = llCopyTitle;
    this.llDay1 = llDay1;
    this.llDay2 = llDay2;
    this.llDay3 = llDay3;
    this.llDay4 = llDay4;
    this.llDay5 = llDay5;
    this.llDay6 = llDay6;
    this.llDay7 = llDay7;
    this.llSuccessDesc = llSuccessDesc;
    this.tvSuccessText = tvSuccessText;
    this.tvTextEnd = tvTextEnd;
    this.tvTextStart = tvTextStart;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching happens afterwards, so this call
    // returns the ScrollView root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_select_time, parent, false);
    // A true attachToParent requires a non-null parent, because the add is called directly on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectTimeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // Each failed lookup breaks out of this block with id set to the view being looked up, so the
    // constructor is skipped.
    missingId: {
      id = R.id.bt_sure;
      Button btSure = ViewBindings.findChildViewById(rootView, id);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.ll_copy_title;
      LinearLayout llCopyTitle = ViewBindings.findChildViewById(rootView, id);
      if (llCopyTitle == null) {
        break missingId;
      }

      // The seven views are checked from ll_day1 to ll_day7; if ll_day3 and ll_day6 are both
      // absent, the error names ll_day3 and ll_day6 is never looked up.
      id = R.id.ll_day1;
      LinearLayout llDay1 = ViewBindings.findChildViewById(rootView, id);
      if (llDay1 == null) {
        break missingId;
      }

      id = R.id.ll_day2;
      LinearLayout llDay2 = ViewBindings.findChildViewById(rootView, id);
      if (llDay2 == null) {
        break missingId;
      }

      id = R.id.ll_day3;
      LinearLayout llDay3 = ViewBindings.findChildViewById(rootView, id);
      if (llDay3 == null) {
        break missingId;
      }

      id = R.id.ll_day4;
      LinearLayout llDay4 = ViewBindings.findChildViewById(rootView, id);
      if (llDay4 == null) {
        break missingId;
      }

      id = R.id.ll_day5;
      LinearLayout llDay5 = ViewBindings.findChildViewById(rootView, id);
      if (llDay5 == null) {
        break missingId;
      }

      id = R.id.ll_day6;
      LinearLayout llDay6 = ViewBindings.findChildViewById(rootView, id);
      if (llDay6 == null) {
        break missingId;
      }

      id = R.id.ll_day7;
      LinearLayout llDay7 = ViewBindings.findChildViewById(rootView, id);
      if (llDay7 == null) {
        break missingId;
      }

      id = R.id.ll_success_desc;
      LinearLayout llSuccessDesc = ViewBindings.findChildViewById(rootView, id);
      if (llSuccessDesc == null) {
        break missingId;
      }

      id = R.id.tv_success_text;
      TextView tvSuccessText = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessText == null) {
        break missingId;
      }

      id = R.id.tv_text_end;
      TextView tvTextEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvTextEnd == null) {
        break missingId;
      }

      id = R.id.tv_text_start;
      TextView tvTextStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTextStart == null) {
        break missingId;
      }

      // All thirteen children are non-null at this point; the root cast throws ClassCastException
      // if the layout root is not a ScrollView.
      return new FragmentSelectTimeBinding((ScrollView) rootView, btSure, llCopyTitle, llDay1, llDay2,
          llDay3, llDay4, llDay5, llDay6, llDay7, llSuccessDesc, tvSuccessText, tvTextEnd,
          tvTextStart);
    }
    // getResourceName turns the numeric id back into its package-qualified name, so the message
    // identifies the view in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
