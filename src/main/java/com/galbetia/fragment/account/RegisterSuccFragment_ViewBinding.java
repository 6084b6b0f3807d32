package com.galbetia.fragment.account;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class RegisterSuccFragment_ViewBinding implements Unbinder {
  private RegisterSuccFragment target;

  private View view_address;
  private View view_orientation;
  private View view_skip;
  private View view_sumbit;

  public RegisterSuccFragment_ViewBinding(final RegisterSuccFragment target, View source) {
    this.target = target;

    View view;
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    };
    view = Utils.findRequiredView(source, R.id.address, "field 'address' and method 'OnClick'");
    target.address = Utils.castView(view, R.id.address, "field 'address'", TextView.class);
    view_address = view;
    view.setOnClickListener(click);
    target.tvFamilyName = Utils.findRequiredViewAsType(source, R.id.tv_family_name, "field 'tvFamilyName'", EditText.class);
    target.floorNum = Utils.findRequiredViewAsType(source, R.id.floorNum, "field 'floorNum'", EditText.class);
    target.peopleNum = Utils.findRequiredViewAsType(source, R.id.peopleNum, "field 'peopleNum'", EditText.class);
    target.address_detail = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'address_detail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.orientation, "field 'orientation' and method 'OnClick'");
    target.orientation = Utils.castView(view, R.id.orientation, "field 'orientation'", TextView.class);
    view_orientation = view;
    view.setOnClickListener(click);
    target.building = Utils.findRequiredViewAsType(source, R.id.rg_family_detail_keepwarm, "field 'building'", RadioGroup.class);
    target.window = Utils.findRequiredViewAsType(source, R.id.rg_family_detail_glass, "field 'window'", RadioGroup.class);
    target.sysMode = Utils.findRequiredViewAsType(source, R.id.rg_sys, "field 'sysMode'", RadioGroup.class);
    view_skip = Utils.findRequiredView(source, R.id.skip, "method 'OnClick'");
    view_skip.setOnClickListener(click);
    view_sumbit = Utils.findRequiredView(source, R.id.sumbit, "method 'OnClick'");
    view_sumbit.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    RegisterSuccFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address = null;
    target.tvFamilyName = null;
    target.floorNum = null;
    target.peopleNum = null;
    target.address_detail = null;
    target.orientation = null;
    target.building = null;
    target.window = null;
    target.sysMode = null;

    view_address.setOnClickListener(null);
    view_address = null;
    view_orientation.setOnClickListener(null);
    view_orientation = null;
    view_skip.setOnClickListener(null);
    view_skip = null;
    view_sumbit.setOnClickListener(null);
    view_sumbit = null;
  }
}
