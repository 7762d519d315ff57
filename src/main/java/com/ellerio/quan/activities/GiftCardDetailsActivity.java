/*
 * Shows one gift card passed in by start: its group's avatar and name, pay amount, validity,
 * recipient once used, and the actions its status allows. updateStatusViews is the one place that
 * maps the card's status to visible containers, the use button and the toolbar's refund icon.
 * Refund runs as a chain: the toolbar icon opens a popup menu, its single item opens a
 * confirmation dialog, and confirming sends a refund request. On success the card is marked
 * refunded locally and updateStatusViews runs again, so the screen changes without reloading the
 * card.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.GiftCard;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.User;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.request.GiftCardRefundRequest;
import com.ellerio.quan.utils.DateUtils2;
import com.ellerio.quan.utils.ImageLoader;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.PriceFormatter;
import com.ellerio.quan.utils.DensityUtils;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.AlertDialogPlus;
import com.ellerio.quan.views.DoubleTextView;
import com.ellerio.quan.views.XmqToolbar;
import com.ellerio.quan.views.VerticalActionsPopup;

import api.ApiResult;
import api.ErrorParser;

import account.session.ShareGiftCardDelegate;

/**
 * 优惠券详情
 *
 */

public class GiftCardDetailsActivity extends BaseActivity {

    private final String logTag = "GiftCardDetailsActivity";

    private XmqToolbar toolbar;

    /**
     * Set by parseGiftCard before any view is bound; the bind methods read it without null checks.
     */
    private GiftCard giftCard;

    private boolean parseGiftCard() {
        Object originParam = getParam2();
        // instanceof is false for null too, so a missing parameter finishes the activity before
        // any layout is set.
        if (!(originParam instanceof GiftCard)) {
            return false;
        }
        giftCard = (GiftCard) originParam;
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!parseGiftCard()) {
            Logger2.error(logTag, "initParam failed!");
            finish();
            return;
        }

