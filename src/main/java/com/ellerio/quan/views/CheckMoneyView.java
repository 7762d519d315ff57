/*
 * A clickable frame that shows a whole-number amount in a text view. The amount starts from an
 * optional layout attribute and is changed later through setMoney, which keeps the stored value
 * and the shown text in step.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ellerio.quan.R;

public class CheckMoneyView extends FrameLayout {

    private TextView moneyView;

    private int money;

    public CheckMoneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CheckMoneyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setMoney(int money) {
        this.money = money;
        this.moneyView.setText(this.money + "");
    }

    private void init(Context context, AttributeSet attrs) {
        FrameLayout.inflate(context, R.layout.check_money_view, this);
        moneyView = findViewById(R.id.tv_money);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CheckMoneyView);
            // Index 0 of the styleable gives the starting amount, 0 when absent.
            money = typedArray.getInt(0, 0);
            typedArray.recycle();
        }

        setClickable(true);
        // Pushes the attribute value, or the default 0, into the text view so it never starts
        // blank.
        setMoney(money);
    }

    public int getMoney() {
        return money;
    }
}
