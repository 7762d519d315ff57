/*
 * Reuses the waiting-answer layout as an achievement entry. The constructor fixes the title, hides
 * the name, colon and unread count, and starts with no red dot. Callers then set the text with
 * setContent and toggle the dot with setShowRedDot.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ellerio.quan.R;
import com.ellerio.quan.databinding.ViewWaitingAnswerBinding;

/** The "achievement got" entry: a title, the latest achievement's text and a red dot when it is new. */
public class GetAchievementView extends FrameLayout {
    private final ViewWaitingAnswerBinding views;

    public GetAchievementView(Context context) {
        // Every constructor chains to the three-argument one, so each instance gets the same
        // setup.
        this(context, null);
    }

    public GetAchievementView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GetAchievementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        views = ViewWaitingAnswerBinding.inflate(LayoutInflater.from(context), this, true);
        views.tvTitle.setText(R.string.get_achievement);
        views.tvUserName.setVisibility(GONE);
        views.tvColon.setVisibility(GONE);
        views.tvUnreadCount.setVisibility(GONE);
        setShowRedDot(false);
    }

    public void setShowRedDot(boolean show) {
        views.vRedDot.setVisibility(show ? VISIBLE : GONE);
    }

    public void setContent(String content) {
        views.tvContent.setText(content);
    }

    public boolean hasContent() {
        // Empty text counts as no content, including before setContent has ever been called.
        return !TextUtils.isEmpty(views.tvContent.getText());
    }
}
