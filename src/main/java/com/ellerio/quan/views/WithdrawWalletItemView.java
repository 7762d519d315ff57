/*
 * One row of the withdrawal chooser: an icon, title and subtitle rendered from a WalletType, an
 * amount and an optional bank-account suffix, plus an arrow or a secondary action. Starting values
 * come from XML attributes. Every setter except setShowTopDivider stores its value and calls
 * updateViews, which rebuilds all visible content from the current fields, so fields can be set in
 * any order. Clicks on the primary area and on the secondary action pass through
 * OnClickListenerImpl to a WalletItemListener.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.HtmlUtils;
import com.ellerio.quan.utils.PriceFormatter;
import com.ellerio.quan.utils.ViewUtils;

public class WithdrawWalletItemView extends FrameLayout {
    private View topDivider;
    private ImageView iconView;
    private TextView titleView;
    private TextView subtitleView;
    private View arrowView;
    private View secondaryActionView;

    /**
     * Read only in initView. Later changes go straight to the divider view through
     * setShowTopDivider and are not stored here.
     */
    private boolean showTopDivider;
    /**
     * In list mode the arrow is hidden, the secondary action shows for BANK_CARD, and the new/old
     * wallet rows put the amount in the title instead of the subtitle.
     */
    private boolean showInList;
    private WalletType type = WalletType.WX_WALLET;
    /**
     * Passed unchanged to PriceFormatter.formatMoneyWithSpace, so its unit is whatever that
     * formatter expects.
     */
    private long amount;
    private String bankAccountSuffix;

    private WalletItemListener listener;

    public WithdrawWalletItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public WithdrawWalletItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_withdraw_wallet_item, this);
        topDivider = findViewById(R.id.top_divider);
        iconView = findViewById(R.id.icon_view);
        titleView = findViewById(R.id.title_view);
        subtitleView = findViewById(R.id.subtitle_view);
        arrowView = findViewById(R.id.arrow_view);
        secondaryActionView = findViewById(R.id.secondary_action_view);

        OnClickListenerImpl clickListener = new OnClickListenerImpl();
        findViewById(R.id.primary_action_layout).setOnClickListener(clickListener);
        secondaryActionView.setOnClickListener(clickListener);

        // Attributes are read by fixed index, so the indices must match the attribute order in
        // R.styleable.WithdrawWalletItemView. The divider default is showInList, which is still
        // false at that point. An unknown type index makes getByIndex return null, and updateViews
        // then turns it into WX_WALLET. The amount is read as an int, so XML cannot set values
        // beyond int range.
        if (attrs != null) {
            // attribute indices within R.styleable.WithdrawWalletItemView
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WithdrawWalletItemView);
            showTopDivider = ta.getBoolean(3, showInList);
            showInList = ta.getBoolean(2, showInList);
            type = WalletType.getByIndex(ta.getInt(4, type.mIndex));
            amount = ta.getInt(0, (int) amount);
            bankAccountSuffix = ta.getString(1);
            ta.recycle();
        }

        // Each setter calls updateViews, so initView renders the row four times. The fields are
        // all set first, so every pass shows the parsed values.
        setShowTopDivider(showTopDivider);
        setShowInList(showInList);
        setType(type);
        setAmount(amount);
        setBankAccountSuffix(bankAccountSuffix);
    }

    private void updateViews() {
        // A null type from setType(null) or an unmatched index is written back as WX_WALLET, so
        // getType also reports WX_WALLET afterwards.
        if (type == null) {
            type = WalletType.WX_WALLET;
        }

        ViewUtils.setVisibilityIfChanged(arrowView, showInList ? GONE : VISIBLE);
        ViewUtils.setVisibilityIfChanged(secondaryActionView, type == WalletType.BANK_CARD && showInList ? VISIBLE : GONE);

        titleView.setTextColor(getResources().getColor(type == WalletType.ADD_BANK_CARD ? R.color.color_gray4 : R.color.color_black4));
        ViewUtils.setVisibilityIfChanged(subtitleView, type == WalletType.ADD_BANK_CARD ? GONE : VISIBLE);

        // The formatted amount is put into the text and also passed to HtmlUtils.highlightMatches
        // with the orange color. The resulting markup is parsed by Html.fromHtml.
        String money = PriceFormatter.formatMoneyWithSpace(amount, true);
        switch (type) {
            case WX_WALLET: {
                iconView.setImageResource(R.drawable.wallet_icon_wx);
                titleView.setText(R.string.withdraw_wallet_wx);
                subtitleView.setText(Html.fromHtml(HtmlUtils.highlightMatches(getResources().getString(R.string.withdraw_wx_one_arrival_dynamic, money),
                        money, getResources().getColor(R.color.color_orange0))));
                break;
            }
            case WX_WALLET_NEW: {
                iconView.setImageResource(R.drawable.wallet_icon_wx);
                // List mode puts the amount two spaces after the wallet name in the title and uses
                // a fixed subtitle. Outside list mode the amount goes into the subtitle text.
                if (showInList) {
                    String firstLine = getResources().getString(R.string.withdraw_wallet_wx) + "  " + money;
                    titleView.setText(Html.fromHtml(HtmlUtils.highlightMatches(firstLine, money, getResources().getColor(R.color.color_orange0))));
                    subtitleView.setText(R.string.withdraw_wx_new_any_times);
                } else {
                    titleView.setText(R.string.withdraw_wallet_wx);
                    subtitleView.setText(Html.fromHtml(HtmlUtils.highlightMatches(getResources().getString(R.string.withdraw_wx_new_one_arrival_dynamic, money),
                            money, getResources().getColor(R.color.color_orange0))));
                }
                break;
            }
            case WX_WALLET_OLD: {
                iconView.setImageResource(R.drawable.wallet_icon_wx);
                if (showInList) {
                    String firstLine = getResources().getString(R.string.withdraw_wallet_wx) + "  " + money;
                    titleView.setText(Html.fromHtml(HtmlUtils.highlightMatches(firstLine, money, getResources().getColor(R.color.color_orange0))));
                    subtitleView.setText(R.string.withdraw_wx_old_any_times);
                } else {
                    titleView.setText(R.string.withdraw_wallet_wx);
                    subtitleView.setText(Html.fromHtml(HtmlUtils.highlightMatches(getResources().getString(R.string.withdraw_wx_old_one_arrival_dynamic, money),
                            money, getResources().getColor(R.color.color_orange0))));
                }
                break;
            }
            case BANK_CARD: {
                iconView.setImageResource(R.drawable.wallet_icon_card);
                // The suffix is formatted into the title exactly as stored. showOptions sets it
                // before showing a BANK_CARD row.
                titleView.setText(getResources().getString(R.string.withdraw_wallet_bank_dynamic, bankAccountSuffix));
                subtitleView.setText(Html.fromHtml(HtmlUtils.highlightMatches(getResources().getString(R.string.withdraw_wx_one_arrival_dynamic, money),
                        money, getResources().getColor(R.color.color_orange0))));
                break;
            }
            case ADD_BANK_CARD: {
                iconView.setImageResource(R.drawable.add);
                titleView.setText(getResources().getString(R.string.add_bank_card));
                // The subtitle is also cleared, besides being hidden above.
                subtitleView.setText("");
                break;
            }
        }
    }

    /**
     * Only toggles the divider view. It neither stores the flag nor re-renders the row.
     */
    public void setShowTopDivider(boolean showTopDivider) {
        ViewUtils.setVisibilityIfChanged(topDivider, showTopDivider ? VISIBLE : GONE);
    }

    public void setShowInList(boolean showInList) {
        this.showInList = showInList;
        updateViews();
    }

    public void setType(WalletType type) {
        this.type = type;
        updateViews();
    }

    public WalletType getType() {
        return type;
    }

    public void setAmount(long amount) {
        this.amount = amount;
        updateViews();
    }

    public void setBankAccountSuffix(String accountSuffix) {
        this.bankAccountSuffix = accountSuffix;
        updateViews();
    }

    public void setOnActionListener(WalletItemListener listener) {
        this.listener = listener;
    }

    /**
     * mIndex is the integer used by the XML type attribute and getByIndex. mValue is the string
     * returned by toString and matched by getByValue.
     */
    public enum WalletType {
        WX_WALLET(0, "wx_wallet"),
        WX_WALLET_NEW(1, "wx_wallet_new"),
        WX_WALLET_OLD(2, "wx_wallet_old"),
        BANK_CARD(3, "bank_card"),
        ADD_BANK_CARD(4, "add_bank_card");

        public final int mIndex;
        public final String mValue;

        WalletType(int index, String value) {
            this.mIndex = index;
            this.mValue = value;
        }

        /**
         * Linear search over all constants. An index with no match, such as 7, returns null.
         */
        public static WalletType getByIndex(int index) {
            for (WalletType value : WalletType.values()) {
                if (value.mIndex == index) {
                    return value;
                }
            }
            return null;
        }

        /**
         * A null or unknown value matches no constant, since equals is called on the constant's
         * string, and returns null.
         */
        public static WalletType getByValue(String value) {
            for (WalletType type : WalletType.values()) {
                if (type.mValue.equals(value)) {
                    return type;
                }
            }
            return null;
        }

        public boolean isWxWallet() {
            return this == WX_WALLET || this == WX_WALLET_OLD || this == WX_WALLET_NEW;
        }

        @NonNull
        @Override
        public String toString() {
            return mValue;
        }
    }

    private class OnClickListenerImpl implements OnClickListener {

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // With no listener the click is still recorded by analytics but goes nowhere else.
            if (listener == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // Only the primary layout and the secondary action have this listener, so every click
            // reaching here hits one of the two cases.
            switch (view.getId()) {
                case R.id.primary_action_layout: {
                    listener.onPrimaryClick(WithdrawWalletItemView.this);
                    break;
                }
                case R.id.secondary_action_view: {
                    listener.onSecondaryClick(WithdrawWalletItemView.this);
                    break;
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * Subclasses must handle primary clicks, while onSecondaryClick has an empty default that
     * ignores the click.
     */
    public abstract static class WalletItemListener {

        public abstract void onPrimaryClick(WithdrawWalletItemView view);

        public void onSecondaryClick(WithdrawWalletItemView view) {
        }
    }
}
