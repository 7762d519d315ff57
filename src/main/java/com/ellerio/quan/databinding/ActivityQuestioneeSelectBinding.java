/*
 * Gives typed access to the views of the questionee selection layout: a QuestioneeCardListView, an
 * XmqToolbar and three text views. inflate builds R.layout.activity_questionee_select and passes
 * its root to bind. bind finds the five children in a fixed order and throws on the first absent
 * one; otherwise it builds a binding whose fields are never null. The root has to be a
 * LinearLayout because bind casts it before construction.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.QuestioneeCardListView;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityQuestioneeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QuestioneeCardListView listView;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final TextView tvEditAskQuestionNotice;

  @NonNull
  public final TextView tvQuestioneeCountDesc;

  @NonNull
  public final TextView tvViewQuestionNotice;

  /**
   * Only bind calls this, after every view has been found, so no argument here is null.
   */
  private ActivityQuestioneeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull QuestioneeCardListView listView, @NonNull XmqToolbar tbBar,
      @NonNull TextView tvEditAskQuestionNotice, @NonNull TextView tvQuestioneeCountDesc,
      @NonNull TextView tvViewQuestionNotice) {
    this.rootView = rootView;
    this.listView = listView;
    this.tbBar = tbBar;
    this.tvEditAskQuestionNotice = tvEditAskQuestionNotice;
    this.tvQuestioneeCountDesc = tvQuestioneeCountDesc;
    this.tvViewQuestionNotice = tvViewQuestionNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestioneeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller is responsible for placing
    // getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestioneeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root instead of parent. bind
    // needs that root both to look up children and to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.activity_questionee_select, parent, false);
    // Requires a non-null parent when true, because addView on a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestioneeSelectBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id and throws.
    int id;
    missingId: {
      // Order matters only for reporting: if list_view is missing, the error names list_view even
      // when tb_bar is missing too.
      id = R.id.list_view;
      QuestioneeCardListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.tv_edit_ask_question_notice;
      TextView tvEditAskQuestionNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvEditAskQuestionNotice == null) {
        break missingId;
      }

      id = R.id.tv_questionee_count_desc;
      TextView tvQuestioneeCountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestioneeCountDesc == null) {
        break missingId;
      }

      id = R.id.tv_view_question_notice;
      TextView tvViewQuestionNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvViewQuestionNotice == null) {
        break missingId;
      }

      // Runs only after all five lookups succeeded. The LinearLayout cast throws
      // ClassCastException if the layout's root is some other type.
      return new ActivityQuestioneeSelectBinding((LinearLayout) rootView, listView, tbBar,
          tvEditAskQuestionNotice, tvQuestioneeCountDesc, tvViewQuestionNotice);
    }
    // id holds the identifier of the lookup that failed, and getResourceName gives its full
    // resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
