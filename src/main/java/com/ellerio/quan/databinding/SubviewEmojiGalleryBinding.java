/*
 * Gives typed access to the emoji gallery layout, whose FrameLayout root holds a RadioGroup and a
 * PowerViewPager. Both inflate overloads build the view tree and pass it to bind, which looks up
 * each child by id and throws if any is missing.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.PowerViewPager;

public final class SubviewEmojiGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioGroup rgIndicators;

  @NonNull
  public final PowerViewPager vpEmoji;

  private SubviewEmojiGalleryBinding(@NonNull FrameLayout rootView, @NonNull RadioGroup rgIndicators,
      @NonNull PowerViewPager vpEmoji) {
    this.rootView = rootView;
    this.rgIndicators = rgIndicators;
    this.vpEmoji = vpEmoji;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewEmojiGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewEmojiGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attachToRoot false so the inflater can build LayoutParams for parent
    // without adding the view; attachToParent true then requires a non-null parent.
    View root = inflater.inflate(R.layout.subview_emoji_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewEmojiGalleryBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still naming that view, so the message reports the first
    // one missing, which is rg_indicators if both are absent.
    missingId: {
      id = R.id.rg_indicators;
      RadioGroup rgIndicators = ViewBindings.findChildViewById(rootView, id);
      if (rgIndicators == null) {
        break missingId;
      }

      id = R.id.vp_emoji;
      PowerViewPager vpEmoji = ViewBindings.findChildViewById(rootView, id);
      if (vpEmoji == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new SubviewEmojiGalleryBinding((FrameLayout) rootView, rgIndicators, vpEmoji);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
