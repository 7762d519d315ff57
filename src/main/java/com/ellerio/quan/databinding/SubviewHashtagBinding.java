/*
 * Binds the subview_hashtag layout, a LinearLayout root with a title TextView and a FrameLayout
 * found by ID. Both inflate methods build the layout and pass its root to bind, which looks up the
 * two children, takes the root itself as vRoot and throws a NullPointerException naming the first
 * ID it cannot find.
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

public final class SubviewHashtagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout vDelete;

  /**
   * Same reference as rootView; bind fills it by casting the root.
   */
  @NonNull
  public final LinearLayout vRoot;

  private SubviewHashtagBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
      @NonNull FrameLayout vDelete, @NonNull LinearLayout vRoot) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.vDelete = vDelete;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewHashtagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewHashtagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; with attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.subview_hashtag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewHashtagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_delete;
      // Cast to FrameLayout on assignment, so a view with this ID of another class throws
      // ClassCastException rather than being reported as missing.
      FrameLayout vDelete = ViewBindings.findChildViewById(rootView, id);
      if (vDelete == null) {
        break missingId;
      }

      // No lookups follow, so after this point only a root that is not a LinearLayout can still
      // fail, with ClassCastException.
      LinearLayout vRoot = (LinearLayout) rootView;

      return new SubviewHashtagBinding((LinearLayout) rootView, tvTitle, vDelete, vRoot);
    }
    // Only reached through a break, with id set to tv_title or v_delete, whichever was checked and
    // missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
