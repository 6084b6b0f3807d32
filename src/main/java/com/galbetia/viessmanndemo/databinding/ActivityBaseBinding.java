/*
 * Binds the base activity layout, exposing two LinearLayouts, a status bar view and a Toolbar that
 * are found by ID beneath a FrameLayout root. The inflate overloads inflate the layout and
 * delegate to bind, so both entry points apply the same check. Every child must exist, or a
 * NullPointerException naming the first absent ID is thrown. The status bar is typed as a plain
 * View, so any view class with that ID satisfies its lookup.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout containerBase;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final View statusBar;

  @NonNull
  public final Toolbar toolBar;

  private ActivityBaseBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout containerBase,
      @NonNull LinearLayout content, @NonNull View statusBar, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.containerBase = containerBase;
    this.content = content;
    this.statusBar = statusBar;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    // The view is attached only when asked; with attachToParent true a null parent fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.container_base;
      LinearLayout containerBase = ViewBindings.findChildViewById(rootView, id);
      if (containerBase == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The lookup order (container, content, status bar, toolbar) decides which ID the error
      // names when several are missing. The root must be a FrameLayout for this cast.
      return new ActivityBaseBinding((FrameLayout) rootView, containerBase, content, statusBar,
          toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
