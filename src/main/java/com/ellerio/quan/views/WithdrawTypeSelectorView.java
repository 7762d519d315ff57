/*
 * Shows a withdrawal-method chooser made of a dimming mask and a panel with close, wallet, red
 * packet, bank card, detail, contact and cancel entries. One click listener serves all eight
 * tappable views. It ignores taps while the `animating` flag is set. Otherwise it starts the exit
 * animation through `setSelectorShown(true)`, then reports the tapped view to the registered
 * `WithdrawTypeListener`. The flag is raised when the exit animation starts and cleared by a
 * callback posted 350 ms later, so taps during the slide-out are dropped.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ellerio.quan.R;

import anim.AnimationEndListener;
import models.WithdrawType;
import com.ellerio.quan.utils.ViewAnimations;
import com.ellerio.quan.utils.ViewUtils;

public class WithdrawTypeSelectorView extends FrameLayout {
    private View maskView;
    private View panelView;
    private View closeView;
    private View wxWalletView;
    private View redPacketView;
    private View bankCardView;
    private View contactView;
    private View detailView;
    private View cancelView;

    /**
     * True from the start of the exit animation until the delayed `clearAnimating` runs 350 ms
     * later; while true, every click is ignored.
     */
    private boolean animating;

    /**
     * May be null; clicks then still run the exit animation, but no callback is made.
     */
    private WithdrawTypeListener listener;

    public WithdrawTypeSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public WithdrawTypeSelectorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // Inflating with this view as root attaches the layout's children directly to this
        // FrameLayout, which the `findViewById` lookups below depend on.
        LayoutInflater.from(context).inflate(R.layout.view_withdraw_type_selector, this);

        maskView = findViewById(R.id.withdraw_type_selector_mask);
        panelView = findViewById(R.id.withdraw_type_selector_popup);
        closeView = findViewById(R.id.withdraw_type_selector_close);
        wxWalletView = findViewById(R.id.withdraw_type_selector_wallet_new);
        TextView walletText = (TextView) findViewById(R.id.tvSendRemind);
        redPacketView = findViewById(R.id.withdraw_type_selector_red_packet_new);
        TextView redPacketText = (TextView) findViewById(R.id.tvSelfStatistics);
        findViewById(2131364329);
        bankCardView = findViewById(R.id.withdraw_type_selector_bank_card_new);
        TextView tipText = (TextView) findViewById(2131363808);
        TextView tipSubText = (TextView) findViewById(2131363809);
        detailView = findViewById(R.id.withdraw_type_selector_detail);
        contactView = findViewById(R.id.withdraw_type_selector_contact);
        cancelView = findViewById(R.id.withdraw_type_selector_cancel);

        // One shared instance tells views apart by comparing references against the fields above,
        // so those fields must be assigned before any click can arrive.
        WithdrawTypeViewOnClickListener listener = new WithdrawTypeViewOnClickListener();
        maskView.setOnClickListener(listener);
        closeView.setOnClickListener(listener);
        wxWalletView.setOnClickListener(listener);
        redPacketView.setOnClickListener(listener);
        bankCardView.setOnClickListener(listener);
        detailView.setOnClickListener(listener);
        contactView.setOnClickListener(listener);
        cancelView.setOnClickListener(listener);
    }

    /**
     * Replaces any earlier listener; passing null stops dispatch but not the click animation.
     */
    public void setOnActionListener(WithdrawTypeListener listener) {
        this.listener = listener;
    }

    private class WithdrawTypeViewOnClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // Drops taps that arrive while the exit animation runs, so a quick double tap produces
            // one callback.
            if (animating) {
                return;
            }
            // The exit animation is started before the listener is called, so the callback runs
            // while the panel is still sliding out, and it runs even when no listener is set.
            setSelectorShown(true);
            if (listener == null) {
                return;
            }

            // Matching is by reference; the mask and the cancel view both end in `onDismiss`, and
            // the three payment views map to the three `WithdrawType` values.
            if (v == closeView) {
                listener.onCloseClick(WithdrawTypeSelectorView.this);
            }
            else if (v == maskView || v == cancelView) {
                listener.onDismiss(WithdrawTypeSelectorView.this);
            }
            else if (v == wxWalletView) {
                listener.onTypeSelected(WithdrawTypeSelectorView.this, WithdrawType.WX_WALLET);
            }
            else if (v == redPacketView) {
                listener.onTypeSelected(WithdrawTypeSelectorView.this, WithdrawType.WX_RED_PACKET);
            }
            else if (v == bankCardView) {
                listener.onTypeSelected(WithdrawTypeSelectorView.this, WithdrawType.BANK_CARD);
            }
            else if (v == detailView) {
                listener.onDetailClick(WithdrawTypeSelectorView.this);
            }
            else if (v == contactView) {
                listener.onContactClick(WithdrawTypeSelectorView.this);
            }
        }
    }

    /**
     * Passing false sets GONE at once and leaves the `animating` flag untouched. Passing true is
     * the path the click listener uses: it shows the container, fades the mask over 300 ms and
     * slides the panel down over 350 ms.
     */
    public void setSelectorShown(boolean visible) {
        if (!visible) {
            // 直接隐藏整个容器，关闭时不做动画
            ViewUtils.setVisibilityIfChanged(WithdrawTypeSelectorView.this, View.GONE);
        }
        else {
            // 显示后播放退出动画，动画结束时隐藏
            ViewUtils.setVisibilityIfChanged(WithdrawTypeSelectorView.this, View.VISIBLE);
            ViewAnimations.fadeOut(maskView, 300, null);
            // The panel's end callback, not the mask's, hides the whole container, because the
            // panel animation is the longer one.
            ViewAnimations.hideBottom(getContext(), panelView, 350, new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    ViewUtils.setVisibilityIfChanged(WithdrawTypeSelectorView.this, View.GONE);
                }
            });
            // The flag is reset by a posted delay equal to the panel's 350 ms duration rather than
            // by the animation end callback.
            animating = true;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    clearAnimating();
                }
            }, 350);
        }
    }

    /**
     * Only reached from the runnable posted in `setSelectorShown`.
     */
    private void clearAnimating() {
        animating = false;
    }


    /**
     * Every callback receives the selector itself, so one listener can serve several selectors;
     * `onTypeSelected` carries `WX_WALLET`, `WX_RED_PACKET` or `BANK_CARD`.
     */
    public static interface WithdrawTypeListener {
        void onCloseClick(WithdrawTypeSelectorView view);
        void onDismiss(WithdrawTypeSelectorView view);
        void onDetailClick(WithdrawTypeSelectorView view);
        void onTypeSelected(WithdrawTypeSelectorView view, WithdrawType type);
        void onContactClick(WithdrawTypeSelectorView view);
    }
}
