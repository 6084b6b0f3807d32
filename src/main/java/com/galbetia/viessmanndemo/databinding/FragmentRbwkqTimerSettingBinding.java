/*
 * Binds the fragment_rbwkq_timer_setting layout, whose RelativeLayout root contains a single
 * RecyclerView. Inflating passes the root to bind. bind either finds lv_plans and wraps it with
 * the root in a final holder, or throws a NullPointerException naming that id.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class FragmentRbwkqTimerSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView lvPlans;

  private FragmentRbwkqTimerSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView lvPlans) {
    this.rootView = rootView;
    this.lvPlans = lvPlans;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRbwkqTimerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRbwkqTimerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rbwkq_timer_setting, parent, false);
    // parent is used here only when attachToParent is true, and it must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRbwkqTimerSettingBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.lv_plans;
      RecyclerView lvPlans = ViewBindings.findChildViewById(rootView, id);
      if (lvPlans == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, which getRoot then returns
      // with that type.
      return new FragmentRbwkqTimerSettingBinding((RelativeLayout) rootView, lvPlans);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
