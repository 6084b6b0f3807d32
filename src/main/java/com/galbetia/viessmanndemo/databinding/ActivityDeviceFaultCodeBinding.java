/*
 * Binds the device fault code screen: beneath a LinearLayout root it requires an edit text, a
 * TextView with the search ID, a TabLayout, a MaterialToolbar, a RecyclerView and a
 * RefreshViewLayout. Callers reach bind either directly with an existing root or through inflate,
 * which inflates the layout first. bind resolves the six children in a fixed order and constructs
 * the binding only after all are found. On the first miss it stops looking and throws a
 * NullPointerException carrying that child's resource name.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;

public final class ActivityDeviceFaultCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText deviceFaultCodeEditor;

  @NonNull
  public final RecyclerView deviceFaultCodeList;

  @NonNull
  public final RefreshViewLayout deviceFaultCodeRefresh;

  @NonNull
  public final TextView deviceFaultCodeSearch;

  @NonNull
  public final TabLayout deviceFaultCodeTab;

  @NonNull
  public final MaterialToolbar deviceFaultCodeToolbar;

  /**
   * Stores references only; callers read the widgets through the public final fields, which never
   * change after construction.
   */
  private ActivityDeviceFaultCodeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText deviceFaultCodeEditor, @NonNull RecyclerView deviceFaultCodeList,
      @NonNull RefreshViewLayout deviceFaultCodeRefresh, @NonNull TextView deviceFaultCodeSearch,
      @NonNull TabLayout deviceFaultCodeTab, @NonNull MaterialToolbar deviceFaultCodeToolbar) {
    this.rootView = rootView;
    this.deviceFaultCodeEditor = deviceFaultCodeEditor;
    this.deviceFaultCodeList = deviceFaultCodeList;
    this.deviceFaultCodeRefresh = deviceFaultCodeRefresh;
    this.deviceFaultCodeSearch = deviceFaultCodeSearch;
    this.deviceFaultCodeTab = deviceFaultCodeTab;
    this.deviceFaultCodeToolbar = deviceFaultCodeToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceFaultCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceFaultCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.activity_device_fault_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceFaultCodeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.device_fault_code_editor;
      // Each lookup result is implicitly cast to the declared type, so a view with this ID but an
      // incompatible class throws ClassCastException rather than the missing-view error.
      AppCompatEditText deviceFaultCodeEditor = ViewBindings.findChildViewById(rootView, id);
      if (deviceFaultCodeEditor == null) {
        break missingId;
      }

      id = R.id.device_fault_code_list;
      RecyclerView deviceFaultCodeList = ViewBindings.findChildViewById(rootView, id);
      if (deviceFaultCodeList == null) {
        break missingId;
      }

      id = R.id.device_fault_code_refresh;
      // The refresh layout is checked after the list, so a layout lacking both reports
      // device_fault_code_list.
      RefreshViewLayout deviceFaultCodeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (deviceFaultCodeRefresh == null) {
        break missingId;
      }

      id = R.id.device_fault_code_search;
      TextView deviceFaultCodeSearch = ViewBindings.findChildViewById(rootView, id);
      if (deviceFaultCodeSearch == null) {
        break missingId;
      }

      id = R.id.device_fault_code_tab;
      TabLayout deviceFaultCodeTab = ViewBindings.findChildViewById(rootView, id);
      if (deviceFaultCodeTab == null) {
        break missingId;
      }

      id = R.id.device_fault_code_toolbar;
      MaterialToolbar deviceFaultCodeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (deviceFaultCodeToolbar == null) {
        break missingId;
      }

      return new ActivityDeviceFaultCodeBinding((LinearLayout) rootView, deviceFaultCodeEditor,
          deviceFaultCodeList, deviceFaultCodeRefresh, deviceFaultCodeSearch, deviceFaultCodeTab,
          deviceFaultCodeToolbar);
    }
    // Example: if the editor and list exist but the refresh layout does not, the break at the
    // refresh check leaves id as R.id.device_fault_code_refresh, and that name is what the message
    // shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
