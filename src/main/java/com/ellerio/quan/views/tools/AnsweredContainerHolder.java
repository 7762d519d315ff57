/*
 * Drives the answered panel. On show(), the root becomes visible and one entry animation plays:
 * the play/pause button pops in by scaling, the answer-again and confirm buttons slide in from
 * opposite sides with a small overshoot, and the three labels fade in, all ending together after
 * 498ms. setAnswerState() switches between the playing and idle looks. It swaps the play/pause
 * icon and label, locks the two side rows, and fades their buttons and labels out or in.
 * resetToIdle() forces the idle look at once.
 */
package com.ellerio.quan.views.tools;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellerio.quan.R;
import com.ellerio.quan.utils.DensityUtils;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.ViewUtils;

/**
 * Helper class for managing the answered container.
 */
public class AnsweredContainerHolder {
    // Overshoot distance of the slide animations.
    private final int mOffset;

    View mRootView;

    /**
     * These fields stay package-private because the binding class in this package assigns them
     * directly; they are null until ButterKnife.bind runs and again after unbind.
     */
    @BindView(R.id.ib_answer_again)
    ImageView mIbAnswerAgain;

    @BindView(R.id.ib_confirm_answer)
    ImageView mIbConfirmAnswer;

    @BindView(R.id.ll_answer_again)
    View mLlAnswerAgain;

    @BindView(R.id.ll_confirm_answer)
    View mLlConfirmAnswer;

    @BindView(R.id.play_pause_btn)
    ImageView mPlayPauseBtn;

    @BindView(R.id.tv_answer_again)
    TextView mTvAnswerAgain;

    @BindView(R.id.tv_play_pause_btn)
    TextView mTvPlayPauseBtn;

    @BindView(R.id.tv_confirm_answer)
    TextView mTvConfirmAnswer;

    // Animator for entering animation.
    private AnimatorSet mEnterAnimator;

    public AnsweredContainerHolder(View rootView) {
        mRootView = rootView;
        // 10dp converted to pixels, e.g. 30px at a density of 3; both side buttons overshoot their
        // resting place by this much before settling.
        mOffset = DensityUtils.dpToPxInt(rootView.getContext(), 10.0F);
        // Binding must come before any animator is built, because every builder reads the bound
        // views.
        ButterKnife.bind(this, rootView);
    }

    /**
     * Build an animator for slide confirm btn.
     */
    private AnimatorSet buildConfirmSlideAnimator() {

        // The start value width + x puts the button that far to the right of where it rests, e.g.
        // width 48 and x 300 give 348px. It then overshoots to -mOffset and returns to 0. Both
        // values are read when show() runs, so before layout they are 0.
        ObjectAnimator slideLeft = ObjectAnimator.ofFloat(mIbConfirmAnswer,
                "translationX", mIbConfirmAnswer.getWidth() + mIbConfirmAnswer.getX(), -mOffset);
        slideLeft.setDuration(333);

        ObjectAnimator slideRight = ObjectAnimator.ofFloat(mIbConfirmAnswer,
                "translationX", -mOffset, 0);
        slideRight.setDuration(165);

        AnimatorSet confirmAnimatorSet = new AnimatorSet();
        // 333ms out plus 165ms back is 498ms, the same length as the scale and fade parts, so
        // every enter part ends together.
        confirmAnimatorSet.playSequentially(slideLeft, slideRight);

        return confirmAnimatorSet;
    }

    private void playEnterAnimation() {
        AnimatorSet playPause = buildPlayPauseScaleAnimator();
        AnimatorSet answerAgain = buildAnswerAgainSlideAnimator();
        AnimatorSet confirmAnswer = buildConfirmSlideAnimator();
        AnimatorSet textFade = buildTextFadeAnimator();

        // A new set replaces the previous one on each call and is not started here. show() starts
        // it, so each show() rebuilds from the views' current sizes.
        mEnterAnimator = new AnimatorSet();
        mEnterAnimator.playTogether(playPause, answerAgain, confirmAnswer, textFade);

    }

    private AnimatorSet buildPlayPauseScaleAnimator() {
        // Scale 0.0F to 1.2F in 333ms.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(mPlayPauseBtn, "scaleX", 0.0F, 1.2F);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(mPlayPauseBtn, "scaleY", 0.0F, 1.2F);
        AnimatorSet scaleAnimatorSet = new AnimatorSet();
        scaleAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        scaleAnimatorSet.setDuration(333);

        // Scale 1.2F to 1.0F in 165ms.
        ObjectAnimator scaleXBackAnimator = ObjectAnimator.ofFloat(mPlayPauseBtn, "scaleX", 1.2F,
                1.0F);
        ObjectAnimator scaleYBackAnimator = ObjectAnimator.ofFloat(mPlayPauseBtn, "scaleY", 1.2F,
                1.0F);
        AnimatorSet scaleBackAnimatorSet = new AnimatorSet();
        scaleBackAnimatorSet.playTogether(scaleXBackAnimator, scaleYBackAnimator);
        scaleBackAnimatorSet.setDuration(165);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(scaleAnimatorSet, scaleBackAnimatorSet);

        return animatorSet;
    }

