/*
 * Binds the activity_hashtag_manager2 layout, whose root is a FrameLayout. inflate creates the
 * view tree and passes it to bind. bind finds seven required children by id and wraps them with
 * the root in one immutable object. A missing child stops construction with a NullPointerException
 * carrying the child's resource name, so callers never receive a binding with null fields.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.AddHashtagEditorLayout;
import com.ellerio.quan.views.HashtagListView;
import com.ellerio.quan.views.HashtagTimelineDescLayout;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityHashtagManager2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MultiStateView msvContainer;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final AddHashtagEditorLayout vAddHashtagEditorLayout;

  @NonNull
  public final LinearLayout vContent;

  @NonNull
  public final HashtagTimelineDescLayout vHashtagTimelineDescLayout;

  @NonNull
  public final HashtagListView vHashtags;

  /**
   * Only bind calls this, after every view has passed its null check, so the constructor simply
   * copies the eight references into final fields.
   */
  private ActivityHashtagManager2Binding(@NonNull FrameLayout rootView,
      @NonNull MultiStateView msvContainer, @NonNull XmqToolbar tbBar, @NonNull TextView tvDesc,
      @NonNull AddHashtagEditorLayout vAddHashtagEditorLayout, @NonNull LinearLayout vContent,
      @NonNull HashtagTimelineDescLayout vHashtagTimelineDescLayout,
      @NonNull HashtagListView vHashtags) {
    this.rootView = rootView;
    this.msvContainer = msvContainer;
    this.tbBar = tbBar;
    this.tvDesc = tvDesc;
    this.vAddHashtagEditorLayout = vAddHashtagEditorLayout;
    this.vContent = vContent;
    this.vHashtagTimelineDescLayout = vHashtagTimelineDescLayout;
    this.vHashtags = vHashtags;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHashtagManager2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the caller receives a detached FrameLayout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHashtagManager2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added by addView below,
    // which requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_hashtag_manager2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned binding is built from the same root view that may just have been added to
    // parent, so getRoot and the parent's child refer to one object.
    return bind(root);
  }

  @NonNull
  public static ActivityHashtagManager2Binding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every failed lookup breaks here, and falling through to the return means all
    // seven views were found.
    missingId: {
      // id is set before each search so the error path after the block can still tell which lookup
      // failed.
      id = R.id.msv_container;
      // findChildViewById looks only below rootView and returns null when no descendant has the
      // id.
      MultiStateView msvContainer = ViewBindings.findChildViewById(rootView, id);
      if (msvContainer == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.v_add_hashtag_editor_layout;
      AddHashtagEditorLayout vAddHashtagEditorLayout = ViewBindings.findChildViewById(rootView, id);
      if (vAddHashtagEditorLayout == null) {
        break missingId;
      }

      id = R.id.v_content;
      LinearLayout vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.v_hashtag_timeline_desc_layout;
      HashtagTimelineDescLayout vHashtagTimelineDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (vHashtagTimelineDescLayout == null) {
        break missingId;
      }

      id = R.id.v_hashtags;
      HashtagListView vHashtags = ViewBindings.findChildViewById(rootView, id);
      if (vHashtags == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; binding a root of another type throws a ClassCastException
      // even when all children exist.
      return new ActivityHashtagManager2Binding((FrameLayout) rootView, msvContainer, tbBar, tvDesc,
          vAddHashtagEditorLayout, vContent, vHashtagTimelineDescLayout, vHashtags);
    }
    // Example: with msv_container and tb_bar present but tv_desc absent, the third check breaks
    // with id equal to R.id.tv_desc, and the exception message ends with that id's full resource
    // name. Later missing views are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
