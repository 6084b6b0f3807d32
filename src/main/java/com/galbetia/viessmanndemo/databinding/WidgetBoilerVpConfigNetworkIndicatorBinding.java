/*
 * Binds widget_boiler_vp_config_network_indicator by inflating it directly into a required parent
 * and then binding to that parent. The parent therefore becomes this binding's root, and the five
 * children are searched for beneath it. bind checks them in a fixed order and throws on the first
 * absent id, so a returned binding has every field set. Unlike the other bindings here, the root
 * is kept as a plain View and never cast.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class WidgetBoilerVpConfigNetworkIndicatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View configNetworkLeftLine;

  @NonNull
  public final TextView configNetworkStep1;

  @NonNull
  public final TextView configNetworkStep1Text;

  @NonNull
  public final TextView configNetworkStep2;

  @NonNull
  public final TextView configNetworkStep2Text;

  private WidgetBoilerVpConfigNetworkIndicatorBinding(@NonNull View rootView,
      @NonNull View configNetworkLeftLine, @NonNull TextView configNetworkStep1,
      @NonNull TextView configNetworkStep1Text, @NonNull TextView configNetworkStep2,
      @NonNull TextView configNetworkStep2Text) {
    this.rootView = rootView;
    this.configNetworkLeftLine = configNetworkLeftLine;
    this.configNetworkStep1 = configNetworkStep1;
    this.configNetworkStep1Text = configNetworkStep1Text;
    this.configNetworkStep2 = configNetworkStep2;
    this.configNetworkStep2Text = configNetworkStep2Text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only a two-argument overload exists because the layout is placed straight into parent. Without
   * a parent there would be nothing to bind to.
   */
  @NonNull
  public static WidgetBoilerVpConfigNetworkIndicatorBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The parent becomes the root, so a null parent is rejected by name before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, LayoutInflater attaches the inflated views to
    // parent. Its return value is ignored because bind works from parent.
    inflater.inflate(R.layout.widget_boiler_vp_config_network_indicator, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetBoilerVpConfigNetworkIndicatorBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // On the first failed lookup, control leaves this block with id holding the missing view's id.
    missingId: {
      id = R.id.config_network_left_line;
      View configNetworkLeftLine = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkLeftLine == null) {
        break missingId;
      }

      // Checked after config_network_left_line, so if both are absent the left line is the one
      // reported.
      id = R.id.config_network_step_1;
      TextView configNetworkStep1 = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkStep1 == null) {
        break missingId;
      }

      id = R.id.config_network_step_1_text;
      TextView configNetworkStep1Text = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkStep1Text == null) {
        break missingId;
      }

      id = R.id.config_network_step_2;
      TextView configNetworkStep2 = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkStep2 == null) {
        break missingId;
      }

      id = R.id.config_network_step_2_text;
      TextView configNetworkStep2Text = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkStep2Text == null) {
        break missingId;
      }

      // rootView is stored as given because the field is a plain View, so any parent type is
      // accepted here.
      return new WidgetBoilerVpConfigNetworkIndicatorBinding(rootView, configNetworkLeftLine,
          configNetworkStep1, configNetworkStep1Text, configNetworkStep2, configNetworkStep2Text);
    }
    // Names the missing view; for example, a missing step-2 label yields a name ending in
    // id/config_network_step_2_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
