/*
 * Shows an animated chooser for a question's fee, with three fixed amounts, a custom amount, or a
 * free mode. The content view slides up over a fading background layer when created. Every exit
 * path (picking a fee, publishing free, cancelling, tapping the background or pressing back) goes
 * through handlerDismiss, which runs the matching listener callback only after the slide-out
 * animation ends. A free-question count decides which free-mode hints and whether the free publish
 * button are shown. A single inner click listener routes every tap and records it for analytics.
 */
package com.ellerio.quan.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Settings;
import com.ellerio.quan.utils.KeyboardUtils;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.MoneyInputEditView;

import anim.AnimationEndListener;

import app.manager.SettingManager;

public class PaymentChooserFragment extends BaseFragment {

    /**
     * Exactly one of these is invoked per dismissal, after the closing animation, and only if a
     * listener has been set.
     */
    public interface OnSelectResultListener {
        void onFreeQuestionSelected();

        void onPaymentQuestionSelected(int moneyFee);

        void onCancel();
    }


    /**
     * Signed count that drives the free-mode hints. Below zero shows the no-limit hint, zero shows
     * the used-up hint and hides the publish button, and above zero shows the remaining-count
     * hint. The default of -1 therefore means no limit.
     */
    private long mFreeQuestionsLimitCount = -1;

    private MoneyInputEditView mMoneyInputEditView;
    private View mBottomLayerView;
    private View mContentView;
    private View mSelectPaymentView;
    private View mInputPaymentView;
    private View mOkButton;
    private View mPaymentLayout;
    private View mFreeLayout;
    private View mFreePublishButton;
    private OnSelectResultListener mOnSelectResultListener;
    private TextView mFreeQuestionNoLimitHintTextView;
    private TextView mFreeQuestionLimitCountHintTextView;
    private TextView mFreeQuestionLimitTimesOutHintTextView;
    private TextView mFreeQuestionLimitHintTextView;
    private TextView mPayModeTextView;
    private TextView mFreeModeTextView;


    public PaymentChooserFragment() {
    }

    public PaymentChooserFragment(long freeQuestionsLimitCount) {
        mFreeQuestionsLimitCount = freeQuestionsLimitCount;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_select_question_payment, container, false);

        mBottomLayerView = view.findViewById(R.id.bottom_layer);
        mContentView = view.findViewById(R.id.content);
        mSelectPaymentView = view.findViewById(R.id.select_payment_layout);
        mPayModeTextView = view.findViewById(R.id.pay_mode_view);
        mFreeModeTextView = view.findViewById(R.id.free_mode_view);
        mPaymentLayout = view.findViewById(R.id.payment_layout);
        mFreeLayout = view.findViewById(R.id.free_layout);
        mInputPaymentView = view.findViewById(R.id.input_payment_layout);
        mMoneyInputEditView = (MoneyInputEditView) view.findViewById(R.id.money_input_view);
        // Clears any amount before the valid range and the status listener are applied.
        mMoneyInputEditView.setMoney(null);
        Settings settings = SettingManager.getInstance().getSettings();
        // The configured bounds are divided by 100 using integer division, so a configured 150
        // becomes 1 and 1000 becomes 10.
        mMoneyInputEditView.setMoneyRange(settings.group.question_fee.min_amount/100, settings.group.question_fee.max_amount/100);

        mFreeQuestionNoLimitHintTextView = view.findViewById(R.id.question_fee_no_limit_hint);
        mFreeQuestionLimitCountHintTextView = view.findViewById(R.id.question_fee_limit_count_hint);
        mFreeQuestionLimitTimesOutHintTextView = view.findViewById(R.id.question_fee_limit_times_out_hint);
        mFreeQuestionLimitHintTextView = view.findViewById(R.id.question_fee_limit_hint);

        mFreePublishButton = view.findViewById(R.id.free_publish_button);
        mOkButton = view.findViewById(R.id.ok);
        ViewOnClickListener listener = new ViewOnClickListener();
        view.findViewById(R.id.payment_8).setOnClickListener(listener);
        view.findViewById(R.id.payment_88).setOnClickListener(listener);
        view.findViewById(R.id.payment_188).setOnClickListener(listener);
        view.findViewById(R.id.payment_input).setOnClickListener(listener);
        view.findViewById(R.id.cancel_payment).setOnClickListener(listener);
        mFreePublishButton.setOnClickListener(listener);
        mOkButton.setOnClickListener(listener);
        mBottomLayerView.setOnClickListener(listener);
        mPayModeTextView.setOnClickListener(listener);
        mFreeModeTextView.setOnClickListener(listener);

        // Order on open: show pay mode, install the money status listener, apply the free-mode
        // hints from the current count, then start the enter animation.
        switchToSelectPayment();
        initPaymentQuestionButton();
        initFreeQuestionLayout();
        showSelectPaymentOpenAnimation();

