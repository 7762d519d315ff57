/*
 * Shows a chat conversation as a swipe-to-refresh container that wraps a reverse-laid-out
 * RecyclerView, whose rows are the entries of messageItems. Callers add, prepend, replace, remove
 * or reset messages through the public methods. Each method updates the list, recomputes the
 * showTime flags with refreshTimeTips and sends the matching adapter notifications. The adapter
 * builds a MessageItemView for each row and binds it from the list entry at that position. Row
 * gestures come back through one shared MessageItemCallback, which maps the row view to its
 * adapter position and forwards the event to the OnItemActionListener, and that listener also gets
 * touch-down, refresh and image-bound events.
 */
package com.ellerio.quan.im.view.msgview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.im.ChatUtils;

import chat.ChatMessage;
import chat.MessageContent;

import com.ellerio.quan.views.XmqRecyclerView;
import com.ellerio.quan.views.swipe.XmqSwipeRefreshLayoutImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 聊天消息
 */
public class MessageListView extends XmqSwipeRefreshLayoutImpl {
    private MessageAdapter adapter;
    private boolean hasMore;
    private LinearLayoutManager layoutManager;
    private OnItemActionListener listener;
    private RecyclerView recyclerView;
    /**
     * Backing list the adapter reads directly, so every change to it must be followed by an
     * adapter notification; with the reverse layout, index 0 is drawn at the bottom of the view.
     */
    private final ArrayList<ChatMessage> messageItems;
    /**
     * A single instance is shared by every row view the adapter creates.
     */
    private final MessageItemCallback itemCallback;

    public interface OnItemActionListener {
        void onImageMessageBound(MessageListView messageListView, ChatMessage chatMessage);

        void onItemResendClick(MessageListView messageListView, int position, ChatMessage chatMessage);

        void onItemAvatarClick(MessageListView messageListView, int position, ChatMessage chatMessage);

        void onItemContentLongClick(MessageListView messageListView, int position, ChatMessage chatMessage, boolean copyable);

        void onListTouched(MessageListView messageListView);

        void onRefreshRequested(MessageListView messageListView);
    }

