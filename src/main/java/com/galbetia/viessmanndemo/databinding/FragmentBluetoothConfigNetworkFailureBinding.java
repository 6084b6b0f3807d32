/*
 * Exposes the ten required views of the fragment_bluetooth_config_network_failure layout, which
 * has a ConstraintLayout root, as typed final fields. The inflate overloads produce the tree and
 * delegate to bind. bind resolves two MaterialButtons, one AppCompatImageView and seven TextViews
 * in a fixed order. At the first absent id, bind reports that id in a NullPointerException; after
 * the last lookup it builds the instance through the private constructor. No instance ever holds a
 * null view.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentBluetoothConfigNetworkFailureBinding implements ViewBinding {
  /**
   * Private and typed ConstraintLayout because bind casts the root to that type; callers reach it
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton configNetworkCancel;

  @NonNull
  public final MaterialButton configNetworkConfirm;

  @NonNull
  public final AppCompatImageView configNetworkFailureImage;

  @NonNull
  public final TextView configNetworkFailureText;

  /**
   * This field and the numbered ones after it are each bound to its own id,
   * config_network_failure_text_1 to _6, so every one must exist separately in the layout.
   */
  @NonNull
  public final TextView configNetworkFailureText1;

  @NonNull
  public final TextView configNetworkFailureText2;

  @NonNull
  public final TextView configNetworkFailureText3;

  @NonNull
  public final TextView configNetworkFailureText4;

  @NonNull
  public final TextView configNetworkFailureText5;

  @NonNull
  public final TextView configNetworkFailureText6;

  /**
   * Private, so every instance comes from bind after all ten lookups have succeeded.
   */
  private FragmentBluetoothConfigNetworkFailureBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton configNetworkCancel,
      @NonNull MaterialButton configNetworkConfirm,
      @NonNull AppCompatImageView configNetworkFailureImage,
      @NonNull TextView configNetworkFailureText, @NonNull TextView configNetworkFailureText1,
      @NonNull TextView configNetworkFailureText2, @NonNull TextView configNetworkFailureText3,
      @NonNull TextView configNetworkFailureText4, @NonNull TextView configNetworkFailureText5,
      @NonNull TextView configNetworkFailureText6) {
    this.rootView = rootView;
    this.configNetworkCancel = configNetworkCancel;
    this.configNetworkConfirm = configNetworkConfirm;
    this.configNetworkFailureImage = configNetworkFailureImage;
    this.configNetworkFailureText = configNetworkFailureText;
    this.configNetworkFailureText1 = configNetworkFailureText1;
    this.configNetworkFailureText2 = configNetworkFailureText2;
    this.configNetworkFailureText3 = configNetworkFailureText3;
    this.configNetworkFailureText4 = configNetworkFailureText4;
    this.configNetworkFailureText5 = configNetworkFailureText5;
    this.configNetworkFailureText6 = configNetworkFailureText6;
  }

  /**
   * Returns the bound root typed as ConstraintLayout, narrowing ViewBinding's View return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the caller must place getRoot() in a hierarchy itself.
   */
  @NonNull
  public static FragmentBluetoothConfigNetworkFailureBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBluetoothConfigNetworkFailureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root that bind needs,
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_bluetooth_config_network_failure, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBluetoothConfigNetworkFailureBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // The first check; the lookups then continue in this fixed order down to
      // config_network_failure_text_6.
      id = R.id.config_network_cancel;
      MaterialButton configNetworkCancel = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkCancel == null) {
        break missingId;
      }

      // Two MaterialButton fields come from separate ids, so a layout that has only one of them
      // fails here or at the check above.
      id = R.id.config_network_confirm;
      MaterialButton configNetworkConfirm = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkConfirm == null) {
        break missingId;
      }

      id = R.id.config_network_failure_image;
      AppCompatImageView configNetworkFailureImage = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkFailureImage == null) {
        break missingId;
      }

      id = R.id.config_network_failure_text;
      TextView configNetworkFailureText = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkFailureText == null) {
        break missingId;
      }

      // Only the first absent id is reported. If text_3 and text_5 were both absent, the message
      // would name config_network_failure_text_3, and text_5 would not be checked.
      id = R.id.config_network_failure_text_1;
      TextView configNetworkFailureText1 = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkFailureText1 == null) {
        break missingId;
      }

      id = R.id.config_network_failure_text_2;
      TextView configNetworkFailureText2 = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkFailureText2 == null) {
        break missingId;
      }

      id = R.id.config_network_failure_text_3;
      TextView configNetworkFailureText3 = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkFailureText3 == null) {
        break missingId;
      }

      id = R.id.config_network_failure_text_4;
      TextView configNetworkFailureText4 = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkFailureText4 == null) {
        break missingId;
      }

      id = R.id.config_network_failure_text_5;
      TextView configNetworkFailureText5 = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkFailureText5 == null) {
        break missingId;
      }

      // The last check; passing it means all ten views were found.
      id = R.id.config_network_failure_text_6;
      TextView configNetworkFailureText6 = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkFailureText6 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after every
      // id was found.
      return new FragmentBluetoothConfigNetworkFailureBinding((ConstraintLayout) rootView,
          configNetworkCancel, configNetworkConfirm, configNetworkFailureImage,
          configNetworkFailureText, configNetworkFailureText1, configNetworkFailureText2,
          configNetworkFailureText3, configNetworkFailureText4, configNetworkFailureText5,
          configNetworkFailureText6);
    }
    // id still holds the failed value, and getResourceName turns it into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
