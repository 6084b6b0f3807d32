/*
 * Binds view_wifi_list, a ConstraintLayout root with four required children, among them two
 * TextViews and the RecyclerView listWifi. bind looks them up in a fixed order and throws
 * NullPointerException naming the first absent id. The inflate overloads inflate the layout and
 * delegate to bind, so every path yields a fully populated binding or an exception.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class ViewWifiListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout l;

  @NonNull
  public final TextView listCancle;

  @NonNull
  public final TextView listConfim;

  @NonNull
  public final RecyclerView listWifi;

  private ViewWifiListBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout l,
      @NonNull TextView listCancle, @NonNull TextView listConfim, @NonNull RecyclerView listWifi) {
    this.rootView = rootView;
    this.l = l;
    this.listCancle = listCancle;
    this.listConfim = listConfim;
    this.listWifi = listWifi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout parameters. Attaching happens by hand so bind is given the
    // ConstraintLayout root.
    View root = inflater.inflate(R.layout.view_wifi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWifiListBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // Breaking out of this block on a null lookup skips the return and leaves id pointing at the
    // failed view.
    missingId: {
      id = R.id.l;
      LinearLayout l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      // Checked after l, so when both l and list_cancle are absent only l is reported.
      id = R.id.list_cancle;
      TextView listCancle = ViewBindings.findChildViewById(rootView, id);
      if (listCancle == null) {
        break missingId;
      }

      id = R.id.list_confim;
      TextView listConfim = ViewBindings.findChildViewById(rootView, id);
      if (listConfim == null) {
        break missingId;
      }

      id = R.id.list_wifi;
      // bind only locates the RecyclerView; it sets no adapter or layout manager on it.
      RecyclerView listWifi = ViewBindings.findChildViewById(rootView, id);
      if (listWifi == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every child is found and throws
      // ClassCastException for a root of another type.
      return new ViewWifiListBinding((ConstraintLayout) rootView, l, listCancle, listConfim,
          listWifi);
    }
    // For example, if list_wifi is the only absent view, the message ends with that id's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
