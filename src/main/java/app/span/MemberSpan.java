package app.span;

import android.text.style.ForegroundColorSpan;

import androidx.annotation.Nullable;

/**
 * Colours a rendered member entity and keeps its text and memberId with the span.
 */
public class MemberSpan extends ForegroundColorSpan {
    private final String text;
    @Nullable
    private final Long memberId;

    public MemberSpan(String text, @Nullable Long memberId, int color) {
        super(color);
        this.text = text;
        this.memberId = memberId;
    }

    public String getText() {
        return text;
    }

    @Nullable
    public Long getMemberId() {
        return memberId;
    }
}
