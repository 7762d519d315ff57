/*
 * Binds the item_mention_member_list_header layout, whose only required child is the TextView with
 * ID ib_search. inflate creates the view tree and hands its root to bind, which finds that child
 * and builds the binding, so ibSearch is non-null in any instance.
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

public final class ItemMentionMemberListHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView ibSearch;

  private ItemMentionMemberListHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView ibSearch) {
    this.rootView = rootView;
    this.ibSearch = ibSearch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMentionMemberListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMentionMemberListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView runs afterwards so bind receives this
    // layout's root, and attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_mention_member_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMentionMemberListHeaderBinding bind(@NonNull View rootView) {
    // With one view there is no labeled block: a failed lookup throws at once, and the message
    // names ib_search.
    int id = R.id.ib_search;
    TextView ibSearch = ViewBindings.findChildViewById(rootView, id);
    if (ibSearch == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast fails with ClassCastException unless the layout's top element is a FrameLayout.
    return new ItemMentionMemberListHeaderBinding((FrameLayout) rootView, ibSearch);
  }
}