        // Set only after a successful parse, so a finished activity never inflates its layout.
        setContentView(R.layout.activity_gift_card_details);
        setupToolbar();
        bindGroupInfo();
        bindAmountAndValidity();
        bindRecipient();
        updateStatusViews();
    }

    private void setupToolbar() {
        toolbar = (XmqToolbar) findViewById(R.id.toolbar);
        toolbar.setOnBackClickListener(() -> onBackClick());
        toolbar.setOnRightIconClickListener(() -> showMoreMenu());
    }

    private void bindGroupInfo() {
        Group group = giftCard.getGroup();

        // avatar
        SimpleDraweeView avatarView = (SimpleDraweeView) findViewById(R.id.group_avatar);
        ImageLoader.applyDefaultHierarchy(avatarView);
        avatarView.setImageURI(GroupUtils.getBackgroundUri(group));
        // name
        TextView nameView = (TextView) findViewById(R.id.group_name);
        nameView.setText(group.getName());
    }

    private void bindAmountAndValidity() {
        // amount
        DoubleTextView amountView = (DoubleTextView) findViewById(R.id.amount);
        amountView.setSecondText(PriceFormatter.formatMoneyWithSpace(giftCard.getPayAmount(), true));

        // validity
        DoubleTextView validityView = (DoubleTextView) findViewById(R.id.validity);
        // The validity is infinite only if the group has policies, those policies have a payment
        // entry, and its duration counts as infinite; any missing link falls back to the begin and
        // end dates.
        boolean isInfinite = giftCard.getGroup().getPolicies() != null
            && giftCard.getGroup().getPolicies().getPayment() != null
            && GroupUtils.isInfiniteDuration(giftCard.getGroup().getPolicies().getPayment().getDuration());
        if (isInfinite) {
            // 无限有效期
            validityView.setSecondText(getString(R.string.infinite));
        } else {
            // 有效期日期段
            String validity = getString(R.string.validity_contracts,
                    DateUtils2.formatSlashDate(giftCard.getValidity().getBeginTime()),
                    DateUtils2.formatSlashDate(giftCard.getValidity().getEndTime()));
            validityView.setSecondText(validity);
        }
    }

    private void bindRecipient() {
        // Only a used card has a recipient to show; for other statuses the recipient views are
        // left untouched, and updateStatusViews hides their container.
        if (giftCard.getStatus() != GiftCard.Status.USED) {
            return;
        }
        // Assumes a used card always carries details with a recipient.
        User recipient = giftCard.getDetails().getRecipient();

        // avatar
        SimpleDraweeView avatarView = (SimpleDraweeView) findViewById(R.id.user_avatar);
        avatarView.setImageURI(recipient.getAvatarUrl());

        // name and join date
        DoubleTextView userView = (DoubleTextView) findViewById(R.id.user_name_join_date);
        userView.setFirstText(recipient.getName());
        userView.setSecondText(DateUtils2.formatSlashDate(giftCard.getDetails().getJoinTime()));
    }

    private void updateStatusViews() {
        GiftCard.Status status = giftCard.getStatus();
        ViewUtils.setVisibilityIfChanged(findViewById(R.id.used_container),
                GiftCard.Status.USED == status ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibilityIfChanged(findViewById(R.id.refunded_container),
                GiftCard.Status.REFUNDED == status ? View.VISIBLE : View.GONE);

        View useButton = findViewById(R.id.btn_use);
        // The use button is shown and wired only for an unused card; any other status hides it.
        if (GiftCard.Status.UNUSED == status) {
            ViewUtils.setVisibilityIfChanged(useButton, View.VISIBLE);
            useButton.setOnClickListener(view -> onUseClick(view));
        } else {
            ViewUtils.setVisibilityIfChanged(useButton, View.GONE);
        }

        // A used or refunded card never offers refund, whatever its age.
        if (GiftCard.Status.USED == status || GiftCard.Status.REFUNDED == status) {
            toolbar.setRightIconVisible(false);
        } else {
            // the 'Refund' action is offered within three days of creation
            long now = DateUtils2.now();
            // Taking both times in milliseconds, 259200000 is 3 × 86,400,000, three days. A card
            // created 2 days ago gives about 172,800,000, which is below the limit, so the icon
            // shows.
            if (now - giftCard.getCreateTime() < 259200000L) {
                toolbar.setRightIconVisible(true);
            } else {
                toolbar.setRightIconVisible(false);
            }
        }
    }

    private void onBackClick() {
        finish();
    }

    private void refundGiftCard() {
        showMaskProgress();
        final GiftCardRefundRequest.BaseBuilder listener = new GiftCardRefundRequest.BaseBuilder() {
            @Override
            public void onResult(ApiResult result, GiftCardRefundRequest.Response data) {
                hideMaskProgress();

                // hideMaskProgress has already run, so the mask is cleared even when the activity
                // is finishing.
                if (isFinishing()) return;

                if (result.isFailed()) {
                    ToastUtils2.postShort(ErrorParser.formatWithResult(R.string.tip_submit_failed, result));
                    return;
                }
                // Shown after a successful refund with only an OK button.
                alert(R.string.request_refund_success, R.string.request_refund_success_tip, R.string.common_ok,
                        null, null, null, true);

                // refresh views
                giftCard.setRefunded();
                updateStatusViews();
            }
        };
        RequestBuilder<GiftCardRefundRequest> requestBuilder = new GiftCardRefundRequest.Builder(giftCard.getGiftCardCode(), listener);
        RequestTagHandler.instance.sendRequest(GiftCardDetailsActivity.this, requestBuilder.execute());
    }

    private void showRefundConfirm() {
        // OK goes to onRefundConfirmed and Cancel only closes the dialog; no request is sent until
        // OK.
        alert(R.string.gift_card_refund_confirm, R.string.difference_payment_destination, R.string.common_ok,
                dialog -> onRefundConfirmed(dialog), R.string.common_cancel, null, false);
    }

    private void onRefundConfirmed(AlertDialogPlus dialog) {
        refundGiftCard();
    }

    private void showMoreMenu() {
        VerticalActionsPopup.ActionsBuilder moreMenuBuilder = new VerticalActionsPopup.ActionsBuilder(
                GiftCardDetailsActivity.this);
        {
            // Item size is given in dp and converted to pixels for this activity's display
            // density.
            moreMenuBuilder.setItemSize(
                    DensityUtils.dpToPxInt(GiftCardDetailsActivity.this, 115.0F),
                    DensityUtils.dpToPxInt(GiftCardDetailsActivity.this, 40.0F));
            // The menu's single item has id 0, and onMenuItemSelected ignores the id for that
            // reason.
            moreMenuBuilder.addItemFromResource(0, R.string.refund,
                    this::onMenuItemSelected);
        }
        VerticalActionsPopup moreMenu = moreMenuBuilder.build();
        // Anchored under the toolbar icon that updateStatusViews makes visible only for refundable
        // cards.
        moreMenu.showBelow(toolbar.getRightIconView());
    }

    @SensorsDataInstrumented
    private void onUseClick(View view) {
        openGiftCardCode();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onMenuItemSelected(int actionId) {
        showRefundConfirm();
    }

    private void openGiftCardCode() {
        // The use button hands the whole card to ShareGiftCardDelegate rather than opening a
        // screen here.
        ShareGiftCardDelegate.share(this, giftCard);
    }

    public static void start(Context context, GiftCard giftCard) {
        // The card object passed here is the one parseGiftCard later reads back through getParam2.
        startWithContext(context, GiftCardDetailsActivity.class, giftCard);
    }
}
