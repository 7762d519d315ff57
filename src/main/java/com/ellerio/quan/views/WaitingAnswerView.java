/*
 * Wraps a binding of the waiting-answer layout and exposes setters for the asker's name, the
 * question content and an unread badge. The constructor sets the fixed title and resets the badge
 * with setCount(0, false). hasContent reports whether any question text is currently shown.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ellerio.quan.R;
import com.ellerio.quan.databinding.ViewWaitingAnswerBinding;

/** The "waiting for your answer" entry: who asked, what, and how many questions are unread. */
public class WaitingAnswerView extends FrameLayout {
    private final ViewWaitingAnswerBinding views;

    public WaitingAnswerView(Context context) {
        this(context, null);
    }

    public WaitingAnswerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaitingAnswerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        views = ViewWaitingAnswerBinding.inflate(LayoutInflater.from(context), this, true);
        views.tvTitle.setText(R.string.waiting_answer);
        setCount(0, false);
    }

    /** A positive count is shown as a number, otherwise a red dot when showRedDot is true. */
    public void setCount(Integer count, Boolean showRedDot) {
        // Null arguments count as 0 and false. The number shows only for n > 0, and the dot only
        // for n <= 0 with a true flag; 120 shows "99+".
        int n = count == null ? 0 : count;
        views.tvUnreadCount.setVisibility(n > 0 ? VISIBLE : GONE);
        views.tvUnreadCount.setText(n > 99 ? "99+" : String.valueOf(n));
        views.vRedDot.setVisibility(n <= 0 && Boolean.TRUE.equals(showRedDot) ? VISIBLE : GONE);
    }

    public void setUsername(String username) {
        views.tvUserName.setText(username);
        // The colon after the name is hidden when the name is empty or null.
        views.tvColon.setVisibility(TextUtils.isEmpty(username) ? GONE : VISIBLE);
    }

    public void setContent(String content) {
        views.tvContent.setText(content);
    }

    public boolean hasContent() {
        return !TextUtils.isEmpty(views.tvContent.getText());
    }
}
