/*
 * Wraps the activity_splash_screen layout, whose FrameLayout root holds a FragmentContainerView.
 * inflate produces the views and calls bind; bind finds splash_screen_container and, when it is
 * present, builds the binding through the private constructor. Callers reach the fragment host
 * through splashScreenContainer and the whole tree through getRoot.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView splashScreenContainer;

  private ActivitySplashScreenBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView splashScreenContainer) {
    this.rootView = rootView;
    this.splashScreenContainer = splashScreenContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout_ attributes are not turned into layout
    // parameters; whatever container later adds the root supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      FragmentContainerView splashScreenContainer = ViewBindings.findChildViewById(rootView, R.id.splash_screen_container);
      if (splashScreenContainer == null) {
        id = R.id.splash_screen_container;
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; a different root type throws
      // ClassCastException instead of the missing-view error.
      return new ActivitySplashScreenBinding((FrameLayout) rootView, splashScreenContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
