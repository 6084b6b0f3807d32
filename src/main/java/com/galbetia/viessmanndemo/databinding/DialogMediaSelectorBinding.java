/*
 * Gives typed access to the three child views of the dialog_media_selector layout, whose root must
 * be a LinearLayout. Inflating builds the tree and passes it to bind. bind looks up the camera,
 * cancel and picture views by ID in that order and returns a holder of final references, or throws
 * naming the first one it cannot find.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class DialogMediaSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mediaCamera;

  @NonNull
  public final LinearLayout mediaCancel;

  @NonNull
  public final TextView mediaPicture;

  private DialogMediaSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mediaCamera, @NonNull LinearLayout mediaCancel,
      @NonNull TextView mediaPicture) {
    this.rootView = rootView;
    this.mediaCamera = mediaCamera;
    this.mediaCancel = mediaCancel;
    this.mediaPicture = mediaPicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMediaSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMediaSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.dialog_media_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMediaSelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id still set to that view's ID, which the code after the block
    // turns into a resource name for the exception; if media_cancel is missing, media_picture is
    // never searched.
    missingId: {
      id = R.id.media_camera;
      TextView mediaCamera = ViewBindings.findChildViewById(rootView, id);
      if (mediaCamera == null) {
        break missingId;
      }

      id = R.id.media_cancel;
      LinearLayout mediaCancel = ViewBindings.findChildViewById(rootView, id);
      if (mediaCancel == null) {
        break missingId;
      }

      id = R.id.media_picture;
      TextView mediaPicture = ViewBindings.findChildViewById(rootView, id);
      if (mediaPicture == null) {
        break missingId;
      }

      return new DialogMediaSelectorBinding((LinearLayout) rootView, mediaCamera, mediaCancel,
          mediaPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
