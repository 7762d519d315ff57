/*
 * Binds the views of the activity_share_longimage_to_weibo layout, whose root is a
 * ConstraintLayout, to typed final fields. Both inflate overloads inflate the layout and pass the
 * result to bind. bind looks up six required children in field order and builds the instance only
 * when all of them are found; otherwise it throws, naming the first missing id.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.BottomShareLayoutView;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityShareLongimageToWeiboBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout flActionWeibo;

  @NonNull
  public final FrameLayout flHideParts;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final XmqToolbar toolbar;

  @NonNull
  public final BottomShareLayoutView vShareLayout;

  private ActivityShareLongimageToWeiboBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull FrameLayout flActionWeibo,
      @NonNull FrameLayout flHideParts, @NonNull ImageView ivCheck, @NonNull XmqToolbar toolbar,
      @NonNull BottomShareLayoutView vShareLayout) {
    this.rootView = rootView;
    this.container = container;
    this.flActionWeibo = flActionWeibo;
    this.flHideParts = flHideParts;
    this.ivCheck = ivCheck;
    this.toolbar = toolbar;
    this.vShareLayout = vShareLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareLongimageToWeiboBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareLongimageToWeiboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which bind expects.
    // Attaching, when asked for, happens through addView, and a null parent with attachToParent
    // true fails there.
    View root = inflater.inflate(R.layout.activity_share_longimage_to_weibo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareLongimageToWeiboBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out with id still set to that view's id. For example, if
    // only toolbar were absent, container through ivCheck would be found, the break would fire at
    // toolbar, and the message would carry toolbar's resource name.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.flActionWeibo;
      FrameLayout flActionWeibo = ViewBindings.findChildViewById(rootView, id);
      if (flActionWeibo == null) {
        break missingId;
      }

      id = R.id.flHideParts;
      FrameLayout flHideParts = ViewBindings.findChildViewById(rootView, id);
      if (flHideParts == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.toolbar;
      XmqToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vShareLayout;
      BottomShareLayoutView vShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (vShareLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all children are found, so a root of
      // another type fails with ClassCastException rather than the missing-view message.
      return new ActivityShareLongimageToWeiboBinding((ConstraintLayout) rootView, container,
          flActionWeibo, flHideParts, ivCheck, toolbar, vShareLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
