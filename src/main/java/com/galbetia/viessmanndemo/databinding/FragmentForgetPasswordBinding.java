/*
 * Binds the fragment_forget_password layout, a RefreshViewLayout root holding a ClearEditText, a
 * MaterialButton, two AppCompatImageView icons and two LinearLayout containers. inflate builds the
 * tree and passes it to bind, which resolves the six children by id in declaration order and then
 * constructs the binding through the private constructor. If any id is absent, the first one
 * missing is reported in a NullPointerException and no binding is returned.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.ClearEditText;
import com.google.android.material.button.MaterialButton;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;

public final class FragmentForgetPasswordBinding implements ViewBinding {
  @NonNull
  private final RefreshViewLayout rootView;

  @NonNull
  public final MaterialButton forgetPasswordButton;

  /**
   * Typed as ClearEditText, so its extra behaviour is reachable without casting.
   */
  @NonNull
  public final ClearEditText forgetPasswordPhone;

  @NonNull
  public final LinearLayout hintPhone;

  @NonNull
  public final AppCompatImageView icError;

  @NonNull
  public final AppCompatImageView icPhone;

  @NonNull
  public final LinearLayout rllPhone;

  /**
   * icError and icPhone share a type, and so do hintPhone and rllPhone. bind must pass them in
   * these positions, since a swap would compile but put each view in the other's field.
   */
  private FragmentForgetPasswordBinding(@NonNull RefreshViewLayout rootView,
      @NonNull MaterialButton forgetPasswordButton,
      @NonNull ClearEditText forgetPasswordPhone, @NonNull LinearLayout hintPhone,
      @NonNull AppCompatImageView icError, @NonNull AppCompatImageView icPhone,
      @NonNull LinearLayout rllPhone) {
    this.rootView = rootView;
    this.forgetPasswordButton = forgetPasswordButton;
    this.forgetPasswordPhone = forgetPasswordPhone;
    this.hintPhone = hintPhone;
    this.icError = icError;
    this.icPhone = icPhone;
    this.rllPhone = rllPhone;
  }

  @Override
  @NonNull
  public RefreshViewLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout params are not built from one and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does, so attachToParent true with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.fragment_forget_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgetPasswordBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.forget_password_button;
      MaterialButton forgetPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordButton == null) {
        break missingId;
      }

      id = R.id.forget_password_phone;
      // The variable's declared type drives the cast of the generic lookup, so a view with this id
      // that is not a ClearEditText raises ClassCastException rather than counting as missing.
      ClearEditText forgetPasswordPhone = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordPhone == null) {
        break missingId;
      }

      id = R.id.hint_phone;
      LinearLayout hintPhone = ViewBindings.findChildViewById(rootView, id);
      if (hintPhone == null) {
        break missingId;
      }

      // Checked before ic_phone and rll_phone; if all three are missing, the exception names
      // ic_error.
      id = R.id.ic_error;
      AppCompatImageView icError = ViewBindings.findChildViewById(rootView, id);
      if (icError == null) {
        break missingId;
      }

      id = R.id.ic_phone;
      AppCompatImageView icPhone = ViewBindings.findChildViewById(rootView, id);
      if (icPhone == null) {
        break missingId;
      }

      id = R.id.rll_phone;
      LinearLayout rllPhone = ViewBindings.findChildViewById(rootView, id);
      if (rllPhone == null) {
        break missingId;
      }

      // Requires the layout root to be a RefreshViewLayout; the remaining arguments keep the
      // constructor's order.
      return new FragmentForgetPasswordBinding((RefreshViewLayout) rootView, forgetPasswordButton,
          forgetPasswordPhone, hintPhone, icError, icPhone, rllPhone);
    }
    // id still holds the last id tried, the one whose lookup returned null, and is turned into its
    // package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
