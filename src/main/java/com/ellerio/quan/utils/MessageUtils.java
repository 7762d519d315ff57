package com.ellerio.quan.utils;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.imsdk.TIMMessageStatus;
import com.ellerio.quan.R;
import com.ellerio.quan.activities.ChatActivity2;

import java.util.ArrayList;
import java.util.List;

import chat.ChatMessage;
import chat.MessageContent;

/**
 * Turns a conversation's messages into the rows of {@link ChatActivity2} and shows their states.
 */
public class MessageUtils {
    private static final int VIEW_TYPE_TIME_TIP = 1;
    private static final int VIEW_TYPE_MY = 2;
    private static final int VIEW_TYPE_OTHER = 3;

    /** Same gap as the chat list: a time tip once at least three minutes passed since the last. */
    private static final long TIME_TIP_GAP = 180000;

    public static List<ChatActivity2.ChatMessage> toChatMessages(List<ChatMessage> messages) {
        List<ChatActivity2.ChatMessage> result = new ArrayList<>();
        for (ChatMessage m : messages) {
            ChatActivity2.ChatMessage c = new ChatActivity2.ChatMessage();
            c.viewType = m.self ? VIEW_TYPE_MY : VIEW_TYPE_OTHER;
            c.timestamp = m.time;
            c.status = m.sending ? TIMMessageStatus.Sending : m.failed ? TIMMessageStatus.SendFail : TIMMessageStatus.SendSucc;
            c.contentType = m.type;
            c.avatarUrl = m.avatarUrl;
            c.imageInfo = m.content;
            c.text = m.text;
            c.uniqueKey = m.messageId;
            result.add(c);
        }
        return result;
    }

    /**
     * Adds a time tip row above each message shown at least three minutes after the last tip. The
     * list runs newest first, so the oldest message is looked at first and its tip goes after it.
     */
    public static void prepareChatMessages(List<ChatActivity2.ChatMessage> messages) {
        List<ChatActivity2.ChatMessage> prepared = new ArrayList<>();
        long lastTipTime = 0;
        for (int i = messages.size() - 1; i >= 0; i--) {
            ChatActivity2.ChatMessage m = messages.get(i);
            if (m.timestamp >= lastTipTime + TIME_TIP_GAP) {
                ChatActivity2.ChatMessage tip = new ChatActivity2.ChatMessage();
                tip.viewType = VIEW_TYPE_TIME_TIP;
                tip.timestamp = m.timestamp;
                tip.uniqueKey = "time_" + m.uniqueKey;
                prepared.add(0, tip);
                lastTipTime = m.timestamp;
            }
            prepared.add(0, m);
        }
        messages.clear();
        messages.addAll(prepared);
    }

    public static void showSendingState(ChatActivity2.MyMessageViewHolder holder) {
        holder.sendingProgress.setVisibility(View.VISIBLE);
        holder.sendFailedIcon.setVisibility(View.GONE);
    }

    public static void showSendFailedState(ChatActivity2.MyMessageViewHolder holder) {
        holder.sendingProgress.setVisibility(View.GONE);
        holder.sendFailedIcon.setVisibility(View.VISIBLE);
    }

    public static void showSentState(ChatActivity2.MyMessageViewHolder holder) {
        holder.sendingProgress.setVisibility(View.GONE);
        holder.sendFailedIcon.setVisibility(View.GONE);
    }

    public static void showTextContent(ChatActivity2.ContentViewHolder holder) {
        showContent(holder, holder.contentText);
    }

    public static void showImageContent(ChatActivity2.ContentViewHolder holder) {
        showContent(holder, holder.imageView);
    }

    public static void showUnknownContent(ChatActivity2.ContentViewHolder holder) {
        holder.contentText.setText(R.string.unsupported_msg_or_content);
        showContent(holder, holder.contentText);
    }

    private static void showContent(ChatActivity2.ContentViewHolder holder, View shown) {
        holder.contentText.setVisibility(shown == holder.contentText ? View.VISIBLE : View.GONE);
        holder.imageView.setVisibility(shown == holder.imageView ? View.VISIBLE : View.GONE);
        holder.fileView.setVisibility(View.GONE);
    }

    /** Shows the thumbnail, or the image itself when the message has no thumbnail. */
    public static void bindImage(SimpleDraweeView view, MessageContent content) {
        MessageContent.ImageVariant variant = content == null ? null
                : content.thumbnail != null ? content.thumbnail : content.image;
        view.setImageURI(variant == null ? null : variant.url);
    }
}
