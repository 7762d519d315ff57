/*
 * Hides the pre-answer choice row with an exit animation and can restore it. playExitAnimation()
 * hides the divider at once. Over 600ms it then slides the voice option left and the text option
 * right, each by its own width, while fading both out. When the set ends, the root is set to GONE
 * and the callback runs. resetViews() returns the children to their resting offsets and full alpha
 * but leaves the root's visibility as it is.
 */
package com.ellerio.quan.views.tools;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellerio.quan.R;
import com.ellerio.quan.utils.ViewUtils;

public class PreAnswerContainerHolder {
    @BindView(R.id.question_detail_pre_answer_by_voice)
    View mAnswerByVoice;

    @BindView(R.id.question_detail_pre_answer_divider)
    View mDividerPreAnswer;

    @BindView(R.id.question_detail_pre_answer_by_text)
    View mAnswerByText;

    View mRootView;

    public PreAnswerContainerHolder(View rootView) {
        mRootView = rootView;
        ButterKnife.bind(this, rootView);
    }

    public void playExitAnimation(final ExitCallback exitCallback) {
        // INVISIBLE rather than GONE keeps the divider's space in the layout while the options
        // slide out.
        ViewUtils.setVisibilityIfChanged(mDividerPreAnswer, View.INVISIBLE);

        // With a single value, the animator runs from the current translationX to minus the view's
        // width, read at this moment.
        ObjectAnimator slideLeftVoiceAnimator = ObjectAnimator.ofFloat(
                mAnswerByVoice, "translationX", 0 - mAnswerByVoice.getWidth());
        ObjectAnimator slideRightTextAnimator = ObjectAnimator.ofFloat(mAnswerByText,
                "translationX", mAnswerByText.getWidth());

        ObjectAnimator voiceAlphaAnimator = ObjectAnimator.ofFloat(mAnswerByVoice,
                "alpha", 1f, 0f);
        ObjectAnimator textAlphaAnimator = ObjectAnimator.ofFloat(mAnswerByText,
                "alpha", 1f, 0f);

        AnimatorSet playExitAnimSet = new AnimatorSet();
        playExitAnimSet.playTogether(slideLeftVoiceAnimator, slideRightTextAnimator,
                voiceAlphaAnimator, textAlphaAnimator);
        playExitAnimSet.setDuration(600);
        playExitAnimSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs after a cancel, so the root is hidden either way.
                // exitCallback is called with no null check, so it must be non-null.
                ViewUtils.setVisibilityIfChanged(mRootView, View.GONE);
                exitCallback.onExitFinished();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        playExitAnimSet.start();
    }

    /**
     * Callback interface for playExitAnimation.
     */
    public interface ExitCallback {
        void onExitFinished();
    }

    /**
     * Reset the views to the default state.
     */
    public void resetViews() {
        ViewUtils.setVisibilityIfChanged(mDividerPreAnswer, View.VISIBLE);
        mAnswerByText.setTranslationX(0f);
        mAnswerByVoice.setTranslationX(0f);
        mAnswerByText.setAlpha(1f);
        mAnswerByVoice.setAlpha(1f);
    }
}
