/*
 * Binds the new_device_fragment_wifi_opthree layout, whose root is a ScrollView, to typed fields:
 * a password text, four numbered point texts, a set button and a nested step area. inflate creates
 * the view tree and passes it to bind, which looks up all seven required children one at a time.
 * It fills the private constructor only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first ID that was not found, so a broken layout fails at bind
 * time, not at first use of a field.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class NewDeviceFragmentWifiOpthreeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView boilerDevicePassword;

  /**
   * Binding of the nested step area, built by ViewStepBinding.bind from the child with ID layout,
   * so its inner views come typed as well.
   */
  @NonNull
  public final ViewStepBinding layout;

  @NonNull
  public final TextView pointFour;

  @NonNull
  public final TextView pointOne;

  @NonNull
  public final TextView pointThree;

  @NonNull
  public final TextView pointTwo;

  @NonNull
  public final Button setBtn;

  private NewDeviceFragmentWifiOpthreeBinding(@NonNull ScrollView rootView,
      @NonNull TextView boilerDevicePassword, @NonNull ViewStepBinding layout,
      @NonNull TextView pointFour, @NonNull TextView pointOne, @NonNull TextView pointThree,
      @NonNull TextView pointTwo, @NonNull Button setBtn) {
    this.rootView = rootView;
    this.boilerDevicePassword = boilerDevicePassword;
    this.layout = layout;
    this.pointFour = pointFour;
    this.pointOne = pointOne;
    this.pointThree = pointThree;
    this.pointTwo = pointTwo;
    this.setBtn = setBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDeviceFragmentWifiOpthreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller is responsible for placing
    // getRoot() in the view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDeviceFragmentWifiOpthreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here so the attach step below stays separate; the optional parent
    // only shapes layout params. A true attachToParent with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.new_device_fragment_wifi_opthree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDeviceFragmentWifiOpthreeBinding bind(@NonNull View rootView) {
    // Lookups run in alphabetical order of ID name: boiler_device_password, layout, point_four,
    // point_one, point_three, point_two, set_btn. id is set before each one, so a break reports
    // that view. If both point_one and set_btn are absent, the message names point_one because it
    // is checked first.
    int id;
    missingId: {
      id = R.id.boiler_device_password;
      TextView boilerDevicePassword = ViewBindings.findChildViewById(rootView, id);
      if (boilerDevicePassword == null) {
        break missingId;
      }

      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      // A missing layout child bypasses every later lookup and lands on the throw with id set to
      // R.id.layout.
      if (layout != null) {
        ViewStepBinding binding_layout = ViewStepBinding.bind(layout);
        id = R.id.point_four;
        TextView pointFour = ViewBindings.findChildViewById(rootView, id);
        if (pointFour == null) {
          break missingId;
        }

        id = R.id.point_one;
        TextView pointOne = ViewBindings.findChildViewById(rootView, id);
        if (pointOne == null) {
          break missingId;
        }

        id = R.id.point_three;
        TextView pointThree = ViewBindings.findChildViewById(rootView, id);
        if (pointThree == null) {
          break missingId;
        }

        id = R.id.point_two;
        TextView pointTwo = ViewBindings.findChildViewById(rootView, id);
        if (pointTwo == null) {
          break missingId;
        }

        id = R.id.set_btn;
        Button setBtn = ViewBindings.findChildViewById(rootView, id);
        if (setBtn == null) {
          break missingId;
        }

        // The root is cast to ScrollView, so a layout whose root is any other type throws a
        // ClassCastException here.
        return new NewDeviceFragmentWifiOpthreeBinding((ScrollView) rootView, boilerDevicePassword,
            binding_layout, pointFour, pointOne, pointThree, pointTwo, setBtn);
      }
    }
    // Turns the integer ID into its package:type/entry resource name, making the exception text
    // identify the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
