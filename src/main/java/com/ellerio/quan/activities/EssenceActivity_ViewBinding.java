/*
 * Wires an EssenceActivity's toolbar and frame container fields to views found under a given root,
 * and unbind sets them back to null. Each lookup is required and typed, so a missing or wrongly
 * typed view fails in the constructor, and a second unbind call throws.
 */
package com.ellerio.quan.activities;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellerio.quan.R;
import com.ellerio.quan.views.XmqToolbar;

public class EssenceActivity_ViewBinding implements Unbinder {
  private EssenceActivity target;

  public EssenceActivity_ViewBinding(EssenceActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'mToolbar'", XmqToolbar.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    EssenceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mContainer = null;
  }
}
