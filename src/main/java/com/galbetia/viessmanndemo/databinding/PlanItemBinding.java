/*
 * Binds the plan_item layout, whose root is a LinearLayout, to an item name text, a more icon and
 * a clickable-looking row container. The inflate overloads inflate the layout and delegate to
 * bind. bind resolves iv_more, rl_item and tv_item_name in that order before constructing the
 * instance. When a lookup returns null, binding stops with a NullPointerException naming that ID,
 * so a returned instance always has all three fields set.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class PlanItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView tvItemName;

  private PlanItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMore,
      @NonNull RelativeLayout rlItem, @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.rlItem = rlItem;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, so the row gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached, then adds the root to parent only when asked. Requesting attachment with
    // a null parent throws a NullPointerException from addView.
    View root = inflater.inflate(R.layout.plan_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanItemBinding bind(@NonNull View rootView) {
    // id records the ID of the lookup in progress. If rl_item is absent, the break leaves id at
    // R.id.rl_item and the message names rl_item, even though iv_more was already found.
    int id;
    missingId: {
      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.rl_item;
      RelativeLayout rlItem = ViewBindings.findChildViewById(rootView, id);
      if (rlItem == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      // Casting requires the layout root to be a LinearLayout; a different root type raises a
      // ClassCastException.
      return new PlanItemBinding((LinearLayout) rootView, ivMore, rlItem, tvItemName);
    }
    // Resolves the failing integer ID to its full resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
