/*
 * Lets the user type a membership price in whole yuan and keeps it within the configured fee
 * limits. The price is reported to the hosting activity in fen, which is yuan times 100. An
 * optional Group.Payment passed through newInstance prefills the amount, picks a per-year or
 * plain-yuan unit label and decides whether a link to the period setting is shown. Every text
 * change re-checks the confirm button against the limits and clamps values above the maximum.
 * Confirm, back and the period link each hand off to PaymentListener, which the host context must
 * implement.
 */
package com.ellerio.quan.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Settings;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.utils.KeyboardUtils;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.XmqToolbar;

import app.manager.SettingManager;

import text.SimpleTextWatcher;

/**
 * 星球设置价格的页面。
 */
public class GroupPaymentFragment extends BaseFragment {
    /**
     * Stays null when no payment was passed; it is parsed in onCreate, before initViews and
     * onCreateView read it.
     */
    private Group.Payment mPayment;

    private PaymentListener mListener;
    private XmqToolbar mToolbar;
    private EditText mEditPayment;
    private TextView mUnitTextView;
    private View mSetPaymentPeroidView;
    private int mEditTextSizeResId = 0;

    /**
     * 获取当前输入的金额，单位：分。
     */
    private long getInputPayment() {
        long payment = 0L;
        try {
            // The text is whole yuan; empty, non-numeric or too-long text makes valueOf throw, so
            // the value stays 0.
            payment = Long.valueOf(mEditPayment.getText().toString());
        } catch (Exception e) {
            // ignore
        }
        // Converts yuan to fen, for example "25" gives 2500, and empty input gives 0.
        return payment * 100;
    }

    /**
     * 处理点击完成的事件。
     */
    private void handleClickFinish() {
        long payment = getInputPayment();
        if (null != mListener) {
            mListener.onPaymentFragmentFinish(payment);
        }
    }

