/*
 * Binds the activity_share_app layout to four typed views under a LinearLayout root. inflate
 * creates and optionally attaches the layout, then calls bind. bind either finds all four ids and
 * returns the binding, or throws naming the first id it could not find.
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
import com.ellerio.quan.views.XmqToolbar;
import com.ellerio.quan.views.foreground.ForegroundTextView;

public final class ActivityShareAppBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout, and the only thing getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final ForegroundTextView vShareToQqFriend;

  @NonNull
  public final ForegroundTextView vShareToWxFriend;

  @NonNull
  public final ForegroundTextView vShareToWxMoments;

  private ActivityShareAppBinding(@NonNull LinearLayout rootView, @NonNull XmqToolbar tbBar,
      @NonNull ForegroundTextView vShareToQqFriend,
      @NonNull ForegroundTextView vShareToWxFriend,
      @NonNull ForegroundTextView vShareToWxMoments) {
    this.rootView = rootView;
    this.tbBar = tbBar;
    this.vShareToQqFriend = vShareToQqFriend;
    this.vShareToWxFriend = vShareToWxFriend;
    this.vShareToWxMoments = vShareToWxMoments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and its layout attributes yield no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind requires. Attaching
    // is handled just below.
    View root = inflater.inflate(R.layout.activity_share_app, parent, false);
    // attachToParent true requires a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareAppBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out here, skipping construction, with id naming the view that was not
    // found.
    missingId: {
      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      // Checks run in this order. If v_share_to_qq_friend and v_share_to_wx_moments are both
      // missing, only v_share_to_qq_friend is reported.
      id = R.id.v_share_to_qq_friend;
      ForegroundTextView vShareToQqFriend = ViewBindings.findChildViewById(rootView, id);
      if (vShareToQqFriend == null) {
        break missingId;
      }

      id = R.id.v_share_to_wx_friend;
      ForegroundTextView vShareToWxFriend = ViewBindings.findChildViewById(rootView, id);
      if (vShareToWxFriend == null) {
        break missingId;
      }

      id = R.id.v_share_to_wx_moments;
      ForegroundTextView vShareToWxMoments = ViewBindings.findChildViewById(rootView, id);
      if (vShareToWxMoments == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed. The cast fails if the root is not a
      // LinearLayout.
      return new ActivityShareAppBinding((LinearLayout) rootView, tbBar, vShareToQqFriend,
          vShareToWxFriend, vShareToWxMoments);
    }
    // Turns the numeric id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
