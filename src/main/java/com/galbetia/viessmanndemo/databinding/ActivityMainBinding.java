/*
 * Wraps the activity_main layout, which holds a bottom navigation bar and a ViewPager2. inflate
 * turns the layout into views and calls bind, which resolves both children by ID before the
 * private constructor stores them, so a binding exists only when both were found. This class does
 * not connect the two; any link between tab selection and the shown page is up to the caller.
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
import androidx.viewpager2.widget.ViewPager2;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView mainBottomNav;

  @NonNull
  public final ViewPager2 mainViewPager;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView mainBottomNav, @NonNull ViewPager2 mainViewPager) {
    this.rootView = rootView;
    this.mainBottomNav = mainBottomNav;
    this.mainViewPager = mainViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The bottom nav is checked first, so if both IDs are absent the error names
      // main_bottom_nav; main_view_pager is reported only when the nav bar exists.
      BottomNavigationView mainBottomNav = ViewBindings.findChildViewById(rootView, R.id.main_bottom_nav);
      if (mainBottomNav == null) {
        id = R.id.main_bottom_nav;
        break missingId;
      }

      ViewPager2 mainViewPager = ViewBindings.findChildViewById(rootView, R.id.main_view_pager);
      if (mainViewPager == null) {
        id = R.id.main_view_pager;
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, mainBottomNav, mainViewPager);
    }
    // getResourceName turns the numeric ID back into its package:type/name form for the message,
    // for example a name ending in id/main_view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
