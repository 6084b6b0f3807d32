/*
 * Binds the item_device_doc layout, a LinearLayout root with one required TextView. The inflate
 * overloads inflate the layout and pass the root to bind, which either wraps the found title view
 * or throws naming its id.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class ItemDeviceDocBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceDocTitle;

  private ItemDeviceDocBinding(@NonNull LinearLayout rootView, @NonNull TextView deviceDocTitle) {
    this.rootView = rootView;
    this.deviceDocTitle = deviceDocTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceDocBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root comes back unattached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceDocBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.device_doc_title;
      // Searched for among the root's descendants, and the root's own id is not matched, so the
      // title must sit below the root.
      TextView deviceDocTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceDocTitle == null) {
        break missingId;
      }

      return new ItemDeviceDocBinding((LinearLayout) rootView, deviceDocTitle);
    }
    // Only reached when the title is missing, so the message always names device_doc_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
