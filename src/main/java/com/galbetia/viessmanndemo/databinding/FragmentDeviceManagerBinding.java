/*
 * Binds the fragment_device_manager layout, whose root is a LinearLayout rather than the
 * ConstraintLayout used by the other bindings here. The list, a refresh container, a room button
 * and a tab bar are held as final fields. inflate builds the tree and delegates to bind. bind
 * finds the four views in field order and throws, naming the first one that is absent.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;

public final class FragmentDeviceManagerBinding implements ViewBinding {
  /**
   * Declared as LinearLayout, and getRoot returns that type. Code shared with the other bindings
   * cannot assume a ConstraintLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView deviceManagerList;

  /**
   * A RefreshViewLayout found by its own id, independently of deviceManagerList. The binding
   * records nothing about whether one view contains the other.
   */
  @NonNull
  public final RefreshViewLayout deviceManagerRefresh;

  @NonNull
  public final MaterialButton deviceManagerSelectRoom;

  @NonNull
  public final TabLayout deviceManagerTabs;

  private FragmentDeviceManagerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView deviceManagerList,
      @NonNull RefreshViewLayout deviceManagerRefresh,
      @NonNull MaterialButton deviceManagerSelectRoom, @NonNull TabLayout deviceManagerTabs) {
    this.rootView = rootView;
    this.deviceManagerList = deviceManagerList;
    this.deviceManagerRefresh = deviceManagerRefresh;
    this.deviceManagerSelectRoom = deviceManagerSelectRoom;
    this.deviceManagerTabs = deviceManagerTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root and not parent. When
    // attachToParent is true, addView attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_device_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceManagerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. Example: with the list and refresh views present but
    // device_manager_select_room missing, the break leaves id at that value, and the exception
    // reports it.
    missingId: {
      id = R.id.device_manager_list;
      RecyclerView deviceManagerList = ViewBindings.findChildViewById(rootView, id);
      if (deviceManagerList == null) {
        break missingId;
      }

      id = R.id.device_manager_refresh;
      RefreshViewLayout deviceManagerRefresh = ViewBindings.findChildViewById(rootView, id);
      if (deviceManagerRefresh == null) {
        break missingId;
      }

      id = R.id.device_manager_select_room;
      MaterialButton deviceManagerSelectRoom = ViewBindings.findChildViewById(rootView, id);
      if (deviceManagerSelectRoom == null) {
        break missingId;
      }

      id = R.id.device_manager_tabs;
      TabLayout deviceManagerTabs = ViewBindings.findChildViewById(rootView, id);
      if (deviceManagerTabs == null) {
        break missingId;
      }

      // Reached only when all four views were found. The cast fails if the layout root is not a
      // LinearLayout.
      return new FragmentDeviceManagerBinding((LinearLayout) rootView, deviceManagerList,
          deviceManagerRefresh, deviceManagerSelectRoom, deviceManagerTabs);
    }
    // Reached only through a break. Resolves the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
