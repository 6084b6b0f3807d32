/*
 * Holds typed references to the views of the fragment_bind_device_input layout, so callers use
 * fields instead of repeated id lookups. Either inflate overload builds the layout's LinearLayout
 * tree and hands it to bind. bind resolves seven views by id and passes them, with the root, to
 * the private constructor. bind can also be called on a tree that was inflated elsewhere. All
 * fields are final, so an instance always describes one tree, and a missing id makes bind throw
 * before any instance exists.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.button.MaterialButton;
import com.zenbetor.app.component.widget.BoilerVpConfigNetworkIndicator;
import com.zenbetor.app.component.widget.ConfigNetworkIndicator;

public final class FragmentBindDeviceInputBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its type is LinearLayout because bind casts the
   * supplied root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton boilerConfigNetworkConfirm;

  @NonNull
  public final BoilerVpConfigNetworkIndicator boilerVpConfigNetworkStep;

  @NonNull
  public final AppCompatImageView configNetworkInputClear;

  @NonNull
  public final LinearLayout configNetworkInputContainer;

  @NonNull
  public final AppCompatEditText configNetworkInputEditor;

  @NonNull
  public final TextView configNetworkInputTips;

  @NonNull
  public final ConfigNetworkIndicator configNetworkStep;

  /**
   * Private, so instances come only from bind, which passes a view for every parameter only after
   * each lookup has returned non-null.
   */
  private FragmentBindDeviceInputBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton boilerConfigNetworkConfirm,
      @NonNull BoilerVpConfigNetworkIndicator boilerVpConfigNetworkStep,
      @NonNull AppCompatImageView configNetworkInputClear,
      @NonNull LinearLayout configNetworkInputContainer,
      @NonNull AppCompatEditText configNetworkInputEditor,
      @NonNull TextView configNetworkInputTips, @NonNull ConfigNetworkIndicator configNetworkStep) {
    this.rootView = rootView;
    this.boilerConfigNetworkConfirm = boilerConfigNetworkConfirm;
    this.boilerVpConfigNetworkStep = boilerVpConfigNetworkStep;
    this.configNetworkInputClear = configNetworkInputClear;
    this.configNetworkInputContainer = configNetworkInputContainer;
    this.configNetworkInputEditor = configNetworkInputEditor;
    this.configNetworkInputTips = configNetworkInputTips;
    this.configNetworkStep = configNetworkStep;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get layout-specific methods
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the root gets no parent-derived layout
   * params and stays detached until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static FragmentBindDeviceInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindDeviceInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false here, so parent only supplies layout params. If
    // the inflater attached, it would return the parent instead of the layout root, and bind would
    // then search from the wrong view.
    View root = inflater.inflate(R.layout.fragment_bind_device_input, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindDeviceInputBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Breaking out of this labelled block leaves id holding the id that was just tried and not
    // found. The block never completes normally, since its last statement returns.
    missingId: {
      // Lookups run in this fixed order. If both config_network_input_editor and
      // config_network_input_tips were absent, the exception would name the editor id, since it is
      // checked first.
      id = R.id.boiler_config_network_confirm;
      MaterialButton boilerConfigNetworkConfirm = ViewBindings.findChildViewById(rootView, id);
      if (boilerConfigNetworkConfirm == null) {
        break missingId;
      }

      id = R.id.boiler_vp_config_network_step;
      BoilerVpConfigNetworkIndicator boilerVpConfigNetworkStep = ViewBindings.findChildViewById(rootView, id);
      if (boilerVpConfigNetworkStep == null) {
        break missingId;
      }

      id = R.id.config_network_input_clear;
      AppCompatImageView configNetworkInputClear = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkInputClear == null) {
        break missingId;
      }

      id = R.id.config_network_input_container;
      LinearLayout configNetworkInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkInputContainer == null) {
        break missingId;
      }

      id = R.id.config_network_input_editor;
      AppCompatEditText configNetworkInputEditor = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkInputEditor == null) {
        break missingId;
      }

      id = R.id.config_network_input_tips;
      TextView configNetworkInputTips = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkInputTips == null) {
        break missingId;
      }

      id = R.id.config_network_step;
      ConfigNetworkIndicator configNetworkStep = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkStep == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentBindDeviceInputBinding((LinearLayout) rootView, boilerConfigNetworkConfirm,
          boilerVpConfigNetworkStep, configNetworkInputClear, configNetworkInputContainer,
          configNetworkInputEditor, configNetworkInputTips, configNetworkStep);
    }
    // getResourceName turns the numeric id back into its full package:type/entry name, so the
    // message shows the id's name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
