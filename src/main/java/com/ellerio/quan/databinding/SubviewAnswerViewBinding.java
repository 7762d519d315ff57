/*
 * Holds direct references to the views of the answer sub-view layout so callers can reach each
 * control without their own lookups. Both inflate overloads inflate R.layout.subview_answer_view,
 * optionally add the result to a parent, and then hand it to bind. bind looks up each required
 * view under the root in a fixed order and throws as soon as one is absent. A binding therefore
 * exists only when every reference is found, so its fields can be used without null checks.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.IconButton;

public final class SubviewAnswerViewBinding implements ViewBinding {
  /**
   * The LinearLayout that getRoot returns. When bind builds the binding it is the same object as
   * flAnswerContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconButton answerByText;

  @NonNull
  public final CheckBox cbFreeAnswer;

  @NonNull
  public final CheckBox cbPrivateAnswer;

  /**
   * This view is not looked up by id. bind assigns it the root view cast to LinearLayout, so
   * changing its layout also changes the root.
   */
  @NonNull
  public final LinearLayout flAnswerContainer;

  @NonNull
  public final FrameLayout flRecordingContainer;

  @NonNull
  public final ImageView ibAnswerAgain;

  @NonNull
  public final ImageView ibConfirmAnswer;

  @NonNull
  public final ImageView ibPlayOrPause;

  @NonNull
  public final ImageView ivPrivateTips;

  @NonNull
  public final ImageView ivStopRecording;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final ImageView ivWave1;

  @NonNull
  public final ImageView ivWave2;

  @NonNull
  public final ImageView ivWave3;

  @NonNull
  public final ImageView ivWave4;

  @NonNull
  public final LinearLayout layoutAnswerInfo;

  @NonNull
  public final LinearLayout layoutPrivateAnswer;

  @NonNull
  public final LinearLayout llAnswerAgain;

  @NonNull
  public final IconButton llAnswerByVoice;

  @NonNull
  public final LinearLayout llAnsweredContainer;

  @NonNull
  public final LinearLayout llConfirmAnswer;

  @NonNull
  public final LinearLayout llPlayOrPause;

  @NonNull
  public final LinearLayout llPreAnswerContainer;

  @NonNull
  public final TextView tvAnswerAgain;

  @NonNull
  public final TextView tvConfirmAnswer;

  @NonNull
  public final TextView tvPlayOrPause;

  @NonNull
  public final TextView tvRecordTip;

  @NonNull
  public final View vDividerPreAnswer;

  @NonNull
  public final View vSplitLineFreeAnswer;

  /**
   * Private, so the only way to create a binding is through bind, and bind calls this constructor
   * only after every lookup has succeeded. It stores the references it is given and performs no
   * checks of its own.
   */
  private SubviewAnswerViewBinding(@NonNull LinearLayout rootView,
      @NonNull IconButton answerByText, @NonNull CheckBox cbFreeAnswer,
      @NonNull CheckBox cbPrivateAnswer, @NonNull LinearLayout flAnswerContainer,
      @NonNull FrameLayout flRecordingContainer, @NonNull ImageView ibAnswerAgain,
      @NonNull ImageView ibConfirmAnswer, @NonNull ImageView ibPlayOrPause,
      @NonNull ImageView ivPrivateTips, @NonNull ImageView ivStopRecording,
      @NonNull ImageView ivTips, @NonNull ImageView ivWave1, @NonNull ImageView ivWave2,
      @NonNull ImageView ivWave3, @NonNull ImageView ivWave4,
      @NonNull LinearLayout layoutAnswerInfo, @NonNull LinearLayout layoutPrivateAnswer,
      @NonNull LinearLayout llAnswerAgain, @NonNull IconButton llAnswerByVoice,
      @NonNull LinearLayout llAnsweredContainer, @NonNull LinearLayout llConfirmAnswer,
      @NonNull LinearLayout llPlayOrPause, @NonNull LinearLayout llPreAnswerContainer,
      @NonNull TextView tvAnswerAgain, @NonNull TextView tvConfirmAnswer,
      @NonNull TextView tvPlayOrPause, @NonNull TextView tvRecordTip,
      @NonNull View vDividerPreAnswer, @NonNull View vSplitLineFreeAnswer) {
    this.rootView = rootView;
    this.answerByText = answerByText;
    this.cbFreeAnswer = cbFreeAnswer;
    this.cbPrivateAnswer = cbPrivateAnswer;
    this.flAnswerContainer = flAnswerContainer;
    this.flRecordingContainer = flRecordingContainer;
    this.ibAnswerAgain = ibAnswerAgain;
    this.ibConfirmAnswer = ibConfirmAnswer;
    this.ibPlayOrPause = ibPlayOrPause;
    this.ivPrivateTips = ivPrivateTips;
    this.ivStopRecording = ivStopRecording;
    this.ivTips = ivTips;
    this.ivWave1 = ivWave1;
    this.ivWave2 = ivWave2;
    this.ivWave3 = ivWave3;
    this.ivWave4 = ivWave4;
    this.layoutAnswerInfo = layoutAnswerInfo;
    this.layoutPrivateAnswer = layoutPrivateAnswer;
    this.llAnswerAgain = llAnswerAgain;
    this.llAnswerByVoice = llAnswerByVoice;
    this.llAnsweredContainer = llAnsweredContainer;
    this.llConfirmAnswer = llConfirmAnswer;
    this.llPlayOrPause = llPlayOrPause;
    this.llPreAnswerContainer = llPreAnswerContainer;
    this.tvAnswerAgain = tvAnswerAgain;
    this.tvConfirmAnswer = tvConfirmAnswer;
    this.tvPlayOrPause = tvPlayOrPause;
    this.tvRecordTip = tvRecordTip;
    this.vDividerPreAnswer = vDividerPreAnswer;
    this.vSplitLineFreeAnswer = vSplitLineFreeAnswer;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use LinearLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach. Because the inflater has no container to build the root's
   * layout params from, the caller must add the returned root to a container itself.
   */
  @NonNull
  public static SubviewAnswerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewAnswerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false. This lets the inflater build the root's layout
    // params from the parent while delaying the actual add, so the add happens only when
    // attachToParent asks for it.
    View root = inflater.inflate(R.layout.subview_answer_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewAnswerViewBinding bind(@NonNull View rootView) {
    // Each lookup sets this before searching. After a break it therefore names the one view that
    // was not found, and the error message reports that view.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and falling
    // through to the throw. Only a layout containing all the required ids reaches the constructor.
    missingId: {
      id = R.id.answerByText;
      // findChildViewById searches only the children of rootView and returns null when no
      // descendant has the id. Its generic result is cast on assignment, so a view of the wrong
      // class fails with ClassCastException rather than returning null.
      IconButton answerByText = ViewBindings.findChildViewById(rootView, id);
      if (answerByText == null) {
        break missingId;
      }

      id = R.id.cbFreeAnswer;
      CheckBox cbFreeAnswer = ViewBindings.findChildViewById(rootView, id);
      if (cbFreeAnswer == null) {
        break missingId;
      }

      id = R.id.cbPrivateAnswer;
      CheckBox cbPrivateAnswer = ViewBindings.findChildViewById(rootView, id);
      if (cbPrivateAnswer == null) {
        break missingId;
      }

      // The root is taken directly instead of searched for, because a search over the children
      // would never match the root's own id. The cast throws ClassCastException if the inflated
      // root is not a LinearLayout.
      LinearLayout flAnswerContainer = (LinearLayout) rootView;

      id = R.id.flRecordingContainer;
      FrameLayout flRecordingContainer = ViewBindings.findChildViewById(rootView, id);
      if (flRecordingContainer == null) {
        break missingId;
      }

      id = R.id.ibAnswerAgain;
      ImageView ibAnswerAgain = ViewBindings.findChildViewById(rootView, id);
      if (ibAnswerAgain == null) {
        break missingId;
      }

      id = R.id.ibConfirmAnswer;
      ImageView ibConfirmAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ibConfirmAnswer == null) {
        break missingId;
      }

      id = R.id.ibPlayOrPause;
      ImageView ibPlayOrPause = ViewBindings.findChildViewById(rootView, id);
      if (ibPlayOrPause == null) {
        break missingId;
      }

      id = R.id.ivPrivateTips;
      ImageView ivPrivateTips = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivateTips == null) {
        break missingId;
      }

      id = R.id.ivStopRecording;
      ImageView ivStopRecording = ViewBindings.findChildViewById(rootView, id);
      if (ivStopRecording == null) {
        break missingId;
      }

      id = R.id.ivTips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.ivWave1;
      ImageView ivWave1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWave1 == null) {
        break missingId;
      }

      id = R.id.ivWave2;
      ImageView ivWave2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWave2 == null) {
        break missingId;
      }

      id = R.id.ivWave3;
      ImageView ivWave3 = ViewBindings.findChildViewById(rootView, id);
      if (ivWave3 == null) {
        break missingId;
      }

      id = R.id.ivWave4;
      ImageView ivWave4 = ViewBindings.findChildViewById(rootView, id);
      if (ivWave4 == null) {
        break missingId;
      }

      id = R.id.layoutAnswerInfo;
      LinearLayout layoutAnswerInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnswerInfo == null) {
        break missingId;
      }

      id = R.id.layoutPrivateAnswer;
      LinearLayout layoutPrivateAnswer = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivateAnswer == null) {
        break missingId;
      }

      id = R.id.llAnswerAgain;
      LinearLayout llAnswerAgain = ViewBindings.findChildViewById(rootView, id);
      if (llAnswerAgain == null) {
        break missingId;
      }

      id = R.id.llAnswerByVoice;
      IconButton llAnswerByVoice = ViewBindings.findChildViewById(rootView, id);
      if (llAnswerByVoice == null) {
        break missingId;
      }

      id = R.id.llAnsweredContainer;
      LinearLayout llAnsweredContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAnsweredContainer == null) {
        break missingId;
      }

      id = R.id.llConfirmAnswer;
      LinearLayout llConfirmAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llConfirmAnswer == null) {
        break missingId;
      }

      id = R.id.llPlayOrPause;
      LinearLayout llPlayOrPause = ViewBindings.findChildViewById(rootView, id);
      if (llPlayOrPause == null) {
        break missingId;
      }

      id = R.id.llPreAnswerContainer;
      LinearLayout llPreAnswerContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPreAnswerContainer == null) {
        break missingId;
      }

      id = R.id.tvAnswerAgain;
      TextView tvAnswerAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerAgain == null) {
        break missingId;
      }

      id = R.id.tvConfirmAnswer;
      TextView tvConfirmAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmAnswer == null) {
        break missingId;
      }

      id = R.id.tvPlayOrPause;
      TextView tvPlayOrPause = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayOrPause == null) {
        break missingId;
      }

      id = R.id.tvRecordTip;
      TextView tvRecordTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTip == null) {
        break missingId;
      }

      id = R.id.vDividerPreAnswer;
      View vDividerPreAnswer = ViewBindings.findChildViewById(rootView, id);
      if (vDividerPreAnswer == null) {
        break missingId;
      }

      id = R.id.vSplitLineFreeAnswer;
      View vSplitLineFreeAnswer = ViewBindings.findChildViewById(rootView, id);
      if (vSplitLineFreeAnswer == null) {
        break missingId;
      }

      // Casts the same root a second time for the rootView field. The arguments are passed in the
      // same order the constructor declares them, so any reordering must be made in both places
      // together.
      return new SubviewAnswerViewBinding((LinearLayout) rootView, answerByText, cbFreeAnswer,
          cbPrivateAnswer, flAnswerContainer, flRecordingContainer, ibAnswerAgain, ibConfirmAnswer,
          ibPlayOrPause, ivPrivateTips, ivStopRecording, ivTips, ivWave1, ivWave2, ivWave3, ivWave4,
          layoutAnswerInfo, layoutPrivateAnswer, llAnswerAgain, llAnswerByVoice,
          llAnsweredContainer, llConfirmAnswer, llPlayOrPause, llPreAnswerContainer, tvAnswerAgain,
          tvConfirmAnswer, tvPlayOrPause, tvRecordTip, vDividerPreAnswer, vSplitLineFreeAnswer);
    }
    // getResourceName turns the numeric id into its full resource name. For example, if all
    // earlier lookups pass but tvRecordTip is absent, the message ends with a name of the form
    // package:id/tvRecordTip.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no throws clause. A layout that lacks a required
    // view fails here at bind time rather than later, when a field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
