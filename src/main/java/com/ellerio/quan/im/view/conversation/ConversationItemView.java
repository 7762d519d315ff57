/*
 * Renders one conversation row from a ConversationItem. The constructor builds the horizontal row
 * with 12dp padding and inflates its child views once. bind then fills every child for each item,
 * so a recycled row is fully overwritten by the next bind. The name prefers the remark, the time
 * is formatted against today, and textOf puts a state prefix before the message text.
 */
package com.ellerio.quan.im.view.conversation;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;
import com.ellerio.quan.views.foreground.ForegroundLinearLayout;

/**
 * One row of the conversation list: avatar, name, time of the last message, its text (or the draft)
 * marked by its sending state, and the unread count.
 */
public class ConversationItemView extends ForegroundLinearLayout {
    /** The state of the row's last message; a draft stands in for it while there is one. */
    public enum State {
        /**
         * Only draft, sending and failed get a prefix in textOf; succeed shows the plain text.
         */
        draft, sending, failed, succeed
    }

    private final SimpleDraweeView avatarView;
    private final TextView nameView, timeView, textView, unreadView;

    public ConversationItemView(Context context) {
        this(context, null);
    }

    public ConversationItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConversationItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12dp converted to pixels; for example, at density 2.0 this is 24px.
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        inflate(context, R.layout.subview_conversation_item, this);
        avatarView = findViewById(R.id.sdv_avatar);
        nameView = findViewById(R.id.tv_name);
        timeView = findViewById(R.id.tv_time);
        textView = findViewById(R.id.tv_text);
        unreadView = findViewById(R.id.tv_unread_count);
    }

    public void bind(ConversationListView.ConversationItem item) {
        avatarView.setImageURI(item.avatarUrl);
        // Falls back to name when remark is null or empty.
        nameView.setText(TextUtils.isEmpty(item.remark) ? item.name : item.remark);
        // formatSameDayTime shows only the time for a message from today and only the date
        // otherwise, both in short style; a time of 0 or less leaves the field blank.
        timeView.setText(item.time > 0
                ? DateUtils.formatSameDayTime(item.time, System.currentTimeMillis(), java.text.DateFormat.SHORT, java.text.DateFormat.SHORT)
                : "");
        textView.setText(textOf(item));
        // A blocked user's messages still count, but no number is shown for them.
        boolean showUnread = item.unreadCount > 0 && !item.blocked;
        unreadView.setVisibility(showUnread ? VISIBLE : GONE);
        // Counts above 99 are capped, so 150 shows as 99+ and 7 as 7; the text is set even while
        // the badge is hidden.
        unreadView.setText(item.unreadCount > 99 ? "99+" : String.valueOf(item.unreadCount));
        // Unpinned rows are reset to transparent so that a recycled row drops a pinned background
        // from an earlier item.
        setBackgroundColor(item.pinned ? 0xFFF5F5F5 : Color.TRANSPARENT);
    }

    private CharSequence textOf(ConversationListView.ConversationItem item) {
        // A null text becomes empty, so a state prefix can still appear on its own.
        String text = item.text == null ? "" : item.text;
        if (item.state == State.draft || item.state == State.failed || item.state == State.sending) {
            int prefixId = item.state == State.draft ? R.string.conversation_draft_prefix
                    : item.state == State.failed ? R.string.conversation_failed_prefix : R.string.conversation_sending_prefix;
            String prefix = getContext().getString(prefixId);
            SpannableStringBuilder s = new SpannableStringBuilder(prefix).append(text);
            // Draft and failed prefixes are colored, while the sending prefix keeps the normal
            // text color.
            if (item.state != State.sending) {
                // The span covers only the prefix; for a 3-character prefix that is characters 0
                // to 2. EXCLUSIVE_EXCLUSIVE keeps the span from spreading to text inserted at its
                // edges.
                s.setSpan(new ForegroundColorSpan(0xFFF04040), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return s;
        }
        return text;
    }
}
