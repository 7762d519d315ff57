/*
 * Binds the four required children of the activity_comment layout to typed fields. inflate creates
 * the root and passes it to bind. bind checks each ID in turn and either builds the object or
 * throws an exception naming the first ID it could not find.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.XmqRecyclerView;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llPostComment;

  @NonNull
  public final TextView mCommentTextView;

  @NonNull
  public final XmqRecyclerView recyclerView;

  @NonNull
  public final XmqToolbar toolbar;

  private ActivityCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llPostComment, @NonNull TextView mCommentTextView,
      @NonNull XmqRecyclerView recyclerView, @NonNull XmqToolbar toolbar) {
    this.rootView = rootView;
    this.llPostComment = llPostComment;
    this.mCommentTextView = mCommentTextView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root rather than parent. parent
    // must be non-null when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_post_comment;
      LinearLayout llPostComment = ViewBindings.findChildViewById(rootView, id);
      if (llPostComment == null) {
        break missingId;
      }

      id = R.id.mCommentTextView;
      TextView mCommentTextView = ViewBindings.findChildViewById(rootView, id);
      if (mCommentTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The XmqRecyclerView and XmqToolbar lookups throw ClassCastException at the assignment if
      // the view under the ID is of another class, rather than taking the missing-view path.
      XmqRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      XmqToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast last, so a root that is not a ConstraintLayout fails only after all four
      // children are found.
      return new ActivityCommentBinding((ConstraintLayout) rootView, llPostComment, mCommentTextView,
          recyclerView, toolbar);
    }
    // With every other view present but no toolbar, id still holds R.id.toolbar here and the
    // message ends in com.ellerio.quan:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
