/*
 * Shows the user's gift cards in a list and lets them open a card's details or use an unused card.
 * onCreate sets up the views and click handlers, then loadCards sends one tagged request. Its
 * callback moves the MultiStateView to error, empty or content, and on content copies the cards
 * into the shared `cards` list that GiftCardAdapter reads. Each row's holder is stored as a view
 * tag, so the single OnViewClickListener can find the card behind a tap. The toolbar's right icon
 * opens a one-item popup leading to the support page, and it is visible only after a failed load
 * or a non-empty result.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.GiftCard;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetGiftCardsRequest;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.DateUtils2;
import com.ellerio.quan.utils.DensityUtils;
import com.ellerio.quan.utils.ImageLoader;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.VerticalActionsPopup;
import com.ellerio.quan.views.XmqToolbar;

import java.util.ArrayList;
import java.util.List;

import api.ApiResult;
import api.ErrorParser;
import account.session.ShareGiftCardDelegate;
import app.manager.SettingManager;

public class GiftCardListActivity extends BaseActivity {

    private XmqToolbar toolbar;
    private MultiStateView stateView;
    /**
     * Reads the outer `cards` list directly for its count and items, so the list and the adapter
     * must be refreshed together.
     */
    private GiftCardAdapter adapter = new GiftCardAdapter();
    /**
     * Holds the cards the adapter shows; only setCards changes its contents.
     */
    private List<GiftCard> cards = new ArrayList<>();
    /**
     * One instance is shared by every row's root view and action view; it finds the tapped card
     * through the view's tag.
     */
    private OnViewClickListener clickListener = new OnViewClickListener();

    public static void start(Context context) {
        Intent intent = new Intent(context, GiftCardListActivity.class);
        context.startActivity(intent);
    }

    private void initViews() {
        toolbar = (XmqToolbar) findViewById(R.id.toolbar);
        stateView = (MultiStateView) findViewById(R.id.multi_state_view);

        ListView listView = findViewById(R.id.list_view);
        listView.setAdapter(adapter);

        // Stays hidden while the first load runs; the loadCards callback decides whether to show
        // it.
        toolbar.setRightIconVisible(false);
    }

    private void bindListeners() {
        // The empty view carries the support button and the error view is tapped to retry. These
        // must match the states set in loadCards.
        stateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.btn_support).setOnClickListener(this::onSupportClick);
        stateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(this::onRetryClick);

        toolbar.setOnBackClickListener(this::onBackClick);
        toolbar.setOnRightIconClickListener(this::showMoreMenu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWindowBgStatusBarColorResource(R.color.global_bg);
        setContentView(R.layout.gift_card_list_activity);
        initViews();
        bindListeners();

        loadCards();
    }

    @Override
    protected void onDestroy() {
        // This pairs with sendRequest(this, ...) in loadCards, which uses the same activity as
        // the tag.
        RequestTagHandler.instance.cancelRequests(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the rows from the cards already held, without sending a new request.
        adapter.notifyDataSetChanged();
    }

    /**
     * The parameter shadows the field. The new cards are copied into the existing list, and the
     * notify call makes the ListView ask getCount and getView again.
     */
    private void setCards(List<GiftCard> cards) {
        this.cards.clear();
        this.cards.addAll(cards);
        adapter.notifyDataSetChanged();
    }

    /**
     * The popup built in showMoreMenu has a single item, so itemId is not examined and any
     * selection opens the support page.
     */
    private void onMoreMenuItemSelected(int itemId) {
        openSupportPage();
    }

    private void openSupportPage() {
        // The support URL comes from the app settings held by SettingManager at the time of the
        // tap.
        TBSX5BrowserActivity.start(this, SettingManager.getInstance().getSettings().guidance_support.gift_card_url);
    }

    private void loadCards() {
        // Every load, including a retry, starts from the loading state.
        stateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        RequestBuilder<GetGiftCardsRequest> builder = new GetGiftCardsRequest.GetGiftCardsBuilder(new GetGiftCardsRequest.GetGiftCardsOptions() {
            @Override
            public void onResult(ApiResult result, GetGiftCardsRequest.GetGiftCardsResult data) {
                // On failure the server's message is put into the error text. The right icon is
                // shown so the support menu can still be reached from the error screen.
                if (result.isFailed()) {
                    stateView.setViewState(MultiStateView.VIEW_STATE_ERROR);

                    String errorText = getString(R.string.display_text_gift_cards_load_error, ErrorParser.getResultMessage(result));
                    stateView.setErrorViewText(errorText);
                    toolbar.setRightIconVisible(true);
                } else {
                    List<GiftCard> giftCards = data.getGiftCards();
                    // A null or empty list shows the empty view, whose support button stands in for the
                    // toolbar menu. Earlier cards are not cleared here.
                    if (CollectionUtils.isEmptyOrNull(giftCards)) {
                        stateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);

                        toolbar.setRightIconVisible(false);
                    } else {
                        toolbar.setRightIconVisible(true);

                        stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        setCards(giftCards);
                    }
                }
            }
        });
        // The request is tagged with this activity, which lets onDestroy cancel it if the screen
        // closes before the result arrives.
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    private void showMoreMenu() {
        VerticalActionsPopup.ActionsBuilder builder = new VerticalActionsPopup.ActionsBuilder(this);
        // Each item is 115 dp by 40 dp, turned into pixels for the current screen density.
        builder.setItemSize(DensityUtils.dpToPxInt(this, 115.0F), DensityUtils.dpToPxInt(this, 40.0F));
        builder.addItemFromResource(0, R.string.action_support, this::onMoreMenuItemSelected);
        VerticalActionsPopup popup = builder.build();
        // The popup is anchored under the toolbar's right icon, the same view whose click opens
        // this menu.
        popup.showBelow(toolbar.getRightIconView());
    }

    private void onBackClick() {
        finish();
    }

    @SensorsDataInstrumented
    private void onSupportClick(View view) {
        openSupportPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRetryClick(View view) {
        loadCards();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void openUseCard(GiftCard card) {
        ShareGiftCardDelegate.share(this, card);
    }

    private void openCardDetail(GiftCard card) {
        GiftCardDetailsActivity.start(this, card);
    }

    /**
     * getView tags both the row root and its use_action view with the holder. The view id is
     * therefore the only thing that tells "use" apart from "open detail".
     */
    private class OnViewClickListener implements View.OnClickListener {
        @Override @SensorsDataInstrumented public void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof GiftCardViewHolder) {
                GiftCardViewHolder holder = (GiftCardViewHolder) tag;

                if (v.getId() == R.id.use_action) {
                    openUseCard(holder.card);
                } else {
                    openCardDetail(holder.card);
                }

                // The analytics click is tracked on both branches, so views without a holder tag
                // are counted too.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            } else {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }
    }

    /**
     * Caches a row's child views so recycled rows skip findViewById. `card` is replaced on every
     * bind, so a click always acts on the card the row shows now.
     */
    private class GiftCardViewHolder {
        private SimpleDraweeView avatarView;
        private TextView nameView;
        private TextView timeView;
        private TextView actionView;
        private TextView statusView;

        private GiftCard card;

        private GiftCardViewHolder(View rootView) {
            avatarView = (SimpleDraweeView) rootView.findViewById(R.id.image);
            nameView = (TextView) rootView.findViewById(R.id.text);
            timeView = (TextView) rootView.findViewById(R.id.time);
            actionView = (TextView) rootView.findViewById(R.id.use_action);
            statusView = (TextView) rootView.findViewById(R.id.status);

            // Gives the image view its default look before any URI is set.
            ImageLoader.applyDefaultHierarchy(avatarView);

            // Both listeners are attached once, when the holder is created; later binds only
            // change `card`.
            actionView.setOnClickListener(clickListener);
            rootView.setOnClickListener(clickListener);
        }

        private void bind(GiftCard card) {
            this.card = card;

            Group group = card.getGroup();
            avatarView.setImageURI(GroupUtils.getBackgroundUri(group));
            nameView.setText(group.getName());
            timeView.setText(DateUtils2.formatSlashDateTime(card.getCreateTime()));

            // Unused cards show the action, all others show their status.
            if (GiftCard.Status.UNUSED == card.getStatus()) {
                actionView.setVisibility(View.VISIBLE);
                statusView.setVisibility(View.GONE);
            } else {
                actionView.setVisibility(View.GONE);
                statusView.setVisibility(View.VISIBLE);
            }

            // Only USED and REFUNDED set a text here; any other non-UNUSED status leaves
            // statusView's text unchanged.
            if (GiftCard.Status.USED == card.getStatus()) {
                statusView.setText(R.string.display_text_used);
            } else if (GiftCard.Status.REFUNDED == card.getStatus()) {
                statusView.setText(R.string.display_text_refunded);
            }
        }
    }

    private class GiftCardAdapter extends BaseAdapter {

        /**
         * A recycled convertView already carries its holder as a tag, so only new rows inflate the
         * layout and build a holder.
         */
        @Override public View getView(int position, View convertView, ViewGroup parent) {
            GiftCardViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_card_item, parent, false);
                holder = new GiftCardViewHolder(convertView);

                convertView.setTag(holder);
                // The action view gets the same holder as its tag, so a tap on "use" also finds
                // the row's card.
                holder.actionView.setTag(holder);
            } else {
                holder = (GiftCardViewHolder) convertView.getTag();
            }

            holder.bind((GiftCard) getItem(position));

            return convertView;
        }

        @Override public int getCount() {
            return cards.size();
        }

        @Override public Object getItem(int position) {
            return cards.get(position);
        }

        /**
         * The list position is used as the id, so ids are not stable when setCards replaces the
         * list.
         */
        @Override public long getItemId(int position) {
            return position;
        }
    }
}
