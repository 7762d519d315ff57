package com.ellerio.quan.im.view.msgview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;

import chat.MessageType;

/**
 * The bubble of a chat message: its text, or its image sized to the picture's ratio, or a notice
 * that the message cannot be shown. A long press reports whether the content can be copied (text)
 * or saved (image).
 */
public class MessageContentView extends FrameLayout {
    public interface OnMessageContentActionListener {
        void onMessageAction(MessageContentView view, boolean copyable, boolean savable);
    }

    private final TextView textView;
    private final SimpleDraweeView imageView;
    private final GradientDrawable bubble = new GradientDrawable();
    private MessageType messageType;
    private OnMessageContentActionListener listener;

    public MessageContentView(Context context) {
        this(context, null);
    }

    public MessageContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        bubble.setCornerRadius(6 * density);
        textView = new TextView(context);
        int padding = Math.round(10 * density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setAutoLinkMask(Linkify.WEB_URLS);
        textView.setBackground(bubble);
        imageView = new SimpleDraweeView(context);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setSelf(false);
        applyUnknownStyle();
        OnLongClickListener longClick = v -> {
            if (listener != null) {
                listener.onMessageAction(this, messageType == MessageType.TEXT, messageType == MessageType.IMAGE);
            }
            return true;
        };
        textView.setOnLongClickListener(longClick);
        imageView.setOnLongClickListener(longClick);
    }

    public void setOnMessageActionListener(OnMessageContentActionListener listener) {
        this.listener = listener;
    }

    /** The user's own messages sit on the right in a green bubble, others on the left in white. */
    public void setSelf(boolean self) {
        bubble.setColor(self ? 0xFFA0E759 : 0xFFFFFFFF);
        int gravity = self ? Gravity.END : Gravity.START;
        ((LayoutParams) textView.getLayoutParams()).gravity = gravity;
        ((LayoutParams) imageView.getLayoutParams()).gravity = gravity;
        requestLayout();
    }

    public void setMessageType(MessageType messageType) {
        this.messageType = messageType;
        boolean image = messageType == MessageType.IMAGE;
        textView.setVisibility(image ? GONE : VISIBLE);
        imageView.setVisibility(image ? VISIBLE : GONE);
    }

    public void setTextContent(String text) {
        textView.setText(text);
    }

    /** Shows the image at url, its longer side 120dp, keeping the width:height of the picture. */
    public void setImage(String url, int width, int height) {
        int max = Math.round(120 * getResources().getDisplayMetrics().density);
        LayoutParams lp = (LayoutParams) imageView.getLayoutParams();
        if (width <= 0 || height <= 0) {
            lp.width = lp.height = max;
        } else if (width >= height) {
            lp.width = max;
            lp.height = Math.max(1, max * height / width);
        } else {
            lp.height = max;
            lp.width = Math.max(1, max * width / height);
        }
        imageView.setLayoutParams(lp);
        imageView.setImageURI(url);
    }

    /** A message of a kind this version cannot show. */
    public void applyUnknownStyle() {
        messageType = null;
        textView.setVisibility(VISIBLE);
        imageView.setVisibility(GONE);
        textView.setText(R.string.unsupported_msg_or_content);
    }
}
