/*
 * Binds an AdmireActivity's view fields to the views with matching ids under a source view. It
 * routes clicks on the exchange action, the balance text and the close image to the activity's
 * onClick. Each click listener is a DebouncingOnClickListener, so a click that closely follows
 * another is dropped. unbind clears every field and detaches the three listeners. It may run only
 * once, because a second call finds target null and throws.
 */
package com.ellerio.quan.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.robinhood.ticker.TickerView;
import com.ellerio.quan.R;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;

import java.util.Objects;

import butterknife.internal.Utils;

public class AdmireActivity_ViewBinding implements Unbinder {
  private AdmireActivity target;

  /**
   * The three clickable views are kept here, apart from the activity's fields, so unbind can still
   * remove their listeners after those fields are nulled.
   */
  private View viewExchangeAction;

  private View viewAdmireBtn;

  private View viewClose;

  @UiThread
  public AdmireActivity_ViewBinding(final AdmireActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is missing or the view has the
    // wrong type, so a layout mismatch shows up at bind time.
    target.mAvatarDraweeView = Utils.findRequiredViewAsType(source, R.id.admire_image_avatar, "field 'mAvatarDraweeView'", ResizeableSimpleDraweeView.class);
    target.mUserNameTextView = Utils.findRequiredViewAsType(source, R.id.admire_text_view_user_name, "field 'mUserNameTextView'", TextView.class);
    target.mNumEditText = Utils.findRequiredViewAsType(source, R.id.admire_edit_text_num, "field 'mNumEditText'", EditText.class);
    // Views with a click handler are found untyped first and then cast, so the same reference can
    // also receive the listener.
    view = Utils.findRequiredView(source, R.id.admire_text_exchange_action, "field 'mExchangeActionView' and method 'onClick'");
    target.mExchangeActionView = Utils.castView(view, R.id.admire_text_exchange_action, "field 'mExchangeActionView'", TextView.class);
    viewExchangeAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three views share this onClick, which dispatches on their ids.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.admire_text_view_balance, "field 'mAdmireBtn' and method 'onClick'");
    target.mAdmireBtn = Utils.castView(view, R.id.admire_text_view_balance, "field 'mAdmireBtn'", TextView.class);
    viewAdmireBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.admire_image_close, "field 'mCloseView' and method 'onClick'");
    target.mCloseView = Utils.castView(view, R.id.admire_image_close, "field 'mCloseView'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRandomTickerView = Utils.findRequiredViewAsType(source, R.id.ticker_view, "field 'mRandomTickerView'", TickerView.class);
    target.mLineView = Utils.findRequiredView(source, R.id.admire_view_line, "field 'mLineView'");
    target.mRandomFrameLayout = Utils.findRequiredViewAsType(source, R.id.admire_frame_random, "field 'mRandomFrameLayout'", FrameLayout.class);
    target.mEditContainer = Utils.findRequiredViewAsType(source, R.id.admire_frame_et_edit_container, "field 'mEditContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdmireActivity target = this.target;
    Objects.requireNonNull(target, "Bindings already cleared.");
    // Clearing target first makes a second unbind fail the requireNonNull check.
    this.target = null;

    target.mAvatarDraweeView = null;
    target.mUserNameTextView = null;
    target.mNumEditText = null;
    target.mExchangeActionView = null;
    target.mAdmireBtn = null;
    target.mCloseView = null;
    target.mRandomTickerView = null;
    target.mLineView = null;
    target.mRandomFrameLayout = null;
    target.mEditContainer = null;

    viewExchangeAction.setOnClickListener(null);
    viewExchangeAction = null;
    viewAdmireBtn.setOnClickListener(null);
    viewAdmireBtn = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
