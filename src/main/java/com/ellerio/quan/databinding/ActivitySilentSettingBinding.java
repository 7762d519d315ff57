/*
 * Holds typed references to the children of the activity_silent_setting layout: three radio
 * buttons and a toolbar inside a LinearLayout root. Both inflate overloads end in bind, and bind
 * also accepts a root inflated elsewhere. bind confirms every required child exists before the
 * constructor runs, so each public field is non-null afterwards.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivitySilentSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbClose;

  @NonNull
  public final RadioButton rbNightMode;

  @NonNull
  public final RadioButton rbOpen;

  @NonNull
  public final XmqToolbar tbBar;

  /**
   * Private so that instances come only from bind, after every child has been found.
   */
  private ActivitySilentSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbClose, @NonNull RadioButton rbNightMode, @NonNull RadioButton rbOpen,
      @NonNull XmqToolbar tbBar) {
    this.rootView = rootView;
    this.rbClose = rbClose;
    this.rbNightMode = rbNightMode;
    this.rbOpen = rbOpen;
    this.tbBar = tbBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySilentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root itself when attachToParent is true. The parent
   * still shapes the root's layout parameters, and it must be non-null in that case because
   * addView is called on it.
   */
  @NonNull
  public static ActivitySilentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_silent_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rb_close, rb_night_mode, rb_open, then tb_bar, so when several are missing only the
   * first is named: with rb_close and rb_open both absent, the message names rb_close. A root that
   * is not a LinearLayout fails at the cast instead.
   */
  @NonNull
  public static ActivitySilentSettingBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.rb_close;
      RadioButton rbClose = ViewBindings.findChildViewById(rootView, id);
      if (rbClose == null) {
        break missingId;
      }

      id = R.id.rb_night_mode;
      RadioButton rbNightMode = ViewBindings.findChildViewById(rootView, id);
      if (rbNightMode == null) {
        break missingId;
      }

      id = R.id.rb_open;
      RadioButton rbOpen = ViewBindings.findChildViewById(rootView, id);
      if (rbOpen == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      return new ActivitySilentSettingBinding((LinearLayout) rootView, rbClose, rbNightMode,
          rbOpen, tbBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
