/*
 * Shows a free-or-paid choice as two radio buttons plus a detail line for the paid option.
 * setExaminationPolicy pushes a policy into the view: it checks the matching button and, for a
 * PaidPolicy, fills in the price and duration text. Clicks from the buttons or the pay row update
 * the checks locally and are reported to an optional PolicyListener.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ellerio.quan.R;
import com.ellerio.quan.data.policy.ExaminationPolicy;
import com.ellerio.quan.data.policy.PaidPolicy;
import com.ellerio.quan.data.utils.PolicyUtils;
import com.ellerio.quan.utils.ViewVisibilityUtils;

/**
 * 审核策略选择子View
 */
public class ExaminationPolicyView extends LinearLayout implements View.OnClickListener {
    private RadioButton freeButton;
    private RadioButton payButton;
    private TextView payDetailsText;

    private PolicyListener listener;

    public ExaminationPolicyView(Context context) {
        super(context);
        init(context, null);
    }

    public ExaminationPolicyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ExaminationPolicyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        // Inflates into this layout, so the findViewById calls below see the subview's children.
        inflate(context, R.layout.subview_examination_policy, this);

        freeButton = (RadioButton) findViewById(R.id.rb_policy_free);
        payButton = (RadioButton) findViewById(R.id.rb_policy_pay);
        payDetailsText = (TextView) findViewById(R.id.pay_policy_details);

        freeButton.setOnClickListener(this);
        payButton.setOnClickListener(this);

        // The surrounding pay row is clickable too; it reports pay but, not being a radio button,
        // leaves the checks as they are.
        findViewById(R.id.ll_policy_pay).setOnClickListener(this);
    }

    public void setListener(PolicyListener listener) {
        this.listener = listener;
    }


    /**
     * Price is in hundredths: 1205 splits into the integer 12 and the fraction 5, shown as 12.05
     * after the currency sign, while 1200 shows just 12 with no fraction.
     */
    private void setPayDetailsText(PaidPolicy paidPolicy) {
        long price = paidPolicy.getPrice();
        long integerPart = price / 100;
        long decimalPart = price % 100;

        StringBuilder textBuilder = new StringBuilder();
        textBuilder.append("\u00a5").append(integerPart);

        if (decimalPart > 0) {
            textBuilder.append(".");
            // Pads one-digit fractions so that 5 is written 05.
            if (decimalPart < 10) {
                textBuilder.append("0").append(decimalPart);
            } else {
                textBuilder.append(decimalPart);
            }
        }

        textBuilder.append("\uff1b");

        // Forever is checked before yearly and monthly; a policy matching none gets no duration
        // after the separator.
        if (PolicyUtils.isForever(paidPolicy)) {
            textBuilder.append(getContext().getString(R.string.forever));
        } else if (PolicyUtils.isYearly(paidPolicy)) {
            textBuilder.append(PolicyUtils.getDuration(paidPolicy)).append(getContext().getString(R.string.year));
        } else if (PolicyUtils.isMonthly(paidPolicy)) {
            textBuilder.append(PolicyUtils.getDuration(paidPolicy)).append(getContext().getString(R.string.month));
        }

        payDetailsText.setText(textBuilder.toString());
    }

    public void setExaminationPolicy(ExaminationPolicy policy) {
        // Anything that is not a PaidPolicy, including null, counts as free.
        boolean paidPolicySelected = (policy instanceof PaidPolicy);

        payButton.setChecked(paidPolicySelected);
        freeButton.setChecked(!paidPolicySelected);

        payDetailsText.setVisibility(paidPolicySelected ? View.VISIBLE : View.GONE);

        if (paidPolicySelected) {
            setPayDetailsText((PaidPolicy) policy);
        }
    }

    @Override
    public void onClick(View v) {
        // Radio clicks set both checks by hand, leaving exactly the clicked one checked.
        if (v instanceof RadioButton) {
            freeButton.setChecked(v.equals(freeButton));
            payButton.setChecked(v.equals(payButton));

            // Choosing free hides the details; choosing pay does not show them, which waits for
            // setExaminationPolicy with a PaidPolicy.
            if (v.getId() != R.id.rb_policy_pay) {
                ViewVisibilityUtils.setVisibility(payDetailsText, View.GONE);
            }
        }

        if (listener != null) {
            switch (v.getId()) {
                case R.id.ll_policy_pay:
                    listener.onPaySelected();
                    break;
                case R.id.rb_policy_free:
                    listener.onFreeSelected();
                    break;
                case R.id.rb_policy_pay:
                    listener.onPaySelected();
                    break;
                default:
                    break;
            }
        }
    }

    public interface PolicyListener {
        void onFreeSelected();

        void onPaySelected();
    }
}
