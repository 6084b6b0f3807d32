/*
 * Wraps dialog_add_line, a LinearLayout holding a radio button and two radio groups. inflate
 * creates the views and bind resolves rb_default, rg_add_line_voltage1 and rg_add_line_voltage2 in
 * that order, stopping at the first absent one; only when all three exist does the private
 * constructor store them. The fields give callers direct handles for reading or setting
 * selections, while getRoot supplies the whole view.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class DialogAddLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * rbDefault is bound apart from the groups, so a caller can check or read it directly without
   * asking a group which child is selected.
   */
  @NonNull
  public final RadioButton rbDefault;

  @NonNull
  public final RadioGroup rgAddLineVoltage1;

  @NonNull
  public final RadioGroup rgAddLineVoltage2;

  private DialogAddLineBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbDefault,
      @NonNull RadioGroup rgAddLineVoltage1, @NonNull RadioGroup rgAddLineVoltage2) {
    this.rootView = rootView;
    this.rbDefault = rbDefault;
    this.rgAddLineVoltage1 = rgAddLineVoltage1;
    this.rgAddLineVoltage2 = rgAddLineVoltage2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddLineBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      RadioButton rbDefault = ViewBindings.findChildViewById(rootView, R.id.rb_default);
      if (rbDefault == null) {
        id = R.id.rb_default;
        break missingId;
      }

      RadioGroup rgAddLineVoltage1 = ViewBindings.findChildViewById(rootView, R.id.rg_add_line_voltage1);
      if (rgAddLineVoltage1 == null) {
        id = R.id.rg_add_line_voltage1;
        break missingId;
      }

      RadioGroup rgAddLineVoltage2 = ViewBindings.findChildViewById(rootView, R.id.rg_add_line_voltage2);
      if (rgAddLineVoltage2 == null) {
        id = R.id.rg_add_line_voltage2;
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; both groups share the RadioGroup
      // type, so swapping them would still compile and tie each field to the other group.
      return new DialogAddLineBinding((LinearLayout) rootView, rbDefault, rgAddLineVoltage1,
          rgAddLineVoltage2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
