/*
 * Binds the fragment_unanswered_question_topic layout, whose root is a LinearLayout, to five typed
 * child views. inflate creates the root and passes it to bind, which looks up each child id in a
 * fixed order and throws a NullPointerException naming the first one missing; otherwise the
 * private constructor stores the references and getRoot returns the root.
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
import com.ellerio.quan.views.AnswerView;
import com.ellerio.quan.views.TopicQuestionViewImpl;

public final class FragmentUnansweredQuestionTopicBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root to that class when it builds the binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnswerView answerView;

  @NonNull
  public final LinearLayout llAreaQuestionee;

  /**
   * Held as TopicQuestionViewImpl; a view with this id of another class makes the assignment in
   * bind throw a ClassCastException.
   */
  @NonNull
  public final TopicQuestionViewImpl topicView;

  @NonNull
  public final TextView tvDeleteQuestion;

  @NonNull
  public final TextView tvNoneAnswerTip;

  /**
   * Stores the root and the five views in the order bind checks them; it performs no checks
   * because bind has already rejected any null.
   */
  private FragmentUnansweredQuestionTopicBinding(@NonNull LinearLayout rootView,
      @NonNull AnswerView answerView, @NonNull LinearLayout llAreaQuestionee,
      @NonNull TopicQuestionViewImpl topicView, @NonNull TextView tvDeleteQuestion,
      @NonNull TextView tvNoneAnswerTip) {
    this.rootView = rootView;
    this.answerView = answerView;
    this.llAreaQuestionee = llAreaQuestionee;
    this.topicView = topicView;
    this.tvDeleteQuestion = tvDeleteQuestion;
    this.tvNoneAnswerTip = tvNoneAnswerTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnansweredQuestionTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnansweredQuestionTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's root comes back; when attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_unanswered_question_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only if all five child ids are found below rootView; otherwise it throws,
   * and rootView must be a LinearLayout for the final cast.
   */
  @NonNull
  public static FragmentUnansweredQuestionTopicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run answerView, llAreaQuestionee, topicView, tvDeleteQuestion, tvNoneAnswerTip, so
      // with both topicView and tvNoneAnswerTip absent only topicView is reported.
      id = R.id.answerView;
      AnswerView answerView = ViewBindings.findChildViewById(rootView, id);
      if (answerView == null) {
        break missingId;
      }

      id = R.id.llAreaQuestionee;
      LinearLayout llAreaQuestionee = ViewBindings.findChildViewById(rootView, id);
      if (llAreaQuestionee == null) {
        break missingId;
      }

      id = R.id.topicView;
      TopicQuestionViewImpl topicView = ViewBindings.findChildViewById(rootView, id);
      if (topicView == null) {
        break missingId;
      }

      id = R.id.tvDeleteQuestion;
      TextView tvDeleteQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteQuestion == null) {
        break missingId;
      }

      id = R.id.tvNoneAnswerTip;
      TextView tvNoneAnswerTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoneAnswerTip == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws a ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentUnansweredQuestionTopicBinding((LinearLayout) rootView, answerView,
          llAreaQuestionee, topicView, tvDeleteQuestion, tvNoneAnswerTip);
    }
    // id still holds the lookup that failed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
