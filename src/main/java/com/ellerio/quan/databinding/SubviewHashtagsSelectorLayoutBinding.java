/*
 * Binds the subview_hashtags_selector_layout layout, whose LinearLayout root holds a text view,
 * two linear layouts, one HashtagView and four HashtagsSelectPanel instances. The static inflate
 * methods build the tree and route it through bind. bind resolves the eight children by ID in a
 * fixed order and either returns a fully populated instance or throws. Callers then reach the
 * children through the public final fields and the root through getRoot; nothing in the class
 * changes after construction.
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
import com.ellerio.quan.views.HashtagView;
import com.ellerio.quan.views.HashtagsSelectPanel;

public final class SubviewHashtagsSelectorLayoutBinding implements ViewBinding {
  /**
   * Same object passed to bind, narrowed to LinearLayout; a root of another type makes the cast in
   * bind throw ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddHashtag;

  @NonNull
  public final LinearLayout vContent;

  @NonNull
  public final HashtagView vFullMatchHahstag;

  @NonNull
  public final LinearLayout vInputting;

  /**
   * The four panels share one type, so only their IDs tell them apart; swapping two of these IDs
   * in the layout would still compile and bind without error.
   */
  @NonNull
  public final HashtagsSelectPanel vPanelGroupOwnerHashtags;

  @NonNull
  public final HashtagsSelectPanel vPanelRecentsHashtags;

  @NonNull
  public final HashtagsSelectPanel vPanelRelatedHashtags;

  @NonNull
  public final HashtagsSelectPanel vPanelSelectedHashtags;

  private SubviewHashtagsSelectorLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAddHashtag, @NonNull LinearLayout vContent,
      @NonNull HashtagView vFullMatchHahstag, @NonNull LinearLayout vInputting,
      @NonNull HashtagsSelectPanel vPanelGroupOwnerHashtags,
      @NonNull HashtagsSelectPanel vPanelRecentsHashtags,
      @NonNull HashtagsSelectPanel vPanelRelatedHashtags,
      @NonNull HashtagsSelectPanel vPanelSelectedHashtags) {
    this.rootView = rootView;
    this.tvAddHashtag = tvAddHashtag;
    this.vContent = vContent;
    this.vFullMatchHahstag = vFullMatchHahstag;
    this.vInputting = vInputting;
    this.vPanelGroupOwnerHashtags = vPanelGroupOwnerHashtags;
    this.vPanelRecentsHashtags = vPanelRecentsHashtags;
    this.vPanelRelatedHashtags = vPanelRelatedHashtags;
    this.vPanelSelectedHashtags = vPanelSelectedHashtags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewHashtagsSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a standalone tree: no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewHashtagsSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root the parent's layout params
    // but leaves attaching to the addView call. parent must therefore be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.subview_hashtags_selector_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewHashtagsSelectorLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first failure. For example, if v_content is
    // absent, id still holds R.id.v_content when control leaves the block, and that name goes into
    // the exception.
    missingId: {
      id = R.id.tv_add_hashtag;
      TextView tvAddHashtag = ViewBindings.findChildViewById(rootView, id);
      if (tvAddHashtag == null) {
        break missingId;
      }

      id = R.id.v_content;
      LinearLayout vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.v_full_match_hahstag;
      HashtagView vFullMatchHahstag = ViewBindings.findChildViewById(rootView, id);
      if (vFullMatchHahstag == null) {
        break missingId;
      }

      id = R.id.v_inputting;
      LinearLayout vInputting = ViewBindings.findChildViewById(rootView, id);
      if (vInputting == null) {
        break missingId;
      }

      id = R.id.v_panel_group_owner_hashtags;
      HashtagsSelectPanel vPanelGroupOwnerHashtags = ViewBindings.findChildViewById(rootView, id);
      if (vPanelGroupOwnerHashtags == null) {
        break missingId;
      }

      id = R.id.v_panel_recents_hashtags;
      HashtagsSelectPanel vPanelRecentsHashtags = ViewBindings.findChildViewById(rootView, id);
      if (vPanelRecentsHashtags == null) {
        break missingId;
      }

      id = R.id.v_panel_related_hashtags;
      HashtagsSelectPanel vPanelRelatedHashtags = ViewBindings.findChildViewById(rootView, id);
      if (vPanelRelatedHashtags == null) {
        break missingId;
      }

      id = R.id.v_panel_selected_hashtags;
      HashtagsSelectPanel vPanelSelectedHashtags = ViewBindings.findChildViewById(rootView, id);
      if (vPanelSelectedHashtags == null) {
        break missingId;
      }

      return new SubviewHashtagsSelectorLayoutBinding((LinearLayout) rootView, tvAddHashtag,
          vContent, vFullMatchHahstag, vInputting, vPanelGroupOwnerHashtags, vPanelRecentsHashtags,
          vPanelRelatedHashtags, vPanelSelectedHashtags);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
