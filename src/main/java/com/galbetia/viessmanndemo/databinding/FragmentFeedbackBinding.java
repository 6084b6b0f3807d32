/*
 * Binds the fragment_feedback layout, a ConstraintLayout root with four children: a TextView used
 * as the submit control, a nested ConstraintLayout, an EditText and a TextView. inflate builds the
 * tree and bind resolves the four children by id in order. It either returns a binding with all
 * fields set or throws a NullPointerException naming the first id it could not find.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so code using this field sees only TextView methods even though it acts as
   * the submit control.
   */
  @NonNull
  public final TextView btnFeedbackSubmit;

  /**
   * Only the container itself is bound; any views inside it without a field here must be reached
   * through it.
   */
  @NonNull
  public final ConstraintLayout chioceType;

  @NonNull
  public final EditText etFeedback;

  @NonNull
  public final TextView tvType;

  private FragmentFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnFeedbackSubmit, @NonNull ConstraintLayout chioceType,
      @NonNull EditText etFeedback, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnFeedbackSubmit = btnFeedbackSubmit;
    this.chioceType = chioceType;
    this.etFeedback = etFeedback;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only provides layout params; attachToParent true then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Checked first; if this id and tv_type are both missing, the message names
      // btn_feedback_submit.
      id = R.id.btn_feedback_submit;
      TextView btnFeedbackSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedbackSubmit == null) {
        break missingId;
      }

      id = R.id.chioce_type;
      ConstraintLayout chioceType = ViewBindings.findChildViewById(rootView, id);
      if (chioceType == null) {
        break missingId;
      }

      id = R.id.et_feedback;
      EditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a different root type throws
      // ClassCastException.
      return new FragmentFeedbackBinding((ConstraintLayout) rootView, btnFeedbackSubmit, chioceType,
          etFeedback, tvType);
    }
    // The message holds the full resource name, of the form package:id/entry, for the id that
    // ended the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
