/*
 * Inflates or wraps the question notice editing layout and holds its text field, word count text
 * and toolbar as typed fields. The inflate overloads inflate without attaching, add the root to a
 * parent when asked, and pass it to bind. bind finds the three children in order and returns the
 * holder, or throws naming the first ID that has no view.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityEditAskQuestionNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvWordCount;

  @NonNull
  public final XmqToolbar vToolbar;

  private ActivityEditAskQuestionNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etContent, @NonNull TextView tvWordCount, @NonNull XmqToolbar vToolbar) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.tvWordCount = tvWordCount;
    this.vToolbar = vToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditAskQuestionNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is returned standalone and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditAskQuestionNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_ask_question_notice, parent, false);
    if (attachToParent) {
      // Attaching here requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditAskQuestionNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its search, so a break reports exactly the view that failed; if
    // etContent is present and tvWordCount missing, the message names tvWordCount.
    missingId: {
      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tvWordCount;
      TextView tvWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWordCount == null) {
        break missingId;
      }

      id = R.id.vToolbar;
      XmqToolbar vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the layout's root is a LinearLayout.
      return new ActivityEditAskQuestionNoticeBinding((LinearLayout) rootView, etContent, tvWordCount,
          vToolbar);
    }
    // getResourceName maps the int ID to its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
