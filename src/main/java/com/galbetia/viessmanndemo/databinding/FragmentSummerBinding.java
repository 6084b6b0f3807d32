/*
 * Binds the summer layout, a ConstraintLayout root that contains one included layout with the id
 * include_summer. bind finds the included root and wraps it in its own IncludeSummerItemBinding,
 * so the included views are reached through includeSummer rather than through fields in this
 * class.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class FragmentSummerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field holds a nested binding, not a view; its bind runs on the included layout's root
   * when this binding is built.
   */
  @NonNull
  public final IncludeSummerItemBinding includeSummer;

  private FragmentSummerBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeSummerItemBinding includeSummer) {
    this.rootView = rootView;
    this.includeSummer = includeSummer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSummerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSummerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_summer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSummerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      id = R.id.include_summer;
      // Looked up as a plain View because only its presence is checked here; the nested bind below
      // decides which children it must contain.
      View includeSummer = ViewBindings.findChildViewById(rootView, id);
      if (includeSummer == null) {
        break missingId;
      }
      // Runs only after the included root is found; any exception thrown by the nested bind
      // propagates out of this call.
      IncludeSummerItemBinding binding_includeSummer = IncludeSummerItemBinding.bind(includeSummer);

      return new FragmentSummerBinding((ConstraintLayout) rootView, binding_includeSummer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
