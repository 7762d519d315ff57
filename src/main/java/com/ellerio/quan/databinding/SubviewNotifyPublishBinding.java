/*
 * Binds the subview_notify_publish layout, whose single view is a TextView that serves both as
 * root and as tvNotifyTopic. Either inflate overload builds the view, adds it to parent only when
 * attachToParent is true, and finishes in bind. bind can also be called directly on an existing
 * view.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerio.quan.R;

public final class SubviewNotifyPublishBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvNotifyTopic;

  private SubviewNotifyPublishBinding(@NonNull TextView rootView,
      @NonNull TextView tvNotifyTopic) {
    this.rootView = rootView;
    this.tvNotifyTopic = tvNotifyTopic;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewNotifyPublishBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here: the root is cast, so a non-TextView root throws
    // ClassCastException, and a null root was already rejected above.
    TextView tvNotifyTopic = (TextView) rootView;

    return new SubviewNotifyPublishBinding((TextView) rootView, tvNotifyTopic);
  }

  @NonNull
  public static SubviewNotifyPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewNotifyPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subview_notify_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
