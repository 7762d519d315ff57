/*
 * Draws one chat row for a message the user sent: it inflates a bubble layout, finds the avatar,
 * content, sending-progress and resend views, and marks the content view as self. Avatar and
 * resend clicks share one click handler that tells them apart by view id, while long-presses on
 * the content arrive through MessageContentView's listener. All three events go to a single
 * MyMessageActionListener, and the sending and resend indicators are switched on or off by the
 * row's owner.
 */
package com.ellerio.quan.im.view.msgview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import chat.MessageType;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;

public class MyMessageView extends FrameLayout {
    private ForegroundSimpleDraweeView avatarView;
    private String avatarUrl;
    private MessageContentView contentView;
    private MyMessageActionListener listener;
    private View resendView;
    private boolean showingResend;
    private boolean showingSending;
    private ProgressBar sendingProgress;

    public MyMessageView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(context, attributeSet);
    }

    public MyMessageView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context, attributeSet);
    }

    private void initView(Context context, AttributeSet attributeSet) {
        inflate(context, R.layout.activity_myconversation_my_msg_bubble, this);
        this.avatarView = (ForegroundSimpleDraweeView) findViewById(R.id.activity_myconversation_my_msg_avatar);
        this.contentView = (MessageContentView) findViewById(R.id.msg_content);
        this.sendingProgress = (ProgressBar) findViewById(R.id.activity_myconversation_my_msg_sending);
        this.resendView = findViewById(R.id.activity_myconversation_my_msg_resend);
        // One click handler serves both the avatar and the resend view, and onClick branches on
        // the view id.
        OnClickListenerImpl onClickListenerImpl = new OnClickListenerImpl();
        this.avatarView.setOnClickListener(onClickListenerImpl);
        this.resendView.setOnClickListener(onClickListenerImpl);
        this.contentView.setOnMessageActionListener(new MyMessageContentListener());
        // setSelf(true) is what sets this content view apart from the one in OtherMessageView,
        // which passes false.
        this.contentView.setSelf(true);
    }

    public void bindContent(String url, int width, int height) {
        // Forwards the image url and its width and height straight to the content view.
        this.contentView.setImage(url, width, height);
    }

    public void clearContent() {
        // Puts the content view into its unknown-message style.
        this.contentView.applyUnknownStyle();
    }

    public MyMessageActionListener getOnActionListener() {
        return this.listener;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        // The url is stored and also handed to the avatar view to load.
        this.avatarView.setImageURI(avatarUrl);
    }

    public void setMessageType(MessageType messageType) {
        this.contentView.setMessageType(messageType);
    }

    public void setOnActionListener(MyMessageActionListener myMessageActionListener) {
        this.listener = myMessageActionListener;
    }

    public void setShowResend(boolean show) {
        this.showingResend = show;
        // Hidden means GONE, so a hidden control takes up no space.
        ViewUtils.setVisibilityIfChanged(this.resendView, show ? View.VISIBLE : View.GONE);
    }

    public void setShowSending(boolean show) {
        this.showingSending = show;
        // Uses the same VISIBLE/GONE switch as setShowResend, through the helper that only changes
        // visibility when it differs.
        ViewUtils.setVisibilityIfChanged(this.sendingProgress, show ? View.VISIBLE : View.GONE);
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
            // Without a listener the click is still recorded by the Sensors Data tracker, so
            // tracking happens on every path.
            if (MyMessageView.this.listener == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // Clicks from any other view id fall through the switch and are only tracked.
            switch (view.getId()) {
                case R.id.activity_myconversation_my_msg_avatar /* 2131362836 */:
                    MyMessageView.this.listener.onAvatarClick(MyMessageView.this);
                    break;
                case R.id.activity_myconversation_my_msg_resend /* R.id.v_resend */:
                    MyMessageView.this.listener.onResendClick(MyMessageView.this);
                    break;
            }
            // Tracking runs after the listener call, so it is recorded even when the listener
            // handles the click.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    private class MyMessageContentListener implements MessageContentView.OnMessageContentActionListener {
        private MyMessageContentListener() {
        }

        @Override // com.ellerio.quan.im.view.msgview.MessageContentView.OnMessageContentActionListener
        public void onMessageAction(MessageContentView messageContentView, boolean copyable, boolean savable) {
            if (MyMessageView.this.listener == null) {
                return;
            }
            // Both copyable and savable are forwarded unchanged; without a listener the long-press
            // is dropped.
            MyMessageView.this.listener.onContentLongClick(MyMessageView.this, copyable, savable);
        }
    }

    /**
     * Events this row reports to its owner, each carrying the row view itself.
     */
    public interface MyMessageActionListener {
        void onAvatarClick(MyMessageView myMessageView);

        void onContentLongClick(MyMessageView myMessageView, boolean copyable, boolean savable);

        void onResendClick(MyMessageView myMessageView);
    }
}
