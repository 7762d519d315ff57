/*
 * Binds the subview_music_player layout, which is inflated straight into a caller-supplied parent
 * rather than into a root of its own. inflate adds the layout's views to that parent and then
 * calls bind on the parent, so rootView and getRoot() return the container, not a view from this
 * layout. bind fetches seven children in a fixed order and stops at the first one missing,
 * reporting its ID in a NullPointerException.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.XSeekBar;

public final class SubviewMusicPlayerBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container the layout was inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView mFileNameTextView;

  @NonNull
  public final TextView mFileSizeTextView;

  @NonNull
  public final ProgressBar mLoadingView;

  @NonNull
  public final TextView mMusicDurationTextView;

  @NonNull
  public final XSeekBar mProgressSeekBar;

  @NonNull
  public final ImageView mStatusImageView;

  @NonNull
  public final FrameLayout mSwitchView;

  private SubviewMusicPlayerBinding(@NonNull View rootView, @NonNull TextView mFileNameTextView,
      @NonNull TextView mFileSizeTextView, @NonNull ProgressBar mLoadingView,
      @NonNull TextView mMusicDurationTextView, @NonNull XSeekBar mProgressSeekBar,
      @NonNull ImageView mStatusImageView, @NonNull FrameLayout mSwitchView) {
    this.rootView = rootView;
    this.mFileNameTextView = mFileNameTextView;
    this.mFileSizeTextView = mFileSizeTextView;
    this.mLoadingView = mLoadingView;
    this.mMusicDurationTextView = mMusicDurationTextView;
    this.mProgressSeekBar = mProgressSeekBar;
    this.mStatusImageView = mStatusImageView;
    this.mSwitchView = mSwitchView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewMusicPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory: the layout's views are added to it, and this class offers no
    // parentless inflate.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so they become its children.
    inflater.inflate(R.layout.subview_music_player, parent);
    // bind receives the parent, so each lookup below searches the parent's children, which now
    // include the inflated views.
    return bind(parent);
  }

  @NonNull
  public static SubviewMusicPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each ID is stored in id before its lookup, so a missing view is reported by its resource
      // name.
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

      id = R.id.m_loading_view;
      ProgressBar mLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (mLoadingView == null) {
        break missingId;
      }

      id = R.id.m_music_duration_text_view;
      TextView mMusicDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (mMusicDurationTextView == null) {
        break missingId;
      }

      id = R.id.m_progress_seek_bar;
      // The generic lookup casts on assignment, so a view with this ID that is not an XSeekBar
      // throws ClassCastException.
      XSeekBar mProgressSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (mProgressSeekBar == null) {
        break missingId;
      }

      id = R.id.m_status_image_view;
      ImageView mStatusImageView = ViewBindings.findChildViewById(rootView, id);
      if (mStatusImageView == null) {
        break missingId;
      }

      id = R.id.m_switch_view;
      FrameLayout mSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (mSwitchView == null) {
        break missingId;
      }

      // No cast here: rootView keeps the View type, so any container passed to bind is accepted.
      return new SubviewMusicPlayerBinding(rootView, mFileNameTextView, mFileSizeTextView,
          mLoadingView, mMusicDurationTextView, mProgressSeekBar, mStatusImageView, mSwitchView);
    }
    // Reached only by a break, with id naming the first missing view in lookup order. If only
    // m_switch_view is missing, the six earlier lookups succeed and the message names
    // m_switch_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
