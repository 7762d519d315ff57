/*
 * Shows discussions as a horizontal RecyclerView of big cards, and after the user scrolls it
 * glides the card nearest the middle into the center. setDiscussions copies the given list into
 * this view's own list, and the adapter reads that list for the item count and for binding. Each
 * created card reports clicks to one shared forwarder, which passes them on with the card's
 * discussion to the listener set through setOnActionListener. The scroll listener relays every
 * scroll state to that listener and starts the centering when an idle state follows a drag.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerio.quan.data.Discussion;

import java.util.ArrayList;
import java.util.List;

import com.ellerio.quan.utils.DensityUtils;
import com.ellerio.quan.utils.Logger2;

public class DiscussionBigCardListView extends RecyclerView {
    /**
     * The view's own copy of the items, and the only list the adapter reads, so later changes to a
     * list passed to setDiscussions are not shown.
     */
    private final List<Discussion> discussions = new ArrayList<>();
    /**
     * One forwarder serves every card and reads actionListener at click time, so a listener set
     * after the cards exist still gets their clicks.
     */
    private final ActionForwarder actionForwarder = new ActionForwarder();

    private LinearLayoutManager layoutManager;
    private CardAdapter adapter;
    private ListActionListener actionListener;

    public DiscussionBigCardListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public DiscussionBigCardListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    // 将中心离列表中心最近的卡片滚动到列表中间
    private void centerNearestCard() {
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        // A position of -1 means no item is laid out, for example when the list is empty, so there
        // is nothing to center.
        if (firstVisible == -1 || lastVisible == -1) {
            return;
        }

        View firstView = layoutManager.findViewByPosition(firstVisible);
        View lastView = layoutManager.findViewByPosition(lastVisible);
        if (firstView == null || lastView == null) {
            return;
        }

        // The list and each card are measured in screen coordinates, so their difference equals
        // the offset inside the list; the location array is reused for every card.
        int[] location = new int[2];
        Rect listRect = new Rect();
        this.getLocationOnScreen(location);
        listRect.set(location[0], location[1], location[0] + this.getWidth(), location[1] + this.getHeight());

        // Holds the signed offset of the closest card found so far; MAX_VALUE marks that no card
        // has been measured yet.
        int distance = Integer.MAX_VALUE;

        for (int i = firstVisible; i <= lastVisible; i++) {
            View view = layoutManager.findViewByPosition(i);
            if (view == null) {
                continue;
            }

            Rect rect = new Rect();
            view.getLocationOnScreen(location);
            rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());

            int listCenter = (listRect.right + listRect.left) / 2;
            int cardCenter = (rect.right + rect.left) / 2;

            // The offset is positive when the card sits left of the list center. Example: a list
            // center of 540 px and a card center of 600 px give an offset of -60.
            int offset = listCenter - cardCenter;
            if (Math.abs(offset) < Math.abs(distance)) {
                distance = offset;
            }
        }

        // The value is still MAX_VALUE when none of the visible positions had a view.
        if (distance == Integer.MAX_VALUE) {
            return;
        }

        // Scrolling by the negated offset moves the chosen card's center onto the list's. In the
        // example, scrolling by 60 px shifts the content left, so the center at 600 lands on 540.
        this.smoothScrollBy(-distance, 0);
    }

    private void initialize(Context context, AttributeSet attrs) {
        this.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Set by a drag and kept until the next idle state. It stays set through the settling
            // of a fling, so a flung list is centered too. The smooth scroll started by
            // centerNearestCard passes only through settling and idle, so it does not trigger
            // another centering.
            private boolean dragging;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The outside listener sees every state before this view reacts to it.
                if (actionListener != null) {
                    actionListener.onScrollStateChanged(DiscussionBigCardListView.this, newState);
                }

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Logger2.log("Discussions2", "onScrollStateChanged: dragging");
                        dragging = true;
                        break;

                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Logger2.log("Discussions2", "onScrollStateChanged: settling");
                        break;

                    case RecyclerView.SCROLL_STATE_IDLE:
                        Logger2.log("Discussions2", "onScrollStateChanged: idle");
                        if (dragging) {
                            centerNearestCard();
                        }
                        // Cleared on every idle state, so a later scroll started by code does not
                        // center again.
                        dragging = false;
                        break;

                    default:
                        break;
                }
            }
        });

        layoutManager = new LinearLayoutManager(context);
        adapter = new CardAdapter();

        // centerNearestCard relies on horizontal orientation, because it compares only left and
        // right edges and scrolls along x.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.setLayoutManager(layoutManager);
        this.setAdapter(adapter);
    }

    /**
     * Clearing first means that null leaves an empty list. notifyDataSetChanged rebinds every
     * visible card, which also refreshes the first and last padding when the count changes.
     */
    public void setDiscussions(List<Discussion> discussions) {
        this.discussions.clear();
        if (discussions != null) {
            this.discussions.addAll(discussions);
        }
        adapter.notifyDataSetChanged();
    }

    public void setOnActionListener(ListActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface ListActionListener {
        // 用于监听用户点击了某个讨论
        void onCardClicked(DiscussionBigCardListView listView, Discussion discussion);

        // 用于监听用户点击了讨论上的Icon
        void onCardActionClicked(DiscussionBigCardListView listView, Discussion discussion);

        // 用于监听滑动状态变化
        void onScrollStateChanged(DiscussionBigCardListView listView, int newState);
    }

    /**
     * Turns a card's callbacks into calls on the list's listener and passes the discussion the
     * card currently shows. That discussion follows recycling, because the holder sets it on every
     * bind.
     */
    private class ActionForwarder implements DiscussionBigCardView.CardActionListener {
        @Override
        public void onCardClicked(DiscussionBigCardView view) {
            if (actionListener != null) {
                actionListener.onCardClicked(DiscussionBigCardListView.this, view.getDiscussion());
            }
        }

        @Override
        public void onCardActionClicked(DiscussionBigCardView view) {
            if (actionListener != null) {
                actionListener.onCardActionClicked(DiscussionBigCardListView.this, view.getDiscussion());
            }
        }
    }

    /**
     * Creates cards in code with the shared forwarder attached, and binds them by position from
     * discussions.
     */
    private class CardAdapter extends RecyclerView.Adapter<CardViewHolder> {
        @Override
        public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
            // Padding depends on position, so the first and last flags are passed on each bind
            // instead of being fixed when the card is created.
            holder.bind(
                    discussions.get(position),
                    position == 0,
                    position == getItemCount() - 1);
        }

        @NonNull
        @Override
        public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            DiscussionBigCardView v = new DiscussionBigCardView(parent.getContext());
            v.setOnActionListener(actionForwarder);
            return new CardViewHolder(v);
        }

        @Override
        public int getItemCount() {
            return discussions.size();
        }
    }

    private class CardViewHolder extends RecyclerView.ViewHolder {
        private DiscussionBigCardView card;

        public CardViewHolder(@NonNull DiscussionBigCardView card) {
            super(card);
            this.card = card;
        }

        /**
         * The outer cards get 16 dp on their outer side and 8 dp everywhere else, so the 8 dp
         * sides of two neighbours add up to a 16 dp gap that matches the edge margins. All padding
         * is reset on each bind, because a recycled holder may earlier have been first or last.
         */
        public void bind(Discussion discussion, boolean first, boolean last) {
            card.setPadding(
                    (int) DensityUtils.dpToPx(first ? 16 : 8),
                    (int) DensityUtils.dpToPx(0),
                    (int) DensityUtils.dpToPx(last ? 16 : 8),
                    (int) DensityUtils.dpToPx(0)
            );
            card.setDiscussion(discussion);
        }
    }
}
