/*
 * Builds a message composer from an inflated layout holding an input box, attach, emoji and send
 * buttons, and an emotion gallery panel. Typing enables the send button only when the trimmed text
 * is non-empty. Picking an emotion in the gallery inserts an emoji span at the cursor, and the
 * gallery's delete key sends a synthetic backspace. Attach and send clicks go to a
 * MessageEditorActionListener set by the host, which can read the text with getInputContent. The
 * emoji button toggles the gallery along with keyboard calls, and tapping the input hides the
 * gallery.
 */
package com.ellerio.quan.im.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.SpannableMaker;
import com.ellerio.quan.utils.ActivityUtils;
import com.ellerio.quan.utils.KeyboardUtils;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.emotion.EmotionGalleryView;

import text.SimpleTextWatcher;

public class MessageEditorView extends LinearLayout {
    private EditText inputEditText;
    private View attachButton;
    private View emojiToggleButton;
    private View sendButton;
    private EmotionGalleryView emotionGallery;

    private MessageEditorActionListener actionListener;

    public MessageEditorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MessageEditorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Both constructors call this, and every view found below is used without a null check, so the
     * layout must contain all five ids.
     */
    private void initView(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_comment_editor, this);

        inputEditText = findViewById(R.id.message_input_edit_text);
        attachButton = findViewById(R.id.message_attach_button);
        emojiToggleButton = findViewById(R.id.message_emoji_button);
        sendButton = findViewById(R.id.message_send_button);
        // One shared listener serves all four views and branches on the view id in onClick.
        OnClickListenerImpl clickListener = new OnClickListenerImpl();
        inputEditText.setOnClickListener(clickListener);
        attachButton.setOnClickListener(clickListener);
        emojiToggleButton.setOnClickListener(clickListener);
        sendButton.setOnClickListener(clickListener);

        inputEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Because of the trim, input such as "   " leaves the send button disabled.
                String inputContent = s.toString().trim();
                boolean sendEnabled = !TextUtils.isEmpty(inputContent);
                ViewUtils.setEnabledIfChanged(sendButton, sendEnabled);
            }
        });

        emotionGallery = findViewById(R.id.emotion_panel);
        emotionGallery.setEmotionClickListener(new EmotionGalleryView.EmotionClickListener() {
            @Override
            public void onEmotionClick(String code) {
                insertEmotion(code);
            }

            @Override
            public void onDeleteClick() {
                sendBackspace();
            }
        });
    }

    private class OnClickListenerImpl implements OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.message_emoji_button: { // 单击表情键
                    if (isEmotionPanelVisible()) {
                        // 收起表情板，输入法重新弹出
                        hideEmotionPanel();
                        hideKeyboard();
                    } else {
                        // 收起输入法
                        showKeyboard();
                        // 稍后再展示表情选择板
                        postDelayed(() -> showEmotionPanel(), 50);
                    }
                    break;
                }
                case R.id.message_input_edit_text: { // 单击输入编辑框
                    // Tapping the input box hides the gallery but makes no keyboard call here.
                    hideEmotionPanel();
                    break;
                }
                case R.id.message_attach_button: { // 单击附件键
                    // Attach and send do nothing until setOnActionListener has been given a
                    // non-null listener.
                    if (actionListener != null) {
                        actionListener.onAttachClicked(MessageEditorView.this);
                    }
                    break;
                }
                case R.id.message_send_button: // 单击发送键
                    if (actionListener != null) {
                        actionListener.onSendClicked(MessageEditorView.this);
                    }
                    break;
            }
            // Every click is reported to the Sensors analytics helper after handling, whichever
            // branch ran.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public interface MessageEditorActionListener {
        void onSendClicked(MessageEditorView view);

        void onAttachClicked(MessageEditorView view);
    }

    public void setOnActionListener(MessageEditorActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void hideEmotionPanel() {
        emojiToggleButton.setActivated(false);
        ViewUtils.setVisibilityIfChanged(emotionGallery, GONE);
    }

    public void showEmotionPanel() {
        emojiToggleButton.setActivated(true);
        ViewUtils.setVisibilityIfChanged(emotionGallery, VISIBLE);
    }

    /**
     * Resizes the gallery and requests focus on it only when the height actually changes; unlike
     * setEmojiLayoutHeight, it expects the gallery to already have layout params.
     */
    public void setAttachmentPanelHeight(int height) {
        ViewGroup.LayoutParams layoutParams = emotionGallery.getLayoutParams();
        if (layoutParams.height != height) {
            layoutParams.height = height;
            emotionGallery.setLayoutParams(layoutParams);
            emotionGallery.requestFocus();
        }
    }

    public void setEmojiLayoutHeight(int height) {
        ViewGroup.LayoutParams params = emotionGallery.getLayoutParams();
        // Falls back to this LinearLayout's default params when the gallery has none, then applies
        // the height even if it is unchanged.
        if (params == null) {
            params = generateDefaultLayoutParams();
        }
        params.height = height;
        emotionGallery.setLayoutParams(params);
    }

    /**
     * 向输入框插入表情
     *
     * @param emotionCode 表情唯一代号
     */
    private void insertEmotion(String emotionCode) {
        // getSelectionStart returns -1 when there is no cursor, and then nothing is inserted.
        // Otherwise the emoji goes in at the selection start without replacing any selected text.
        int start = inputEditText.getSelectionStart();
        if (start >= 0) {
            Editable editable = inputEditText.getEditableText();
            if (editable != null) {
                // The icon size given to SpannableMaker is the input's current text size.
                editable.insert(start, SpannableMaker.newInstance().setIconSizeDp(inputEditText.getTextSize()).emojify(emotionCode));
            }
        }
    }

    /**
     * 发退格按键事件
     */
    private void sendBackspace() {
        // 按下退格
        KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        // Deletion goes through the EditText's own key handling instead of editing the Editable
        // directly, and the matching up event is posted to run after this call returns.
        inputEditText.dispatchKeyEvent(downEvent);
        post(this::sendBackspaceUp);
    }

    /**
     * 发退格抬起事件
     */
    private void sendBackspaceUp() {
        // 松开退格
        KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
        inputEditText.dispatchKeyEvent(upEvent);
    }

    public String getInputContent() {
        // Returns the raw text, untrimmed, as plain characters without span information.
        return inputEditText.getText().toString();
    }

    public EditText getInputEditText() {
        return inputEditText;
    }

    public boolean isEmotionPanelVisible() {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both report hidden.
        return emotionGallery.getVisibility() == VISIBLE;
    }

    public void showKeyboard() {
        KeyboardUtils.hideSoftInput(ActivityUtils.getActivity(getContext()), inputEditText);
    }

    public void hideKeyboard() {
        KeyboardUtils.showSoftInput(getContext(), inputEditText);
    }

    public void setInputContent(String message) {
        // Non-empty text is turned into emoji spans, while null or empty text is set as is.
        if (!TextUtils.isEmpty(message)) {
            inputEditText.setText(SpannableMaker.newInstance().setIconSizeDp(inputEditText.getTextSize()).emojify(message));
        } else {
            inputEditText.setText(message);
        }
        // Moves the cursor to the end so that further typing and emoji insertion append to the
        // text.
        inputEditText.setSelection(inputEditText.length());
    }
}
