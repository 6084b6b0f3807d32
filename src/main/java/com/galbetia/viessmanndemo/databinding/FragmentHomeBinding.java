/*
 * Gives typed access to the views of the fragment_home layout, so callers reach each view through
 * a field instead of repeated lookups by ID. Either inflate overload builds the tree from that
 * layout and hands its root to bind, which finds each required child in a fixed order and passes
 * the results to the private constructor; bind can also be called on a tree inflated elsewhere.
 * Every field is final and set once, so a binding stays tied to the one tree it was built from.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;

/**
 * Satisfies ViewBinding, whose one required method is getRoot; every other view is reached through
 * the public final fields below, which bind guarantees are non-null.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Top view of the layout, handed out by getRoot. It is the same object as homeContainer, because
   * bind passes the root view for both constructor arguments; unlike the other fields, neither is
   * looked up by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView airStatus;

  @NonNull
  public final LinearLayout homeContainer;

  @NonNull
  public final LinearLayout homeDeviceSelector;

  @NonNull
  public final LinearLayout homeFamilySelector;

  @NonNull
  public final AppCompatImageView homeFamilySelectorIcon;

  @NonNull
  public final TextView homeFamilySelectorText;

  @NonNull
  public final RecyclerView homeListView;

  @NonNull
  public final RefreshViewLayout homeRefresh;

  @NonNull
  public final FrameLayout homeRoomMenu;

  @NonNull
  public final AppCompatImageView homeRoomMenuIcon;

  @NonNull
  public final TabLayout homeRoomTabs;

  @NonNull
  public final MaterialButton homeStatusButton;

  @NonNull
  public final AppCompatImageView homeStatusIcon;

  @NonNull
  public final MaterialTextView homeStatusText;

  @NonNull
  public final ConstraintLayout homeToolbar;

  @NonNull
  public final ConstraintLayout homeWeather;

  @NonNull
  public final ImageView icWeather;

  @NonNull
  public final ImageView ivMainLocation;

  @NonNull
  public final TextView outT;

  @NonNull
  public final ImageView tUnit;

  @NonNull
  public final TextView tvMainLocation;

  @NonNull
  public final TextView tvT;

  @NonNull
  public final TextView weatherStatus;

  /**
   * Private, so bind is the only way to get an instance and the views arrive already checked; the
   * constructor itself does no checking and just stores each argument in its field.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView airStatus,
      @NonNull LinearLayout homeContainer, @NonNull LinearLayout homeDeviceSelector,
      @NonNull LinearLayout homeFamilySelector, @NonNull AppCompatImageView homeFamilySelectorIcon,
      @NonNull TextView homeFamilySelectorText, @NonNull RecyclerView homeListView,
      @NonNull RefreshViewLayout homeRefresh, @NonNull FrameLayout homeRoomMenu,
      @NonNull AppCompatImageView homeRoomMenuIcon, @NonNull TabLayout homeRoomTabs,
      @NonNull MaterialButton homeStatusButton, @NonNull AppCompatImageView homeStatusIcon,
      @NonNull MaterialTextView homeStatusText, @NonNull ConstraintLayout homeToolbar,
      @NonNull ConstraintLayout homeWeather, @NonNull ImageView icWeather,
      @NonNull ImageView ivMainLocation, @NonNull TextView outT, @NonNull ImageView tUnit,
      @NonNull TextView tvMainLocation, @NonNull TextView tvT, @NonNull TextView weatherStatus) {
    this.rootView = rootView;
    this.airStatus = airStatus;
    this.homeContainer = homeContainer;
    this.homeDeviceSelector = homeDeviceSelector;
    this.homeFamilySelector = homeFamilySelector;
    this.homeFamilySelectorIcon = homeFamilySelectorIcon;
    this.homeFamilySelectorText = homeFamilySelectorText;
    this.homeListView = homeListView;
    this.homeRefresh = homeRefresh;
    this.homeRoomMenu = homeRoomMenu;
    this.homeRoomMenuIcon = homeRoomMenuIcon;
    this.homeRoomTabs = homeRoomTabs;
    this.homeStatusButton = homeStatusButton;
    this.homeStatusIcon = homeStatusIcon;
    this.homeStatusText = homeStatusText;
    this.homeToolbar = homeToolbar;
    this.homeWeather = homeWeather;
    this.icWeather = icWeather;
    this.ivMainLocation = ivMainLocation;
    this.outT = outT;
    this.tUnit = tUnit;
    this.tvMainLocation = tvMainLocation;
    this.tvT = tvT;
    this.weatherStatus = weatherStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching: the root gets no layout parameters from a
    // container, and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a non-null parent is passed only so the root receives layout
    // parameters suited to it, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly; the root is added after the parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every required view by ID and either returns a binding with all fields set or throws.
   * The root must be a LinearLayout, because it is cast to one; another type fails with
   * ClassCastException once the air_status lookup has passed.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Labeled block: each failed check breaks out with id still holding the ID being sought, so
    // the code after the block can name the missing view; a complete pass returns from inside and
    // never reaches the throw.
    missingId: {
      id = R.id.air_status;
      // findChildViewById searches the subtree under each child of the root, never the root
      // itself, and returns the first match or null when nothing matches. The result is cast to
      // the declared type on assignment, so a view of another class at this ID throws
      // ClassCastException.
      TextView airStatus = ViewBindings.findChildViewById(rootView, id);
      if (airStatus == null) {
        break missingId;
      }

      // The container is the root itself, which findChildViewById would never return since it
      // searches only below the root, so the root is cast instead.
      LinearLayout homeContainer = (LinearLayout) rootView;

      id = R.id.home_device_selector;
      LinearLayout homeDeviceSelector = ViewBindings.findChildViewById(rootView, id);
      if (homeDeviceSelector == null) {
        break missingId;
      }

      id = R.id.home_family_selector;
      LinearLayout homeFamilySelector = ViewBindings.findChildViewById(rootView, id);
      if (homeFamilySelector == null) {
        break missingId;
      }

      id = R.id.home_family_selector_icon;
      AppCompatImageView homeFamilySelectorIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeFamilySelectorIcon == null) {
        break missingId;
      }

      id = R.id.home_family_selector_text;
      TextView homeFamilySelectorText = ViewBindings.findChildViewById(rootView, id);
      if (homeFamilySelectorText == null) {
        break missingId;
      }

      id = R.id.home_list_view;
      RecyclerView homeListView = ViewBindings.findChildViewById(rootView, id);
      if (homeListView == null) {
        break missingId;
      }

      id = R.id.home_refresh;
      RefreshViewLayout homeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (homeRefresh == null) {
        break missingId;
      }

      id = R.id.home_room_menu;
      FrameLayout homeRoomMenu = ViewBindings.findChildViewById(rootView, id);
      if (homeRoomMenu == null) {
        break missingId;
      }

      id = R.id.home_room_menu_icon;
      AppCompatImageView homeRoomMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeRoomMenuIcon == null) {
        break missingId;
      }

      id = R.id.home_room_tabs;
      TabLayout homeRoomTabs = ViewBindings.findChildViewById(rootView, id);
      if (homeRoomTabs == null) {
        break missingId;
      }

      id = R.id.home_status_button;
      MaterialButton homeStatusButton = ViewBindings.findChildViewById(rootView, id);
      if (homeStatusButton == null) {
        break missingId;
      }

      id = R.id.home_status_icon;
      AppCompatImageView homeStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeStatusIcon == null) {
        break missingId;
      }

      id = R.id.home_status_text;
      MaterialTextView homeStatusText = ViewBindings.findChildViewById(rootView, id);
      if (homeStatusText == null) {
        break missingId;
      }

      id = R.id.home_toolbar;
      ConstraintLayout homeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeToolbar == null) {
        break missingId;
      }

      id = R.id.home_weather;
      ConstraintLayout homeWeather = ViewBindings.findChildViewById(rootView, id);
      if (homeWeather == null) {
        break missingId;
      }

      id = R.id.ic_weather;
      ImageView icWeather = ViewBindings.findChildViewById(rootView, id);
      if (icWeather == null) {
        break missingId;
      }

      id = R.id.iv_main_location;
      ImageView ivMainLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivMainLocation == null) {
        break missingId;
      }

      id = R.id.out_t;
      TextView outT = ViewBindings.findChildViewById(rootView, id);
      if (outT == null) {
        break missingId;
      }

      id = R.id.t_unit;
      ImageView tUnit = ViewBindings.findChildViewById(rootView, id);
      if (tUnit == null) {
        break missingId;
      }

      id = R.id.tv_main_location;
      TextView tvMainLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvMainLocation == null) {
        break missingId;
      }

      id = R.id.tv_t;
      TextView tvT = ViewBindings.findChildViewById(rootView, id);
      if (tvT == null) {
        break missingId;
      }

      id = R.id.weather_status;
      TextView weatherStatus = ViewBindings.findChildViewById(rootView, id);
      if (weatherStatus == null) {
        break missingId;
      }

      return new FragmentHomeBinding((LinearLayout) rootView, airStatus, homeContainer,
          homeDeviceSelector, homeFamilySelector, homeFamilySelectorIcon, homeFamilySelectorText,
          homeListView, homeRefresh, homeRoomMenu, homeRoomMenuIcon, homeRoomTabs, homeStatusButton,
          homeStatusIcon, homeStatusText, homeToolbar, homeWeather, icWeather, ivMainLocation,
          outT, tUnit, tvMainLocation, tvT, weatherStatus);
    }
    // getResourceName turns the numeric ID into its full name, package:type/entry, so the message
    // names the view. The checks run in a fixed order, so only the first gap is reported: with
    // both home_list_view and weather_status absent, checking stops at home_list_view and that
    // name appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
