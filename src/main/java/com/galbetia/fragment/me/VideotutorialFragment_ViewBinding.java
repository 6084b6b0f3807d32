/*
 * Binds five views of a VideotutorialFragment's layout to its fields and to its single OnClick
 * handler, and undoes that binding later. The constructor looks up each id inside the source view.
 * It stores four of the views in target fields and keeps all five in private fields. It gives each
 * one a debouncing listener that forwards to target.OnClick. unbind may run only once: it nulls
 * the target fields, removes every listener and drops the kept views.
 */
package com.galbetia.fragment.me;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class VideotutorialFragment_ViewBinding implements Unbinder {

  private VideotutorialFragment target;

  /**
   * Each view field below exists only so unbind can detach that view's click listener; the five
   * are the unbind, about_developer, change_pwd, change_device_network and system_model views.
   */
  private View view7f0806b6;

  private View view7f080028;

  private View view7f080167;

  private View view7f080166;

  private View view7f0805ca;

  public VideotutorialFragment_ViewBinding(final VideotutorialFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the quoted description names
    // the field and method in that error, so the layout must contain every one of these ids.
    view = Utils.findRequiredView(source, R.id.unbind, "field 'device_unbind' and method 'OnClick'");
    target.device_unbind = Utils.castView(view, R.id.unbind, "field 'device_unbind'", ConstraintLayout.class);
    view7f0806b6 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks; all five views call the same
    // target.OnClick, so that method has to tell them apart by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_developer, "field 'about_developer' and method 'OnClick'");
    target.about_developer = Utils.castView(view, R.id.about_developer, "field 'about_developer'", ConstraintLayout.class);
    view7f080028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_pwd, "field 'change_pwd' and method 'OnClick'");
    target.change_pwd = Utils.castView(view, R.id.change_pwd, "field 'change_pwd'", ConstraintLayout.class);
    view7f080167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_device_network, "field 'change_device_network' and method 'OnClick'");
    target.change_device_network = Utils.castView(view, R.id.change_device_network, "field 'change_device_network'", ConstraintLayout.class);
    view7f080166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // system_model only gets a click listener and no target field, so unbind has no field to clear
    // for it.
    view = Utils.findRequiredView(source, R.id.system_model, "method 'OnClick'");
    view7f0805ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideotutorialFragment target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws instead of
    // touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.device_unbind = null;
    target.about_developer = null;
    target.change_pwd = null;
    target.change_device_network = null;

    // Removing each listener breaks the reference from the view to target through the anonymous
    // class before the view reference itself is dropped.
    view7f0806b6.setOnClickListener(null);
    view7f0806b6 = null;
    view7f080028.setOnClickListener(null);
    view7f080028 = null;
    view7f080167.setOnClickListener(null);
    view7f080167 = null;
    view7f080166.setOnClickListener(null);
    view7f080166 = null;
    view7f0805ca.setOnClickListener(null);
    view7f0805ca = null;
  }
}
