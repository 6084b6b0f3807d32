/*
 * Binds the fragment_family layout, whose root is a RefreshViewLayout that holds a
 * SwipeRecyclerView. bind finds the list among the root's descendants and reuses the root itself
 * as the refresh field, so getRoot and familyRefresh return one object. If the list is absent,
 * bind throws a NullPointerException naming its id instead of returning a binding.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.swipe.recyclerview.SwipeRecyclerView;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;

public final class FragmentFamilyBinding implements ViewBinding {
  @NonNull
  private final RefreshViewLayout rootView;

  @NonNull
  public final SwipeRecyclerView familyList;

  @NonNull
  public final RefreshViewLayout familyRefresh;

  private FragmentFamilyBinding(@NonNull RefreshViewLayout rootView,
      @NonNull SwipeRecyclerView familyList, @NonNull RefreshViewLayout familyRefresh) {
    this.rootView = rootView;
    this.familyList = familyList;
    this.familyRefresh = familyRefresh;
  }

  @Override
  @NonNull
  public RefreshViewLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params; with attachToParent true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.family_list;
      SwipeRecyclerView familyList = ViewBindings.findChildViewById(rootView, id);
      if (familyList == null) {
        break missingId;
      }

      // The refresh view is the root itself, not a child, so no lookup is made and it cannot be
      // missing; the cast requires the layout root to be a RefreshViewLayout.
      RefreshViewLayout familyRefresh = (RefreshViewLayout) rootView;

      return new FragmentFamilyBinding((RefreshViewLayout) rootView, familyList, familyRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
