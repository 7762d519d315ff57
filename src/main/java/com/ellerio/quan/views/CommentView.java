/*
 * Shows a comment's styled text, with a ClickableLinkMovementMethod installed on it, and shows a
 * separate "more" view once the text runs past ten lines. Clicks on the text go to the movement
 * method's listener, long clicks go to the text view, and clicks on "more" go to that view.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellerio.quan.R;
import com.ellerio.quan.utils.ClickableLinkMovementMethod;
import com.ellerio.quan.utils.ViewUtils;

public class CommentView extends FrameLayout {
    @BindView(R.id.tv_text)
    TextView mTvText;

    @BindView(R.id.tv_more)
    TextView mTvMore;

    /**
     * Kept so that setOnTextClickListener can hand its listener to the movement method rather than
     * to the text view.
     */
    private ClickableLinkMovementMethod mMovementMethod;



    public CommentView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public CommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(context, R.layout.sub_comment, this);
        ButterKnife.bind(this, this);

        mMovementMethod = new ClickableLinkMovementMethod();
        mTvText.setMovementMethod(mMovementMethod);
    }

    public void setCommentText(SpannableStringBuilder spannableString) {
        // Set text, and then add a post message to update the "more" visibility
        mTvText.setText(spannableString);
        // The line count is read after layout, because until the text view lays out the new text,
        // getLineCount may not match it yet.
        mTvText.post(this::updateMoreVisibility);
    }

    private void updateMoreVisibility() {
        // For example, 11 wrapped lines show "more" and exactly 10 hide it.
        final int currentExpandLines = 10;
        ViewUtils.setVisibilityIfChanged(mTvMore, (mTvText.getLineCount() > currentExpandLines) ? VISIBLE : GONE);
    }

    public void setOnMoreTextClickListener(OnClickListener listener) {
        mTvMore.setOnClickListener(listener);
    }

    public void setOnTextClickListener(OnClickListener listener) {
        mMovementMethod.setOnClickListener(listener);
    }

    public void setOnTextLongClickListener(OnLongClickListener listener) {
        mTvText.setOnLongClickListener(listener);
    }
}
