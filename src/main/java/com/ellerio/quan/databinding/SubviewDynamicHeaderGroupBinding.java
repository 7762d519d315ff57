/*
 * Wraps one inflated subview_dynamic_header_group layout and holds typed references to twelve of
 * its child views, so callers need no id lookups of their own. Both inflate overloads end in bind.
 * bind looks up every required id in a fixed order, then either builds the binding through the
 * private constructor or throws on the first id it cannot find. The fields are final and assigned
 * once, so a binding stays tied to the view tree it was built from.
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
import com.ellerio.quan.views.dynamic.DynamicBottomEmptyView;
import com.ellerio.quan.views.dynamic.DynamicRelatedTopView;
import com.ellerio.quan.views.dynamic.DynamicScopeItemView;
import com.ellerio.quan.views.dynamic.DynamicsLinearLayout;

public final class SubviewDynamicHeaderGroupBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed through getRoot with its LinearLayout type so callers can
   * use LinearLayout methods without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and the seven DynamicScopeItemView fields after it are filled from the matching
   * dtv_ ids by bind, and none is null once the binding exists.
   */
  @NonNull
  public final DynamicScopeItemView dtvAssistant;

  @NonNull
  public final DynamicScopeItemView dtvCommentOrAtMe;

  @NonNull
  public final DynamicScopeItemView dtvExaminations;

  @NonNull
  public final DynamicScopeItemView dtvGetAchievements;

  @NonNull
  public final DynamicScopeItemView dtvMessage;

  @NonNull
  public final DynamicScopeItemView dtvReceivedLikes;

  @NonNull
  public final DynamicScopeItemView dtvSystemMessage;

  @NonNull
  public final DynamicScopeItemView dtvUnansweredQuestions;

  @NonNull
  public final DynamicsLinearLayout llProminentDynamics;

  @NonNull
  public final View vDivider;

  @NonNull
  public final DynamicBottomEmptyView vDynamicEmpty;

  @NonNull
  public final DynamicRelatedTopView vRelatedTop;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private SubviewDynamicHeaderGroupBinding(@NonNull LinearLayout rootView,
      @NonNull DynamicScopeItemView dtvAssistant, @NonNull DynamicScopeItemView dtvCommentOrAtMe,
      @NonNull DynamicScopeItemView dtvExaminations, @NonNull DynamicScopeItemView dtvGetAchievements,
      @NonNull DynamicScopeItemView dtvMessage, @NonNull DynamicScopeItemView dtvReceivedLikes,
      @NonNull DynamicScopeItemView dtvSystemMessage,
      @NonNull DynamicScopeItemView dtvUnansweredQuestions,
      @NonNull DynamicsLinearLayout llProminentDynamics, @NonNull View vDivider,
      @NonNull DynamicBottomEmptyView vDynamicEmpty, @NonNull DynamicRelatedTopView vRelatedTop) {
    this.rootView = rootView;
    this.dtvAssistant = dtvAssistant;
    this.dtvCommentOrAtMe = dtvCommentOrAtMe;
    this.dtvExaminations = dtvExaminations;
    this.dtvGetAchievements = dtvGetAchievements;
    this.dtvMessage = dtvMessage;
    this.dtvReceivedLikes = dtvReceivedLikes;
    this.dtvSystemMessage = dtvSystemMessage;
    this.dtvUnansweredQuestions = dtvUnansweredQuestions;
    this.llProminentDynamics = llProminentDynamics;
    this.vDivider = vDivider;
    this.vDynamicEmpty = vDynamicEmpty;
    this.vRelatedTop = vRelatedTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container, and the caller
   * must add getRoot() to a parent itself.
   */
  @NonNull
  public static SubviewDynamicHeaderGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewDynamicHeaderGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching while still letting a non-null parent supply
    // layout params. Attaching is done separately below, so bind always receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.subview_dynamic_header_group, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewDynamicHeaderGroupBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that after a break it holds the id that failed and the error
    // message can name it.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the throw.
    // Lookups run in declaration order and stop at the first missing view, so only that one id is
    // reported.
    missingId: {
      id = R.id.dtv_assistant;
      DynamicScopeItemView dtvAssistant = ViewBindings.findChildViewById(rootView, id);
      if (dtvAssistant == null) {
        break missingId;
      }

      id = R.id.dtv_comment_or_at_me;
      DynamicScopeItemView dtvCommentOrAtMe = ViewBindings.findChildViewById(rootView, id);
      if (dtvCommentOrAtMe == null) {
        break missingId;
      }

      id = R.id.dtv_examinations;
      DynamicScopeItemView dtvExaminations = ViewBindings.findChildViewById(rootView, id);
      if (dtvExaminations == null) {
        break missingId;
      }

      id = R.id.dtv_get_achievements;
      DynamicScopeItemView dtvGetAchievements = ViewBindings.findChildViewById(rootView, id);
      if (dtvGetAchievements == null) {
        break missingId;
      }

      id = R.id.dtv_message;
      DynamicScopeItemView dtvMessage = ViewBindings.findChildViewById(rootView, id);
      if (dtvMessage == null) {
        break missingId;
      }

      id = R.id.dtv_received_likes;
      DynamicScopeItemView dtvReceivedLikes = ViewBindings.findChildViewById(rootView, id);
      if (dtvReceivedLikes == null) {
        break missingId;
      }

      id = R.id.dtv_system_message;
      DynamicScopeItemView dtvSystemMessage = ViewBindings.findChildViewById(rootView, id);
      if (dtvSystemMessage == null) {
        break missingId;
      }

      id = R.id.dtv_unanswered_questions;
      DynamicScopeItemView dtvUnansweredQuestions = ViewBindings.findChildViewById(rootView, id);
      if (dtvUnansweredQuestions == null) {
        break missingId;
      }

      id = R.id.ll_prominent_dynamics;
      DynamicsLinearLayout llProminentDynamics = ViewBindings.findChildViewById(rootView, id);
      if (llProminentDynamics == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.v_dynamic_empty;
      DynamicBottomEmptyView vDynamicEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vDynamicEmpty == null) {
        break missingId;
      }

      id = R.id.v_related_top;
      DynamicRelatedTopView vRelatedTop = ViewBindings.findChildViewById(rootView, id);
      if (vRelatedTop == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new SubviewDynamicHeaderGroupBinding((LinearLayout) rootView, dtvAssistant,
          dtvCommentOrAtMe, dtvExaminations, dtvGetAchievements, dtvMessage, dtvReceivedLikes,
          dtvSystemMessage, dtvUnansweredQuestions, llProminentDynamics, vDivider, vDynamicEmpty,
          vRelatedTop);
    }
    // getResourceName gives a name of the form package:id/entry. For example, if dtv_assistant and
    // dtv_comment_or_at_me are found but dtv_examinations is not, id still holds
    // R.id.dtv_examinations and the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
