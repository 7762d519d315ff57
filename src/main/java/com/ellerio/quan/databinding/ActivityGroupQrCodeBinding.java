/*
 * Gives typed access to the group QR code screen. Under a FrameLayout root it holds a RadioGroup
 * of indicators, a ViewPager, a share layout, a toolbar and two containers. Both inflate methods
 * end in bind. bind fetches the six children in field order and either returns a complete holder
 * or throws a NullPointerException naming the first id it could not find.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ellerio.quan.R;
import com.ellerio.quan.views.BottomShareLayoutView;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityGroupQrCodeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to FrameLayout, so a different root type throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioGroup indicators;

  /**
   * The stored type is FrameLayout despite the field's name, and bind assigns the view with id
   * linearLayout2 to that type.
   */
  @NonNull
  public final FrameLayout linearLayout2;

  @NonNull
  public final LinearLayout llGroupQrCodeScrollTips;

  /**
   * Found by the id toolbar, not tbBar, so this layout must use that id for the lookup to succeed.
   */
  @NonNull
  public final XmqToolbar toolbar;

  @NonNull
  public final BottomShareLayoutView vShareLayout;

  /**
   * The field name differs from its id: bind looks it up with R.id.view_pager, so renaming that id
   * in the layout breaks this lookup.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this, and only after all six lookups returned views.
   */
  private ActivityGroupQrCodeBinding(@NonNull FrameLayout rootView,
      @NonNull RadioGroup indicators, @NonNull FrameLayout linearLayout2,
      @NonNull LinearLayout llGroupQrCodeScrollTips, @NonNull XmqToolbar toolbar,
      @NonNull BottomShareLayoutView vShareLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.indicators = indicators;
    this.linearLayout2 = linearLayout2;
    this.llGroupQrCodeScrollTips = llGroupQrCodeScrollTips;
    this.toolbar = toolbar;
    this.vShareLayout = vShareLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is always this layout's root. Attaching, when
    // requested, is done by the addView below before binding.
    View root = inflater.inflate(R.layout.activity_group_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupQrCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each check below stores its view or breaks out. Reaching the return means indicators,
    // linearLayout2, llGroupQrCodeScrollTips, toolbar, vShareLayout and view_pager were all
    // present.
    missingId: {
      id = R.id.indicators;
      RadioGroup indicators = ViewBindings.findChildViewById(rootView, id);
      if (indicators == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      FrameLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.llGroupQrCodeScrollTips;
      LinearLayout llGroupQrCodeScrollTips = ViewBindings.findChildViewById(rootView, id);
      if (llGroupQrCodeScrollTips == null) {
        break missingId;
      }

      id = R.id.toolbar;
      XmqToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vShareLayout;
      BottomShareLayoutView vShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (vShareLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityGroupQrCodeBinding((FrameLayout) rootView, indicators, linearLayout2,
          llGroupQrCodeScrollTips, toolbar, vShareLayout, viewPager);
    }
    // For example, a layout without view_pager reaches here with id equal to R.id.view_pager, and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
