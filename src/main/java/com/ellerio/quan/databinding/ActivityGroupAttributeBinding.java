/*
 * Holds typed final references to the group attribute screen: a LinearLayout root and twenty-four
 * required child views. These are a CircleMembersLayout; an extension block of a ConstraintLayout
 * with a logo, a title and three ShapeView entries; a run of LabelTextView rows; a SwitchView;
 * plain text views; an IconButton; and a toolbar. Both inflate overloads end in bind. bind
 * searches the tree for each id in a fixed order and constructs the binding only after all
 * twenty-four are found; otherwise it throws, naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeView;
import com.ellerio.quan.R;
import com.ellerio.quan.views.CircleMembersLayout;
import com.ellerio.quan.views.IconButton;
import com.ellerio.quan.views.LabelTextView;
import com.ellerio.quan.views.SwitchView;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityGroupAttributeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the first id bind checks, so if bind is given an unrelated layout that lacks it, this
   * is the id named in the error.
   */
  @NonNull
  public final CircleMembersLayout circleMembersLayout;

  /**
   * groupAttributeExtensionDy, Wx and Xhs share the ShapeView type and differ only by id, so the
   * types give no check against mixing them up; the mapping rests entirely on the ids in the
   * layout.
   */
  @NonNull
  public final ShapeView groupAttributeExtensionDy;

  /**
   * The other extension views are searched from the root rather than inside this layout, so bind
   * does not require them to sit within it.
   */
  @NonNull
  public final ConstraintLayout groupAttributeExtensionLayout;

  @NonNull
  public final ImageView groupAttributeExtensionLogo;

  @NonNull
  public final TextView groupAttributeExtensionTitle;

  @NonNull
  public final ShapeView groupAttributeExtensionWx;

  @NonNull
  public final ShapeView groupAttributeExtensionXhs;

  /**
   * This field and the nine after it are LabelTextView; tvExitGroup also has that type, although
   * its name starts with tv.
   */
  @NonNull
  public final LabelTextView ltvGroupAlias;

  @NonNull
  public final LabelTextView ltvGroupManagement;

  @NonNull
  public final LabelTextView ltvGroupStyle;

  @NonNull
  public final LabelTextView ltvHashtagLotteryDraw;

  @NonNull
  public final LabelTextView ltvHashtagManagement;

  @NonNull
  public final LabelTextView ltvHashtagSpecialColumn;

  @NonNull
  public final LabelTextView ltvInviteGuest;

  @NonNull
  public final LabelTextView ltvInvitePartner;

  @NonNull
  public final LabelTextView ltvMemberStatistics;

  @NonNull
  public final LabelTextView ltvMenuManagement;

  /**
   * The only SwitchView in the binding; its id is checked after all ten LabelTextView lookups.
   */
  @NonNull
  public final SwitchView svGroupDynamic;

  @NonNull
  public final LabelTextView tvExitGroup;

  @NonNull
  public final TextView tvJoinGroupTimeDesc;

  @NonNull
  public final TextView tvMemberNumber;

  @NonNull
  public final TextView tvReportGroup;

  @NonNull
  public final IconButton vShareGroup;

  @NonNull
  public final XmqToolbar vToolbar;

  /**
   * Takes all twenty-five views by position, and several neighbours share a type, so the argument
   * order in bind must match this parameter list exactly or fields silently point at the wrong
   * views.
   */
  private ActivityGroupAttributeBinding(@NonNull LinearLayout rootView,
      @NonNull CircleMembersLayout circleMembersLayout,
      @NonNull ShapeView groupAttributeExtensionDy,
      @NonNull ConstraintLayout groupAttributeExtensionLayout,
      @NonNull ImageView groupAttributeExtensionLogo,
      @NonNull TextView groupAttributeExtensionTitle,
      @NonNull ShapeView groupAttributeExtensionWx,
      @NonNull ShapeView groupAttributeExtensionXhs, @NonNull LabelTextView ltvGroupAlias,
      @NonNull LabelTextView ltvGroupManagement, @NonNull LabelTextView ltvGroupStyle,
      @NonNull LabelTextView ltvHashtagLotteryDraw,
      @NonNull LabelTextView ltvHashtagManagement,
      @NonNull LabelTextView ltvHashtagSpecialColumn, @NonNull LabelTextView ltvInviteGuest,
      @NonNull LabelTextView ltvInvitePartner, @NonNull LabelTextView ltvMemberStatistics,
      @NonNull LabelTextView ltvMenuManagement, @NonNull SwitchView svGroupDynamic,
      @NonNull LabelTextView tvExitGroup, @NonNull TextView tvJoinGroupTimeDesc,
      @NonNull TextView tvMemberNumber, @NonNull TextView tvReportGroup,
      @NonNull IconButton vShareGroup, @NonNull XmqToolbar vToolbar) {
    this.rootView = rootView;
    this.circleMembersLayout = circleMembersLayout;
    this.groupAttributeExtensionDy = groupAttributeExtensionDy;
    this.groupAttributeExtensionLayout = groupAttributeExtensionLayout;
    this.groupAttributeExtensionLogo = groupAttributeExtensionLogo;
    this.groupAttributeExtensionTitle = groupAttributeExtensionTitle;
    this.groupAttributeExtensionWx = groupAttributeExtensionWx;
    this.groupAttributeExtensionXhs = groupAttributeExtensionXhs;
    this.ltvGroupAlias = ltvGroupAlias;
    this.ltvGroupManagement = ltvGroupManagement;
    this.ltvGroupStyle = ltvGroupStyle;
    this.ltvHashtagLotteryDraw = ltvHashtagLotteryDraw;
    this.ltvHashtagManagement = ltvHashtagManagement;
    this.ltvHashtagSpecialColumn = ltvHashtagSpecialColumn;
    this.ltvInviteGuest = ltvInviteGuest;
    this.ltvInvitePartner = ltvInvitePartner;
    this.ltvMemberStatistics = ltvMemberStatistics;
    this.ltvMenuManagement = ltvMenuManagement;
    this.svGroupDynamic = svGroupDynamic;
    this.tvExitGroup = tvExitGroup;
    this.tvJoinGroupTimeDesc = tvJoinGroupTimeDesc;
    this.tvMemberNumber = tvMemberNumber;
    this.tvReportGroup = tvReportGroup;
    this.vShareGroup = vShareGroup;
    this.vToolbar = vToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout type instead of plain View, so callers can use the root as a
    // LinearLayout without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityGroupAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root receives no layout parameters from a container at inflate time
    // and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so root is the inflated LinearLayout itself; with true the
    // inflater would return the parent, and bind would receive that instead.
    View root = inflater.inflate(R.layout.activity_group_attribute, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView, so the flag
    // requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupAttributeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each lookup writes id before searching, so at any break id identifies exactly the view that
    // came back null. A layout missing only v_toolbar runs all twenty-four searches and fails at
    // the last one.
    missingId: {
      id = R.id.circleMembersLayout;
      CircleMembersLayout circleMembersLayout = ViewBindings.findChildViewById(rootView, id);
      if (circleMembersLayout == null) {
        break missingId;
      }

      id = R.id.group_attribute_extension_dy;
      ShapeView groupAttributeExtensionDy = ViewBindings.findChildViewById(rootView, id);
      if (groupAttributeExtensionDy == null) {
        break missingId;
      }

      id = R.id.group_attribute_extension_layout;
      ConstraintLayout groupAttributeExtensionLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupAttributeExtensionLayout == null) {
        break missingId;
      }

      id = R.id.group_attribute_extension_logo;
      ImageView groupAttributeExtensionLogo = ViewBindings.findChildViewById(rootView, id);
      if (groupAttributeExtensionLogo == null) {
        break missingId;
      }

      id = R.id.group_attribute_extension_title;
      TextView groupAttributeExtensionTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupAttributeExtensionTitle == null) {
        break missingId;
      }

      id = R.id.group_attribute_extension_wx;
      ShapeView groupAttributeExtensionWx = ViewBindings.findChildViewById(rootView, id);
      if (groupAttributeExtensionWx == null) {
        break missingId;
      }

      id = R.id.group_attribute_extension_xhs;
      ShapeView groupAttributeExtensionXhs = ViewBindings.findChildViewById(rootView, id);
      if (groupAttributeExtensionXhs == null) {
        break missingId;
      }

      id = R.id.ltv_group_alias;
      LabelTextView ltvGroupAlias = ViewBindings.findChildViewById(rootView, id);
      if (ltvGroupAlias == null) {
        break missingId;
      }

      id = R.id.ltv_group_management;
      LabelTextView ltvGroupManagement = ViewBindings.findChildViewById(rootView, id);
      if (ltvGroupManagement == null) {
        break missingId;
      }

      id = R.id.ltv_group_style;
      LabelTextView ltvGroupStyle = ViewBindings.findChildViewById(rootView, id);
      if (ltvGroupStyle == null) {
        break missingId;
      }

      // The three hashtag rows are checked one after another; if ltv_hashtag_management were
      // missing while ltv_hashtag_lottery_draw is present, the message would name
      // ltv_hashtag_management.
      id = R.id.ltv_hashtag_lottery_draw;
      LabelTextView ltvHashtagLotteryDraw = ViewBindings.findChildViewById(rootView, id);
      if (ltvHashtagLotteryDraw == null) {
        break missingId;
      }

      id = R.id.ltv_hashtag_management;
      LabelTextView ltvHashtagManagement = ViewBindings.findChildViewById(rootView, id);
      if (ltvHashtagManagement == null) {
        break missingId;
      }

      id = R.id.ltv_hashtag_special_column;
      LabelTextView ltvHashtagSpecialColumn = ViewBindings.findChildViewById(rootView, id);
      if (ltvHashtagSpecialColumn == null) {
        break missingId;
      }

      id = R.id.ltv_invite_guest;
      LabelTextView ltvInviteGuest = ViewBindings.findChildViewById(rootView, id);
      if (ltvInviteGuest == null) {
        break missingId;
      }

      id = R.id.ltv_invite_partner;
      LabelTextView ltvInvitePartner = ViewBindings.findChildViewById(rootView, id);
      if (ltvInvitePartner == null) {
        break missingId;
      }

      id = R.id.ltv_member_statistics;
      LabelTextView ltvMemberStatistics = ViewBindings.findChildViewById(rootView, id);
      if (ltvMemberStatistics == null) {
        break missingId;
      }

      id = R.id.ltv_menu_management;
      LabelTextView ltvMenuManagement = ViewBindings.findChildViewById(rootView, id);
      if (ltvMenuManagement == null) {
        break missingId;
      }

      id = R.id.sv_group_dynamic;
      SwitchView svGroupDynamic = ViewBindings.findChildViewById(rootView, id);
      if (svGroupDynamic == null) {
        break missingId;
      }

      // The generic lookup is cast to the declared variable type, so if the view with this id
      // exists but is not a LabelTextView, a ClassCastException is thrown here instead of the
      // missing-view error.
      id = R.id.tv_exit_group;
      LabelTextView tvExitGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvExitGroup == null) {
        break missingId;
      }

      id = R.id.tv_join_group_time_desc;
      TextView tvJoinGroupTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinGroupTimeDesc == null) {
        break missingId;
      }

      id = R.id.tv_member_number;
      TextView tvMemberNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberNumber == null) {
        break missingId;
      }

      id = R.id.tv_report_group;
      TextView tvReportGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvReportGroup == null) {
        break missingId;
      }

      id = R.id.v_share_group;
      IconButton vShareGroup = ViewBindings.findChildViewById(rootView, id);
      if (vShareGroup == null) {
        break missingId;
      }

      id = R.id.v_toolbar;
      XmqToolbar vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      // The cast and the positional argument list must match the constructor; the resulting
      // binding holds references to all twenty-four children plus the root.
      return new ActivityGroupAttributeBinding((LinearLayout) rootView, circleMembersLayout,
          groupAttributeExtensionDy, groupAttributeExtensionLayout, groupAttributeExtensionLogo,
          groupAttributeExtensionTitle, groupAttributeExtensionWx, groupAttributeExtensionXhs,
          ltvGroupAlias, ltvGroupManagement, ltvGroupStyle, ltvHashtagLotteryDraw,
          ltvHashtagManagement, ltvHashtagSpecialColumn, ltvInviteGuest, ltvInvitePartner,
          ltvMemberStatistics, ltvMenuManagement, svGroupDynamic, tvExitGroup,
          tvJoinGroupTimeDesc, tvMemberNumber, tvReportGroup, vShareGroup, vToolbar);
    }
    // Reached only through a break, so id is always one of the twenty-four lookups; a missing
    // share button, for example, produces a message ending in id/v_share_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
