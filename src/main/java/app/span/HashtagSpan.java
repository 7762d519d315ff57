package app.span;

import android.text.style.ForegroundColorSpan;

import androidx.annotation.Nullable;

/**
 * Colours a rendered hashtag entity and keeps its text and hashtagId with the span.
 */
public class HashtagSpan extends ForegroundColorSpan {
    private final String text;
    @Nullable
    private final Long hashtagId;

    public HashtagSpan(String text, @Nullable Long hashtagId, int color) {
        super(color);
        this.text = text;
        this.hashtagId = hashtagId;
    }

    public String getText() {
        return text;
    }

    @Nullable
    public Long getHashtagId() {
        return hashtagId;
    }
}