    public MessageListView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        this.messageItems = new ArrayList<>();
        this.itemCallback = new MessageItemCallback();
        this.hasMore = true;
        initViews(context, attributeSet);
    }

    public void addMessageItems(List<ChatMessage> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // Only the incoming batch is sorted, in the caller's own list. It is then appended after
        // the existing items, so it must belong after them in that order. Time tips are recomputed
        // for the whole list, so the existing rows are notified as changed too.
        Collections.sort(list);
        // Old size is taken before addAll so the inserted range starts right after the existing
        // rows, e.g. 5 existing plus 3 new inserts positions 5 to 7.
        int size = this.messageItems.size();
        this.messageItems.addAll(list);
        refreshTimeTips(false);
        this.adapter.notifyItemRangeInserted(size, list.size());
        this.adapter.notifyItemRangeChanged(0, size);
    }

    public void prependMessageItem(ChatMessage chatMessage) {
        // Index 0 is the bottom row in the reverse layout, so the new message appears at the
        // bottom and scrollToTop(true) brings it into view.
        this.messageItems.add(0, chatMessage);
        refreshTimeTips(false);
        this.adapter.notifyItemInserted(0);
        scrollToTop(true);
    }

    public void removeMessageItem(int position) {
        // Out-of-range positions, including any position on an empty list, are ignored silently.
        if (position < 0 || position >= this.messageItems.size()) {
            return;
        }
        this.messageItems.remove(position);
        this.adapter.notifyItemRemoved(position);
        // Runs after the removal with notifyAll true, because removing one message can change
        // which neighbours show a time tip, so every row is rebound.
        refreshTimeTips(true);
    }

    public void scrollToTop(boolean smooth) {
        // Nothing to scroll to on an empty list; position 0 is the bottom row here.
        if (getItemCount() <= 0) {
            return;
        }
        if (smooth) {
            this.recyclerView.smoothScrollToPosition(0);
        } else {
            this.recyclerView.scrollToPosition(0);
        }
    }

    public void stopRefreshing() {
        if (isRefreshing()) {
            setRefreshing(false);
        }
    }

    public void setMessageItemAt(int position, ChatMessage chatMessage) {
        // A null message or an out-of-range position leaves the list untouched and sends no
        // notification.
        if (position < 0 || position >= this.messageItems.size() || chatMessage == null) {
            return;
        }
        ChatMessage storedMessage = this.messageItems.get(position);
        // showTime is saved and restored around copyMessage so that the flag refreshTimeTips
        // computed for this position survives the copy, and the stored object itself stays in the
        // list.
        boolean showTime = storedMessage.showTime;
        ChatUtils.copyMessage(chatMessage, storedMessage);
        storedMessage.showTime = showTime;
        this.adapter.notifyItemChanged(position);
    }

    public void replaceMessageItem(ChatMessage chatMessage) {
        if (chatMessage == null || chatMessage.messageId == null) {
            return;
        }
        // Scans from the last index down to 0 and stops at the first messageId match, so with
        // duplicate ids the highest index wins, e.g. ids [a, b, a] match index 2. No match, or a
        // null id on either argument, changes nothing.
        int index = this.messageItems.size() - 1;
        int matchIndex = -1;
        while (true) {
            if (index < 0) {
                break;
            }
            ChatMessage candidate = this.messageItems.get(index);
            if (chatMessage.messageId.equals(candidate.messageId)) {
                matchIndex = index;
                break;
            }
            index--;
        }
        if (matchIndex >= 0) {
            setMessageItemAt(matchIndex, chatMessage);
        }
    }

    /** Shows a time tip on a message when it is at least three minutes after the last shown one. */
    public void refreshTimeTips(boolean notifyAll) {
        // Walks from the last index toward 0 and compares each time with the last shown time, not
        // with the previous message. For example, times 1000000, 1100000 and 1200000 give shown,
        // hidden (below 1180000), shown. Because lastShownTime starts at 0, the first item shows its
        // tip whenever its time is at least 180000.
        long lastShownTime = 0;
        for (int index = this.messageItems.size() - 1; index >= 0; index--) {
            ChatMessage chatMessage = this.messageItems.get(index);
            if (chatMessage.time >= 180000 + lastShownTime) {
                chatMessage.showTime = true;
                lastShownTime = chatMessage.time;
            } else {
                chatMessage.showTime = false;
            }
        }
        // With false, the caller must send its own notifications, as addMessageItems,
        // prependMessageItem and setAllMessageItems do.
        if (notifyAll) {
            this.adapter.notifyDataSetChanged();
        }
    }

    public ChatMessage getOldestSentMessageItem() {
        // Returns the highest-index entry whose sending flag is false, or null when the list is
        // empty or every entry is still sending.
        for (int index = this.messageItems.size() - 1; index >= 0; index--) {
            ChatMessage chatMessage = this.messageItems.get(index);
            if (!chatMessage.sending) {
                return chatMessage;
            }
        }
        return null;
    }

    public void setAllMessageItems(List<ChatMessage> list) {
        // The caller's list is copied into messageItems and the copy is sorted, so the caller's
        // list keeps its order; a null list just empties the view.
        this.messageItems.clear();
        if (list != null) {
            this.messageItems.addAll(list);
            Collections.sort(this.messageItems);
            refreshTimeTips(false);
        }
        this.adapter.notifyDataSetChanged();
        // Jumps to position 0 without animation after a full reset.
        scrollToTop(false);
    }

    public List<ChatMessage> getAllMessageItem() {
        // Returns the live backing list; changes made through it reach the adapter only after a
        // later notification.
        return this.messageItems;
    }

    public int getItemCount() {
        // Equals messageItems.size(), through the adapter.
        return this.adapter.getItemCount();
    }

    public OnItemActionListener getOnItemActionListener() {
        return this.listener;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setOnItemActionListener(OnItemActionListener onItemActionListener) {
        this.listener = onItemActionListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // The listener runs before super, so it fires even when a child consumes the gesture.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && this.listener != null) {
            this.listener.onListTouched(this);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    private void initViews(Context context, AttributeSet attributeSet) {
        this.recyclerView = new XmqRecyclerView(context);
        addView(this.recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.layoutManager = new LinearLayoutManager(context);
        // Reverse layout puts adapter position 0 at the bottom, which is why the newest-position
        // methods use index 0 and refreshTimeTips walks from the end.
        this.layoutManager.setReverseLayout(true);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.adapter = new MessageAdapter();
        this.recyclerView.setAdapter(this.adapter);
        // Pull-to-refresh is forwarded to the listener; stopRefreshing is the method here that
        // hides the indicator again.
        setOnRefreshListener(() -> MessageListView.this.handleRefresh());
    }

    private void handleRefresh() {
        if (this.listener == null) {
            return;
        }
        this.listener.onRefreshRequested(this);
    }

    private void bindMessageItem(MessageItemView messageItemView, ChatMessage chatMessage) {
        messageItemView.setSelf(chatMessage.self);
        messageItemView.setAvatarUrl(chatMessage.avatarUrl);
        messageItemView.setMessageType(chatMessage.type);
        // The time text is set only when the tip is shown, so a hidden tip keeps whatever text the
        // recycled view last had.
        messageItemView.setShowTime(chatMessage.showTime);
        if (chatMessage.showTime) {
            messageItemView.setTime(chatMessage.time);
        }
        switch (chatMessage.type) {
            case TEXT:
                messageItemView.setTextContent(chatMessage.text);
                break;
            case IMAGE:
                MessageContent.ImageVariant imageVariant = null;
                MessageContent messageContent = chatMessage.content;
                // A non-empty original url wins over the other variants; otherwise image is
                // used, then thumbnail. With no usable variant, setImage is not called.
                if (messageContent != null) {
                    if (messageContent.image != null && !TextUtils.isEmpty(messageContent.image.url)) {
                        imageVariant = messageContent.image;
                    } else if (messageContent.thumbnail != null && !TextUtils.isEmpty(messageContent.thumbnail.url)) {
                        imageVariant = messageContent.thumbnail;
                    }
                    if (messageContent.original != null && !TextUtils.isEmpty(messageContent.original.url)) {
                        imageVariant = messageContent.original;
                    }
                }
                if (imageVariant != null) {
                    messageItemView.setImage(imageVariant.url, imageVariant.width, imageVariant.height);
                }
                // The listener is told after the image variant is applied, on every IMAGE bind,
                // including when no variant had a usable url.
                if (this.listener != null) {
                    this.listener.onImageMessageBound(this, chatMessage);
                    break;
                }
                break;
            default:
                // Any type other than TEXT and IMAGE gets the unknown-content style.
                messageItemView.showUnknown();
                break;
        }
        // Sending and resend indicators are updated only for the user's own messages; rows for
        // other senders leave them as they are.
        if (chatMessage.self) {
            messageItemView.setShowSending(chatMessage.sending);
            messageItemView.setShowResend(chatMessage.failed);
        }
    }

    private class MessageAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            MessageItemView messageItemView = new MessageItemView(viewGroup.getContext());
            // Full width and content height, so rows stack vertically at their natural height.
            messageItemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // All rows report to the same callback, which works out which message was hit from the
            // view's position.
            messageItemView.setOnActionListener(MessageListView.this.itemCallback);
            return new MessageViewHolder(messageItemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ((MessageViewHolder) viewHolder).bind(position);
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public int getItemCount() {
            return MessageListView.this.messageItems.size();
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public int getItemViewType(int position) {
            // A single view type, so any recycled MessageItemView can be rebound to any message.
            return 0;
        }
    }

    private class MessageViewHolder extends RecyclerView.ViewHolder {
        public MessageItemView messageView;

        public MessageViewHolder(MessageItemView messageItemView) {
            super(messageItemView);
            this.messageView = messageItemView;
        }

        public void bind(int position) {
            // Reads the entry at the adapter position on each bind, so the row always reflects the
            // current list contents.
            MessageListView.this.bindMessageItem(this.messageView, MessageListView.this.messageItems.get(position));
        }
    }

    private class MessageItemCallback implements MessageItemView.OnMessageItemActionListener {
        @Override // com.ellerio.quan.im.view.msgview.MessageItemView.OnMessageItemActionListener
        public void onAvatarClick(MessageItemView messageItemView) {
            // Each callback drops the event when no listener is set, and also when the view has no
            // position, for which getPosition returns a negative value.
            if (MessageListView.this.listener == null) {
                return;
            }
            int position = positionOf(messageItemView);
            if (position >= 0) {
                MessageListView.this.listener.onItemAvatarClick(MessageListView.this, position, MessageListView.this.messageItems.get(position));
            }
        }

        @Override // com.ellerio.quan.im.view.msgview.MessageItemView.OnMessageItemActionListener
        public void onContentLongClick(MessageItemView messageItemView, boolean copyable, boolean savable) {
            if (MessageListView.this.listener == null) {
                return;
            }
            int position = positionOf(messageItemView);
            if (position >= 0) {
                // Only copyable is passed on; the savable flag from the row is dropped here.
                MessageListView.this.listener.onItemContentLongClick(MessageListView.this, position, MessageListView.this.messageItems.get(position), copyable);
            }
        }

        @Override // com.ellerio.quan.im.view.msgview.MessageItemView.OnMessageItemActionListener
        public void onResendClick(MessageItemView messageItemView) {
            if (MessageListView.this.listener == null) {
                return;
            }
            int position = positionOf(messageItemView);
            if (position >= 0) {
                MessageListView.this.listener.onItemResendClick(MessageListView.this, position, MessageListView.this.messageItems.get(position));
            }
        }

        private int positionOf(MessageItemView messageItemView) {
            // LinearLayoutManager.getPosition returns the adapter position of an attached child
            // view, which is also its index in messageItems.
            return MessageListView.this.layoutManager.getPosition(messageItemView);
        }
    }
}
