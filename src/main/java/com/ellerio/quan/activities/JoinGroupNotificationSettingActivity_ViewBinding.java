/*
 * Binds five views from an inflated layout into the activity's fields when constructed, looking
 * each up by id and casting it to the field's type, and sets them back to null on unbind. The
 * constructor must run before unbind, and unbind works only once because it drops its target
 * reference on the first call.
 */
package com.ellerio.quan.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellerio.quan.R;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.SwitchView;
import com.ellerio.quan.views.XmqToolbar;

public class JoinGroupNotificationSettingActivity_ViewBinding implements Unbinder {
  private JoinGroupNotificationSettingActivity target;

  @UiThread
  public JoinGroupNotificationSettingActivity_ViewBinding(JoinGroupNotificationSettingActivity target,
                                                          View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is absent from the source view or the
    // view has another type, so a layout change breaks binding here.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", XmqToolbar.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
    target.mLengthView = Utils.findRequiredViewAsType(source, R.id.length_view, "field 'mLengthView'", TextView.class);
    target.mSwitchView = Utils.findRequiredViewAsType(source, R.id.long_switch_view, "field 'mSwitchView'",
        SwitchView.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view,
        "field 'mMultiStateView'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    JoinGroupNotificationSettingActivity target = this.target;
    // A second unbind reaches this check and throws rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEditText = null;
    target.mLengthView = null;
    target.mSwitchView = null;
    target.mMultiStateView = null;
  }
}
