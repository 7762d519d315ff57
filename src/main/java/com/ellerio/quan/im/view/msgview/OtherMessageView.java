/*
 * Draws one chat row for a message from someone else: it inflates its own bubble layout, finds the
 * avatar and content views, and marks the content as not self. Avatar clicks and content
 * long-presses are forwarded to a single OtherMessageActionListener. Unlike MyMessageView, it has
 * no sending or resend controls.
 */
package com.ellerio.quan.im.view.msgview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import chat.MessageType;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;

public class OtherMessageView extends FrameLayout {
    private ForegroundSimpleDraweeView avatarView;
    private String avatarUrl;
    private MessageContentView contentView;
    private OtherMessageActionListener listener;

    public OtherMessageView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(context, attributeSet);
    }

    public OtherMessageView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context, attributeSet);
    }

    private void initView(Context context, AttributeSet attributeSet) {
        inflate(context, R.layout.activity_myconversation_other_msg_bubble, this);
        this.avatarView = (ForegroundSimpleDraweeView) findViewById(R.id.activity_myconversation_my_msg_avatar);
        this.contentView = (MessageContentView) findViewById(R.id.msg_content);
        // Only the avatar gets a click handler, since this row has no resend control.
        this.avatarView.setOnClickListener(new OnClickListenerImpl());
        this.contentView.setOnMessageActionListener(new OtherMessageContentListener());
        // setSelf(false) sets this content view apart from the one in MyMessageView.
        this.contentView.setSelf(false);
    }

    public void bindContent(String url, int width, int height) {
        // Passes the image url and its size to the content view unchanged.
        this.contentView.setImage(url, width, height);
    }

    public void clearContent() {
        // Puts the content view into its unknown-message style.
        this.contentView.applyUnknownStyle();
    }

    public OtherMessageActionListener getOnActionListener() {
        return this.listener;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        // Stores the url and hands it to the avatar view to load.
        this.avatarView.setImageURI(avatarUrl);
    }

    public void setMessageType(MessageType messageType) {
        this.contentView.setMessageType(messageType);
    }

    public void setOnActionListener(OtherMessageActionListener otherMessageActionListener) {
        this.listener = otherMessageActionListener;
    }

    public void setTextContent(String text) {
        this.contentView.setTextContent(text);
    }

    private class OnClickListenerImpl implements View.OnClickListener {
        private OnClickListenerImpl() {
        }

        @Override // android.view.View.OnClickListener
        @SensorsDataInstrumented
        public void onClick(View view) {
            // With no listener the click is only tracked; tracking runs on both paths, after the
            // listener when there is one.
            if (OtherMessageView.this.listener == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // Clicks from any other view id are only tracked.
            if (view.getId() == R.id.activity_myconversation_my_msg_avatar) {
                OtherMessageView.this.listener.onAvatarClick(OtherMessageView.this);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    private class OtherMessageContentListener implements MessageContentView.OnMessageContentActionListener {
        private OtherMessageContentListener() {
        }

        @Override // com.ellerio.quan.im.view.msgview.MessageContentView.OnMessageContentActionListener
        public void onMessageAction(MessageContentView messageContentView, boolean copyable, boolean savable) {
            if (OtherMessageView.this.listener == null) {
                return;
            }
            // copyable and savable pass through unchanged; without a listener the long-press is
            // ignored.
            OtherMessageView.this.listener.onContentLongClick(OtherMessageView.this, copyable, savable);
        }
    }

    /**
     * Two events only, avatar click and content long-press, each carrying the row view.
     */
    public interface OtherMessageActionListener {
        void onAvatarClick(OtherMessageView otherMessageView);

        void onContentLongClick(OtherMessageView otherMessageView, boolean copyable, boolean savable);
    }
}
