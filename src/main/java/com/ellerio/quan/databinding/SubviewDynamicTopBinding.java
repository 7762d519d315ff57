/*
 * Binds the subview_dynamic_top layout, a LinearLayout root holding four RelatedTopItemView
 * children looked up by their tiv_ ids. inflate creates the view tree, optionally adds it to a
 * parent, and passes the new root to bind. bind either returns a binding with all four views or
 * throws, naming the first id it could not find.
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
import com.ellerio.quan.views.RelatedTopItemView;

public final class SubviewDynamicTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelatedTopItemView tivExaminations;

  @NonNull
  public final RelatedTopItemView tivLike;

  @NonNull
  public final RelatedTopItemView tivMessage;

  @NonNull
  public final RelatedTopItemView tivSystemMessage;

  private SubviewDynamicTopBinding(@NonNull LinearLayout rootView,
      @NonNull RelatedTopItemView tivExaminations, @NonNull RelatedTopItemView tivLike,
      @NonNull RelatedTopItemView tivMessage, @NonNull RelatedTopItemView tivSystemMessage) {
    this.rootView = rootView;
    this.tivExaminations = tivExaminations;
    this.tivLike = tivLike;
    this.tivMessage = tivMessage;
    this.tivSystemMessage = tivSystemMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewDynamicTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewDynamicTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params without attaching, so
    // root is the layout's own view. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.subview_dynamic_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewDynamicTopBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so on a break it still names the missing view. For instance,
    // if tiv_examinations and tiv_like exist but tiv_message does not, the message names
    // tiv_message and tiv_system_message is never searched.
    int id;
    missingId: {
      id = R.id.tiv_examinations;
      RelatedTopItemView tivExaminations = ViewBindings.findChildViewById(rootView, id);
      if (tivExaminations == null) {
        break missingId;
      }

      id = R.id.tiv_like;
      RelatedTopItemView tivLike = ViewBindings.findChildViewById(rootView, id);
      if (tivLike == null) {
        break missingId;
      }

      id = R.id.tiv_message;
      RelatedTopItemView tivMessage = ViewBindings.findChildViewById(rootView, id);
      if (tivMessage == null) {
        break missingId;
      }

      id = R.id.tiv_system_message;
      RelatedTopItemView tivSystemMessage = ViewBindings.findChildViewById(rootView, id);
      if (tivSystemMessage == null) {
        break missingId;
      }

      // Reached only with all four views found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new SubviewDynamicTopBinding((LinearLayout) rootView, tivExaminations, tivLike,
          tivMessage, tivSystemMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
