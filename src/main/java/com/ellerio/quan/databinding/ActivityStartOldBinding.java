/*
 * Binds the activity_start_old layout: a RelativeLayout root holding three FrameLayout children
 * reached by ID. inflate builds the tree and passes its root to bind, which looks up each child,
 * then casts the root once for both getRoot and the public vRoot field. A missing child aborts
 * bind with an exception naming that ID.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class ActivityStartOldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameLogin;

  @NonNull
  public final FrameLayout framePolymorphic;

  @NonNull
  public final FrameLayout frameSplash;

  /**
   * Same object as rootView, not a separately found child.
   */
  @NonNull
  public final RelativeLayout vRoot;

  private ActivityStartOldBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameLogin, @NonNull FrameLayout framePolymorphic,
      @NonNull FrameLayout frameSplash, @NonNull RelativeLayout vRoot) {
    this.rootView = rootView;
    this.frameLogin = frameLogin;
    this.framePolymorphic = framePolymorphic;
    this.frameSplash = frameSplash;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; with attachToParent true,
    // parent must then be non-null for addView.
    View root = inflater.inflate(R.layout.activity_start_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartOldBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so a break leaves it pointing at the missing view.
    int id;
    missingId: {
      id = R.id.frame_login;
      FrameLayout frameLogin = ViewBindings.findChildViewById(rootView, id);
      if (frameLogin == null) {
        break missingId;
      }

      id = R.id.frame_polymorphic;
      FrameLayout framePolymorphic = ViewBindings.findChildViewById(rootView, id);
      if (framePolymorphic == null) {
        break missingId;
      }

      id = R.id.frame_splash;
      FrameLayout frameSplash = ViewBindings.findChildViewById(rootView, id);
      if (frameSplash == null) {
        break missingId;
      }

      // The root cast comes after all three lookups, so a missing child is reported before a wrong
      // root type could raise ClassCastException.
      RelativeLayout vRoot = (RelativeLayout) rootView;

      return new ActivityStartOldBinding((RelativeLayout) rootView, frameLogin, framePolymorphic,
          frameSplash, vRoot);
    }
    // For example, with frame_polymorphic absent, frame_login is found, id is
    // R.id.frame_polymorphic at the break, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
