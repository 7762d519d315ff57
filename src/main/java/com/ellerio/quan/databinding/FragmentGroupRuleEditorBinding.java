/*
 * Binds the fragment_group_rule_editor layout, whose root is a ScrollView, to twelve typed fields:
 * one ForegroundTextView, five LabelTextView and six SwitchView children. inflate builds the tree
 * and passes its root to bind, and bind can also be used on a tree inflated elsewhere. bind
 * fetches each id in a fixed order. It builds the holder only when all of them are found, and
 * otherwise throws naming the first missing id.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.LabelTextView;
import com.ellerio.quan.views.SwitchView;
import com.ellerio.quan.views.foreground.ForegroundTextView;

/**
 * The public final fields let callers read and change each control directly. They cannot be
 * reassigned to other views after construction.
 */
public final class FragmentGroupRuleEditorBinding implements ViewBinding {
  /**
   * The only field not public. getRoot returns it typed as ScrollView, so callers can use scroll
   * methods without casting.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ForegroundTextView ftvDistribution;

  @NonNull
  public final LabelTextView ltvCollectMemberProfiles;

  @NonNull
  public final LabelTextView ltvContentManage;

  @NonNull
  public final LabelTextView ltvJoinGroupNotification;

  @NonNull
  public final LabelTextView ltvJoinGroupType;

  @NonNull
  public final LabelTextView ltvSetCreateTopicPrivilege;

  @NonNull
  public final SwitchView svAllowParseBookTitle;

  @NonNull
  public final SwitchView svAllowSearch;

  @NonNull
  public final SwitchView svEnableMemberNumber;

  @NonNull
  public final SwitchView svPrivateChatPolicy;

  @NonNull
  public final SwitchView svTopicPolicy;

  @NonNull
  public final SwitchView svViewMemberPolicy;

  /**
   * Private and reached only from bind once every lookup is non-null, so no field can be null in a
   * constructed instance.
   */
  private FragmentGroupRuleEditorBinding(@NonNull ScrollView rootView,
      @NonNull ForegroundTextView ftvDistribution,
      @NonNull LabelTextView ltvCollectMemberProfiles, @NonNull LabelTextView ltvContentManage,
      @NonNull LabelTextView ltvJoinGroupNotification, @NonNull LabelTextView ltvJoinGroupType,
      @NonNull LabelTextView ltvSetCreateTopicPrivilege, @NonNull SwitchView svAllowParseBookTitle,
      @NonNull SwitchView svAllowSearch, @NonNull SwitchView svEnableMemberNumber,
      @NonNull SwitchView svPrivateChatPolicy, @NonNull SwitchView svTopicPolicy,
      @NonNull SwitchView svViewMemberPolicy) {
    this.rootView = rootView;
    this.ftvDistribution = ftvDistribution;
    this.ltvCollectMemberProfiles = ltvCollectMemberProfiles;
    this.ltvContentManage = ltvContentManage;
    this.ltvJoinGroupNotification = ltvJoinGroupNotification;
    this.ltvJoinGroupType = ltvJoinGroupType;
    this.ltvSetCreateTopicPrivilege = ltvSetCreateTopicPrivilege;
    this.svAllowParseBookTitle = svAllowParseBookTitle;
    this.svAllowSearch = svAllowSearch;
    this.svEnableMemberNumber = svEnableMemberNumber;
    this.svPrivateChatPolicy = svPrivateChatPolicy;
    this.svTopicPolicy = svTopicPolicy;
    this.svViewMemberPolicy = svViewMemberPolicy;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupRuleEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. The root is returned unattached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupRuleEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's ScrollView root. Attaching is done by hand
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_group_rule_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupRuleEditorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run top to bottom and stop at the first null. For example, with sv_allow_search and
    // sv_topic_policy both absent, the exception names sv_allow_search and sv_topic_policy is
    // never looked up.
    missingId: {
      id = R.id.ftv_distribution;
      // The result must be a ForegroundTextView. A view of another class under this id throws
      // ClassCastException at this assignment instead of reaching the missing-id message.
      ForegroundTextView ftvDistribution = ViewBindings.findChildViewById(rootView, id);
      if (ftvDistribution == null) {
        break missingId;
      }

      id = R.id.ltv_collect_member_profiles;
      LabelTextView ltvCollectMemberProfiles = ViewBindings.findChildViewById(rootView, id);
      if (ltvCollectMemberProfiles == null) {
        break missingId;
      }

      id = R.id.ltv_content_manage;
      LabelTextView ltvContentManage = ViewBindings.findChildViewById(rootView, id);
      if (ltvContentManage == null) {
        break missingId;
      }

      id = R.id.ltv_join_group_notification;
      LabelTextView ltvJoinGroupNotification = ViewBindings.findChildViewById(rootView, id);
      if (ltvJoinGroupNotification == null) {
        break missingId;
      }

      id = R.id.ltv_join_group_type;
      LabelTextView ltvJoinGroupType = ViewBindings.findChildViewById(rootView, id);
      if (ltvJoinGroupType == null) {
        break missingId;
      }

      id = R.id.ltv_set_create_topic_privilege;
      LabelTextView ltvSetCreateTopicPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (ltvSetCreateTopicPrivilege == null) {
        break missingId;
      }

      id = R.id.sv_allow_parse_book_title;
      // Each of the six switch lookups that follow requires the view under its id to be a
      // SwitchView, for the same reason.
      SwitchView svAllowParseBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (svAllowParseBookTitle == null) {
        break missingId;
      }

      id = R.id.sv_allow_search;
      SwitchView svAllowSearch = ViewBindings.findChildViewById(rootView, id);
      if (svAllowSearch == null) {
        break missingId;
      }

      id = R.id.sv_enable_member_number;
      SwitchView svEnableMemberNumber = ViewBindings.findChildViewById(rootView, id);
      if (svEnableMemberNumber == null) {
        break missingId;
      }

      id = R.id.sv_private_chat_policy;
      SwitchView svPrivateChatPolicy = ViewBindings.findChildViewById(rootView, id);
      if (svPrivateChatPolicy == null) {
        break missingId;
      }

      id = R.id.sv_topic_policy;
      SwitchView svTopicPolicy = ViewBindings.findChildViewById(rootView, id);
      if (svTopicPolicy == null) {
        break missingId;
      }

      id = R.id.sv_view_member_policy;
      SwitchView svViewMemberPolicy = ViewBindings.findChildViewById(rootView, id);
      if (svViewMemberPolicy == null) {
        break missingId;
      }

      // The root cast comes after all child lookups. Binding a tree whose top view is not a
      // ScrollView fails here with ClassCastException.
      return new FragmentGroupRuleEditorBinding((ScrollView) rootView, ftvDistribution,
          ltvCollectMemberProfiles, ltvContentManage, ltvJoinGroupNotification, ltvJoinGroupType,
          ltvSetCreateTopicPrivilege, svAllowParseBookTitle, svAllowSearch, svEnableMemberNumber,
          svPrivateChatPolicy, svTopicPolicy, svViewMemberPolicy);
    }
    // The id left in the variable is the one that failed. getResourceName turns it into
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
