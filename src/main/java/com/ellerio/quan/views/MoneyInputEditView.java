/*
 * Whole-number money input with a range check. Every text change goes through notifyMoneyChanged,
 * which parses the text, shows the error view only when the amount is above the maximum, and tells
 * the listener whether the amount lies in [minMoney, maxMoney]. setMoneyRange and setMoney re-run
 * that check at once, keeping the hint, error view and listener in step with the field.
 * getInputMoney parses the same text on demand.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.ellerio.quan.R;
import com.ellerio.quan.utils.ViewUtils;

/**
 * 金额输入布局
 */
public class MoneyInputEditView extends FrameLayout {
    public interface MoneyStatusListener {
        /**
         * 金额输入变化时的回调
         * @param isMoneyValid 金额是否有效
         * @param money 目前输入的金额
         */
        void onMoneyStatusChanged(boolean isMoneyValid, int money);
    }

    private EditText inputEditText;
    private View errorView;

    /**
     * The default range is 1 to 3000 inclusive until setMoneyRange changes it.
     */
    private long minMoney = 1;
    private long maxMoney = 3000;

    private MoneyStatusListener statusListener;

    public MoneyInputEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public MoneyInputEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void notifyMoneyChanged(CharSequence text) {
        int money = parseMoney(text);

        // Only amounts above the maximum show the error view. Empty or too-small input keeps it
        // INVISIBLE but is still reported as invalid below. With the default range, 0 hides the
        // error yet is invalid, and 3001 shows it.
        if (money > maxMoney) {
            ViewUtils.setVisibilityIfChanged(errorView,  View.VISIBLE);
        } else {
            ViewUtils.setVisibilityIfChanged(errorView, View.INVISIBLE);
        }

        if (statusListener != null) {
            // Both ends are inclusive. With 1..3000, both 1 and 3000 are reported as valid.
            statusListener.onMoneyStatusChanged(money >= minMoney && money <= maxMoney, money);
        }
    }

    private void initView(Context context) {
        View view = inflate(context, R.layout.money_input_edit_layout, this);

        inputEditText = view.findViewById(R.id.money_input_edittext);
        errorView = view.findViewById(R.id.error_view);

        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                notifyMoneyChanged(s);
            }
        });

        updateHint();
        // statusListener is still null during construction, so this call only sets the error view
        // for the empty field.
        notifyMoneyChanged(null);
    }

    private int parseMoney(CharSequence s) {
        // A null argument means read the field's current text, which is how setters and
        // getInputMoney reach the value outside the text watcher.
        if (s == null) {
            s = inputEditText.getText();
        }

        if (TextUtils.isEmpty(s)) {
            return 0;
        }

        long money;
        try {
            // Only plain integer text parses. Text such as "12.5", or a number too long for a
            // long, throws here and yields 0, which is reported as invalid when minMoney is above
            // 0.
            money = Long.parseLong(s.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

        // Clamped to int range because the listener and getInputMoney use int. For example,
        // 5000000000 becomes 2147483647, still above the default maximum, so the error shows.
        if (money > Integer.MAX_VALUE) {
            money = Integer.MAX_VALUE;
        }

        return (int) money;
    }

    private void updateHint() {
        String hint = getResources().getString(R.string.money_input_edit_view_hint, minMoney, maxMoney);
        inputEditText.setHint(hint);
    }

    public void setMoneyRange(long minMoney, long maxMoney) {
        this.minMoney = minMoney;
        this.maxMoney = maxMoney;

        // Rechecks the current text against the new range, so an amount can turn valid or invalid
        // without any typing.
        updateHint();
        notifyMoneyChanged(null);
    }

    public void setMoney(Integer money) {
        if (money == null) {
            inputEditText.setText("");
        } else {
            inputEditText.setText(money + "");
        }

        // setText above already fires the text watcher, so the listener is told the same value a
        // second time here.
        notifyMoneyChanged(null);
    }

    public void requestInputFocus() {
        inputEditText.requestFocus();
    }

    public int getInputMoney() {
        return parseMoney(null);
    }

    public EditText getInputMoneyEditText() {
        return inputEditText;
    }

    public long getMaxMoney() {
        return maxMoney;
    }

    public long getMinMoney() {
        return minMoney;
    }

    public MoneyStatusListener getMoneyStatusListener() {
        return statusListener;
    }

    public void setMoneyStatusListener(MoneyStatusListener statusListener) {
        this.statusListener = statusListener;
    }
}
