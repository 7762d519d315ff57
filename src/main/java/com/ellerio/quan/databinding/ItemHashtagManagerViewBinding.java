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
import com.ellerio.quan.views.HashtagItemView;

/**
 * Binds the item_hashtag_manager_view layout: a LinearLayout root wrapping one HashtagItemView.
 * inflate builds the tree and passes it to bind. bind either returns the binding or throws naming
 * the missing id.
 */
public final class ItemHashtagManagerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HashtagItemView vHashtag;

  private ItemHashtagManagerViewBinding(@NonNull LinearLayout rootView,
      @NonNull HashtagItemView vHashtag) {
    this.rootView = rootView;
    this.vHashtag = vHashtag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHashtagManagerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHashtagManagerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so that attachToParent alone decides attachment via addView
    // below.
    View root = inflater.inflate(R.layout.item_hashtag_manager_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHashtagManagerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single required child. If it is absent, the break skips the return and id still equals
      // R.id.vHashtag for the message.
      id = R.id.vHashtag;
      HashtagItemView vHashtag = ViewBindings.findChildViewById(rootView, id);
      if (vHashtag == null) {
        break missingId;
      }

      return new ItemHashtagManagerViewBinding((LinearLayout) rootView, vHashtag);
    }
    // Turns the numeric id into its full resource name so the exception identifies the layout
    // entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
