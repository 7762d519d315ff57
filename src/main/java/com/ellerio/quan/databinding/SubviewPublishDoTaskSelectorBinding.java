/*
 * Binds the subview_publish_do_task_selector layout. Its FrameLayout root holds a RecyclerView of
 * task cards, an empty-state TextView, a close AlphaImageView, content and mask FrameLayouts, and
 * a publish TextView. Its shape matches the check-in selector binding, but its views have task
 * names and it uses its own layout and IDs. inflate builds the tree and passes the root to bind,
 * which either resolves all six children or throws NullPointerException naming the first missing
 * ID.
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
 * The constructor is private, so bind is the only way to get an instance, and every field is
 * final.
 */
public final class SubviewPublishDoTaskSelectorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvTaskCards;

  @NonNull
  public final TextView tvEmptyTask;

  @NonNull
  public final AlphaImageView vClose;

  @NonNull
  public final FrameLayout vContent;

  @NonNull
  public final TextView vGoPublish;

  @NonNull
  public final FrameLayout vMask;

  private SubviewPublishDoTaskSelectorBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvTaskCards, @NonNull TextView tvEmptyTask,
      @NonNull AlphaImageView vClose, @NonNull FrameLayout vContent, @NonNull TextView vGoPublish,
      @NonNull FrameLayout vMask) {
    this.rootView = rootView;
    this.rvTaskCards = rvTaskCards;
    this.tvEmptyTask = tvEmptyTask;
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
  public static SubviewPublishDoTaskSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewPublishDoTaskSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, then adds the root itself only when
    // attachToParent is true; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.subview_publish_do_task_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewPublishDoTaskSelectorBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so a break leaves the failed ID in place for the
    // message.
    int id;
    // The checks run in order from rvTaskCards to vMask; for example, if all but vGoPublish are
    // found, the search stops at vGoPublish with id set to R.id.vGoPublish, and vMask is never
    // looked up.
    missingId: {
      id = R.id.rvTaskCards;
      RecyclerView rvTaskCards = ViewBindings.findChildViewById(rootView, id);
      if (rvTaskCards == null) {
        break missingId;
      }

      id = R.id.tvEmptyTask;
      TextView tvEmptyTask = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTask == null) {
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

      // Reached only after all six lookups succeed; the root must be a FrameLayout, or the cast
      // throws ClassCastException.
      return new SubviewPublishDoTaskSelectorBinding((FrameLayout) rootView, rvTaskCards,
          tvEmptyTask, vClose, vContent, vGoPublish, vMask);
    }
    // Uses the failed ID's resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
