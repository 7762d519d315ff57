/*
 * Holds the ten child views of a draft row plus its LinearLayout root. inflate() builds the row
 * and passes the root to bind(). bind() finds every view with findViewById and wraps each result
 * in Objects.requireNonNull, so a missing view fails at once with a NullPointerException whose
 * message is that view's id name. Callers then set the row's content through the public fields.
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
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;

import java.util.Objects;

/**
 * Binding for item_draft2, the row of one draft: group name, menu button, text, image with its
 * video mark, type, time, status and the "no more" footer.
 */
public final class ItemDraft2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView sdvImage;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * A LinearLayout inside the row, distinct from the row root held in rootView.
   */
  @NonNull
  public final LinearLayout vContent;

  @NonNull
  public final ImageView vMenu;

  @NonNull
  public final TextView vNoMore;

  @NonNull
  public final ImageView vVideoIcon;

  /**
   * Private and called only from bind(), once every view is found.
   */
  private ItemDraft2Binding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView sdvImage,
      @NonNull TextView tvContent, @NonNull TextView tvGroupName, @NonNull TextView tvStatus,
      @NonNull TextView tvTime, @NonNull TextView tvType, @NonNull LinearLayout vContent,
      @NonNull ImageView vMenu, @NonNull TextView vNoMore, @NonNull ImageView vVideoIcon) {
    this.rootView = rootView;
    this.sdvImage = sdvImage;
    this.tvContent = tvContent;
    this.tvGroupName = tvGroupName;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.vContent = vContent;
    this.vMenu = vMenu;
    this.vNoMore = vNoMore;
    this.vVideoIcon = vVideoIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDraft2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDraft2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params; attaching happens below and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_draft2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDraft2Binding bind(@NonNull View rootView) {
    // rootView is checked first, so a null root fails with the message rootView before any lookup
    // or cast.
    Objects.requireNonNull(rootView, "rootView");
    // Java evaluates arguments left to right: the root cast runs first, then the lookups in the
    // order written. The first absent view is the one named in the exception, for example v_menu
    // when sdv_image through v_content exist. Unlike the child-only lookups in the other bindings,
    // findViewById also checks rootView itself.
    return new ItemDraft2Binding((LinearLayout) rootView,
        Objects.requireNonNull(rootView.<SimpleDraweeView>findViewById(R.id.sdv_image), "sdv_image"),
        Objects.requireNonNull(rootView.<TextView>findViewById(R.id.tv_content), "tv_content"),
        Objects.requireNonNull(rootView.<TextView>findViewById(R.id.tv_group_name), "tv_group_name"),
        Objects.requireNonNull(rootView.<TextView>findViewById(R.id.tv_status), "tv_status"),
        Objects.requireNonNull(rootView.<TextView>findViewById(R.id.tv_time), "tv_time"),
        Objects.requireNonNull(rootView.<TextView>findViewById(R.id.tv_type), "tv_type"),
        Objects.requireNonNull(rootView.<LinearLayout>findViewById(R.id.v_content), "v_content"),
        Objects.requireNonNull(rootView.<ImageView>findViewById(R.id.v_menu), "v_menu"),
        Objects.requireNonNull(rootView.<TextView>findViewById(R.id.v_no_more), "v_no_more"),
        Objects.requireNonNull(rootView.<ImageView>findViewById(R.id.v_video_icon), "v_video_icon"));
  }
}
