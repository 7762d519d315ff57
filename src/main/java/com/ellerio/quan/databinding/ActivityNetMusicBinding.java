/*
 * Binds the net-music screen's layout to typed fields. inflate builds the view tree from
 * R.layout.activity_net_music, and bind resolves nine child views by id and passes them, with the
 * root, to the private constructor. Any missing view makes bind throw, so a returned binding holds
 * only non-null fields.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityNetMusicBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout and exposed through getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnViewTopic;

  @NonNull
  public final TextView mFileNameTextView;

  @NonNull
  public final TextView mFileSizeTextView;

  @NonNull
  public final ImageView mPauseImageView;

  @NonNull
  public final ProgressBar mProgressBar;

  @NonNull
  public final ImageView mStartImageView;

  @NonNull
  public final XmqToolbar mToolbar;

  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final SeekBar sbProgressFakeLeft;

  /**
   * Only bind calls this, after checking that each view was found.
   */
  private ActivityNetMusicBinding(@NonNull LinearLayout rootView, @NonNull Button btnViewTopic,
      @NonNull TextView mFileNameTextView, @NonNull TextView mFileSizeTextView,
      @NonNull ImageView mPauseImageView, @NonNull ProgressBar mProgressBar,
      @NonNull ImageView mStartImageView, @NonNull XmqToolbar mToolbar, @NonNull SeekBar sbProgress,
      @NonNull SeekBar sbProgressFakeLeft) {
    this.rootView = rootView;
    this.btnViewTopic = btnViewTopic;
    this.mFileNameTextView = mFileNameTextView;
    this.mFileSizeTextView = mFileSizeTextView;
    this.mPauseImageView = mPauseImageView;
    this.mProgressBar = mProgressBar;
    this.mStartImageView = mStartImageView;
    this.mToolbar = mToolbar;
    this.sbProgress = sbProgress;
    this.sbProgressFakeLeft = sbProgressFakeLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attaching.
   */
  @NonNull
  public static ActivityNetMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and attaches by hand, so bind receives the layout's own root
   * and not the parent. Passing the parent still lets the root get layout params suited to it.
   */
  @NonNull
  public static ActivityNetMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_net_music, parent, false);
    // Needs a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the nine children in the order listed and breaks out at the first null, keeping that
   * view's id. If rootView is not a LinearLayout, the cast at the end throws ClassCastException
   * after all the lookups.
   */
  @NonNull
  public static ActivityNetMusicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_view_topic;
      Button btnViewTopic = ViewBindings.findChildViewById(rootView, id);
      if (btnViewTopic == null) {
        break missingId;
      }

      id = R.id.mFileNameTextView;
      TextView mFileNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (mFileNameTextView == null) {
        break missingId;
      }

      id = R.id.mFileSizeTextView;
      TextView mFileSizeTextView = ViewBindings.findChildViewById(rootView, id);
      if (mFileSizeTextView == null) {
        break missingId;
      }

      id = R.id.mPauseImageView;
      ImageView mPauseImageView = ViewBindings.findChildViewById(rootView, id);
      if (mPauseImageView == null) {
        break missingId;
      }

      id = R.id.mProgressBar;
      ProgressBar mProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mProgressBar == null) {
        break missingId;
      }

      id = R.id.mStartImageView;
      ImageView mStartImageView = ViewBindings.findChildViewById(rootView, id);
      if (mStartImageView == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      XmqToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.sb_progress;
      SeekBar sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.sb_progress_fake_left;
      // sb_progress_fake_left is the last lookup, so a binding is built only after every earlier
      // id was also found.
      SeekBar sbProgressFakeLeft = ViewBindings.findChildViewById(rootView, id);
      if (sbProgressFakeLeft == null) {
        break missingId;
      }

      return new ActivityNetMusicBinding((LinearLayout) rootView, btnViewTopic, mFileNameTextView,
          mFileSizeTextView, mPauseImageView, mProgressBar, mStartImageView, mToolbar, sbProgress,
          sbProgressFakeLeft);
    }
    // Reports the first missing view by its full resource name, then throws NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