        return view;
    }

    private void initFreeQuestionLayout() {
        // Worked cases: a count of 3 shows the count hint, the limit hint and the publish button.
        // A count of 0 shows the used-up hint and the limit hint and hides the publish button. A
        // count of -1 shows only the no-limit hint and the publish button.
        ViewUtils.setVisibilityIfChanged(mFreeQuestionNoLimitHintTextView, (mFreeQuestionsLimitCount < 0) ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibilityIfChanged(mFreeQuestionLimitCountHintTextView, (mFreeQuestionsLimitCount > 0) ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibilityIfChanged(mFreeQuestionLimitTimesOutHintTextView, (mFreeQuestionsLimitCount == 0) ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibilityIfChanged(mFreeQuestionLimitHintTextView, (mFreeQuestionsLimitCount >= 0) ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibilityIfChanged(mFreePublishButton, (mFreeQuestionsLimitCount != 0) ? View.VISIBLE : View.GONE);

        // The text is set even when this hint is hidden; the count is formatted into the string
        // resource.
        mFreeQuestionLimitCountHintTextView.setText(getString(R.string.free_question_limit_hint, mFreeQuestionsLimitCount));
    }

    @Override
    public void onBackPressed() {
        // Back is handled as a cancel, so it also animates out before calling onCancel.
        cancelPay();
    }

    public void setOnSelectResultListener(OnSelectResultListener listener) {
        mOnSelectResultListener = listener;
    }

    /**
     * Only stores the value; the hints change the next time initFreeQuestionLayout runs, which
     * happens in onCreateView.
     */
    public void updateFreeQuestionsLimitCount(long freeQuestionsLimitCount){
        mFreeQuestionsLimitCount = freeQuestionsLimitCount;
    }

    /**
     * Any running animation on each view is cleared first. The background fades over 300 ms
     * independently, and selectRunnable fires only when the content slide-out finishes.
     */
    private void handlerDismiss(Runnable selectRunnable) {
        mContentView.clearAnimation();
        Animation contentAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_down);
        contentAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // A null runnable just plays the closing animation.
                if (selectRunnable != null) selectRunnable.run();
            }
        });
        mContentView.startAnimation(contentAnimation);

        mBottomLayerView.clearAnimation();
        Animation bottomLayerAlphaAnimation = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);
        bottomLayerAlphaAnimation.setDuration(300);
        mBottomLayerView.startAnimation(bottomLayerAlphaAnimation);
    }

    private void showSelectPaymentOpenAnimation() {
        mContentView.clearAnimation();
        Animation contentAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_up);
        mContentView.startAnimation(contentAnimation);

        mBottomLayerView.clearAnimation();
        Animation bottomLayerAlphaAnimation = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
        bottomLayerAlphaAnimation.setDuration(300);
        mBottomLayerView.startAnimation(bottomLayerAlphaAnimation);
    }

    private void switchToSelectPayment() {
        ViewUtils.setVisibilityIfChanged(mSelectPaymentView, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(mInputPaymentView, View.GONE);
        ViewUtils.setVisibilityIfChanged(mPaymentLayout, View.VISIBLE);
        // INVISIBLE rather than GONE keeps the free layout's space reserved while pay mode is
        // shown.
        ViewUtils.setVisibilityIfChanged(mFreeLayout, View.INVISIBLE);
        mPayModeTextView.setActivated(true);
        mFreeModeTextView.setActivated(false);
    }

    private void switchToFreeQuestionMode() {
        ViewUtils.setVisibilityIfChanged(mSelectPaymentView, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(mInputPaymentView, View.GONE);
        ViewUtils.setVisibilityIfChanged(mPaymentLayout, View.INVISIBLE);
        ViewUtils.setVisibilityIfChanged(mFreeLayout, View.VISIBLE);
        mPayModeTextView.setActivated(false);
        mFreeModeTextView.setActivated(true);
    }

    private void switchToInputPayment() {
        // The amount is reset each time, so a previous custom entry never carries over. Focus is
        // requested before the soft keyboard is shown for the input field.
        mMoneyInputEditView.setMoney(null);
        ViewUtils.setVisibilityIfChanged(mSelectPaymentView, View.GONE);
        ViewUtils.setVisibilityIfChanged(mInputPaymentView, View.VISIBLE);
        mMoneyInputEditView.requestInputFocus();
        KeyboardUtils.showSoftInput(getContext(), mMoneyInputEditView.getInputMoneyEditText());
    }


    private void initPaymentQuestionButton() {
        mMoneyInputEditView.setMoneyStatusListener((isMoneyOk, inputMoney) -> {
            // The OK button follows the input's validity on every status change, so a custom
            // amount can be confirmed only while the input reports it as acceptable.
            mOkButton.setEnabled(isMoneyOk);
        });
    }

    private void paymentQuestion(int moneyFee) {
        handlerDismiss(new Runnable() {
            @Override
            public void run() {
                // Checked at animation end rather than at click time, because the listener may
                // change while the animation runs.
                if (mOnSelectResultListener != null) {
                    mOnSelectResultListener.onPaymentQuestionSelected(moneyFee);
                }
            }
        });
    }

    private void freeQuestion() {
        handlerDismiss(new Runnable() {
            @Override
            public void run() {
                if (mOnSelectResultListener != null) {
                    mOnSelectResultListener.onFreeQuestionSelected();
                }
            }
        });
    }

    private void cancelPay() {
        handlerDismiss(new Runnable() {
            @Override
            public void run() {
                if (mOnSelectResultListener != null) {
                    mOnSelectResultListener.onCancel();
                }
            }
        });
    }

    private class ViewOnClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Tapping the background layer counts as cancel. OK submits whatever amount the input
            // view reports, while the three preset buttons pass fixed fees.
            switch (v.getId()) {
                case R.id.bottom_layer:
                case R.id.cancel_payment:
                    cancelPay();
                    break;
                case R.id.payment_8:
                    paymentQuestion(8);
                    break;
                case R.id.payment_88:
                    paymentQuestion(88);
                    break;
                case R.id.payment_188:
                    paymentQuestion(188);
                    break;
                case R.id.ok:
                    paymentQuestion(mMoneyInputEditView.getInputMoney());
                    break;
                case R.id.payment_input:
                    switchToInputPayment();
                    break;
                case R.id.free_publish_button:
                    freeQuestion();
                    break;
                case R.id.pay_mode_view:
                    switchToSelectPayment();
                    break;
                case R.id.free_mode_view:
                    switchToFreeQuestionMode();
                    break;
            }
            // Every click is recorded for analytics after it is handled.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
