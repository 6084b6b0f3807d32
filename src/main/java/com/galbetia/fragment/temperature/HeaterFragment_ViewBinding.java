/*
 * Binds twenty views from the heater layout into fields of a HeaterFragment and releases them
 * again. The constructor resolves every field through findRequiredViewAsType, so the layout must
 * hold each id with a view of the matching class, or binding throws. No listeners are installed
 * here, so unbind only has to null the fields, and after that any code in the fragment reading
 * them sees null.
 */
package com.galbetia.fragment.temperature;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.SwitchView;

public class HeaterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already cleared.
   */
  private HeaterFragment target;

  public HeaterFragment_ViewBinding(HeaterFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts, and the quoted field name is used in the
    // exception message when the id is missing or the view has another class.
    target.ivWdjIcon = Utils.findRequiredViewAsType(source, R.id.wkq_wdj_icon, "field 'ivWdjIcon'", ImageView.class);
    target.ivSdIcon = Utils.findRequiredViewAsType(source, R.id.wkq_sd_icon, "field 'ivSdIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_temperature_title, "field 'tvTitle'", TextView.class);
    target.wkqkgbtn = Utils.findRequiredViewAsType(source, R.id.btn_wkq_kg, "field 'wkqkgbtn'", ImageView.class);
    target.rlllsset = Utils.findRequiredViewAsType(source, R.id.rl_lls_set, "field 'rlllsset'", RelativeLayout.class);
    target.tvmodeTip1 = Utils.findRequiredViewAsType(source, R.id.tv_mode_tip1, "field 'tvmodeTip1'", TextView.class);
    target.llplanshow = Utils.findRequiredViewAsType(source, R.id.ll_plan_show, "field 'llplanshow'", LinearLayout.class);
    target.tvWdjtemp = Utils.findRequiredViewAsType(source, R.id.tv_wkq_wdj, "field 'tvWdjtemp'", TextView.class);
    target.tvWdjsd = Utils.findRequiredViewAsType(source, R.id.tv_wkq_sd, "field 'tvWdjsd'", TextView.class);
    target.tvLeaveHome = Utils.findRequiredViewAsType(source, R.id.tv_leave_home, "field 'tvLeaveHome'", TextView.class);
    target.tvchMode = Utils.findRequiredViewAsType(source, R.id.tv_chMode, "field 'tvchMode'", TextView.class);
    target.tvfanLevel = Utils.findRequiredViewAsType(source, R.id.tv_fanLevel, "field 'tvfanLevel'", TextView.class);
    target.tvWkqmodetxt = Utils.findRequiredViewAsType(source, R.id.tv_wkqmodetxt, "field 'tvWkqmodetxt'", TextView.class);
    target.tvworkstatus = Utils.findRequiredViewAsType(source, R.id.tv_workstatus, "field 'tvworkstatus'", TextView.class);
    target.rlaibtn = Utils.findRequiredViewAsType(source, R.id.rl_ai_btn, "field 'rlaibtn'", RelativeLayout.class);
    target.tvaibtn = Utils.findRequiredViewAsType(source, R.id.tv_ai_btn, "field 'tvaibtn'", TextView.class);
    // llleavebtn and llchModebtn are cast to RelativeLayout, not LinearLayout, so the layout
    // entries for ll_leave_btn and ll_chMode_btn must be RelativeLayouts for binding to succeed.
    target.llleavebtn = Utils.findRequiredViewAsType(source, R.id.ll_leave_btn, "field 'llleavebtn'", RelativeLayout.class);
    target.llchModebtn = Utils.findRequiredViewAsType(source, R.id.ll_chMode_btn, "field 'llchModebtn'", RelativeLayout.class);
    target.rlfanLevelbtn = Utils.findRequiredViewAsType(source, R.id.rl_fanLevel_btn, "field 'rlfanLevelbtn'", RelativeLayout.class);
    // The antifrost_switchview entry must be the app's SwitchView widget class itself, or a
    // subclass of it, for this cast to pass.
    target.switchview = Utils.findRequiredViewAsType(source, R.id.antifrost_switchview, "field 'switchview'", SwitchView.class);
  }

  @Override
  public void unbind() {
    HeaterFragment target = this.target;
    // Guards against a second unbind; target is read into a local first so the fields can still be
    // cleared after the field is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound; after this the fragment holds no view
    // references from the old layout.
    target.ivWdjIcon = null;
    target.ivSdIcon = null;
    target.tvTitle = null;
    target.wkqkgbtn = null;
    target.rlllsset = null;
    target.tvmodeTip1 = null;
    target.llplanshow = null;
    target.tvWdjtemp = null;
    target.tvWdjsd = null;
    target.tvLeaveHome = null;
    target.tvchMode = null;
    target.tvfanLevel = null;
    target.tvWkqmodetxt = null;
    target.tvworkstatus = null;
    target.rlaibtn = null;
    target.tvaibtn = null;
    target.llleavebtn = null;
    target.llchModebtn = null;
    target.rlfanLevelbtn = null;
    target.switchview = null;
  }
}
