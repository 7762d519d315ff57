/*
 * Shows a vertical list of answerer cards and turns taps on those cards into calls on an
 * OnListViewActionListener. The answerers field is the adapter's only data source, and
 * getAnswerers exposes that live list. Each card is a QuestioneeCardView2 whose tag holds its
 * Answerer, which is how the click, long-click and card-action listeners find the item they act
 * on. setGroup should run before rows bind or updateMember is called, because binding reads the
 * group and its managers. moveAnswerer reorders the list in place and keeps the sticky hint on
 * whichever row ends up last.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Answerer;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.data.utils.MemberUtils;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.ViewGroupUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 被提问者的卡片列表。
 */
public class QuestioneeCardListView extends FrameLayout {

    /**
     * Backing list for the adapter; any change to it must be followed by an adapter notification.
     */
    private final List<Answerer> answerers = new ArrayList<>();

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    private final AnswerAdapter adapter = new AnswerAdapter();

    private boolean canManage;
    private Group group;

    private final CardActionListener cardActionListener = new CardActionListener();
    private final OnItemClickListener clickListener = new OnItemClickListener();
    private final LongClickListener longClickListener = new LongClickListener();

    private OnListViewActionListener listener;

    public QuestioneeCardListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuestioneeCardListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Returns the Answerer stored as the card's tag by bindItemData, or null when the tag holds
     * anything else, so listener callbacks may receive null.
     */
    private Answerer findAnswererByView(View view) {
        Object tag = view.getTag();
        if (tag instanceof Answerer) {
            return (Answerer) tag;
        }
        return null;
    }

    /**
     * Inflates the layout into this view first, so the RecyclerView inside it can then be found
     * and given its layout manager and adapter.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.group_answer_card_list_view, this);

        recyclerView = findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns the live backing list, not a copy, so callers that change it must also refresh the
     * list.
     */
    public List<Answerer> getAnswerers() {
        return answerers;
    }

    /**
     * 滚动列表到顶部。
     */
    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    /**
     * An out-of-range toIndex or an unknown answerer leaves the list unchanged. The search does
     * not stop early, so with duplicate member ids the last match is the one moved.
     */
    public void moveAnswerer(Answerer answerer, int toIndex) {
        if (toIndex < 0 || toIndex >= answerers.size()) {
            return;
        }

        int fromIndex = -1;
        for (int i = 0; i < answerers.size(); i++) {
            Answerer targetAnswerer = answerers.get(i);
            boolean ok = targetAnswerer.getMemberId() == answerer.getMemberId();
            if (ok) {
                fromIndex = i;
            }
        }
        if (fromIndex < 0) {
            return;
        }

        // 最后一项被移走时，置顶提示转移到它的前一项
        if (fromIndex == adapter.getItemCount() - 1 && toIndex != adapter.getItemCount() - 1) {
            View fromView = layoutManager.findViewByPosition(fromIndex);
            int priorIndex = fromIndex - 1;
            View priorView = priorIndex >= 0 ? layoutManager.findViewByPosition(priorIndex) : null;

            if ((fromView instanceof QuestioneeCardView2) && (priorView instanceof QuestioneeCardView2)) {
                Session session = Session.INSTANCE;
                boolean showStickyHintView = canManage && GroupUtils.isManager(group, session.getUserId());
                ((QuestioneeCardView2) fromView).setShowStickyHintView(false);
                ((QuestioneeCardView2) priorView).setShowStickyHintView(showStickyHintView);
            }
        }

        // The remove must come before the add so that toIndex refers to the shortened list;
        // notifyItemMoved then animates without rebinding.
        Answerer removedItem = answerers.remove(fromIndex);
        answerers.add(toIndex, removedItem);
        adapter.notifyItemMoved(fromIndex, toIndex);
        // 移到最后一项时，重新绑定原最后一项与新最后一项
        if (toIndex == answerers.size() - 1 && fromIndex != toIndex) {
            adapter.notifyItemRangeChanged(toIndex - 1, 2);
        }
    }

