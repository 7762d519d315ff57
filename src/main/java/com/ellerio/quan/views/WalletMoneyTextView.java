/*
 * Shows a money amount kept in hundredths, a type label and an optional question button, all
 * inflated from view_money_text. XML attributes may preset the type and the amount. initView then
 * writes both into the text views and hides the question button until a listener is set.
 */
package com.ellerio.quan.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ellerio.quan.R;
import com.ellerio.quan.utils.ViewUtils;

public class WalletMoneyTextView extends FrameLayout {

    private TextView moneyTypeView;
    private View questionClickView;
    private TextView moneyView;
    private String moneyType;
    private long money;

    public WalletMoneyTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        inflate(context, R.layout.view_money_text, this);

        this.moneyTypeView = findViewById(R.id.id_money_type);
        this.questionClickView = findViewById(R.id.id_question_btn);
        this.moneyView = findViewById(R.id.id_money);

        // Without attributes the type stays null and the amount stays 0, which is shown as "¥
        // 0.00".
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WalletMoneyTextView);
            moneyType = ta.getString(1);
            money = ta.getInt(0, 0);

            ta.recycle();
        }

        setMoneyType(moneyType);
        setOnQuestionClickListener(null);
        setMoney(money);
    }

    @SuppressLint("DefaultLocale")
    public void setMoney(long amount) {
        this.money = amount;
        double roundedMoney = amount / 100.0;

        this.moneyView.setText(String.format("¥ %.2f", roundedMoney));
    }

    public void setMoneyType(String type) {
        this.moneyType = type;

        this.moneyTypeView.setText(type);
    }

    /**
     * A null listener hides the button, and any other listener shows it.
     */
    public void setOnQuestionClickListener(OnClickListener listener) {
        ViewUtils.setVisibilityIfChanged(this.questionClickView, listener == null ? GONE : VISIBLE);
        this.questionClickView.setOnClickListener(listener);
    }

    public WalletMoneyTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs);
    }
}
