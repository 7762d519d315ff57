/*
 * Binds the two required children of the activity_hashtag_selector layout, a search bar and a
 * hashtag selector, together with the LinearLayout root. inflate builds the layout and delegates
 * to bind. bind throws naming the first missing id instead of returning.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.HashtagsSelectorLayout;
import com.ellerio.quan.views.SearchBarView2;

public final class ActivityHashtagSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchBarView2 searchBar;

  @NonNull
  public final HashtagsSelectorLayout vHashtagsSelector;

  /**
   * Called only from bind once both children are known to be non-null.
   */
  private ActivityHashtagSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull SearchBarView2 searchBar, @NonNull HashtagsSelectorLayout vHashtagsSelector) {
    this.rootView = rootView;
    this.searchBar = searchBar;
    this.vHashtagsSelector = vHashtagsSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHashtagSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHashtagSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; a requested attach is done by addView afterwards and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_hashtag_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHashtagSelectorBinding bind(@NonNull View rootView) {
    int id;
    // search_bar is checked before v_hashtags_selector, so if both are missing the message names
    // search_bar.
    missingId: {
      id = R.id.search_bar;
      SearchBarView2 searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.v_hashtags_selector;
      HashtagsSelectorLayout vHashtagsSelector = ViewBindings.findChildViewById(rootView, id);
      if (vHashtagsSelector == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the layout's root type; another root type throws a
      // ClassCastException.
      return new ActivityHashtagSelectorBinding((LinearLayout) rootView, searchBar,
          vHashtagsSelector);
    }
    // id still holds whichever lookup broke out, and its resource name is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
