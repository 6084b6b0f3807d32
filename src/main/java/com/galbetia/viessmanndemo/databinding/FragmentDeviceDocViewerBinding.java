/*
 * Binds the document viewer layout: a `FrameLayout` root with a `PDFView` from the barteksc
 * pdfviewer library and a Material `LinearProgressIndicator`. `inflate` builds the tree from
 * `R.layout.fragment_device_doc_viewer` and hands it to `bind`. `bind` looks up both views by id,
 * throws naming the first one that is absent, and otherwise returns an immutable holder.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FragmentDeviceDocViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Named `viewerContainer` but typed as `PDFView`, so the view with id `viewer_container` has to
   * be a `PDFView` or subclass, or `bind` throws `ClassCastException`.
   */
  @NonNull
  public final PDFView viewerContainer;

  @NonNull
  public final LinearProgressIndicator viewerProgress;

  private FragmentDeviceDocViewerBinding(@NonNull FrameLayout rootView,
      @NonNull PDFView viewerContainer, @NonNull LinearProgressIndicator viewerProgress) {
    this.rootView = rootView;
    this.viewerContainer = viewerContainer;
    this.viewerProgress = viewerProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceDocViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceDocViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_device_doc_viewer, parent, false);
    // Requires a non-null parent when `attachToParent` is true. Inflation itself never attaches,
    // because attach is passed as false above.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceDocViewerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.viewer_container;
      PDFView viewerContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewerContainer == null) {
        break missingId;
      }

      // Checked only after `viewer_container` was found, so if both views are absent the message
      // names `viewer_container`.
      id = R.id.viewer_progress;
      LinearProgressIndicator viewerProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewerProgress == null) {
        break missingId;
      }

      // The root must be a `FrameLayout`, or this cast throws after both lookups succeeded.
      return new FragmentDeviceDocViewerBinding((FrameLayout) rootView, viewerContainer,
          viewerProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
