/*
 * Binds the subview_publish_question_selector layout. Its FrameLayout root holds a
 * QuestioneeCardListView, a close AlphaImageView, a LinearLayout content area and a FrameLayout
 * mask. Unlike the two other selector bindings, its content container is a LinearLayout, and it
 * has no empty-state or publish TextView. inflate creates the tree and passes the root to bind,
 * which finds the four children by ID or throws NullPointerException naming the first one absent.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.QuestioneeCardListView;
import com.ellerio.quan.views.alpha.AlphaImageView;

/**
 * Only bind creates instances, and every field is final.
 */
public final class SubviewPublishQuestionSelectorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QuestioneeCardListView listView;

  @NonNull
  public final AlphaImageView vClose;

  @NonNull
  public final LinearLayout vContent;

  @NonNull
  public final FrameLayout vMask;

  private SubviewPublishQuestionSelectorBinding(@NonNull FrameLayout rootView,
      @NonNull QuestioneeCardListView listView, @NonNull AlphaImageView vClose,
      @NonNull LinearLayout vContent, @NonNull FrameLayout vMask) {
    this.rootView = rootView;
    this.listView = listView;
    this.vClose = vClose;
    this.vContent = vContent;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewPublishQuestionSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewPublishQuestionSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but does not attach; the optional addView below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.subview_publish_question_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewPublishQuestionSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; for example, if listView is found but vClose is not, id stays
    // R.id.vClose and the exception names that ID.
    missingId: {
      id = R.id.listView;
      QuestioneeCardListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.vClose;
      AlphaImageView vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.vContent;
      LinearLayout vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.vMask;
      FrameLayout vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      // The cast requires the passed root to be a FrameLayout.
      return new SubviewPublishQuestionSelectorBinding((FrameLayout) rootView, listView, vClose,
          vContent, vMask);
    }
    // Turns the failed ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
