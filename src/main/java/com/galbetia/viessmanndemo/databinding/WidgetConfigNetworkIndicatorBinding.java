/*
 * Binds widget_config_network_indicator by inflating it into a required parent and binding to that
 * parent, which becomes the root. The eight children, two lines and three numbered pairs of
 * TextViews, are found by id in a fixed order. The first absent one stops binding with a
 * NullPointerException naming it, so a returned binding never holds a null field. The root stays a
 * plain View, so no cast can fail on it.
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

public final class WidgetConfigNetworkIndicatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View configNetworkLeftLine;

  @NonNull
  public final View configNetworkRightLine;

  @NonNull
  public final TextView configNetworkStep1;

  @NonNull
  public final TextView configNetworkStep1Text;

  @NonNull
  public final TextView configNetworkStep2;

  @NonNull
  public final TextView configNetworkStep2Text;

  @NonNull
  public final TextView configNetworkStep3;

  @NonNull
  public final TextView configNetworkStep3Text;

  private WidgetConfigNetworkIndicatorBinding(@NonNull View rootView,
      @NonNull View configNetworkLeftLine, @NonNull View configNetworkRightLine,
      @NonNull TextView configNetworkStep1, @NonNull TextView configNetworkStep1Text,
      @NonNull TextView configNetworkStep2, @NonNull TextView configNetworkStep2Text,
      @NonNull TextView configNetworkStep3, @NonNull TextView configNetworkStep3Text) {
    this.rootView = rootView;
    this.configNetworkLeftLine = configNetworkLeftLine;
    this.configNetworkRightLine = configNetworkRightLine;
    this.configNetworkStep1 = configNetworkStep1;
    this.configNetworkStep1Text = configNetworkStep1Text;
    this.configNetworkStep2 = configNetworkStep2;
    this.configNetworkStep2Text = configNetworkStep2Text;
    this.configNetworkStep3 = configNetworkStep3;
    this.configNetworkStep3Text = configNetworkStep3Text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, since the layout's views are added straight into parent
   * and parent serves as the root.
   */
  @NonNull
  public static WidgetConfigNetworkIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent would become a null root, so it is rejected here before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent. bind then looks for the children
    // inside parent rather than using the returned view.
    inflater.inflate(R.layout.widget_config_network_indicator, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetConfigNetworkIndicatorBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // Each null result breaks out of this block and leaves id set to the view that failed; only a
    // full set of lookups reaches the return.
    missingId: {
      id = R.id.config_network_left_line;
      View configNetworkLeftLine = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkLeftLine == null) {
        break missingId;
      }

      // Looked up second, so a layout missing both lines reports the left line, and one missing
      // only the right line reports config_network_right_line.
      id = R.id.config_network_right_line;
      View configNetworkRightLine = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkRightLine == null) {
        break missingId;
      }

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

      // Step 3 and its text come last. If step 1 and step 3 were both absent, only step 1 would
      // appear in the error.
      id = R.id.config_network_step_3;
      TextView configNetworkStep3 = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkStep3 == null) {
        break missingId;
      }

      id = R.id.config_network_step_3_text;
      TextView configNetworkStep3Text = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkStep3Text == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. rootView is passed through uncast because
      // the field accepts any View.
      return new WidgetConfigNetworkIndicatorBinding(rootView, configNetworkLeftLine,
          configNetworkRightLine, configNetworkStep1, configNetworkStep1Text, configNetworkStep2,
          configNetworkStep2Text, configNetworkStep3, configNetworkStep3Text);
    }
    // getResourceName gives a package:id/name string for the id that failed, which is appended to
    // the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
