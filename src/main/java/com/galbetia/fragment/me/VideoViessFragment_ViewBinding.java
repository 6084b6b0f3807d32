/*
 * Binds the VideoView with id videoview to VideoViessFragment's field; unbind nulls it again and
 * throws if called twice.
 */
package com.galbetia.fragment.me;

import android.view.View;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

/**
 * Binds VideoViessFragment's views.
 */
public class VideoViessFragment_ViewBinding implements Unbinder {
  private VideoViessFragment target;

  @UiThread
  public VideoViessFragment_ViewBinding(final VideoViessFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id, or if that view is not a VideoView.
    target.videoview = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoview'", VideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoViessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind reach the exception above.
    this.target = null;

    target.videoview = null;
  }
}
