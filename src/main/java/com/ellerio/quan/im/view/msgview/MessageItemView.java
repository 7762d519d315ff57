/*
 * Builds a chat row from three stacked children created once: the time tip, the own-message bubble
 * and the peer-message bubble. setSelf picks which bubble is visible, and each content setter
 * after it writes only to that bubble. A row must therefore get setSelf before its avatar, type
 * and content are bound. Actions from both bubbles are forwarded to one
 * OnMessageItemActionListener with this row as the view, and resend exists only on the own bubble.
 */
package com.ellerio.quan.im.view.msgview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import chat.MessageType;

/**
 * One row of the chat list: an optional time tip above the bubble, which is the user's own
 * bubble (right, with sending and resend controls) or the peer's bubble (left).
 */
public class MessageItemView extends LinearLayout {

    public interface OnMessageItemActionListener {
        /**
         * Raised for the avatar of either bubble.
         */
        void onAvatarClick(MessageItemView view);

        /** A long press on the content; the flags tell whether it can be copied and saved. */
        void onContentLongClick(MessageItemView view, boolean copyable, boolean savable);

        /**
         * Raised only by the own-message bubble.
         */
        void onResendClick(MessageItemView view);
    }

    private final TimeTipView timeTipView;
    private final MyMessageView myMessageView;
    private final OtherMessageView otherMessageView;
    /**
     * Chooses which bubble the content setters write to; the constructor sets it to false.
     */
    private boolean self;
    /**
     * May be null; each forwarded action checks it first.
     */
    private OnMessageItemActionListener listener;

    public MessageItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        timeTipView = new TimeTipView(context, null);
        myMessageView = new MyMessageView(context, null);
        otherMessageView = new OtherMessageView(context, null);
        // The children stack vertically in this order, so the time tip sits above whichever bubble
        // is visible.
        addView(timeTipView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(myMessageView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(otherMessageView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Re-raises the own bubble's events with this row as the source, so the caller need not
        // know which child raised them.
        myMessageView.setOnActionListener(new MyMessageView.MyMessageActionListener() {
            @Override
            public void onAvatarClick(MyMessageView view) {
                if (listener != null) {
                    listener.onAvatarClick(MessageItemView.this);
                }
            }

            @Override
            public void onContentLongClick(MyMessageView view, boolean copyable, boolean savable) {
                if (listener != null) {
                    listener.onContentLongClick(MessageItemView.this, copyable, savable);
                }
            }

            @Override
            public void onResendClick(MyMessageView view) {
                if (listener != null) {
                    listener.onResendClick(MessageItemView.this);
                }
            }
        });
        // The peer bubble has no resend action, so only two events are forwarded from it.
        otherMessageView.setOnActionListener(new OtherMessageView.OtherMessageActionListener() {
            @Override
            public void onAvatarClick(OtherMessageView view) {
                if (listener != null) {
                    listener.onAvatarClick(MessageItemView.this);
                }
            }

            @Override
            public void onContentLongClick(OtherMessageView view, boolean copyable, boolean savable) {
                if (listener != null) {
                    listener.onContentLongClick(MessageItemView.this, copyable, savable);
                }
            }
        });
        // Starts as a peer row with the own bubble hidden.
        setSelf(false);
    }

    public void setOnActionListener(OnMessageItemActionListener listener) {
        this.listener = listener;
    }

    public void setSelf(boolean self) {
        this.self = self;
        myMessageView.setVisibility(self ? View.VISIBLE : View.GONE);
        otherMessageView.setVisibility(self ? View.GONE : View.VISIBLE);
        // Clears the own bubble's sending and resend marks so that they are not left over if the
        // row later becomes an own row again.
        if (!self) {
            myMessageView.setShowSending(false);
            myMessageView.setShowResend(false);
        }
    }

    /**
     * Writes only to the bubble chosen by self; a later setSelf does not carry the URL over to the
     * other bubble.
     */
    public void setAvatarUrl(String url) {
        if (self) {
            myMessageView.setAvatarUrl(url);
        } else {
            otherMessageView.setAvatarUrl(url);
        }
    }

    public void setMessageType(MessageType type) {
        if (self) {
            myMessageView.setMessageType(type);
        } else {
            otherMessageView.setMessageType(type);
        }
    }

    /**
     * Independent of self; the tip shows for either side.
     */
    public void setShowTime(boolean show) {
        timeTipView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setTime(long time) {
        timeTipView.setTime(time);
    }

    public void setTextContent(String text) {
        if (self) {
            myMessageView.setTextContent(text);
        } else {
            otherMessageView.setTextContent(text);
        }
    }

    /**
     * Both bubbles take the image through bindContent.
     */
    public void setImage(String url, int width, int height) {
        if (self) {
            myMessageView.bindContent(url, width, height);
        } else {
            otherMessageView.bindContent(url, width, height);
        }
    }

    /** Shows the placeholder of a message kind this version cannot show. */
    public void showUnknown() {
        // Clears only the bubble chosen by self.
        if (self) {
            myMessageView.clearContent();
        } else {
            otherMessageView.clearContent();
        }
    }

    /**
     * Always targets the own bubble, even on a peer row, where setSelf(false) keeps that bubble
     * hidden.
     */
    public void setShowSending(boolean show) {
        myMessageView.setShowSending(show);
    }

    public void setShowResend(boolean show) {
        myMessageView.setShowResend(show);
    }
}
