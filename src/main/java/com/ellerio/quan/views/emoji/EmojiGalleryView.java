package com.ellerio.quan.views.emoji;

import android.content.Context;
import android.util.AttributeSet;

import com.ellerio.quan.views.emotion.EmotionGalleryView;

/**
 * The emoji panel as the comment and message editors use it: a tap hands over the emoji text to
 * insert and its code point in hex, the delete key calls onDeleteClick.
 */
public class EmojiGalleryView extends EmotionGalleryView {

    public interface OnEmojiClickListener {
        void onEmojiClick(String name, String code);

        void onDeleteClick();
    }

    public EmojiGalleryView(Context context) {
        super(context);
    }

    public EmojiGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiGalleryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEmojiClickListener(final OnEmojiClickListener listener) {
        if (listener == null) {
            setEmotionClickListener(null);
            return;
        }
        setEmotionClickListener(new EmotionClickListener() {
            @Override
            public void onEmotionClick(String emotion) {
                listener.onEmojiClick(emotion, Integer.toHexString(emotion.codePointAt(0)));
            }

            @Override
            public void onDeleteClick() {
                listener.onDeleteClick();
            }
        });
    }
}
