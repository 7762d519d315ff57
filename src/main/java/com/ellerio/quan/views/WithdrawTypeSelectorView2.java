/*
 * A full-screen withdrawal-method chooser built from a dimming overlay and a bottom panel of
 * wallet and bank-card rows. showOptions fills in the amounts, picks which rows are visible from
 * the new-wallet amount and the bank-card data, then fades the overlay in and slides the panel up.
 * Row clicks go through WalletItemHandler, and overlay, cancel and close clicks go through
 * OnClickListenerImpl; both report to one TypeSelectorListener. Each primary click starts the hide
 * animation with setPanelShown(true) before calling the listener. The animating flag makes
 * OnClickListenerImpl drop its clicks during the 350 ms hide.
 */
package com.ellerio.quan.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.ViewAnimations;
import com.ellerio.quan.utils.ViewUtils;

import anim.AnimationEndListener;

public class WithdrawTypeSelectorView2 extends FrameLayout {
    /**
     * The five rows come from the inflated layout and share one WalletItemHandler. showOptions
     * decides which of them are visible.
     */
    private WithdrawWalletItemView walletItem, walletNewItem, walletOldItem, bankCardItem, addBankCardItem;
    private View closeView;
    private View overlayView;
    private View panelView;
    private View cancelView;
    /**
     * May stay null. The handlers then still close the panel but make no callback.
     */
    private TypeSelectorListener listener;

    /**
     * Set when a hide animation starts and cleared by clearAnimating 350 ms later. Only
     * OnClickListenerImpl reads it.
     */
    private boolean animating;


    public WithdrawTypeSelectorView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public WithdrawTypeSelectorView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflating with this as the parent attaches the layout to this view, so root is this view
        // and every lookup below searches its children.
        View root = LayoutInflater.from(context).inflate(R.layout.widget_withdraw_type_selector, this);
        overlayView = root.findViewById(R.id.background_view);
        panelView = root.findViewById(R.id.parent_layout);
        cancelView = root.findViewById(R.id.cancel_view);
        walletItem = root.findViewById(R.id.item_wx_wallet);
        walletNewItem = root.findViewById(R.id.item_wx_wallet_new);
        walletOldItem = root.findViewById(R.id.item_wx_wallet_old);
        bankCardItem = root.findViewById(R.id.item_bank_card);
        addBankCardItem = root.findViewById(R.id.item_add_bank_card);
        closeView = root.findViewById(R.id.close_icon);

        OnClickListenerImpl clickListener = new OnClickListenerImpl();
        overlayView.setOnClickListener(clickListener);
        cancelView.setOnClickListener(clickListener);
        closeView.setOnClickListener(clickListener);

