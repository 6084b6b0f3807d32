/*
 * Binds the fragment_feedbackdetail layout to a LinearLayout root and four children: a ListView, a
 * RelativeLayout, a TextView and an EditText. inflate creates the tree and defers to bind, which
 * looks up each child by id in a fixed order. A binding exists only when all four are found;
 * otherwise a NullPointerException names the first id that is absent.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class FragmentFeedbackdetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the ListView reference is stored; this class sets no adapter or rows on it.
   */
  @NonNull
  public final ListView answerlist;

  @NonNull
  public final RelativeLayout rlInput;

  @NonNull
  public final TextView send;

  @NonNull
  public final EditText sendcontent;

  private FragmentFeedbackdetailBinding(@NonNull LinearLayout rootView,
      @NonNull ListView answerlist, @NonNull RelativeLayout rlInput, @NonNull TextView send,
      @NonNull EditText sendcontent) {
    this.rootView = rootView;
    this.answerlist = answerlist;
    this.rlInput = rlInput;
    this.send = send;
    this.sendcontent = sendcontent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means no parent-derived layout params for the root and no attaching.
   */
  @NonNull
  public static FragmentFeedbackdetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_feedbackdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackdetailBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.answerlist;
      ListView answerlist = ViewBindings.findChildViewById(rootView, id);
      if (answerlist == null) {
        break missingId;
      }

      // Order matters for the report: with rl_input and send both absent, the exception names
      // rl_input.
      id = R.id.rl_input;
      RelativeLayout rlInput = ViewBindings.findChildViewById(rootView, id);
      if (rlInput == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.sendcontent;
      EditText sendcontent = ViewBindings.findChildViewById(rootView, id);
      if (sendcontent == null) {
        break missingId;
      }

      // Requires a LinearLayout root, matching the root field's type; another root type throws
      // ClassCastException.
      return new FragmentFeedbackdetailBinding((LinearLayout) rootView, answerlist, rlInput, send,
          sendcontent);
    }
    // getResourceName turns the failing int id back into its package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
