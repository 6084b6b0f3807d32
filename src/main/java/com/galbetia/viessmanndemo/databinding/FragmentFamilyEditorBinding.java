/*
 * Binds the fragment_family_editor form, a RefreshViewLayout root with text inputs, an address
 * RecyclerView, three RadioGroup fields, six RadioButton fields and a submit button. inflate
 * creates the tree and hands it to bind, which resolves fourteen required children by id one after
 * another and only then builds the binding. Once construction succeeds, every public field is
 * non-null. The first id not found aborts with a NullPointerException carrying its resource name,
 * and the ids after it are not checked.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.button.MaterialButton;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;

public final class FragmentFamilyEditorBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it typed as RefreshViewLayout, so callers can use refresh methods
   * without a cast.
   */
  @NonNull
  private final RefreshViewLayout rootView;

  @NonNull
  public final TextView familyEditorAddress;

  @NonNull
  public final AppCompatEditText familyEditorAddressDetail;

  @NonNull
  public final RecyclerView familyEditorAddressList;

  @NonNull
  public final RadioButton familyEditorFloorHeating;

  /**
   * Each group and each button gets its own field. A caller can read a group's checked id or reach
   * a button directly; this class links neither to the other.
   */
  @NonNull
  public final RadioGroup familyEditorGlassLayer;

  @NonNull
  public final RadioButton familyEditorGlassMultiLayer;

  @NonNull
  public final RadioButton familyEditorGlassSingleLayer;

  @NonNull
  public final RadioGroup familyEditorHeatingType;

  @NonNull
  public final AppCompatEditText familyEditorName;

  @NonNull
  public final RadioButton familyEditorRadiator;

  @NonNull
  public final MaterialButton familyEditorSubmit;

  @NonNull
  public final RadioGroup familyEditorWindPallet;

  @NonNull
  public final RadioButton familyEditorWindPalletHave;

  @NonNull
  public final RadioButton familyEditorWindPalletNone;

  /**
   * Private, so instances come only from bind, which has already checked every argument. The order
   * of the arguments in bind's return statement must match these parameters exactly. Several
   * neighbouring parameters share a type, such as the two glass RadioButtons or the RadioGroups,
   * so a swap would still compile but bind the wrong views.
   */
  private FragmentFamilyEditorBinding(@NonNull RefreshViewLayout rootView,
      @NonNull TextView familyEditorAddress,
      @NonNull AppCompatEditText familyEditorAddressDetail,
      @NonNull RecyclerView familyEditorAddressList,
      @NonNull RadioButton familyEditorFloorHeating, @NonNull RadioGroup familyEditorGlassLayer,
      @NonNull RadioButton familyEditorGlassMultiLayer,
      @NonNull RadioButton familyEditorGlassSingleLayer,
      @NonNull RadioGroup familyEditorHeatingType, @NonNull AppCompatEditText familyEditorName,
      @NonNull RadioButton familyEditorRadiator, @NonNull MaterialButton familyEditorSubmit,
      @NonNull RadioGroup familyEditorWindPallet,
      @NonNull RadioButton familyEditorWindPalletHave,
      @NonNull RadioButton familyEditorWindPalletNone) {
    this.rootView = rootView;
    this.familyEditorAddress = familyEditorAddress;
    this.familyEditorAddressDetail = familyEditorAddressDetail;
    this.familyEditorAddressList = familyEditorAddressList;
    this.familyEditorFloorHeating = familyEditorFloorHeating;
    this.familyEditorGlassLayer = familyEditorGlassLayer;
    this.familyEditorGlassMultiLayer = familyEditorGlassMultiLayer;
    this.familyEditorGlassSingleLayer = familyEditorGlassSingleLayer;
    this.familyEditorHeatingType = familyEditorHeatingType;
    this.familyEditorName = familyEditorName;
    this.familyEditorRadiator = familyEditorRadiator;
    this.familyEditorSubmit = familyEditorSubmit;
    this.familyEditorWindPallet = familyEditorWindPallet;
    this.familyEditorWindPalletHave = familyEditorWindPalletHave;
    this.familyEditorWindPalletNone = familyEditorWindPalletNone;
  }

  @Override
  @NonNull
  public RefreshViewLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's own layout
   * params are dropped and the view is not attached.
   */
  @NonNull
  public static FragmentFamilyEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilyEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here leaves attaching to the check below; a null parent with attachToParent true would
    // fail at addView.
    View root = inflater.inflate(R.layout.fragment_family_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does not inflate; it works on any view whose descendants carry these ids, such as one the
   * caller inflated itself.
   */
  @NonNull
  public static FragmentFamilyEditorBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order written. If both family_editor_name and family_editor_submit are
      // missing, the exception names family_editor_name because it is checked first.
      id = R.id.family_editor_address;
      // The declared variable type fixes the cast of the generic lookup, so a view found with this
      // id but of another type throws ClassCastException here instead of being reported as
      // missing.
      TextView familyEditorAddress = ViewBindings.findChildViewById(rootView, id);
      if (familyEditorAddress == null) {
        break missingId;
      }

      id = R.id.family_editor_address_detail;
      AppCompatEditText familyEditorAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (familyEditorAddressDetail == null) {
        break missingId;
      }

      id = R.id.family_editor_address_list;
      RecyclerView familyEditorAddressList = ViewBindings.findChildViewById(rootView, id);
      if (familyEditorAddressList == null) {
        break missingId;
      }

      id = R.id.family_editor_floor_heating;
      RadioButton familyEditorFloorHeating = ViewBindings.findChildViewById(rootView, id);
      if (familyEditorFloorHeating == null) {
        break missingId;
      }

      id = R.id.family_editor_glass_layer;
      RadioGroup familyEditorGlassLayer = ViewBindings.findChildViewById(rootView, id);
      if (familyEditorGlassLayer == null) {
        break missingId;
      }

      id = R.id.family_editor_glass_multi_layer;
      RadioButton familyEditorGlassMultiLayer = ViewBindings.findChildViewById(rootView, id);
      if (familyEditorGlassMultiLayer == null) {
        break missingId;
      }

      id = R.id.family_editor_glass_single_layer;
      RadioButton familyEditorGlassSingleLayer = ViewBindings.findChildViewById(rootView, id);
      if (familyEditorGlassSingleLayer == null) {
        break missingId;
      }

      id = R.id.family_editor_heating_type;
      RadioGroup familyEditorHeatingType = ViewBindings.findChildViewById(rootView, id);
      if (familyEditorHeatingType == null) {
        break missingId;
      }

      id = R.id.family_editor_name;
      AppCompatEditText familyEditorName = ViewBindings.findChildViewById(rootView, id);
      if (familyEditorName == null) {
        break missingId;
      }

      id = R.id.family_editor_radiator;
      RadioButton familyEditorRadiator = ViewBindings.findChildViewById(rootView, id);
      if (familyEditorRadiator == null) {
        break missingId;
      }

      id = R.id.family_editor_submit;
      MaterialButton familyEditorSubmit = ViewBindings.findChildViewById(rootView, id);
      if (familyEditorSubmit == null) {
        break missingId;
      }

      id = R.id.family_editor_wind_pallet;
      RadioGroup familyEditorWindPallet = ViewBindings.findChildViewById(rootView, id);
      if (familyEditorWindPallet == null) {
        break missingId;
      }

      id = R.id.family_editor_wind_pallet_have;
      RadioButton familyEditorWindPalletHave = ViewBindings.findChildViewById(rootView, id);
      if (familyEditorWindPalletHave == null) {
        break missingId;
      }

      id = R.id.family_editor_wind_pallet_none;
      RadioButton familyEditorWindPalletNone = ViewBindings.findChildViewById(rootView, id);
      if (familyEditorWindPalletNone == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RefreshViewLayout; arguments follow the
      // constructor's parameter order one for one.
      return new FragmentFamilyEditorBinding((RefreshViewLayout) rootView, familyEditorAddress,
          familyEditorAddressDetail, familyEditorAddressList, familyEditorFloorHeating,
          familyEditorGlassLayer, familyEditorGlassMultiLayer, familyEditorGlassSingleLayer,
          familyEditorHeatingType, familyEditorName, familyEditorRadiator, familyEditorSubmit,
          familyEditorWindPallet, familyEditorWindPalletHave, familyEditorWindPalletNone);
    }
    // Reached only through a break, with id still set to the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
