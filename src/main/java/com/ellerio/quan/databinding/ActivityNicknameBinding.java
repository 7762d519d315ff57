/*
 * Binds the nickname screen's LinearLayout root, an EditLayout and an XmqToolbar. inflate builds
 * the layout and calls bind, which throws NullPointerException if either child id is absent.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.EditLayout;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityNicknameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditLayout elNickname;

  @NonNull
  public final XmqToolbar tbBar;

  /**
   * Called only from bind, after both lookups succeeded.
   */
  private ActivityNicknameBinding(@NonNull LinearLayout rootView, @NonNull EditLayout elNickname,
      @NonNull XmqToolbar tbBar) {
    this.rootView = rootView;
    this.elNickname = elNickname;
    this.tbBar = tbBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches to parent, if asked, before binding; parent must then be non-null.
   */
  @NonNull
  public static ActivityNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * el_nickname is checked first, so when both views are absent the error names el_nickname.
   */
  @NonNull
  public static ActivityNicknameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.el_nickname;
      EditLayout elNickname = ViewBindings.findChildViewById(rootView, id);
      if (elNickname == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type.
      return new ActivityNicknameBinding((LinearLayout) rootView, elNickname, tbBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
