/*
 * Wraps the views of the fragment_heater layout so callers reach each one through a typed final
 * field instead of repeated lookups. The two inflate methods build the view tree and pass its root
 * to bind. bind searches for every required child by resource id, stops at the first one that is
 * absent and reports it by name, and otherwise hands all of them to the private constructor. The
 * root must be a RefreshViewLayout, and the same object is stored both as the root and as
 * heaterRefreshLayout. The fields never change after construction, so an instance stays tied to
 * the one tree it was bound to.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.SwitchView;
import com.zenbetor.app.component.widget.ControllerPanelView;
import com.zenbetor.app.component.widget.refresh.RefreshViewLayout;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * every field is checked for null before construction.
 */
public final class FragmentHeaterBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type to
   * RefreshViewLayout.
   */
  @NonNull
  private final RefreshViewLayout rootView;

  @NonNull
  public final SwitchView antifrostSwitchview;

  @NonNull
  public final ImageView btnWkqKg;

  @NonNull
  public final FrameLayout flTemperatureContainer;

  /**
   * Refers to the same view as rootView, since bind fills it by casting the root rather than by
   * searching for it.
   */
  @NonNull
  public final RefreshViewLayout heaterRefreshLayout;

  @NonNull
  public final ImageView ivTemperatureTitle;

  @NonNull
  public final RelativeLayout llChModeBtn;

  @NonNull
  public final RelativeLayout llLeaveBtn;

  @NonNull
  public final LinearLayout llModeTip;

  @NonNull
  public final LinearLayout llPlanShow;

  @NonNull
  public final ControllerPanelView llQwwdUd;

  @NonNull
  public final LinearLayout llTemperatureTitle;

  @NonNull
  public final LinearLayout llWdjSd;

  @NonNull
  public final LinearLayout llWkqBtn;

  @NonNull
  public final LinearLayout llWkqHuang;

  @NonNull
  public final LinearLayout llWkqKaiguan;

  @NonNull
  public final RelativeLayout rlAiBtn;

  @NonNull
  public final RelativeLayout rlFanLevelBtn;

  @NonNull
  public final RelativeLayout rlLlsSet;

  @NonNull
  public final TextView tvAiBtn;

  @NonNull
  public final TextView tvChMode;

  @NonNull
  public final TextView tvFanLevel;

  @NonNull
  public final TextView tvLeaveHome;

  @NonNull
  public final TextView tvLookStatus;

  @NonNull
  public final TextView tvModeTip1;

  @NonNull
  public final TextView tvTemperatureTitle;

  @NonNull
  public final TextView tvWkqSd;

  @NonNull
  public final TextView tvWkqWdj;

  @NonNull
  public final TextView tvWkqmodetxt;

  @NonNull
  public final TextView tvWorkstatus;

  @NonNull
  public final ImageView wkqSdIcon;

  @NonNull
  public final ImageView wkqWdjIcon;

  /**
   * Only stores its arguments; bind has already checked each one, so no checks are repeated here.
   */
  private FragmentHeaterBinding(@NonNull RefreshViewLayout rootView,
      @NonNull SwitchView antifrostSwitchview, @NonNull ImageView btnWkqKg,
      @NonNull FrameLayout flTemperatureContainer, @NonNull RefreshViewLayout heaterRefreshLayout,
      @NonNull ImageView ivTemperatureTitle, @NonNull RelativeLayout llChModeBtn,
      @NonNull RelativeLayout llLeaveBtn, @NonNull LinearLayout llModeTip,
      @NonNull LinearLayout llPlanShow, @NonNull ControllerPanelView llQwwdUd,
      @NonNull LinearLayout llTemperatureTitle, @NonNull LinearLayout llWdjSd,
      @NonNull LinearLayout llWkqBtn, @NonNull LinearLayout llWkqHuang,
      @NonNull LinearLayout llWkqKaiguan, @NonNull RelativeLayout rlAiBtn,
      @NonNull RelativeLayout rlFanLevelBtn, @NonNull RelativeLayout rlLlsSet,
      @NonNull TextView tvAiBtn, @NonNull TextView tvChMode, @NonNull TextView tvFanLevel,
      @NonNull TextView tvLeaveHome, @NonNull TextView tvLookStatus, @NonNull TextView tvModeTip1,
      @NonNull TextView tvTemperatureTitle, @NonNull TextView tvWkqSd, @NonNull TextView tvWkqWdj,
      @NonNull TextView tvWkqmodetxt, @NonNull TextView tvWorkstatus, @NonNull ImageView wkqSdIcon,
      @NonNull ImageView wkqWdjIcon) {
    this.rootView = rootView;
    this.antifrostSwitchview = antifrostSwitchview;
    this.btnWkqKg = btnWkqKg;
    this.flTemperatureContainer = flTemperatureContainer;
    this.heaterRefreshLayout = heaterRefreshLayout;
    this.ivTemperatureTitle = ivTemperatureTitle;
    this.llChModeBtn = llChModeBtn;
    this.llLeaveBtn = llLeaveBtn;
    this.llModeTip = llModeTip;
    this.llPlanShow = llPlanShow;
    this.llQwwdUd = llQwwdUd;
    this.llTemperatureTitle = llTemperatureTitle;
    this.llWdjSd = llWdjSd;
    this.llWkqBtn = llWkqBtn;
    this.llWkqHuang = llWkqHuang;
    this.llWkqKaiguan = llWkqKaiguan;
    this.rlAiBtn = rlAiBtn;
    this.rlFanLevelBtn = rlFanLevelBtn;
    this.rlLlsSet = rlLlsSet;
    this.tvAiBtn = tvAiBtn;
    this.tvChMode = tvChMode;
    this.tvFanLevel = tvFanLevel;
    this.tvLeaveHome = tvLeaveHome;
    this.tvLookStatus = tvLookStatus;
    this.tvModeTip1 = tvModeTip1;
    this.tvTemperatureTitle = tvTemperatureTitle;
    this.tvWkqSd = tvWkqSd;
    this.tvWkqWdj = tvWkqWdj;
    this.tvWkqmodetxt = tvWkqmodetxt;
    this.tvWorkstatus = tvWorkstatus;
    this.wkqSdIcon = wkqSdIcon;
    this.wkqWdjIcon = wkqWdjIcon;
  }

  @Override
  @NonNull
  public RefreshViewLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree: with a null parent and attachToParent false, no parent supplies layout
   * params, and the caller must add getRoot to a container itself.
   */
  @NonNull
  public static FragmentHeaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, so bind
    // receives that root and not the parent; a parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_heater, parent, false);
    // Attaching is done by hand after inflation; passing true with a null parent throws a
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view but assumes it is the root of fragment_heater. The cast to RefreshViewLayout
   * throws a ClassCastException otherwise, and each lookup casts the found view to its field's
   * type, so a view of another class under a matching id also throws.
   */
  @NonNull
  public static FragmentHeaterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block acts as a single failure exit: any break skips the return and falls to
    // the code after the block, with id still holding the lookup that failed.
    missingId: {
      // id is set before each search so that, on a miss, the error names this exact view; the
      // order of the searches decides which missing view is reported when several are absent.
      id = R.id.antifrost_switchview;
      // findChildViewById looks through the root's descendants, not the root itself, and returns
      // null when no descendant has the id.
      SwitchView antifrostSwitchview = ViewBindings.findChildViewById(rootView, id);
      if (antifrostSwitchview == null) {
        break missingId;
      }

      id = R.id.btn_wkq_kg;
      ImageView btnWkqKg = ViewBindings.findChildViewById(rootView, id);
      if (btnWkqKg == null) {
        break missingId;
      }

      id = R.id.fl_temperature_container;
      FrameLayout flTemperatureContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTemperatureContainer == null) {
        break missingId;
      }

      // There is no search here: the root is the view this field stands for, and findChildViewById
      // would not match the root itself, so the field is taken by casting.
      RefreshViewLayout heaterRefreshLayout = (RefreshViewLayout) rootView;

      id = R.id.iv_temperature_title;
      ImageView ivTemperatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTemperatureTitle == null) {
        break missingId;
      }

      id = R.id.ll_chMode_btn;
      RelativeLayout llChModeBtn = ViewBindings.findChildViewById(rootView, id);
      if (llChModeBtn == null) {
        break missingId;
      }

      id = R.id.ll_leave_btn;
      RelativeLayout llLeaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (llLeaveBtn == null) {
        break missingId;
      }

      id = R.id.ll_mode_tip;
      LinearLayout llModeTip = ViewBindings.findChildViewById(rootView, id);
      if (llModeTip == null) {
        break missingId;
      }

      id = R.id.ll_plan_show;
      LinearLayout llPlanShow = ViewBindings.findChildViewById(rootView, id);
      if (llPlanShow == null) {
        break missingId;
      }

      id = R.id.ll_qwwd_ud;
      ControllerPanelView llQwwdUd = ViewBindings.findChildViewById(rootView, id);
      if (llQwwdUd == null) {
        break missingId;
      }

      id = R.id.ll_temperature_title;
      LinearLayout llTemperatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTemperatureTitle == null) {
        break missingId;
      }

      id = R.id.ll_wdj_sd;
      LinearLayout llWdjSd = ViewBindings.findChildViewById(rootView, id);
      if (llWdjSd == null) {
        break missingId;
      }

      id = R.id.ll_wkq_btn;
      LinearLayout llWkqBtn = ViewBindings.findChildViewById(rootView, id);
      if (llWkqBtn == null) {
        break missingId;
      }

      id = R.id.ll_wkq_huang;
      LinearLayout llWkqHuang = ViewBindings.findChildViewById(rootView, id);
      if (llWkqHuang == null) {
        break missingId;
      }

      id = R.id.ll_wkq_kaiguan;
      LinearLayout llWkqKaiguan = ViewBindings.findChildViewById(rootView, id);
      if (llWkqKaiguan == null) {
        break missingId;
      }

      id = R.id.rl_ai_btn;
      RelativeLayout rlAiBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlAiBtn == null) {
        break missingId;
      }

      id = R.id.rl_fanLevel_btn;
      RelativeLayout rlFanLevelBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlFanLevelBtn == null) {
        break missingId;
      }

      id = R.id.rl_lls_set;
      RelativeLayout rlLlsSet = ViewBindings.findChildViewById(rootView, id);
      if (rlLlsSet == null) {
        break missingId;
      }

      id = R.id.tv_ai_btn;
      TextView tvAiBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvAiBtn == null) {
        break missingId;
      }

      id = R.id.tv_chMode;
      TextView tvChMode = ViewBindings.findChildViewById(rootView, id);
      if (tvChMode == null) {
        break missingId;
      }

      id = R.id.tv_fanLevel;
      TextView tvFanLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvFanLevel == null) {
        break missingId;
      }

      id = R.id.tv_leave_home;
      TextView tvLeaveHome = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveHome == null) {
        break missingId;
      }

      id = R.id.tv_look_status;
      TextView tvLookStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLookStatus == null) {
        break missingId;
      }

      id = R.id.tv_mode_tip1;
      TextView tvModeTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvModeTip1 == null) {
        break missingId;
      }

      id = R.id.tv_temperature_title;
      TextView tvTemperatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureTitle == null) {
        break missingId;
      }

      id = R.id.tv_wkq_sd;
      TextView tvWkqSd = ViewBindings.findChildViewById(rootView, id);
      if (tvWkqSd == null) {
        break missingId;
      }

      id = R.id.tv_wkq_wdj;
      TextView tvWkqWdj = ViewBindings.findChildViewById(rootView, id);
      if (tvWkqWdj == null) {
        break missingId;
      }

      id = R.id.tv_wkqmodetxt;
      TextView tvWkqmodetxt = ViewBindings.findChildViewById(rootView, id);
      if (tvWkqmodetxt == null) {
        break missingId;
      }

      id = R.id.tv_workstatus;
      TextView tvWorkstatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkstatus == null) {
        break missingId;
      }

      id = R.id.wkq_sd_icon;
      ImageView wkqSdIcon = ViewBindings.findChildViewById(rootView, id);
      if (wkqSdIcon == null) {
        break missingId;
      }

      id = R.id.wkq_wdj_icon;
      ImageView wkqWdjIcon = ViewBindings.findChildViewById(rootView, id);
      if (wkqWdjIcon == null) {
        break missingId;
      }

      // Reached only when every search succeeded; the root is passed twice, once as rootView and
      // once as heaterRefreshLayout.
      return new FragmentHeaterBinding((RefreshViewLayout) rootView, antifrostSwitchview, btnWkqKg,
          flTemperatureContainer, heaterRefreshLayout, ivTemperatureTitle, llChModeBtn, llLeaveBtn,
          llModeTip, llPlanShow, llQwwdUd, llTemperatureTitle, llWdjSd, llWkqBtn, llWkqHuang,
          llWkqKaiguan, rlAiBtn, rlFanLevelBtn, rlLlsSet, tvAiBtn, tvChMode, tvFanLevel,
          tvLeaveHome, tvLookStatus, tvModeTip1, tvTemperatureTitle, tvWkqSd, tvWkqWdj,
          tvWkqmodetxt, tvWorkstatus, wkqSdIcon, wkqWdjIcon);
    }
    // Turns the numeric id into its full resource name, the package name followed by something
    // like :id/tv_workstatus, so the message points at the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing required view with a NullPointerException; a layout lacking any of these
    // ids fails here rather than later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
