/*
 * Holds references to the four views of the audio player layout: an action ImageView, an XSeekBar,
 * a loading ProgressBar and a time TextView. The inflate overloads inflate
 * R.layout.subview_audio_player and pass the result to bind. bind finds each view under a
 * LinearLayout root, or throws naming the first id it cannot find.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.XSeekBar;

public final class SubviewAudioPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mActionButton;

  @NonNull
  public final XSeekBar mProgress;

  @NonNull
  public final ProgressBar mProgressLoading;

  @NonNull
  public final TextView mTvTime;

  /**
   * Reached only from bind, after all four lookups have returned non-null views.
   */
  private SubviewAudioPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mActionButton, @NonNull XSeekBar mProgress,
      @NonNull ProgressBar mProgressLoading, @NonNull TextView mTvTime) {
    this.rootView = rootView;
    this.mActionButton = mActionButton;
    this.mProgress = mProgress;
    this.mProgressLoading = mProgressLoading;
    this.mTvTime = mTvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root. Adding the root to the parent waits for the
    // attachToParent check, which requires a non-null parent when true.
    View root = inflater.inflate(R.layout.subview_audio_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewAudioPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mActionButton;
      ImageView mActionButton = ViewBindings.findChildViewById(rootView, id);
      if (mActionButton == null) {
        break missingId;
      }

      // The lookup is typed as XSeekBar. If the view with this id is of a different class, the
      // assignment throws ClassCastException instead of breaking to the error path.
      id = R.id.mProgress;
      XSeekBar mProgress = ViewBindings.findChildViewById(rootView, id);
      if (mProgress == null) {
        break missingId;
      }

      id = R.id.mProgressLoading;
      ProgressBar mProgressLoading = ViewBindings.findChildViewById(rootView, id);
      if (mProgressLoading == null) {
        break missingId;
      }

      id = R.id.mTvTime;
      TextView mTvTime = ViewBindings.findChildViewById(rootView, id);
      if (mTvTime == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new SubviewAudioPlayerBinding((LinearLayout) rootView, mActionButton, mProgress,
          mProgressLoading, mTvTime);
    }
    // The lookups run in order, so with both mProgress and mTvTime absent the message names
    // mProgress, because its check is reached first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
