/*
 * Wraps the view tree of the barcode scanner layout and exposes its seven required children as
 * typed, non-null fields. A caller either inflates the layout through one of the inflate overloads
 * or passes an existing root to bind. Both paths end in bind, which finds each child by ID and
 * only then calls the private constructor. If any child is absent, no instance is produced and a
 * NullPointerException names the missing ID. The root must be a ConstraintLayout, because bind
 * casts it to one.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityBarcodeScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout barcodeScannerAppbar;

  @NonNull
  public final AppCompatImageView barcodeScannerBottomIcon;

  @NonNull
  public final LinearLayout barcodeScannerBottomTips;

  @NonNull
  public final TextView barcodeScannerBottomTipsText;

  @NonNull
  public final TextView barcodeScannerTips;

  @NonNull
  public final MaterialToolbar barcodeScannerToolBar;

  @NonNull
  public final PreviewView viewFinder;

  /**
   * Private, so every instance comes from bind, which has already found each argument in the tree
   * before passing it here.
   */
  private ActivityBarcodeScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout barcodeScannerAppbar,
      @NonNull AppCompatImageView barcodeScannerBottomIcon,
      @NonNull LinearLayout barcodeScannerBottomTips,
      @NonNull TextView barcodeScannerBottomTipsText, @NonNull TextView barcodeScannerTips,
      @NonNull MaterialToolbar barcodeScannerToolBar, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.barcodeScannerAppbar = barcodeScannerAppbar;
    this.barcodeScannerBottomIcon = barcodeScannerBottomIcon;
    this.barcodeScannerBottomTips = barcodeScannerBottomTips;
    this.barcodeScannerBottomTipsText = barcodeScannerBottomTipsText;
    this.barcodeScannerTips = barcodeScannerTips;
    this.barcodeScannerToolBar = barcodeScannerToolBar;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root's own layout parameters are not resolved against any
    // parent, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent so the root's layout parameters can be resolved against it.
    // attachToRoot is false so the returned view is the layout's own root rather than the parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_barcode_scanner, parent, false);
    if (attachToParent) {
      // Attachment is done by hand after inflation; with attachToParent true the parent must be
      // non-null, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBarcodeScannerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Leaving this labeled block with break skips the return, so control reaches the throw with id
    // still holding the ID that was just looked up.
    missingId: {
      id = R.id.barcode_scanner_appbar;
      FrameLayout barcodeScannerAppbar = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerAppbar == null) {
        break missingId;
      }

      id = R.id.barcode_scanner_bottom_icon;
      AppCompatImageView barcodeScannerBottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerBottomIcon == null) {
        break missingId;
      }

      id = R.id.barcode_scanner_bottom_tips;
      LinearLayout barcodeScannerBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerBottomTips == null) {
        break missingId;
      }

      id = R.id.barcode_scanner_bottom_tips_text;
      TextView barcodeScannerBottomTipsText = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerBottomTipsText == null) {
        break missingId;
      }

      id = R.id.barcode_scanner_tips;
      TextView barcodeScannerTips = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerTips == null) {
        break missingId;
      }

      id = R.id.barcode_scanner_toolBar;
      MaterialToolbar barcodeScannerToolBar = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerToolBar == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is some other view type.
      return new ActivityBarcodeScannerBinding((ConstraintLayout) rootView, barcodeScannerAppbar,
          barcodeScannerBottomIcon, barcodeScannerBottomTips, barcodeScannerBottomTipsText,
          barcodeScannerTips, barcodeScannerToolBar, viewFinder);
    }
    // Example: if the app bar is found but the bottom icon is not, id is
    // R.id.barcode_scanner_bottom_icon here, and the message ends in
    // id/barcode_scanner_bottom_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
