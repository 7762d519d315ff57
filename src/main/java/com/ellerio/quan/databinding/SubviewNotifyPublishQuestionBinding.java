/*
 * Binds the subview_notify_publish_question layout, a lone TextView that is returned both by
 * getRoot and as tvNotifyQuestion. The inflate overloads create the view, add it to parent only on
 * request, and pass it to bind, which rejects null and casts the root.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerio.quan.R;

public final class SubviewNotifyPublishQuestionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvNotifyQuestion;

  private SubviewNotifyPublishQuestionBinding(@NonNull TextView rootView,
      @NonNull TextView tvNotifyQuestion) {
    this.rootView = rootView;
    this.tvNotifyQuestion = tvNotifyQuestion;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewNotifyPublishQuestionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both references point to the root itself; a root of any other type throws
    // ClassCastException.
    TextView tvNotifyQuestion = (TextView) rootView;

    return new SubviewNotifyPublishQuestionBinding((TextView) rootView, tvNotifyQuestion);
  }

  @NonNull
  public static SubviewNotifyPublishQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewNotifyPublishQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subview_notify_publish_question, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
