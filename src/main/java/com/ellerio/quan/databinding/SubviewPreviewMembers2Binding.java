/*
 * Wraps the members preview layout: a LinearLayout root holding a RecyclerView and a title
 * TextView. inflate builds it from R.layout.subview_preview_members2 and passes the root to bind.
 * bind finds both children by id and, if either is absent, throws with the first missing id's
 * resource name.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class SubviewPreviewMembers2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMembers;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; reached only from bind once both children are known to be non-null.
   */
  private SubviewPreviewMembers2Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvMembers, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvMembers = rvMembers;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewPreviewMembers2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewPreviewMembers2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with the parent used only for layout params. attachToParent true adds the
    // root afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.subview_preview_members2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewPreviewMembers2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view so it can be reported by name.
    int id;
    missingId: {
      // rv_members is checked first, so a root missing both children reports rv_members.
      id = R.id.rv_members;
      RecyclerView rvMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvMembers == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. The RecyclerView is stored as found, with no adapter
      // or layout manager set here.
      return new SubviewPreviewMembers2Binding((LinearLayout) rootView, rvMembers, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
