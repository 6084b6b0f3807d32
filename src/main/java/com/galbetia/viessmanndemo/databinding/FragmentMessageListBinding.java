/*
 * Binds the fragment_message_list layout to eight typed child views. Unlike layouts whose top view
 * is a RefreshViewLayout, the root here is a LinearLayout, and the RefreshViewLayout is one of the
 * children found by id. inflate builds the tree and passes its root to bind, which looks up every
 * child in order. bind then either calls the private constructor or throws, naming the first
 * missing id.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.button.MaterialButton;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;

public final class FragmentMessageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton messageListAll;

  @NonNull
  public final MaterialButton messageListFault;

  @NonNull
  public final TextView messageListMark;

  @NonNull
  public final MaterialButton messageListNotice;

  @NonNull
  public final LinearLayout messageListTab;

  @NonNull
  public final RecyclerView messageListView;

  @NonNull
  public final TextView messageNoDataAlert;

  /**
   * A child rather than the root here, so it is required in the layout like the buttons and list.
   * A layout without the message_refresh_layout id fails binding.
   */
  @NonNull
  public final RefreshViewLayout messageRefreshLayout;

  /**
   * Only bind calls this, with arguments in parameter order. Three MaterialButton and two TextView
   * parameters share types, so a swap would compile and misassign fields.
   */
  private FragmentMessageListBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton messageListAll, @NonNull MaterialButton messageListFault,
      @NonNull TextView messageListMark, @NonNull MaterialButton messageListNotice,
      @NonNull LinearLayout messageListTab, @NonNull RecyclerView messageListView,
      @NonNull TextView messageNoDataAlert, @NonNull RefreshViewLayout messageRefreshLayout) {
    this.rootView = rootView;
    this.messageListAll = messageListAll;
    this.messageListFault = messageListFault;
    this.messageListMark = messageListMark;
    this.messageListNotice = messageListNotice;
    this.messageListTab = messageListTab;
    this.messageListView = messageListView;
    this.messageNoDataAlert = messageNoDataAlert;
    this.messageRefreshLayout = messageRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out leaves id at the failed view. With
    // message_list_view missing, the loop stops there, and the later alert and refresh layout are
    // never searched.
    missingId: {
      id = R.id.message_list_all;
      MaterialButton messageListAll = ViewBindings.findChildViewById(rootView, id);
      if (messageListAll == null) {
        break missingId;
      }

      id = R.id.message_list_fault;
      MaterialButton messageListFault = ViewBindings.findChildViewById(rootView, id);
      if (messageListFault == null) {
        break missingId;
      }

      id = R.id.message_list_mark;
      TextView messageListMark = ViewBindings.findChildViewById(rootView, id);
      if (messageListMark == null) {
        break missingId;
      }

      id = R.id.message_list_notice;
      MaterialButton messageListNotice = ViewBindings.findChildViewById(rootView, id);
      if (messageListNotice == null) {
        break missingId;
      }

      id = R.id.message_list_tab;
      LinearLayout messageListTab = ViewBindings.findChildViewById(rootView, id);
      if (messageListTab == null) {
        break missingId;
      }

      id = R.id.message_list_view;
      RecyclerView messageListView = ViewBindings.findChildViewById(rootView, id);
      if (messageListView == null) {
        break missingId;
      }

      id = R.id.message_no_data_alert;
      TextView messageNoDataAlert = ViewBindings.findChildViewById(rootView, id);
      if (messageNoDataAlert == null) {
        break missingId;
      }

      id = R.id.message_refresh_layout;
      RefreshViewLayout messageRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageRefreshLayout == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; another type throws
      // ClassCastException.
      return new FragmentMessageListBinding((LinearLayout) rootView, messageListAll,
          messageListFault, messageListMark, messageListNotice, messageListTab, messageListView,
          messageNoDataAlert, messageRefreshLayout);
    }
    // Converts the id to its resource name, such as package:id/message_list_view, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
