/*
 * Builds a message composer from a text field, send, face and image buttons, and an emoji gallery
 * panel. init inflates the layout and wires each part in turn. Text changes keep the send button
 * enabled only for non-blank input and report a typed '@' as a mention trigger, while emoji picks
 * and deletes from the gallery edit the field at the cursor. Button presses and input taps are
 * forwarded to a MessageEditorListener, and callers drive panel visibility, panel height and
 * keyboard display through the public methods.
 */
package com.ellerio.quan.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ellerio.quan.R;
import text.SimpleTextWatcher;
import com.ellerio.quan.utils.KeyboardUtils;
import com.ellerio.quan.utils.ThreadUtils;
import com.ellerio.quan.utils.ViewVisibilityUtils;
import com.ellerio.quan.views.emoji.EmojiGalleryView;

public class MessageEditorView extends LinearLayout {
    private EditText inputEditText;
    private View sendButton;
    private ImageView faceButton;
    private EmojiGalleryView emojiGallery;

    /**
     * Receives button and mention events; the image, face and send handlers skip it when it is
     * null.
     */
    private MessageEditorListener listener;
    /**
     * When false, typing '@' no longer calls onMentionTriggered.
     */
    private boolean mentionable = true;

    public void setOnItemClickListener(MessageEditorListener listener) {
        this.listener = listener;
    }

    public MessageEditorView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public MessageEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public MessageEditorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MessageEditorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    public void setText(CharSequence content) {
        inputEditText.setText(content);
        // Places the cursor after the new text; content must not be null, since its length is
        // read.
        inputEditText.setSelection(content.length());
    }

    public CharSequence getText() {
        return inputEditText.getText();
    }

    public void clearInput() {
        inputEditText.setText(null);
    }

    public void setSendEnable(boolean enable){
        sendButton.setEnabled(enable);
    }

    public void updateSendButton(){
        // Same rule as the text watcher: whitespace-only input counts as empty.
        sendButton.setEnabled(inputEditText.getText().toString().trim().length()>0);
    }

    /**
     * Replaces from the cursor backwards, swallowing an '@' right before it: with "hi @" and the
     * cursor at 4, index becomes 3 and the mention replaces the '@'. Without a preceding '@', the
     * mention is simply inserted at the cursor.
     */
    public void insertMention(CharSequence mention) {
        int selectionEnd = inputEditText.getSelectionEnd();
        int index = selectionEnd;
        if (index > 0 && inputEditText.getText().toString().charAt(index - 1) == '@') {
            index = index - 1;
        }

        inputEditText.getEditableText().replace(index, selectionEnd, mention);
    }

    public boolean isEmojiPanelShown() {
        return ViewVisibilityUtils.isVisible(emojiGallery);
    }

    public boolean isEmojiPanelVisible() {
        return ViewVisibilityUtils.isVisible(emojiGallery);
    }

    public void hideEmojiPanel() {
        ViewVisibilityUtils.setVisibility(emojiGallery, GONE);
        // Clears the face button's highlight together with the panel.
        setFaceButtonActivated(false);
    }

    public void showEmojiPanel(boolean closeOtherPanels) {
        ViewVisibilityUtils.setVisibility(emojiGallery, VISIBLE);
    }

    public void setFaceButtonActivated(boolean activated) {
        faceButton.setActivated(activated);
    }

    /**
     * Only re-lays out when the height actually changes, then gives the gallery focus.
     */
    public void setAttachmentPanelHeight(int height) {
        ViewGroup.LayoutParams layoutParams = emojiGallery.getLayoutParams();

        if (layoutParams.height != height) {
            layoutParams.height = height;
            emojiGallery.setLayoutParams(layoutParams);
            emojiGallery.requestFocus();
        }
    }

    public void setMentionable(boolean mentionable) {
        this.mentionable = mentionable;
    }

    public void showKeyboardDelayed() {
        // The keyboard is requested 300 ms later, not during this call.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(getContext(), inputEditText);
            }
        }, 300L);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Inflating first lets the init steps below find their views by id.
        inflate(context, R.layout.subview_message_editor, this);

        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        ));

        // Order matters: the watcher set in initInput writes sendButton, which is only assigned in
        // initSendButton, and initSendButton reads the field's current text. No text change
        // happens between the two calls.
        initInput();
        initFaceButton();
        initSendButton();
        initEmojiGallery();
    }

    private void initInput(){
        inputEditText = (EditText)findViewById(R.id.et_input);

        inputEditText.addTextChangedListener(new SimpleTextWatcher(){

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Triggers only on a one-character insertion that is '@'; a paste of several
                // characters never triggers, even if it contains '@'.
                if (mentionable && 1 == count && '@' == s.charAt(start)) {
                    listener.onMentionTriggered(inputEditText);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().trim().isEmpty()){
                    sendButton.setEnabled(false);
                }else{
                    sendButton.setEnabled(true);
                }
            }
        });

        inputEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, final boolean hasFocus) {
                // The keyboard is shown or hidden to match focus after 100 ms, and the context
                // check guards that deferred run.
                inputEditText.postDelayed(new  Runnable(){
                    @Override
                    public void run() {
                        if(getContext()!=null) {
                            if (hasFocus) {
                                KeyboardUtils.showKeyboard(getContext(), inputEditText);
                            } else {
                                KeyboardUtils.hideKeyboard(getContext(), inputEditText);
                            }
                        }
                    }
                },100L);
            }
        });

        inputEditText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onInputClicked(inputEditText);
            }
        });
    }

    private void initFaceButton(){
        faceButton = (ImageView) findViewById(R.id.v_select_face);
        faceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onFaceButtonClick(inputEditText);
                }
            }
        });
    }

    private void initSendButton(){
        sendButton = findViewById(R.id.v_send);
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null)
                    listener.onSendClicked(v);
            }
        });

        // Sets the starting state from any text the field already holds after inflation.
        sendButton.setEnabled(inputEditText.getText().toString().trim().length()>0);
    }

    private void initEmojiGallery(){
        emojiGallery = (EmojiGalleryView) findViewById(R.id.v_emoji_gallery);
        emojiGallery.setEmojiClickListener(new EmojiGalleryView.OnEmojiClickListener(){

            @Override
            public void onEmojiClick(String emoji, String emojiName) {
                insertEmoji(emoji);
            }

            @Override
            public void onDeleteClick() {
                deleteLastChar();
            }
        });
        initImageButton();
    }

    private void initImageButton(){
        findViewById(R.id.v_select_image).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onImageButtonClicked(view);
                }
            }
        });
    }

    private void insertEmoji(String emoji) {
        // Inserts at the selection start; a negative value means there is no cursor, so the emoji
        // is dropped.
        int startPosition = inputEditText.getSelectionStart();
        if (startPosition < 0) {
            return;
        }

        Editable editableContent = inputEditText.getEditableText();
        if (editableContent != null) {
            editableContent.insert(startPosition, emoji);
        }
    }

    private void deleteLastChar() {
        // Sends a backspace key instead of editing the text directly, so deletion follows the
        // field's own key handling at the cursor.
        KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        inputEditText.dispatchKeyEvent(downEvent);

        // The matching key-up is posted to run after the current message, which completes the key
        // press.
        this.post(new Runnable() {
            @Override
            public void run() {
                KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
                inputEditText.dispatchKeyEvent(upEvent);
            }
        });
    }


    public interface MessageEditorListener{
        void onSendClicked(View sender);
        void onImageButtonClicked(View sender);
        void onMentionTriggered(View sender);
        void onFaceButtonClick(EditText inputEditText);
        void onInputClicked(EditText inputEditText);
    }
}
