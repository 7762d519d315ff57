/*
 * Binds the item_content_release layout: a FrameLayout root with three text views, textView25,
 * tvRleaseTime and tvTopicsCount. inflate creates the tree, optionally adds it to a parent, and
 * hands it to bind. bind finds each view by id in order and either returns a binding with all
 * three set or throws a NullPointerException naming the first missing id.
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

public final class ItemContentReleaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView tvRleaseTime;

  @NonNull
  public final TextView tvTopicsCount;

  /**
   * Private, so only bind creates instances, and it does so only after confirming all three text
   * views exist.
   */
  private ItemContentReleaseBinding(@NonNull FrameLayout rootView, @NonNull TextView textView25,
      @NonNull TextView tvRleaseTime, @NonNull TextView tvTopicsCount) {
    this.rootView = rootView;
    this.textView25 = textView25;
    this.tvRleaseTime = tvRleaseTime;
    this.tvTopicsCount = tvTopicsCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root's layout_ attributes are not applied until the
    // caller places the view in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach even when parent is present, so parent only informs
    // layout parameters. addView then attaches, and it throws a NullPointerException if
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.item_content_release, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentReleaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters for the error: if textView25 and tv_topics_count are both absent, the
      // exception names textView25 because the block exits at the first miss.
      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.tv_rlease_time;
      TextView tvRleaseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRleaseTime == null) {
        break missingId;
      }

      id = R.id.tv_topics_count;
      TextView tvTopicsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicsCount == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all lookups pass, so a root of another type yields
      // ClassCastException, not the missing-view message.
      return new ItemContentReleaseBinding((FrameLayout) rootView, textView25, tvRleaseTime,
          tvTopicsCount);
    }
    // The numeric id left by the break is converted to its resource name before it is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
