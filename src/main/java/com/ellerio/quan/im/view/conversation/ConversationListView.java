/*
 * Holds the conversation rows in one list that the inner adapter reads directly. Each change to
 * the list, whether replace, sort or remove, ends in notifyDataSetChanged, so the adapter redraws
 * from the current list. Rows are bound by ConversationItemView.bind. A click or long click on a
 * row goes to the listener with the row's current adapter position and item. Callers that change
 * an item's fields in place must call sortAndNotify to restore the order.
 */
package com.ellerio.quan.im.view.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * The list of conversations, pinned ones first and then the latest first. Taps and long presses on
 * a row go to the OnItemActionListener.
 */
public class ConversationListView extends RecyclerView {
    /**
     * Pinned rows sort before unpinned ones, and within each group the larger time comes first.
     * For example, pinned t=5, unpinned t=9 and unpinned t=3 are ordered 5, 9, 3.
     */
    private static final Comparator<ConversationItem> ORDER = (a, b) -> {
        if (a.pinned != b.pinned) {
            return a.pinned ? -1 : 1;
        }
        // Long.compare with b first gives descending time without risking overflow from a
        // subtraction.
        return Long.compare(b.time, a.time);
    };

    /**
     * Owned by this view; setAllConversationItems copies the given entries in, so later changes to
     * the caller's list do not reach the rows.
     */
    private final List<ConversationItem> items = new ArrayList<>();
    private OnItemActionListener listener;

    public ConversationListView(@NonNull Context context) {
        this(context, null);
    }

    public ConversationListView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConversationListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter());
    }

    public void setOnActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /** Replaces the rows with these conversations, sorted. */
    public void setAllConversationItems(List<ConversationItem> conversations) {
        items.clear();
        items.addAll(conversations);
        sortAndNotify();
    }

    public void sortAndNotify() {
        // Collections.sort is stable, so items with equal pinned flag and time keep their relative
        // order.
        Collections.sort(items, ORDER);
        getAdapter().notifyDataSetChanged();
    }

    public void removeConversation(String id) {
        // Removes every item with that id, not just the first; a null id removes nothing but still
        // refreshes.
        for (Iterator<ConversationItem> it = items.iterator(); it.hasNext(); ) {
            ConversationItem item = it.next();
            if (id != null && id.equals(item.id)) {
                it.remove();
            }
        }
        getAdapter().notifyDataSetChanged();
    }

    public int getConversationSize() {
        return items.size();
    }

    /** What a row shows; id is the other user's id. */
    public static class ConversationItem {
        public String id;
        public String remark;
        public String name;
        public String avatarUrl;
        public String text;
        public long time;
        public int unreadCount;
        public boolean read;
        public boolean blocked;
        public boolean pinned;
        public ConversationItemView.State state;
    }

    public interface OnItemActionListener {
        void onItemAction(ConversationItemView view, int position, ConversationItem item, boolean longClick);
    }

    private class Adapter extends RecyclerView.Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ConversationItemView view = new ConversationItemView(parent.getContext());
            // The row fills the width and takes its height from its content.
            view.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // ViewHolder is abstract, so an empty anonymous subclass is created.
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ConversationItemView view = (ConversationItemView) holder.itemView;
            view.bind(items.get(position));
            // Listeners are set again on each bind and read the holder's position at click time,
            // since a position captured during binding can be stale after list changes.
            view.setOnClickListener(v -> dispatch(holder, false));
            view.setOnLongClickListener(v -> {
                dispatch(holder, true);
                // Returning true consumes the long press so that no click follows it.
                return true;
            });
        }

        private void dispatch(ViewHolder holder, boolean longClick) {
            // NO_POSITION appears while a row is being removed or before layout catches up with a
            // data change; taps in that state are dropped.
            int position = holder.getBindingAdapterPosition();
            if (listener != null && position != NO_POSITION) {
                listener.onItemAction((ConversationItemView) holder.itemView, position, items.get(position), longClick);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
