/*
 * Wraps the item_search_history_2 layout, whose root is a FrameLayout holding one
 * ForegroundTextView. inflate builds the tree and bind looks up tv_text, so callers get the text
 * view as tvText without searching the tree themselves.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.foreground.ForegroundTextView;

public final class ItemSearchHistory2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ForegroundTextView tvText;

  private ItemSearchHistory2Binding(@NonNull FrameLayout rootView,
      @NonNull ForegroundTextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHistory2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHistory2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_history_2, parent, false);
    // attachToParent true adds the root to parent by hand, which needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHistory2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_text;
      ForegroundTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // With one required view, reaching here means tv_text was found; the cast still needs the
      // layout root to be a FrameLayout.
      return new ItemSearchHistory2Binding((FrameLayout) rootView, tvText);
    }
    // Only reached through the break above, so id is R.id.tv_text and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
