/*
 * Binds MsgContentFragment's two text fields to the msg_time and msg_content views of its layout,
 * and clears them again in unbind, which may run only once.
 */
package com.galbetia.fragment.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class MsgContentFragment_ViewBinding implements Unbinder {
  private MsgContentFragment target;

  public MsgContentFragment_ViewBinding(MsgContentFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or is not a TextView.
    target.tv_msg_time = Utils.findRequiredViewAsType(source, R.id.msg_time, "field 'tv_msg_time'", TextView.class);
    target.tv_msg_content = Utils.findRequiredViewAsType(source, R.id.msg_content, "field 'tv_msg_content'", TextView.class);
  }

  @Override
  public void unbind() {
    MsgContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // MsgContentFragment.initView checks for this null to skip updates once the view is gone.
    target.tv_msg_time = null;
    target.tv_msg_content = null;
  }
}
