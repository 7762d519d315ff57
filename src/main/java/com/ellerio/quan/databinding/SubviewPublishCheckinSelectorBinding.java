/*
 * Binds the subview_publish_checkin_selector layout. Its FrameLayout root holds a RecyclerView of
 * check-in cards, an empty-state TextView, a close AlphaImageView, a content FrameLayout, a
 * publish TextView and a mask FrameLayout. The inflate methods build the view tree and pass its
 * root to bind. bind finds all six children by ID and builds the instance, or throws
 * NullPointerException naming the first ID it could not find.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.alpha.AlphaImageView;

/**
 * Construction goes only through bind; each field is final and is set once.
 */
public final class SubviewPublishCheckinSelectorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvCheckinCards;

  @NonNull
  public final TextView tvEmptyCheckin;

  @NonNull
  public final AlphaImageView vClose;

  @NonNull
  public final FrameLayout vContent;

  @NonNull
  public final TextView vGoPublish;

  @NonNull
  public final FrameLayout vMask;

  private SubviewPublishCheckinSelectorBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvCheckinCards, @NonNull TextView tvEmptyCheckin,
      @NonNull AlphaImageView vClose, @NonNull FrameLayout vContent, @NonNull TextView vGoPublish,
      @NonNull FrameLayout vMask) {
    this.rootView = rootView;
    this.rvCheckinCards = rvCheckinCards;
    this.tvEmptyCheckin = tvEmptyCheckin;
    this.vClose = vClose;
    this.vContent = vContent;
    this.vGoPublish = vGoPublish;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewPublishCheckinSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewPublishCheckinSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without being attached, so it can take layout params
    // based on the parent; it is attached only when asked, and a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.subview_publish_checkin_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewPublishCheckinSelectorBinding bind(@NonNull View rootView) {
    // Kept outside the block so that, after a break, it holds the ID of the lookup that failed.
    int id;
    // Lookups run in field order; for example, if rvCheckinCards and tvEmptyCheckin are found but
    // vClose is not, the break leaves id as R.id.vClose and the throw names that ID.
    missingId: {
      id = R.id.rvCheckinCards;
      RecyclerView rvCheckinCards = ViewBindings.findChildViewById(rootView, id);
      if (rvCheckinCards == null) {
        break missingId;
      }

      id = R.id.tvEmptyCheckin;
      TextView tvEmptyCheckin = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyCheckin == null) {
        break missingId;
      }

      id = R.id.vClose;
      AlphaImageView vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.vContent;
      FrameLayout vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.vGoPublish;
      TextView vGoPublish = ViewBindings.findChildViewById(rootView, id);
      if (vGoPublish == null) {
        break missingId;
      }

      id = R.id.vMask;
      FrameLayout vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      // The cast requires the passed root to be a FrameLayout; a root of any other type fails with
      // ClassCastException.
      return new SubviewPublishCheckinSelectorBinding((FrameLayout) rootView, rvCheckinCards,
          tvEmptyCheckin, vClose, vContent, vGoPublish, vMask);
    }
    // Converts the numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
