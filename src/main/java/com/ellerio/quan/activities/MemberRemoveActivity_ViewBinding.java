/*
 * Looks up MemberRemoveActivity's views by id in the given source view and assigns them directly
 * to the target's fields at construction. Butter Knife's findRequiredView throws if an id is
 * absent or, in the typed form, of the wrong class. The quoted field name is used in that error
 * message. The fields must therefore be non-private and the layout must contain every id.
 */
package com.ellerio.quan.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ellerio.quan.R;
import com.ellerio.quan.views.XmqToolbar;

import butterknife.internal.Utils;

public class MemberRemoveActivity_ViewBinding implements Unbinder {
  @UiThread
  public MemberRemoveActivity_ViewBinding(MemberRemoveActivity target, View source) {
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.editTextReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'editTextReason'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", XmqToolbar.class);
    target.ivQuestion = Utils.findRequiredView(source, R.id.iv_question, "field 'ivQuestion'");
    target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvRefundMoney'", TextView.class);
    target.tvRefundDesc = Utils.findRequiredViewAsType(source, R.id.tv_refund_desc, "field 'tvRefundDesc'", TextView.class);
    target.cbForbidJoin = Utils.findRequiredViewAsType(source, R.id.cb_forbid_join, "field 'cbForbidJoin'", CheckBox.class);
    target.cbClearContent = Utils.findRequiredViewAsType(source, R.id.cb_clear_content, "field 'cbClearContent'", CheckBox.class);
  }

  /**
   * The body is empty, so the bound fields keep their views after unbind.
   */
  @Override
  public void unbind() {
  }
}