    /**
     * 初始化页面。
     */
    private void initViews(View root) {
        mToolbar = root.findViewById(R.id.v_toolbar);
        mToolbar.setOnConfirmClickListener(
                () -> {
                    // The keyboard is hidden before the finish is reported to the host.
                    KeyboardUtils.hideKeyboard(getActivity());
                    handleClickFinish();
                }
        );
        // The toolbar back button takes the same path as the system back key, so the host gets the
        // current input either way.
        mToolbar.setOnBackClickListener(this::onBackPressed);
        mToolbar.setConfirmText(getString(R.string.complete));

        mEditPayment = root.findViewById(R.id.et_payment);
        setupEditPayment(mEditPayment);

        mUnitTextView = root.findViewById(R.id.tv_unit);
        final Settings settings = SettingManager.getInstance().getSettings();
        Settings.UserSpecific.MembershipFee membershipFee = settings.user_specific.membership_fee;
        // Integer division to yuan is used only for the tip text, for example max 500000 fen shows
        // as 5000. A minimum under 100 fen divides to 0 and is shown as 1.
        long minYuan = membershipFee.min_amount / 100;
        long maxYuan = membershipFee.max_amount / 100;
        if (minYuan == 0) {
            minYuan = 1;
        }
        String priceLimitTipText = StringResUtils.getFormattedString(R.string.price_limit_by_star, minYuan, maxYuan);
        TextView priceLimitTextView = root.findViewById(R.id.tv_payment_range);
        priceLimitTextView.setText(priceLimitTipText);

        mSetPaymentPeroidView = root.findViewById(R.id.tv_set_payment_peroid);
        // The period link appears only for an existing payment that is not of infinite duration
        // and is in deadline mode; otherwise it stays hidden with no listener.
        boolean showSetPeriodView = null != mPayment && !GroupUtils.isDurationPayInfinite(mPayment) && mPayment.isDeadlineMode();
        ViewUtils.setVisibilityIfChanged(mSetPaymentPeroidView, showSetPeriodView ? View.VISIBLE : View.GONE);
        if (showSetPeriodView) {
            mSetPaymentPeroidView.setOnClickListener(v -> {
                if (null != mListener) {
                    Context context = getContext();
                    // The keyboard is hidden first only when the context is an activity and the
                    // keyboard is up.
                    if (context instanceof Activity &&
                            KeyboardUtils.isKeyboardActive(context)) {
                        KeyboardUtils.hideKeyboard((Activity) context);
                    }
                    mListener.onSetPaymentPeroid();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    /**
     * 解析传递进来的参数。
     */
    private void parseParameter() {
        Object param = getParam();
        // Any other parameter type leaves mPayment null, which onCreateView treats as an empty
        // input with the plain yuan unit.
        if (!(param instanceof PaymentParam)) {
            return;
        }
        final PaymentParam paymentParam = (PaymentParam) param;
        mPayment = paymentParam.payment;
    }

    /**
     * 更新下一步的按钮状态。
     */
    private void updateNextButtonStatus() {
        // Returns when called before initViews has found the toolbar.
        if (null == mToolbar) {
            return;
        }
        long payment = getInputPayment();
        Settings settings = SettingManager.getInstance().getSettings();
        Settings.UserSpecific.MembershipFee membershipFee = settings.user_specific.membership_fee;
        // Enabled only when the fen amount lies within min_amount and max_amount inclusive; for
        // example, with min 100, input "1" gives 100 and enables, while empty input gives 0 and
        // disables unless the minimum is 0.
        boolean enable = !(payment < membershipFee.min_amount || payment > membershipFee.max_amount);
        mToolbar.setConfirmButtonEnable(enable);
    }

    /**
     * 更新单位文本框。
     */
    private void updateUnitTextView(boolean yearUnit) {
        if (null == mUnitTextView) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        // The year unit reads as "/" plus the year string, and otherwise a space plus the yuan
        // string.
        if (yearUnit) {
            builder.append("/")
                    .append(getString(R.string.year));
        } else {
            builder.append(" ")
                    .append(getString(R.string.unit_yuan));
        }
        mUnitTextView.setText(builder.toString());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mListener = (PaymentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnChooseListener");
        }
    }

    @Override
    public void onBackPressed() {
        if (null != mListener) {
            // Reports whatever is typed, even outside the limits, and leaves the decision to the
            // host.
            final long inputPayment = getInputPayment();
            mListener.onPaymentFragmentBack(inputPayment);
        }
        KeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseParameter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_group_payment, container, false);
        // initViews must come first, because it finds mEditPayment and attaches the watcher, so
        // the setText below already runs the limit checks.
        initViews(root);
        boolean isYearUnit = false;
        if (null != mPayment) {
            isYearUnit = GroupUtils.isDurationYearUnit(mPayment);
            // A null amount counts as 0, and integer division drops the fen part, so 1999 fen
            // shows as "19".
            long payment = null == mPayment.getAmount() ? 0 : mPayment.getAmount();
            String text = (payment / 100) + "";
            mEditPayment.setText(text);
            // Selecting the whole prefill lets the first keystroke replace it.
            mEditPayment.setSelection(0, text.length());
        }
        updateUnitTextView(isYearUnit);
        final Runnable showKeyboardAction = () -> {
            if (null != getActivity()) {
                KeyboardUtils.showSoftInput(getActivity(), mEditPayment);
            }
        };
        // Posted with a 200 ms delay; the runnable checks getActivity() because the fragment may
        // be detached by then.
        mEditPayment.postDelayed(showKeyboardAction, 200);

        // Needed when there is no prefill: without setText the watcher never fired, so the button
        // state is set here.
        updateNextButtonStatus();
        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Every caller null-checks the listener, so events after detach are dropped.
        mListener = null;
    }

    /**
     * 获取页面实例。
     */
    public static GroupPaymentFragment newInstance(Context context, @Nullable Group.Payment origin) {
        // origin may be null but is still wrapped, so parseParameter sees a PaymentParam and
        // leaves mPayment null.
        return newInstanceWithParam(context, GroupPaymentFragment.class, new PaymentParam(origin));
    }

    /**
     * 设置输入价格的 editText。
     */
    private void setupEditPayment(EditText editPayment) {
        editPayment.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Runs with the raw value first; if clamping follows, setText fires this watcher
                // again and the button is re-checked against the clamped value.
                updateNextButtonStatus();

                long payment = getInputPayment() / 100;
                Settings settings = SettingManager.getInstance().getSettings();
                Settings.UserSpecific.MembershipFee membershipFee = settings.user_specific.membership_fee;
                long maxYuan = membershipFee.max_amount / 100;
                // Values above the maximum are replaced with the maximum in yuan, for example
                // max_amount 500000 gives 5000, so "50001" becomes "5000". The nested call then
                // sees 5000, which is not above, so the repeat stops after one pass and the cursor
                // sits at the end.
                if (payment > maxYuan) {
                    String maxYuanText = maxYuan + "";
                    mEditPayment.setText(maxYuanText);
                    mEditPayment.setSelection(maxYuanText.length());
                }
            }
        });
    }

    private static class PaymentParam {
        Group.Payment payment;

        private PaymentParam(Group.Payment payment) {
            this.payment = payment;
        }
    }


    /**
     * 星球支付回调的监听。
     */
    public interface PaymentListener {
        /**
         * 输入结束。
         *
         * @param payment 输入的金额，单位：分。
         */
        void onPaymentFragmentFinish(long payment);

        /**
         * 输入取消。
         *
         * @param payment 输入的金额，单位：分。
         */
        void onPaymentFragmentBack(long payment);

        /**
         * 点击进入设置过期时间周期的页面。
         */
        void onSetPaymentPeroid();
    }
}
