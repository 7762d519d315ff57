/*
 * Gives typed access to the expandable text view's parts: a ForegroundTextView button and a
 * TextView for content. Its layout is inflated directly into a required parent, and bind then runs
 * on that parent, so the binding's root is the parent rather than a new view.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.foreground.ForegroundTextView;

public final class SubviewExpandableTextViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ForegroundTextView tvButton;

  @NonNull
  public final TextView tvContent;

  private SubviewExpandableTextViewBinding(@NonNull View rootView,
      @NonNull ForegroundTextView tvButton, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvButton = tvButton;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewExpandableTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message parent, since the inflated views are added
    // to it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent; calling this again on the same parent adds a second
    // set.
    inflater.inflate(R.layout.subview_expandable_text_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SubviewExpandableTextViewBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // id tracks the lookup in progress, so a missing tv_button is reported before tv_content is
    // even searched.
    missingId: {
      id = R.id.tv_button;
      ForegroundTextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new SubviewExpandableTextViewBinding(rootView, tvButton, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
