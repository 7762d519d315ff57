/*
 * Binds the fragment_weekly_ranking_share_onlist layout, whose RelativeLayout root holds a
 * SimpleDraweeView, an ImageView and seven TextViews, to public final fields. inflate creates the
 * view tree from that layout, adds it to the parent only when asked, and always finishes in bind.
 * bind searches for the nine children in declaration order and stops at the first absent one,
 * throwing with its resource name; otherwise it returns a binding with every field set.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;

public final class FragmentWeeklyRankingShareOnlistBinding implements ViewBinding {
  /**
   * The cast in bind makes a RelativeLayout root a requirement; it runs only once all nine lookups
   * succeed, so a missing child is reported before a wrong root type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvJoinGroup;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvRankingType;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every view has been found, so no field is ever null.
   */
  private FragmentWeeklyRankingShareOnlistBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView ivAvatar, @NonNull ImageView ivQrcode, @NonNull TextView tvDate,
      @NonNull TextView tvDetail, @NonNull TextView tvGroupName, @NonNull TextView tvJoinGroup,
      @NonNull TextView tvMemberName, @NonNull TextView tvRankingType, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivQrcode = ivQrcode;
    this.tvDate = tvDate;
    this.tvDetail = tvDetail;
    this.tvGroupName = tvGroupName;
    this.tvJoinGroup = tvJoinGroup;
    this.tvMemberName = tvMemberName;
    this.tvRankingType = tvRankingType;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same root on every call; the covariant type spares callers a cast to
   * RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as a null parent and false: the root is neither attached nor given LayoutParams from its
   * layout_ attributes.
   */
  @NonNull
  public static FragmentWeeklyRankingShareOnlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeeklyRankingShareOnlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_weekly_ranking_share_onlist, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException, so callers
    // asking to attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeeklyRankingShareOnlistBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Order matters for the message: if tv_date and tv_title are both absent, the break at tv_date
    // leaves id set to R.id.tv_date, and tv_title is never checked.
    missingId: {
      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_join_group;
      TextView tvJoinGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinGroup == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tv_ranking_type;
      TextView tvRankingType = ViewBindings.findChildViewById(rootView, id);
      if (tvRankingType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentWeeklyRankingShareOnlistBinding((RelativeLayout) rootView, ivAvatar,
          ivQrcode, tvDate, tvDetail, tvGroupName, tvJoinGroup, tvMemberName, tvRankingType,
          tvTitle);
    }
    // getResourceName turns the int id into its package:type/entry form, ending in id/tv_date in
    // that example.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