    private AnimatorSet buildAnswerAgainSlideAnimator() {

        ObjectAnimator slideRight = ObjectAnimator.ofFloat(mIbAnswerAgain,
                "translationX", -mIbAnswerAgain.getWidth() - mIbAnswerAgain.getX(), mOffset);
        slideRight.setDuration(333);

        ObjectAnimator slideLeft = ObjectAnimator.ofFloat(mIbAnswerAgain,
                "translationX", mOffset, 0);
        slideLeft.setDuration(165);

        AnimatorSet answerAgainAnimatorSet = new AnimatorSet();
        answerAgainAnimatorSet.playSequentially(slideRight, slideLeft);

        return answerAgainAnimatorSet;
    }

    private AnimatorSet buildTextFadeAnimator() {
        ObjectAnimator fadeInAnswer = ObjectAnimator.ofFloat(mTvAnswerAgain, "alpha", 0.0F, 1.0F);
        ObjectAnimator fadeInConfirm = ObjectAnimator.ofFloat(mTvConfirmAnswer, "alpha", 0.0F,
                1.0F);
        ObjectAnimator fadeInPlayPause = ObjectAnimator.ofFloat(mTvPlayPauseBtn, "alpha", 0.0F,
                1.0F);
        AnimatorSet textFadeAnimatorSet = new AnimatorSet();
        textFadeAnimatorSet.playTogether(fadeInAnswer, fadeInConfirm, fadeInPlayPause);
        // 498ms matches the 333ms + 165ms of the other entry parts.
        textFadeAnimatorSet.setDuration(498);

        return textFadeAnimatorSet;
    }

    public void resetToIdle() {
        mPlayPauseBtn.setImageResource(R.drawable.answered_record_start_btn_bg);
        mTvPlayPauseBtn.setText(StringResUtils.getString(R.string.answer_container_listen_answer));
        mLlAnswerAgain.setClickable(true);
        mLlConfirmAnswer.setClickable(true);
        // The fades started by setAnswerState are cancelled first; otherwise a running fade to 0
        // would overwrite the alpha set just below.
        mIbAnswerAgain.animate().cancel();
        mIbConfirmAnswer.animate().cancel();
        mTvAnswerAgain.animate().cancel();
        mTvConfirmAnswer.animate().cancel();
        mIbAnswerAgain.setAlpha(1.0F);
        mIbConfirmAnswer.setAlpha(1.0F);
        mTvAnswerAgain.setAlpha(1.0F);
        mTvConfirmAnswer.setAlpha(1.0F);
    }

    /**
     * true shows the stop icon and label, makes both side rows unclickable and fades their buttons
     * and labels to 0. false restores the listen look, clickability and full alpha. The play/pause
     * button and its label are never faded.
     */
    public void setAnswerState(boolean isPlaying) {
        mPlayPauseBtn.setImageResource(isPlaying ? R.drawable.answered_record_stop_btn_bg
                : R.drawable.answered_record_start_btn_bg);
        mTvPlayPauseBtn.setText(StringResUtils.getString(isPlaying
                ? R.string.answer_container_listen_answer_stop : R.string.answer_container_listen_answer));

        // Clickable only when not playing.
        mLlAnswerAgain.setClickable(!isPlaying);
        mLlConfirmAnswer.setClickable(!isPlaying);

        // Update alpha.
        mIbAnswerAgain.animate().alpha(isPlaying ? 0.0F : 1.0F).start();
        mIbConfirmAnswer.animate().alpha(isPlaying ? 0.0F : 1.0F).start();
        mTvAnswerAgain.animate().alpha(isPlaying ? 0.0F : 1.0F).start();
        mTvConfirmAnswer.animate().alpha(isPlaying ? 0.0F : 1.0F).start();
    }

    /**
     * Show main container.
     */
    public void show() {
        ViewUtils.setVisibilityIfChanged(mRootView, View.VISIBLE);
        // This must run first, since mEnterAnimator is null until it does.
        playEnterAnimation();
        mEnterAnimator.start();
    }
}
