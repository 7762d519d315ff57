/*
 * Binds the six child views of the music-list layout to typed fields, so callers can wire the
 * list, the switches and the close actions without repeating id lookups. The inflate() overloads
 * build the layout and pass its root to bind(). bind() looks up each id in turn and either returns
 * the full binding or throws, naming the first id not found.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

/**
 * Views of activity_music_list: a dimmed background (tapping it closes the list) behind a panel
 * with the order switches, the auto-play-next box, the playlist and a close button.
 */
public final class ActivityMusicListBinding implements ViewBinding {
  /**
   * bind() casts the root to FrameLayout, so this binding fits only a layout whose root is a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbAutoPlayNext;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAsc;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvDesc;

  /**
   * Typed as a plain View, so any widget carrying the id v_background satisfies the lookup.
   */
  @NonNull
  public final View vBackground;

  private ActivityMusicListBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cbAutoPlayNext,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAsc, @NonNull TextView tvClose,
      @NonNull TextView tvDesc, @NonNull View vBackground) {
    this.rootView = rootView;
    this.cbAutoPlayNext = cbAutoPlayNext;
    this.recyclerView = recyclerView;
    this.tvAsc = tvAsc;
    this.tvClose = tvClose;
    this.tvDesc = tvDesc;
    this.vBackground = vBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; adding to it is left to the check below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicListBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.cb_auto_play_next;
      CheckBox cbAutoPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (cbAutoPlayNext == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_asc;
      TextView tvAsc = ViewBindings.findChildViewById(rootView, id);
      if (tvAsc == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.v_background;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      // Every lookup succeeded; the root cast runs only now, after the children are checked.
      return new ActivityMusicListBinding((FrameLayout) rootView, cbAutoPlayNext, recyclerView,
          tvAsc, tvClose, tvDesc, vBackground);
    }
    // Example: a layout without tv_close fails after cb_auto_play_next, recycler_view and tv_asc
    // are found. The NullPointerException names tv_close, and tv_desc and v_background are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
