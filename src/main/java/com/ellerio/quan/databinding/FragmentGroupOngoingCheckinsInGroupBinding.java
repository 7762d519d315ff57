/*
 * Holds typed references to the views of the fragment_group_ongoing_checkins_in_group layout. The
 * inflate overloads inflate that layout and pass its root to bind, which can also be called
 * directly with a root inflated elsewhere. bind checks eight child views by id one after another
 * and stops at the first absent one with an exception naming it. Otherwise it builds an instance
 * whose fields are all non-null. The root appears twice: as the private rootView behind getRoot
 * and as the public rootContainer field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class FragmentGroupOngoingCheckinsInGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imageView15;

  /**
   * Same object as rootView, exposed publicly; bind takes it from a cast of the root, not from a
   * lookup by id.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final TextView tvAllCheckins;

  @NonNull
  public final TextView tvAllCheckinsInList;

  @NonNull
  public final TextView tvEmptyCheckins;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvOngoingCheckins;

  /**
   * Private; bind is its only caller, and it runs only after each child view has been found.
   */
  private FragmentGroupOngoingCheckinsInGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView imageView15,
      @NonNull ConstraintLayout rootContainer, @NonNull NestedScrollView scrollContainer,
      @NonNull TextView tvAllCheckins, @NonNull TextView tvAllCheckinsInList,
      @NonNull TextView tvEmptyCheckins, @NonNull TextView tvLoading,
      @NonNull TextView tvOngoingCheckins) {
    this.rootView = rootView;
    this.container = container;
    this.imageView15 = imageView15;
    this.rootContainer = rootContainer;
    this.scrollContainer = scrollContainer;
    this.tvAllCheckins = tvAllCheckins;
    this.tvAllCheckinsInList = tvAllCheckinsInList;
    this.tvEmptyCheckins = tvEmptyCheckins;
    this.tvLoading = tvLoading;
    this.tvOngoingCheckins = tvOngoingCheckins;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupOngoingCheckinsInGroupBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives the parent only to build the root's layout parameters, because attach is
   * false there. The root is added by hand when attachToParent is true, and then parent must not
   * be null.
   */
  @NonNull
  public static FragmentGroupOngoingCheckinsInGroupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_group_ongoing_checkins_in_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupOngoingCheckinsInGroupBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      // No lookup here: the root itself fills rootContainer. The cast runs before the remaining
      // lookups, so a root that is not a ConstraintLayout throws ClassCastException after
      // container and imageView15 were found and before scroll_container and the text views are
      // checked.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.tv_all_checkins;
      TextView tvAllCheckins = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCheckins == null) {
        break missingId;
      }

      id = R.id.tv_all_checkins_in_list;
      TextView tvAllCheckinsInList = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCheckinsInList == null) {
        break missingId;
      }

      id = R.id.tv_empty_checkins;
      TextView tvEmptyCheckins = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyCheckins == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_ongoing_checkins;
      TextView tvOngoingCheckins = ViewBindings.findChildViewById(rootView, id);
      if (tvOngoingCheckins == null) {
        break missingId;
      }

      // rootView is cast again for the root field; the same cast already succeeded for
      // rootContainer, so it cannot fail at this point.
      return new FragmentGroupOngoingCheckinsInGroupBinding((ConstraintLayout) rootView, container,
          imageView15, rootContainer, scrollContainer, tvAllCheckins, tvAllCheckinsInList,
          tvEmptyCheckins, tvLoading, tvOngoingCheckins);
    }
    // id still holds the value set just before the failed lookup. For example, if only tv_loading
    // is absent, the six lookups before it pass and the message ends in id/tv_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
