/*
 * Binds the subview_hashtags_select_panel layout to typed fields. inflate turns the layout into a
 * detached LinearLayout tree, adds it to a parent on request, and hands the root to bind. bind
 * looks up five child views by ID and stores them in a new instance whose fields are final. bind
 * can also be called directly on a tree inflated elsewhere. A missing child makes bind throw
 * instead of returning a partly filled object, so every public field is non-null once construction
 * succeeds.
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
import com.ellerio.quan.views.HashtagsSelectPanel;

public final class SubviewHashtagsSelectPanelBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vAddHashtag;

  @NonNull
  public final TextView vClickManageHashtag;

  @NonNull
  public final LinearLayout vGroupOwnerHashtagsEmpty;

  @NonNull
  public final HashtagsSelectPanel vPanelGroupOwnerHashtags;

  @NonNull
  public final HashtagsSelectPanel vPanelRecentsHashtags;

  private SubviewHashtagsSelectPanelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView vAddHashtag, @NonNull TextView vClickManageHashtag,
      @NonNull LinearLayout vGroupOwnerHashtagsEmpty,
      @NonNull HashtagsSelectPanel vPanelGroupOwnerHashtags,
      @NonNull HashtagsSelectPanel vPanelRecentsHashtags) {
    this.rootView = rootView;
    this.vAddHashtag = vAddHashtag;
    this.vClickManageHashtag = vClickManageHashtag;
    this.vGroupOwnerHashtagsEmpty = vGroupOwnerHashtagsEmpty;
    this.vPanelGroupOwnerHashtags = vPanelGroupOwnerHashtags;
    this.vPanelRecentsHashtags = vPanelRecentsHashtags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewHashtagsSelectPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewHashtagsSelectPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent is used only
    // to build fitting layout params, and the explicit addView below does the attaching. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.subview_hashtags_select_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewHashtagsSelectPanelBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path. id is set before
    // every lookup, so after a break it still names the view that was not found.
    missingId: {
      id = R.id.v_add_hashtag;
      TextView vAddHashtag = ViewBindings.findChildViewById(rootView, id);
      if (vAddHashtag == null) {
        break missingId;
      }

      id = R.id.v_click_manage_hashtag;
      TextView vClickManageHashtag = ViewBindings.findChildViewById(rootView, id);
      if (vClickManageHashtag == null) {
        break missingId;
      }

      id = R.id.v_group_owner_hashtags_empty;
      LinearLayout vGroupOwnerHashtagsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vGroupOwnerHashtagsEmpty == null) {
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

      return new SubviewHashtagsSelectPanelBinding((LinearLayout) rootView, vAddHashtag,
          vClickManageHashtag, vGroupOwnerHashtagsEmpty, vPanelGroupOwnerHashtags,
          vPanelRecentsHashtags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
