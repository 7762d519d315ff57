/*
 * Holds typed references to the views of the activity_topic_privilege_setting layout, so a screen
 * can reach them without repeated lookups. Both inflate overloads end in bind. bind looks up each
 * required child by ID and builds the binding only when every one is found; otherwise it throws,
 * naming the first missing ID. The root is cast to LinearLayout, so the layout's top element must
 * be one. Every field is final and set once by the private constructor.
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
import com.ellerio.quan.views.LabelItemView;
import com.ellerio.quan.views.LabelTextView;
import com.ellerio.quan.views.SwitchView;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityTopicPrivilegeSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LabelTextView ltvAllowActionAfterReward;

  @NonNull
  public final LabelTextView ltvCreateCommentPrivilege;

  @NonNull
  public final LabelTextView ltvCreateTopicPrivilege;

  @NonNull
  public final SwitchView mAllowAnonymousQuestionSwitchView;

  @NonNull
  public final LabelItemView mLivQuestionLimit;

  @NonNull
  public final SwitchView mSilenceNewMemberSwitchView;

  @NonNull
  public final XmqToolbar toolbar;

  /**
   * Only bind calls this, after checking that each argument is non-null. The parameter order must
   * stay in step with the argument list at the end of bind: three LabelTextView and two SwitchView
   * parameters share types, so a swap would still compile but bind views to the wrong fields.
   */
  private ActivityTopicPrivilegeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LabelTextView ltvAllowActionAfterReward,
      @NonNull LabelTextView ltvCreateCommentPrivilege,
      @NonNull LabelTextView ltvCreateTopicPrivilege,
      @NonNull SwitchView mAllowAnonymousQuestionSwitchView,
      @NonNull LabelItemView mLivQuestionLimit, @NonNull SwitchView mSilenceNewMemberSwitchView,
      @NonNull XmqToolbar toolbar) {
    this.rootView = rootView;
    this.ltvAllowActionAfterReward = ltvAllowActionAfterReward;
    this.ltvCreateCommentPrivilege = ltvCreateCommentPrivilege;
    this.ltvCreateTopicPrivilege = ltvCreateTopicPrivilege;
    this.mAllowAnonymousQuestionSwitchView = mAllowAnonymousQuestionSwitchView;
    this.mLivQuestionLimit = mLivQuestionLimit;
    this.mSilenceNewMemberSwitchView = mSilenceNewMemberSwitchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicPrivilegeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's own
    // layout params are not applied until some caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicPrivilegeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attaching
    // is always false here and done by hand below, so calling with attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_topic_privilege_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicPrivilegeSettingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the ID that was not found. Lookups run in declaration order, so only the first
    // missing view is reported.
    missingId: {
      id = R.id.ltvAllowActionAfterReward;
      LabelTextView ltvAllowActionAfterReward = ViewBindings.findChildViewById(rootView, id);
      if (ltvAllowActionAfterReward == null) {
        break missingId;
      }

      id = R.id.ltvCreateCommentPrivilege;
      LabelTextView ltvCreateCommentPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (ltvCreateCommentPrivilege == null) {
        break missingId;
      }

      id = R.id.ltvCreateTopicPrivilege;
      LabelTextView ltvCreateTopicPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (ltvCreateTopicPrivilege == null) {
        break missingId;
      }

      id = R.id.mAllowAnonymousQuestionSwitchView;
      SwitchView mAllowAnonymousQuestionSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (mAllowAnonymousQuestionSwitchView == null) {
        break missingId;
      }

      id = R.id.mLivQuestionLimit;
      LabelItemView mLivQuestionLimit = ViewBindings.findChildViewById(rootView, id);
      if (mLivQuestionLimit == null) {
        break missingId;
      }

      id = R.id.mSilenceNewMemberSwitchView;
      SwitchView mSilenceNewMemberSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (mSilenceNewMemberSwitchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      XmqToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException rather than the missing-view error if the root passed
      // to bind is not a LinearLayout.
      return new ActivityTopicPrivilegeSettingBinding((LinearLayout) rootView,
          ltvAllowActionAfterReward, ltvCreateCommentPrivilege, ltvCreateTopicPrivilege,
          mAllowAnonymousQuestionSwitchView, mLivQuestionLimit, mSilenceNewMemberSwitchView,
          toolbar);
    }
    // Example: if ltvAllowActionAfterReward is found but ltvCreateCommentPrivilege is not, id
    // still holds R.id.ltvCreateCommentPrivilege. The message then ends in its full resource name,
    // of the form package:id/ltvCreateCommentPrivilege.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
