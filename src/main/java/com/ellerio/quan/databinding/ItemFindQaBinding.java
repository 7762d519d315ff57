/*
 * Binds item_find_qa, a ConstraintLayout with three TextViews, to public final fields. inflate
 * builds the tree, adds it to parent when asked, then calls bind. bind looks up the three children
 * in a fixed order and throws on the first one that is absent, so a returned binding always has
 * all three views non-null.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

/**
 * View Binding object for item_find_qa.xml
 */
public final class ItemFindQaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemFindQaComplete;

  @NonNull
  public final TextView itemFindQaTab;

  @NonNull
  public final TextView itemFindQaTitle;

  private ItemFindQaBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemFindQaComplete, @NonNull TextView itemFindQaTab,
      @NonNull TextView itemFindQaTitle) {
    this.rootView = rootView;
    this.itemFindQaComplete = itemFindQaComplete;
    this.itemFindQaTab = itemFindQaTab;
    this.itemFindQaTitle = itemFindQaTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFindQaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFindQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the layout params without attaching. Attaching happens below only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_find_qa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFindQaBinding bind(@NonNull View rootView) {
    // Each lookup sets id before searching. A null result breaks out of the labeled block with id
    // still pointing at the missing child. For example, if item_find_qa_tab is absent, the lookup
    // for the complete view succeeds, the tab lookup returns null, and the exception names
    // item_find_qa_tab.
    int id;
    missingId: {
      id = R.id.item_find_qa_complete;
      TextView itemFindQaComplete = ViewBindings.findChildViewById(rootView, id);
      if (itemFindQaComplete == null) {
        break missingId;
      }

      id = R.id.item_find_qa_tab;
      TextView itemFindQaTab = ViewBindings.findChildViewById(rootView, id);
      if (itemFindQaTab == null) {
        break missingId;
      }

      id = R.id.item_find_qa_title;
      TextView itemFindQaTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemFindQaTitle == null) {
        break missingId;
      }

      // Only reached after all three lookups succeed. The root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ItemFindQaBinding((ConstraintLayout) rootView, itemFindQaComplete, itemFindQaTab,
          itemFindQaTitle);
    }
    // Resolves the id of the failed lookup to its resource name, so the exception message shows
    // the layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
