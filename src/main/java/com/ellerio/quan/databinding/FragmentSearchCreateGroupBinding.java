/*
 * Binds the fragment_search_create_group layout, whose root is a LinearLayout, to a close
 * ImageView, a RecyclerView and a title TextView. inflate creates the tree and passes it to bind.
 * bind checks the three ids in order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class FragmentSearchCreateGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView searchCreateGroupClose;

  @NonNull
  public final RecyclerView searchCreateGroupRecycler;

  @NonNull
  public final TextView searchCreateGroupTitle;

  /**
   * Reachable only from bind, after all three views have been found.
   */
  private FragmentSearchCreateGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView searchCreateGroupClose, @NonNull RecyclerView searchCreateGroupRecycler,
      @NonNull TextView searchCreateGroupTitle) {
    this.rootView = rootView;
    this.searchCreateGroupClose = searchCreateGroupClose;
    this.searchCreateGroupRecycler = searchCreateGroupRecycler;
    this.searchCreateGroupTitle = searchCreateGroupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params, because false is passed. The manual addView
    // below does the attaching, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_create_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchCreateGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup records its id first, so a break carries the missing one out of the block. For
    // example, a tree with the close button but no search_create_group_recycler breaks with id set
    // to that recycler id.
    missingId: {
      id = R.id.search_create_group_close;
      ImageView searchCreateGroupClose = ViewBindings.findChildViewById(rootView, id);
      if (searchCreateGroupClose == null) {
        break missingId;
      }

      id = R.id.search_create_group_recycler;
      RecyclerView searchCreateGroupRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchCreateGroupRecycler == null) {
        break missingId;
      }

      id = R.id.search_create_group_title;
      TextView searchCreateGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchCreateGroupTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new FragmentSearchCreateGroupBinding((LinearLayout) rootView,
          searchCreateGroupClose, searchCreateGroupRecycler, searchCreateGroupTitle);
    }
    // getResourceName resolves the recorded id to its full resource name, so the message names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
