/*
 * Wraps the subview_preview_members layout so callers get typed, non-null references without
 * repeated view lookups. The layout is a LinearLayout holding sixteen ResizeableSimpleDraweeView
 * avatars, a member-count TextView and two LinearLayout rows. Callers either use one of the two
 * inflate methods, which inflate the layout and pass its root to bind, or call bind directly on a
 * view tree that is already inflated. bind resolves all nineteen children by ID before building
 * the object, so every instance has each field set; if any child is missing it throws
 * NullPointerException instead.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;

/**
 * Instances come only from bind, because the constructor is private; every field is final and
 * fixed at construction.
 */
public final class SubviewPreviewMembersBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts the passed root to LinearLayout,
   * so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * sdvAvatar00 to sdvAvatar15 are sixteen avatar slots, each found under the resource ID of the
   * same name; bind looks them up in this order, and the constructor takes them in the same order.
   */
  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar00;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar01;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar02;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar03;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar04;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar05;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar06;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar07;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar08;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar09;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar10;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar11;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar12;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar13;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar14;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar15;

  @NonNull
  public final TextView tvMemberCount;

  /**
   * The two row containers are found under R.id.vMembers_01 and R.id.vMembers_02, whose names keep
   * an underscore that the field names drop, so an error about a missing row names the underscored
   * form.
   */
  @NonNull
  public final LinearLayout vMembers01;

  @NonNull
  public final LinearLayout vMembers02;

  /**
   * Only stores the references; bind has already checked that each one is non-null, so no check is
   * repeated here.
   */
  private SubviewPreviewMembersBinding(@NonNull LinearLayout rootView,
      @NonNull ResizeableSimpleDraweeView sdvAvatar00,
      @NonNull ResizeableSimpleDraweeView sdvAvatar01,
      @NonNull ResizeableSimpleDraweeView sdvAvatar02,
      @NonNull ResizeableSimpleDraweeView sdvAvatar03,
      @NonNull ResizeableSimpleDraweeView sdvAvatar04,
      @NonNull ResizeableSimpleDraweeView sdvAvatar05,
      @NonNull ResizeableSimpleDraweeView sdvAvatar06,
      @NonNull ResizeableSimpleDraweeView sdvAvatar07,
      @NonNull ResizeableSimpleDraweeView sdvAvatar08,
      @NonNull ResizeableSimpleDraweeView sdvAvatar09,
      @NonNull ResizeableSimpleDraweeView sdvAvatar10,
      @NonNull ResizeableSimpleDraweeView sdvAvatar11,
      @NonNull ResizeableSimpleDraweeView sdvAvatar12,
      @NonNull ResizeableSimpleDraweeView sdvAvatar13,
      @NonNull ResizeableSimpleDraweeView sdvAvatar14,
      @NonNull ResizeableSimpleDraweeView sdvAvatar15, @NonNull TextView tvMemberCount,
      @NonNull LinearLayout vMembers01, @NonNull LinearLayout vMembers02) {
    this.rootView = rootView;
    this.sdvAvatar00 = sdvAvatar00;
    this.sdvAvatar01 = sdvAvatar01;
    this.sdvAvatar02 = sdvAvatar02;
    this.sdvAvatar03 = sdvAvatar03;
    this.sdvAvatar04 = sdvAvatar04;
    this.sdvAvatar05 = sdvAvatar05;
    this.sdvAvatar06 = sdvAvatar06;
    this.sdvAvatar07 = sdvAvatar07;
    this.sdvAvatar08 = sdvAvatar08;
    this.sdvAvatar09 = sdvAvatar09;
    this.sdvAvatar10 = sdvAvatar10;
    this.sdvAvatar11 = sdvAvatar11;
    this.sdvAvatar12 = sdvAvatar12;
    this.sdvAvatar13 = sdvAvatar13;
    this.sdvAvatar14 = sdvAvatar14;
    this.sdvAvatar15 = sdvAvatar15;
    this.tvMemberCount = tvMemberCount;
    this.vMembers01 = vMembers01;
    this.vMembers02 = vMembers02;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attaching, so the root's own
   * layout attributes have no parent to turn them into layout params.
   */
  @NonNull
  public static SubviewPreviewMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and returns its binding; parent may be null only when attachToParent is
   * false, since attaching calls parent.addView.
   */
  @NonNull
  public static SubviewPreviewMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent
    // without adding the root; attaching is done just below, so the root is added at most once.
    View root = inflater.inflate(R.layout.subview_preview_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Applies the same ID checks as a direct bind call, so a layout that lacks a child fails here.
    return bind(root);
  }

  /**
   * Looks up the required children by ID in a fixed order and returns a binding only when all
   * nineteen are found; the first missing child stops the search and leads to the exception below.
   */
  @NonNull
  public static SubviewPreviewMembersBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID of the
    // view that was not found.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and falling through to the
    // throw; for example, if sdvAvatar00 to sdvAvatar04 are found but sdvAvatar05 is not, id is
    // R.id.sdvAvatar05 at the break.
    missingId: {
      id = R.id.sdvAvatar00;
      // ViewBindings.findChildViewById searches the children of rootView rather than rootView
      // itself, and returns null when no view has the ID.
      ResizeableSimpleDraweeView sdvAvatar00 = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar00 == null) {
        break missingId;
      }

      id = R.id.sdvAvatar01;
      ResizeableSimpleDraweeView sdvAvatar01 = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar01 == null) {
        break missingId;
      }

      id = R.id.sdvAvatar02;
      ResizeableSimpleDraweeView sdvAvatar02 = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar02 == null) {
        break missingId;
      }

      id = R.id.sdvAvatar03;
      ResizeableSimpleDraweeView sdvAvatar03 = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar03 == null) {
        break missingId;
      }

      id = R.id.sdvAvatar04;
      ResizeableSimpleDraweeView sdvAvatar04 = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar04 == null) {
        break missingId;
      }

      id = R.id.sdvAvatar05;
      ResizeableSimpleDraweeView sdvAvatar05 = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar05 == null) {
        break missingId;
      }

      id = R.id.sdvAvatar06;
      ResizeableSimpleDraweeView sdvAvatar06 = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar06 == null) {
        break missingId;
      }

      id = R.id.sdvAvatar07;
      ResizeableSimpleDraweeView sdvAvatar07 = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar07 == null) {
        break missingId;
      }

      id = R.id.sdvAvatar08;
      ResizeableSimpleDraweeView sdvAvatar08 = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar08 == null) {
        break missingId;
      }

      id = R.id.sdvAvatar09;
      ResizeableSimpleDraweeView sdvAvatar09 = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar09 == null) {
        break missingId;
      }

      id = R.id.sdvAvatar10;
      ResizeableSimpleDraweeView sdvAvatar10 = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar10 == null) {
        break missingId;
      }

      id = R.id.sdvAvatar11;
      ResizeableSimpleDraweeView sdvAvatar11 = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar11 == null) {
        break missingId;
      }

      id = R.id.sdvAvatar12;
      ResizeableSimpleDraweeView sdvAvatar12 = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar12 == null) {
        break missingId;
      }

      id = R.id.sdvAvatar13;
      ResizeableSimpleDraweeView sdvAvatar13 = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar13 == null) {
        break missingId;
      }

      id = R.id.sdvAvatar14;
      ResizeableSimpleDraweeView sdvAvatar14 = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar14 == null) {
        break missingId;
      }

      id = R.id.sdvAvatar15;
      ResizeableSimpleDraweeView sdvAvatar15 = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar15 == null) {
        break missingId;
      }

      id = R.id.tvMemberCount;
      TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = R.id.vMembers_01;
      LinearLayout vMembers01 = ViewBindings.findChildViewById(rootView, id);
      if (vMembers01 == null) {
        break missingId;
      }

      id = R.id.vMembers_02;
      LinearLayout vMembers02 = ViewBindings.findChildViewById(rootView, id);
      if (vMembers02 == null) {
        break missingId;
      }

      // Reached only when every lookup above has succeeded; the cast requires the passed root to
      // be a LinearLayout.
      return new SubviewPreviewMembersBinding((LinearLayout) rootView, sdvAvatar00, sdvAvatar01,
          sdvAvatar02, sdvAvatar03, sdvAvatar04, sdvAvatar05, sdvAvatar06, sdvAvatar07, sdvAvatar08,
          sdvAvatar09, sdvAvatar10, sdvAvatar11, sdvAvatar12, sdvAvatar13, sdvAvatar14,
          sdvAvatar15, tvMemberCount, vMembers01, vMembers02);
    }
    // getResourceName turns the numeric ID into its package:type/entry name; it throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
