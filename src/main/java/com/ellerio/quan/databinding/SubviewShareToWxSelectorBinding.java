/*
 * Holds typed references to the subview_share_to_wx_selector layout, a LinearLayout root with
 * three ForegroundFrameLayout children: vWeibo, vWxSession and vWxTimeline. Both inflate overloads
 * inflate the layout and give the new root to bind, which finds the three children beneath it and
 * wraps them with the root in a new instance.
 */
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
import com.ellerio.quan.views.foreground.ForegroundFrameLayout;

public final class SubviewShareToWxSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ForegroundFrameLayout vWeibo;

  @NonNull
  public final ForegroundFrameLayout vWxSession;

  @NonNull
  public final ForegroundFrameLayout vWxTimeline;

  private SubviewShareToWxSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull ForegroundFrameLayout vWeibo, @NonNull ForegroundFrameLayout vWxSession,
      @NonNull ForegroundFrameLayout vWxTimeline) {
    this.rootView = rootView;
    this.vWeibo = vWeibo;
    this.vWxSession = vWxSession;
    this.vWxTimeline = vWxTimeline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewShareToWxSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewShareToWxSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a given parent only contributes layout params; the addView below
    // does the attaching and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.subview_share_to_wx_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewShareToWxSelectorBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The three lookups share one ForegroundFrameLayout type, so only their IDs tell them apart;
    // if v_wx_session is absent, id ends at R.id.v_wx_session and v_wx_timeline is never looked
    // up.
    missingId: {
      id = R.id.v_weibo;
      ForegroundFrameLayout vWeibo = ViewBindings.findChildViewById(rootView, id);
      if (vWeibo == null) {
        break missingId;
      }

      id = R.id.v_wx_session;
      ForegroundFrameLayout vWxSession = ViewBindings.findChildViewById(rootView, id);
      if (vWxSession == null) {
        break missingId;
      }

      id = R.id.v_wx_timeline;
      ForegroundFrameLayout vWxTimeline = ViewBindings.findChildViewById(rootView, id);
      if (vWxTimeline == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every child is found, so a root of another type
      // gives ClassCastException instead of the missing-view message.
      return new SubviewShareToWxSelectorBinding((LinearLayout) rootView, vWeibo, vWxSession,
          vWxTimeline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