    public void setOnListViewActionListener(OnListViewActionListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the given items into the backing list rather than keeping the caller's list; null
     * just empties it. The whole list is then redrawn.
     */
    public void setAnswerers(List<Answerer> users) {
        answerers.clear();
        if (users != null) {
            answerers.addAll(users);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Stores the group and the manage flag that bindItemData reads. Existing rows only show the
     * change after they are rebound.
     */
    public void setGroup(Group group, boolean canManage) {
        this.group = group;
        this.canManage = canManage;
    }

    /**
     * 更新列表中可能存在的会员的信息。
     *
     * @param member 会员
     */
    public void updateMember(Member member) {
        // Keeps the group owner's description in step with the given member, then updates only the
        // first answerer with the same member id. A match triggers a full rebind.
        if (member == null) {
            return;
        }

        Member userAsOwner = group.getOwner();

        if (userAsOwner.getId() != null && userAsOwner.getId().equals(member.getId())
                && !TextUtils.equals(userAsOwner.getDescription(), member.getDescription())) {
            userAsOwner.setDescription(member.getDescription());
        }

        for (Answerer answerer : answerers) {
            if (answerer.getMemberId() == member.getId()) {
                answerer.getMember().setDescription(member.getDescription());
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    public static interface OnListViewActionListener {

        /**
         * 点击某个具体的回答者。
         *
         * @param answerer 回答者
         */
        void onAnswererSelected(QuestioneeCardListView view, Answerer answerer);

        /**
         * 点击头像。
         *
         * @param answerer 回答者
         */
        void onAnswererAvatarClick(QuestioneeCardListView view, Answerer answerer);

        /**
         * 点击回答数。
         *
         * @param answerer 回答者
         */
        void onAnswererActionClick(QuestioneeCardListView view, Answerer answerer);

        /**
         * 点击移动按钮。
         *
         * @param answerer 回答者
         */
        void onAnswererMoveClick(QuestioneeCardListView view, Answerer answerer);

        /**
         * 长按某个具体的回答者。
         *
         * @param answerer 回答者
         */
        void onAnswererLongClick(QuestioneeCardListView view, Answerer answerer, QuestioneeCardView2 cardView, boolean moveDown);

    }

    /**
     * Uses a single view type, so every row is a QuestioneeCardView2 that can be reused at any
     * position.
     */
    private class AnswerAdapter extends RecyclerView.Adapter<AnswerViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public void onBindViewHolder(@NonNull AnswerViewHolder holder, int position) {
            holder.bindItemData(answerers.get(position), position);
        }

        @NonNull
        @Override
        public AnswerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // Cards are built in code, not inflated, so their full-width, wrap-height layout
            // params are set here. All cards share one action listener that reads the tag to find
            // the item.
            QuestioneeCardView2 childView = new QuestioneeCardView2(viewGroup.getContext());
            ViewGroup.LayoutParams childLayoutParams = ViewGroupUtils.createDefaultLayoutParams(viewGroup);
            childLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            childLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            childView.setLayoutParams(childLayoutParams);
            childView.setOnActionListener(cardActionListener);

            return new AnswerViewHolder(childView);
        }

        @Override
        public int getItemCount() {
            return answerers.size();
        }
    }

    private class AnswerViewHolder extends RecyclerView.ViewHolder {

        private QuestioneeCardView2 cardView;

        public AnswerViewHolder(@NonNull QuestioneeCardView2 cardView) {
            super(cardView);
            this.cardView = cardView;
        }

        /**
         * Everything depends on position, so a row keeps stale first/last extras and sticky-hint
         * state until it is rebound. The sticky hint and long-press move appear only when
         * canManage is set and the session user manages the group.
         */
        void bindItemData(Answerer answerer, int position) {
            boolean isManager = GroupUtils.isManager(group, Session.INSTANCE.getUserId());
            Session session = Session.INSTANCE;

            // The tag must be set before the listeners fire, because each of them resolves the
            // Answerer through findAnswererByView.
            cardView.setTag(answerer);
            cardView.setUsername(MemberUtils.getDisplayName(answerer.getMember()));
            cardView.setRole(MemberUtils.getMemberRole(group, answerer.getMemberId()));
            cardView.setAnswerCount(answerer.getAnswersCount());
            cardView.setAvatarUrl(MemberUtils.getDisplayAvatar(answerer.getMember()));
            cardView.setDesc(answerer.getMember().getDescription());
            boolean alreadyAnswer = Objects.equals(
                    answerer.getMemberId(), session.getUserId());
            boolean canAnswer = canManage && isManager;
            cardView.setJoinState(alreadyAnswer, canAnswer);
            cardView.setExtraVisibility(position == 0, position == answerers.size() - 1);
            boolean showStickyHintView = canManage && isManager && position == answerers.size() - 1;
            cardView.setShowStickyHintView(showStickyHintView);
            cardView.setOnClickListener(clickListener);
            cardView.setOnLongClickListener(canManage && isManager ? longClickListener : null);
        }
    }

    /**
     * Avatar and name taps both go to onAnswererAvatarClick, the join button goes to
     * onAnswererSelected, and the sticky hint goes to onAnswererMoveClick.
     */
    private class CardActionListener implements QuestioneeCardView2.OnActionListener {

        @Override
        public void onStickyHintClick(QuestioneeCardView2 cardView) {
            if (listener != null) {
                listener.onAnswererMoveClick(QuestioneeCardListView.this, findAnswererByView(cardView));
            }
        }

        @Override
        public void onAvatarClick(QuestioneeCardView2 cardView) {
            if (listener != null) {
                listener.onAnswererAvatarClick(QuestioneeCardListView.this, findAnswererByView(cardView));
            }
        }

        @Override
        public void onNameClick(QuestioneeCardView2 cardView) {
            if (listener != null) {
                listener.onAnswererAvatarClick(QuestioneeCardListView.this, findAnswererByView(cardView));
            }
        }

        @Override
        public void onJoinClick(QuestioneeCardView2 cardView) {
            if (listener != null) {
                listener.onAnswererSelected(QuestioneeCardListView.this, findAnswererByView(cardView));
            }
        }

        @Override
        public void onAnswerCountClick(QuestioneeCardView2 cardView) {
            if (listener != null) {
                listener.onAnswererActionClick(QuestioneeCardListView.this, findAnswererByView(cardView));
            }
        }
    }

    private class OnItemClickListener implements View.OnClickListener {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The tracking call runs on both paths, so every click is recorded whether or not it
            // reaches the listener.
            if (!(v instanceof QuestioneeCardView2)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            Answerer answerer = findAnswererByView(v);
            if (listener != null) {
                listener.onAnswererSelected(QuestioneeCardListView.this, answerer);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    private class LongClickListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            if (!(v instanceof QuestioneeCardView2)) {
                return false;
            }

            Answerer answerer = findAnswererByView(v);

            // Finds the pressed card's position by scanning only the visible range. A card outside
            // that range returns false, so the press is not consumed.
            int firstPosition = layoutManager.findFirstVisibleItemPosition();
            int lastPosition = layoutManager.findLastVisibleItemPosition();
            if (firstPosition > lastPosition) {
                return false;
            }
            int viewPosition = -1;
            for (int i = firstPosition; i <= lastPosition; i++) {
                View targetView = layoutManager.findViewByPosition(i);
                if (v == targetView) {
                    viewPosition = i;
                }
            }
            if (viewPosition < 0) {
                return false;
            }

            // The first row cannot be moved, so it shows a toast and consumes the press. The last
            // argument of the callback is true only for the second row.
            if (viewPosition == 0) {
                ToastUtils2.postShortRes(R.string.group_toast_first_answerer_can_not_be_move);
                return true;
            }

            if (listener != null) {
                listener.onAnswererLongClick(QuestioneeCardListView.this, answerer, (QuestioneeCardView2) v, viewPosition == 1);
            }

            return true;
        }
    }
}
