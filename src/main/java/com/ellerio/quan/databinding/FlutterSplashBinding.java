/*
 * Wraps the flutter_splash layout, whose FrameLayout root also serves as the cover field, and
 * holds one child TextView. Both inflate overloads end in bind, which casts the root and looks up
 * tv_text, throwing a NullPointerException that names the id if it is absent.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class FlutterSplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cover;

  @NonNull
  public final TextView tvText;

  private FlutterSplashBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cover,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.cover = cover;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlutterSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlutterSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params without
    // attaching; attaching is done by addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.flutter_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlutterSplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cover and rootView are the same object, and this cast throws ClassCastException if the
      // root is not a FrameLayout.
      FrameLayout cover = (FrameLayout) rootView;

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new FlutterSplashBinding((FrameLayout) rootView, cover, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
