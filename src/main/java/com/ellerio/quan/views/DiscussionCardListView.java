/*
 * Shows up to three discussion cards plus a "more" entry in a fixed layout, and fills them from a
 * list through setDiscussions. bindCard fills or hides each slot, and a filled slot fades in. Each
 * card stores its discussion as its tag, and one click listener reads the tag back to report which
 * discussion was tapped, or reports a tap on the "more" view.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Discussion;

import java.util.Collections;
import java.util.List;

import com.ellerio.quan.utils.ViewAnimations;
import com.ellerio.quan.utils.ViewUtils;

/**
 * 显示三个讨论卡界面以及最后一个“更多”按钮。
 */
public class DiscussionCardListView extends FrameLayout {
    private DiscussionCardView firstCard;
    private DiscussionCardView secondCard;
    private DiscussionCardView thirdCard;
    private View moreView;
    private CardListActionListener actionListener;

    public DiscussionCardListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public DiscussionCardListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    /**
     * Indexes 0 to 2 pick a card and any other index picks the "more" view. A non-null discussion
     * fills and shows the slot, and null hides it with GONE.
     */
    private void bindCard(int index, Discussion discussion) {
        View target = null;

        switch (index) {
            case 0:
                if (discussion != null) {
                    // The click listener later reads this tag to find the card's discussion.
                    firstCard.setTag(discussion);
                    firstCard.setTitle(discussion.getTitle());
                    firstCard.setOpinionOwners(discussion.getOpinionOwners());
                    ViewUtils.setVisibilityIfChanged(firstCard, View.VISIBLE);
                } else {
                    ViewUtils.setVisibilityIfChanged(firstCard, View.GONE);
                }
                target = firstCard;
                break;

            case 1:
                if (discussion != null) {
                    secondCard.setTag(discussion);
                    secondCard.setTitle(discussion.getTitle());
                    secondCard.setOpinionOwners(discussion.getOpinionOwners());
                    ViewUtils.setVisibilityIfChanged(secondCard, View.VISIBLE);
                } else {
                    ViewUtils.setVisibilityIfChanged(secondCard, View.GONE);
                }
                target = secondCard;
                break;

            case 2:
                if (discussion != null) {
                    thirdCard.setTag(discussion);
                    thirdCard.setTitle(discussion.getTitle());
                    thirdCard.setOpinionOwners(discussion.getOpinionOwners());
                    ViewUtils.setVisibilityIfChanged(thirdCard, View.VISIBLE);
                } else {
                    ViewUtils.setVisibilityIfChanged(thirdCard, View.GONE);
                }
                target = thirdCard;
                break;

            default:
                // The "more" view holds no data of its own; it appears only when a discussion
                // exists at its index.
                ViewUtils.setVisibilityIfChanged(moreView, discussion == null ? View.GONE : View.VISIBLE);
                target = moreView;
        }

        // Every bind that has data starts the fade-in again, even when the slot already showed the
        // same discussion.
        if (target != null && discussion != null) {
            ViewAnimations.fadeIn(target, 400);
        }
    }

    private void initialize(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.discussion_card_list, this);

        firstCard = this.findViewById(R.id.card_01);
        secondCard = this.findViewById(R.id.card_02);
        thirdCard = this.findViewById(R.id.card_03);
        moreView = this.findViewById(R.id.card_more);

        OnClickListenerImpl onClickRelay = new OnClickListenerImpl();
        firstCard.setOnClickListener(onClickRelay);
        secondCard.setOnClickListener(onClickRelay);
        thirdCard.setOnClickListener(onClickRelay);
        moreView.setOnClickListener(onClickRelay);

        // Starting with null hides all cards and the "more" view until real data arrives. This
        // call has to run after the lookups above, because bindCard uses those fields.
        this.setDiscussions(null);
    }

    public void setDiscussions(List<Discussion> discussions) {
        if (discussions == null) {
            discussions = Collections.emptyList();
        }

        // Four passes bind the three cards and then the "more" view at index 3. Example: two
        // discussions show cards 1 and 2 and hide card 3 and "more". Five discussions show all
        // three cards plus "more", and the fifth discussion is not displayed.
        for (int i = 0; i < 4; i++) {
            bindCard(i, i < discussions.size() ? discussions.get(i) : null);
        }
    }

    public void setOnActionListener(CardListActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface CardListActionListener {
        // 用于监听用户点击了某个讨论
        void onCardClicked(DiscussionCardListView view, Discussion discussion);

        // 用于监听用户点击了最后的“更多”
        void onMoreClicked(DiscussionCardListView view);
    }

    private class OnClickListenerImpl implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (actionListener == null) {
                return;
            }

            // The "more" view is recognised by its id. For the cards, the instanceof check also
            // skips a card that has never been bound.
            if (v.getId() == R.id.card_more) {
                actionListener.onMoreClicked(DiscussionCardListView.this);
            } else {
                Object tag = v.getTag();
                if (tag instanceof  Discussion) {
                    actionListener.onCardClicked(DiscussionCardListView.this, (Discussion) tag);
                }
            }
        }
    }
}