        WalletItemHandler groupItemEventHandler = new WalletItemHandler();
        walletItem.setOnActionListener(groupItemEventHandler);
        walletNewItem.setOnActionListener(groupItemEventHandler);
        walletOldItem.setOnActionListener(groupItemEventHandler);
        bankCardItem.setOnActionListener(groupItemEventHandler);
        addBankCardItem.setOnActionListener(groupItemEventHandler);
    }

    public void setOnActionListener(TypeSelectorListener listener) {
        this.listener = listener;
    }

    public boolean isViewVisible() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * Passing true does not open the panel. It fades the overlay out, slides the panel away and
     * sets this view GONE when the slide ends. Passing false sets GONE at once with no animation.
     */
    public void setPanelShown(boolean shown) {
        if (!shown) {
            ViewUtils.setVisibilityIfChanged(this, View.GONE);
        } else {
            ViewUtils.setVisibilityIfChanged(this, View.VISIBLE);
            ViewAnimations.fadeOut(overlayView, 300, null);
            ViewAnimations.hideLeft(getContext(), panelView, 350, new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    ViewUtils.setVisibilityIfChanged(WithdrawTypeSelectorView2.this, View.GONE);
                }
            });
            // The 350 ms delay equals the hideLeft duration, so overlay, cancel and close taps
            // that arrive while the panel slides out are ignored.
            animating = true;
            postDelayed(this::clearAnimating, 350);
        }
    }

    private class OnClickListenerImpl implements OnClickListener {

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // SensorsDataAutoTrackHelper.trackViewOnClick runs on every exit path, including the
            // early returns, so each click is recorded once.
            if (animating) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            setPanelShown(true);
            if (listener == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            // Cancel maps to onCancel, and the overlay or close icon map to onDismiss. Any other
            // view gets only the hide animation.
            if (view == cancelView) {
                listener.onCancel(WithdrawTypeSelectorView2.this);
            } else if (view == overlayView || view == closeView) {
                listener.onDismiss(WithdrawTypeSelectorView2.this);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    private class WalletItemHandler extends WithdrawWalletItemView.WalletItemListener {

        @Override
        public void onPrimaryClick(WithdrawWalletItemView view) {
            // Row clicks are not gated by animating, so a row tapped during a hide still restarts
            // the hide and reports its type.
            setPanelShown(true);
            if (listener == null) {
                return;
            }
            // Only the add-card row goes to onAddBankCard. Every other type, BANK_CARD included,
            // goes to onWalletSelected together with its type.
            if (view.getType() == WithdrawWalletItemView.WalletType.ADD_BANK_CARD) {
                listener.onAddBankCard(WithdrawTypeSelectorView2.this);
            } else {
                listener.onWalletSelected(WithdrawTypeSelectorView2.this, view.getType());
            }
        }

        /**
         * Secondary clicks leave the panel open. They come from a row's secondary action, which
         * WithdrawWalletItemView shows only for a BANK_CARD row in list mode.
         */
        @Override
        public void onSecondaryClick(WithdrawWalletItemView view) {
            if (listener == null) {
                return;
            }
            listener.onRowInfoClick(WithdrawTypeSelectorView2.this);
        }
    }

    @SuppressLint("DefaultLocale")
    public void showOptions(long newValue, long value, boolean hasBankCard, String accountSuffix) {
        walletItem.setAmount(value);
        walletNewItem.setAmount(newValue);
        walletOldItem.setAmount(value);
        bankCardItem.setAmount(value);
        // A positive newValue swaps the single wallet row for the new/old pair. Zero or a negative
        // value keeps the single row.
        if (newValue > 0) {
            ViewUtils.setVisibilityIfChanged(walletItem, GONE);
            ViewUtils.setVisibilityIfChanged(walletNewItem, VISIBLE);
            ViewUtils.setVisibilityIfChanged(walletOldItem, VISIBLE);
        } else {
            ViewUtils.setVisibilityIfChanged(walletItem, VISIBLE);
            ViewUtils.setVisibilityIfChanged(walletNewItem, GONE);
            ViewUtils.setVisibilityIfChanged(walletOldItem, GONE);
        }
        if (hasBankCard) {
            // A card with no suffix shows the add-card row instead of the bank row. With
            // hasBankCard false, both card rows are hidden.
            if (TextUtils.isEmpty(accountSuffix)) {
                ViewUtils.setVisibilityIfChanged(bankCardItem, GONE);
                ViewUtils.setVisibilityIfChanged(addBankCardItem, VISIBLE);
            } else {
                bankCardItem.setBankAccountSuffix(accountSuffix);
                ViewUtils.setVisibilityIfChanged(bankCardItem, VISIBLE);
                ViewUtils.setVisibilityIfChanged(addBankCardItem, GONE);
            }
        } else {
            ViewUtils.setVisibilityIfChanged(bankCardItem, GONE);
            ViewUtils.setVisibilityIfChanged(addBankCardItem, GONE);
        }
        // The view is made visible before the show animations start, so they run on a view that is
        // on screen.
        ViewUtils.setVisibilityIfChanged(this, View.VISIBLE);
        ViewAnimations.fadeIn(overlayView, 300);
        ViewAnimations.showBottom(getContext(), panelView, 350);
    }

    private void clearAnimating() {
        animating = false;
    }

    public interface TypeSelectorListener {
        void onCancel(WithdrawTypeSelectorView2 view);

        void onWalletSelected(WithdrawTypeSelectorView2 view, WithdrawWalletItemView.WalletType type);

        void onAddBankCard(WithdrawTypeSelectorView2 view);

        void onRowInfoClick(WithdrawTypeSelectorView2 view);

        void onDismiss(WithdrawTypeSelectorView2 view);
    }
}
