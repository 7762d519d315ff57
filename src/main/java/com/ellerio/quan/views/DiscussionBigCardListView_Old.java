/*
 * Lays out big discussion cards in one row inside a horizontal scroll view, and builds a fresh
 * card view for every discussion each time setDiscussions is called. Cards go into a container
 * that is inflated from a layout into this view. Each card reports clicks to a shared forwarder,
 * which passes the card's discussion on to the listener set here.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Discussion;

import java.util.List;

import util.DimenUtils;

/**
 * 将大讨论卡横向等间距排列。
 */
@Deprecated
public class DiscussionBigCardListView_Old extends HorizontalScrollView {
    /**
     * Shared by all cards, and it reads actionListener when a click happens, so the listener may
     * be set before or after setDiscussions.
     */
    private final OldActionForwarder actionForwarder = new OldActionForwarder();

    private ViewGroup container;
    private OldListActionListener actionListener;

    public DiscussionBigCardListView_Old(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initialize(context, attrs);
    }

    public DiscussionBigCardListView_Old(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initialize(context, attrs);
    }

    /**
     * Each card has 8 dp on both sides. Together with the container's 8 dp side padding, this
     * gives 16 dp at both ends and 16 dp between neighbours.
     */
    private DiscussionBigCardView createCard(Discussion discussion) {
        DiscussionBigCardView card = new DiscussionBigCardView(this.getContext());
        card.setPadding((int) DimenUtils.dpToPx(8), (int) DimenUtils.dpToPx(0), (int) DimenUtils.dpToPx(8), (int) DimenUtils.dpToPx(0));
        card.setDiscussion(discussion);
        card.setOnActionListener(actionForwarder);
        return card;
    }

    private void initialize(Context context, AttributeSet attrs) {
        this.setHorizontalScrollBarEnabled(false);

        // The layout is inflated with this view as its parent, and the setPadding call below needs
        // a view with id container inside it.
        LayoutInflater.from(context).inflate(R.layout.discussion_big_card_list, this);

        container = findViewById(R.id.container);
        container.setPadding((int) DimenUtils.dpToPx(8), (int) DimenUtils.dpToPx(24), (int) DimenUtils.dpToPx(8), (int) DimenUtils.dpToPx(24));
    }

    public void setDiscussions(List<Discussion> discussions) {
        // Every call throws away all the old cards and creates new ones, so no card view is
        // reused; null simply leaves the row empty.
        container.removeAllViews();
        if (discussions != null) {
            for (Discussion discussion : discussions) {
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height, so each
                // card takes its own measured size.
                container.addView(createCard(discussion), -2, -2);
            }
        }
    }

    public void setOnActionListener(OldListActionListener listener) {
        this.actionListener = listener;
    }

    public interface OldListActionListener {
        // 用于监听用户点击了某个讨论
        void onCardClicked(DiscussionBigCardListView_Old listView, Discussion discussion);

        // 用于监听用户点击了讨论上的Icon
        void onCardActionClicked(DiscussionBigCardListView_Old listView, Discussion discussion);
    }

    private class OldActionForwarder implements DiscussionBigCardView.CardActionListener {
        @Override
        public void onCardClicked(DiscussionBigCardView view) {
            if (actionListener != null) {
                actionListener.onCardClicked(DiscussionBigCardListView_Old.this, view.getDiscussion());
            }
        }

        @Override
        public void onCardActionClicked(DiscussionBigCardView view) {
            if (actionListener != null) {
                actionListener.onCardActionClicked(DiscussionBigCardListView_Old.this, view.getDiscussion());
            }
        }
    }
}
