/*
 * Binds the fragment_exception layout to typed fields. inflate builds the view tree and passes it
 * to bind, which finds the ListView and the empty-state TextView by id and stores them with the
 * LinearLayout root. A missing required view stops construction with a NullPointerException naming
 * that id, so a caller gets either a binding with every field set or no binding at all.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class FragmentExceptionBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it typed as LinearLayout rather than
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvException;

  @NonNull
  public final TextView tvExceptionEmpty;

  private FragmentExceptionBinding(@NonNull LinearLayout rootView, @NonNull ListView lvException,
      @NonNull TextView tvExceptionEmpty) {
    this.rootView = rootView;
    this.lvException = lvException;
    this.tvExceptionEmpty = tvExceptionEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExceptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only to build layout params; attaching happens
    // below when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_exception, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExceptionBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.lv_exception;
      ListView lvException = ViewBindings.findChildViewById(rootView, id);
      if (lvException == null) {
        break missingId;
      }

      id = R.id.tv_exception_empty;
      TextView tvExceptionEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvExceptionEmpty == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root fails here with
      // ClassCastException.
      return new FragmentExceptionBinding((LinearLayout) rootView, lvException, tvExceptionEmpty);
    }
    // getResourceName gives a package:type/entry name, so a missing list is reported as something
    // of the form package:id/lv_exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
