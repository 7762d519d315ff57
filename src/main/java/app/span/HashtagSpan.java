package app.span;

import androidx.annotation.Nullable;

/**
 * Shows a hashtag entity's rendered text, in its colour, in place of the markup it covers, and
 * keeps that text and the hashtagId with the span.
 */
public class HashtagSpan extends RenderedTextSpan {
    @Nullable
    private final Long hashtagId;

    public HashtagSpan(String text, @Nullable Long hashtagId, int color) {
        super(text, color);
        this.hashtagId = hashtagId;
    }

    @Nullable
    public Long getHashtagId() {
        return hashtagId;
    }
}
