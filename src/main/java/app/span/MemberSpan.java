package app.span;

import androidx.annotation.Nullable;

/**
 * Shows a member entity's rendered text ("@Name"), in its colour, in place of the markup it
 * covers, and keeps that text and the memberId with the span.
 */
public class MemberSpan extends RenderedTextSpan {
    @Nullable
    private final Long memberId;

    public MemberSpan(String text, @Nullable Long memberId, int color) {
        super(text, color);
        this.memberId = memberId;
    }

    @Nullable
    public Long getMemberId() {
        return memberId;
    }
}
