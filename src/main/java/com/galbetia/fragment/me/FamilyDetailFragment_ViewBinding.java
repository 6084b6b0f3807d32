/*
 * Binds nine FamilyDetailFragment fields to the layout: three EditTexts, three TextViews and three
 * RadioGroups, and sets each one back to null on unbind. Some field names differ from their ids:
 * building uses rg_family_detail_keepwarm, window uses rg_family_detail_glass, and sysMode uses
 * rg_sys.
 */
package com.galbetia.fragment.me;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class FamilyDetailFragment_ViewBinding implements Unbinder {
  private FamilyDetailFragment target;

  @UiThread
  public FamilyDetailFragment_ViewBinding(FamilyDetailFragment target, View source) {
    this.target = target;

    // tvFamilyName is bound as an EditText despite its tv prefix, so the fragment field must be an
    // EditText or a supertype of it.
    target.tvFamilyName = Utils.findRequiredViewAsType(source, R.id.tv_family_name, "field 'tvFamilyName'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.address_detail = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'address_detail'", TextView.class);
    target.orientation = Utils.findRequiredViewAsType(source, R.id.orientation, "field 'orientation'", TextView.class);
    target.peopleNum = Utils.findRequiredViewAsType(source, R.id.peopleNum, "field 'peopleNum'", EditText.class);
    target.floorNum = Utils.findRequiredViewAsType(source, R.id.floorNum, "field 'floorNum'", EditText.class);
    // building, window and sysMode are bound as RadioGroups whose ids differ from the field names.
    target.building = Utils.findRequiredViewAsType(source, R.id.rg_family_detail_keepwarm, "field 'building'", RadioGroup.class);
    target.window = Utils.findRequiredViewAsType(source, R.id.rg_family_detail_glass, "field 'window'", RadioGroup.class);
    target.sysMode = Utils.findRequiredViewAsType(source, R.id.rg_sys, "field 'sysMode'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    FamilyDetailFragment target = this.target;
    // A second unbind throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFamilyName = null;
    target.address = null;
    target.address_detail = null;
    target.orientation = null;
    target.peopleNum = null;
    target.floorNum = null;
    target.building = null;
    target.window = null;
    target.sysMode = null;
  }
}
