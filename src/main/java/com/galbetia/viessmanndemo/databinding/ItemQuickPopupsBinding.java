/*
 * Wraps the item_quick_popups layout so callers reach its icon, line view and text view through
 * typed fields instead of separate findViewById calls. Both inflate overloads build the view tree
 * and pass it to bind, and bind can also be called directly on a view inflated elsewhere. bind
 * resolves each child by id and only then creates the holder, whose fields are final and set once.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

/**
 * 快捷弹窗列表项
 */
public final class ItemQuickPopupsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView quickPopupsIcon;

  @NonNull
  public final View quickPopupsLine;

  @NonNull
  public final TextView quickPopupsText;

  private ItemQuickPopupsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView quickPopupsIcon, @NonNull View quickPopupsLine,
      @NonNull TextView quickPopupsText) {
    this.rootView = rootView;
    this.quickPopupsIcon = quickPopupsIcon;
    this.quickPopupsLine = quickPopupsLine;
    this.quickPopupsText = quickPopupsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickPopupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickPopupsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false, so a given parent only supplies layout parameters and the
    // returned view is the item root, not the parent. Attaching happens in the next step. When
    // attachToParent is true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_quick_popups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickPopupsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its id before searching, so a break leaves id naming the first missing
    // view. For example, if the icon is found but quick_popups_line is not, the exception names
    // quick_popups_line and quick_popups_text is never searched.
    missingId: {
      id = R.id.quick_popups_icon;
      AppCompatImageView quickPopupsIcon = ViewBindings.findChildViewById(rootView, id);
      if (quickPopupsIcon == null) {
        break missingId;
      }

      id = R.id.quick_popups_line;
      View quickPopupsLine = ViewBindings.findChildViewById(rootView, id);
      if (quickPopupsLine == null) {
        break missingId;
      }

      id = R.id.quick_popups_text;
      TextView quickPopupsText = ViewBindings.findChildViewById(rootView, id);
      if (quickPopupsText == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a LinearLayout.
      return new ItemQuickPopupsBinding((LinearLayout) rootView, quickPopupsIcon, quickPopupsLine,
          quickPopupsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
