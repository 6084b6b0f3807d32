/*
 * Binds the delete-account layout, rooted at a `RefreshViewLayout`, to a holder with two
 * `MaterialButton`s, a `ConstraintLayout` and four `TextView`s. `inflate` builds the tree from
 * `R.layout.fragment_delete_account` and passes the root to `bind`. `bind` resolves the seven
 * child views by id one after another, and either returns a filled holder or throws naming the
 * first view it could not find. The holder cannot change after construction, so a new view tree
 * needs a fresh `inflate` or `bind`.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.button.MaterialButton;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;

public final class FragmentDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final RefreshViewLayout rootView;

  @NonNull
  public final MaterialButton deleteAccountCancel;

  @NonNull
  public final MaterialButton deleteAccountConfirm;

  /**
   * This is found by id among the descendants like the text views, not taken from the root. `bind`
   * does not check how these views are nested.
   */
  @NonNull
  public final ConstraintLayout deleteAccountContent;

  @NonNull
  public final TextView deleteAccountContentOne;

  @NonNull
  public final TextView deleteAccountContentThree;

  @NonNull
  public final TextView deleteAccountContentTwo;

  @NonNull
  public final TextView deleteAccountTitle;

  /**
   * Arguments follow field order. Four of them are `TextView`s, so swapping `contentOne`,
   * `contentThree`, `contentTwo` or `title` would compile and wire the wrong views.
   */
  private FragmentDeleteAccountBinding(@NonNull RefreshViewLayout rootView,
      @NonNull MaterialButton deleteAccountCancel, @NonNull MaterialButton deleteAccountConfirm,
      @NonNull ConstraintLayout deleteAccountContent, @NonNull TextView deleteAccountContentOne,
      @NonNull TextView deleteAccountContentThree, @NonNull TextView deleteAccountContentTwo,
      @NonNull TextView deleteAccountTitle) {
    this.rootView = rootView;
    this.deleteAccountCancel = deleteAccountCancel;
    this.deleteAccountConfirm = deleteAccountConfirm;
    this.deleteAccountContent = deleteAccountContent;
    this.deleteAccountContentOne = deleteAccountContentOne;
    this.deleteAccountContentThree = deleteAccountContentThree;
    this.deleteAccountContentTwo = deleteAccountContentTwo;
    this.deleteAccountTitle = deleteAccountTitle;
  }

  @Override
  @NonNull
  public RefreshViewLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller adds `getRoot()` to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; `addView` below does the attaching, and it needs a non-null
    // parent when `attachToParent` is true.
    View root = inflater.inflate(R.layout.fragment_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If both `delete_account_confirm` and `delete_account_title` are absent, the `confirm`
      // lookup fails first, so `id` holds that value and the message names it.
      id = R.id.delete_account_cancel;
      MaterialButton deleteAccountCancel = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountCancel == null) {
        break missingId;
      }

      id = R.id.delete_account_confirm;
      MaterialButton deleteAccountConfirm = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountConfirm == null) {
        break missingId;
      }

      id = R.id.delete_account_content;
      ConstraintLayout deleteAccountContent = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountContent == null) {
        break missingId;
      }

      id = R.id.delete_account_content_one;
      // The `content_*` ids are resolved alphabetically (one, three, two), so `three` is checked
      // before `two`. This only changes which id is reported when both are absent.
      TextView deleteAccountContentOne = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountContentOne == null) {
        break missingId;
      }

      id = R.id.delete_account_content_three;
      TextView deleteAccountContentThree = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountContentThree == null) {
        break missingId;
      }

      id = R.id.delete_account_content_two;
      TextView deleteAccountContentTwo = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountContentTwo == null) {
        break missingId;
      }

      id = R.id.delete_account_title;
      TextView deleteAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a `RefreshViewLayout`. Otherwise a
      // `ClassCastException` is thrown, and only after all seven views were found.
      return new FragmentDeleteAccountBinding((RefreshViewLayout) rootView, deleteAccountCancel,
          deleteAccountConfirm, deleteAccountContent, deleteAccountContentOne,
          deleteAccountContentThree, deleteAccountContentTwo, deleteAccountTitle);
    }
    // `getResourceName` turns the integer id into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
