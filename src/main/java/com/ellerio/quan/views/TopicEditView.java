/*
 * Wraps the topic text box in a scroll view and reports edits to one optional listener: each text
 * change, a newly typed '@' or '#', and taps on the scroll view. After every edit it recounts the
 * text with RichTextCodec and refreshes the counter views supplied later through setCounterViews.
 * The caller should set the group id and counter views and then call refreshCounter, because the
 * first count runs during construction before either is set. insertLabel and insertMention replace
 * a trigger character just before the cursor, which fits how '#' and '@' reach the listener.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.manager.SettingManager;
import com.ellerio.quan.R;
import com.ellerio.quan.ThemeColors;
import com.ellerio.quan.utils.DateUtils2;
import com.ellerio.quan.utils.KeyboardUtils;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.RichTextCodec;
import text.SimpleTextWatcher;

/**
 * 话题编辑视图
 */
public class TopicEditView extends LinearLayout {
    /**
     * 用于监听TopicEditView的事件
     */
    public interface OnTopicEditListener {
        // 触摸按下或者抬起Topic编辑页面的ScrollView
        void onTouchDownUpScrollView();

        // 输入框改变了
        void onEditTextChanged(@NonNull String content);

        // 键入了#符号
        void onInputLabelChar();

        // 键入了@符号
        void onInputMentionChar();
    }

    /**
     * In milliseconds: '@' and '#' typed within this time after the view was created are ignored.
     */
    private static final long MIN_INPUT_SYMBOL_INTERVAL = 2000L;

    private class ContentWatcher extends SimpleTextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
            int count) {
            // count 1 means exactly one new character at start, so pasting "@x" (count 2) or
            // deleting (count 0) never fires the mention or label callbacks.
            if (count == 1) { // 只处理新输入单个字符的情况
                long now = DateUtils2.now();
                // 视图创建后的短时间内不处理
                if (now - lastInputTime >= MIN_INPUT_SYMBOL_INTERVAL) {
                    char currentC = s.charAt(start);
                    if (listener != null) {
                        if (currentC == '@') {
                            listener.onInputMentionChar();
                        } else if (currentC == '#') {
                            listener.onInputLabelChar();
                        }
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the whole text back from the edit text, so the listener and counter always see
            // the full content, not only the changed part.
            String text = contentEditText.getText().toString();
            if (listener != null) {
                // 编辑框文字改变回调
                listener.onEditTextChanged(text);
            }

            // 更新字数统计
            updateCounter(text);
        }
    }

    private SpeedControlScrollView scrollView;
    private EditText contentEditText; // 内容编辑框
    private OnTopicEditListener listener = null;
    private View counterHint; // 超出字数且含表情时显示的提示
    private KeyPreImeEditText.KeyPreImeListener onKeyPreImeListener;
    private TextView counterText; // 字数统计
    private boolean overLimit = false; // 记录当前是否超出字数限制
    private long lastInputTime; // 视图创建的时间
    private long groupId;
    private TextView labelTitle; // 标签区标题
    private View labelContainer; // 标签区

    public TopicEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Inflates the layout into this vertical LinearLayout and attaches the watcher before the
     * first count, so every later edit updates the counter.
     */
    private void initView(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        View.inflate(context, R.layout.activity_bottom_bar_3_topic_edit_topic_view, this);
        scrollView = findViewById(R.id.ssv);
        contentEditText = findViewById(R.id.et_content);
        contentEditText.addTextChangedListener(new ContentWatcher());
        lastInputTime = DateUtils2.now();

        // At this point groupId is still 0 and both counter views are null, so this only sets up
        // overLimit; refreshCounter must be called after setup to fill the views.
        updateCounter(getText()); // 开始计字符数，显示在字符计数器和字符计算提示上，默认隐藏提示
        scrollView.setOnActionListener(new SpeedControlScrollView.OnActionListener() {
            @Override
            public void onClick(@NonNull SpeedControlScrollView view) {
                if (listener != null) {
                    listener.onTouchDownUpScrollView();
                }
            }

            @Override
            public void onHandMove(@NonNull SpeedControlScrollView view) {
                // Any hand scroll of the text area hides the soft keyboard.
                KeyboardUtils.hideSoftInput(context, contentEditText);
            }
        });
    }

    // 刷新字符数量统计器和提示
    private void updateCounter(String text) {
        // Length comes from RichTextCodec with the group id, so it can differ from String.length;
        // the limit is read from the settings on each call.
        int textLength = RichTextCodec.getTextLength(text, groupId);
        int maxTextLength = SettingManager.getInstance().getSettings().topic.talk.max_text_length;

        if (counterText != null) {
            counterText.setText("(" + textLength + "/" + maxTextLength + ")");
        }

        // Color changes only when the over-limit state flips; e.g. with a limit of 100, going from
        // 100 to 101 switches to the warning color, while 101 to 102 changes nothing.
        boolean nowOverLimit = textLength > maxTextLength;
        if (nowOverLimit != overLimit) {
            overLimit = nowOverLimit;
            if (counterText != null) {
                int newColor =
                    nowOverLimit ? ThemeColors.warningTextColor : ThemeColors.normalTextColor;
                counterText.setTextColor(newColor);
            }
        }

        // 超出字数且包含表情时显示提示
        ViewUtils.setVisibilityIfChanged(counterHint,
            textLength > maxTextLength && text.contains("<e type=") ? View.VISIBLE
                : View.INVISIBLE);
    }

    // 从当前位置插入Label，替换光标前的"#"号
    public void insertLabel(CharSequence label) {
        // With text "hi #" and the cursor at 4, start becomes 3 and the '#' is replaced by the
        // label; without a '#' before the cursor, the label is inserted at the cursor.
        int start, end;
        end = getSelectionEnd();
        start = (end > 0 && contentEditText.getText().charAt(end - 1) == '#') ?
            (end - 1) :
            end;
        contentEditText.getEditableText().replace(start, end, label);
    }

    // 从当前位置，插入一段文字
    public void insertText(CharSequence text) {
        // Inserts at the selection start without replacing a selected range; the selected text
        // stays after the inserted text.
        int insertIndex = contentEditText.getSelectionStart();
        contentEditText.getEditableText().insert(insertIndex, text);
    }

    // 从当前位置插入一段Mention，替换光标前的"@"号
    public void insertMention(CharSequence mention) {
        // Same rule as insertLabel but for '@': e.g. "hi @" with the cursor at 4 replaces the '@'
        // with the mention.
        int start, end;
        end = getSelectionEnd();
        start = (end > 0 && contentEditText.getText().charAt(end - 1) == '@') ?
            (end - 1) :
            end;
        contentEditText.getEditableText().replace(start, end, mention);
    }

    /**
     * Takes no action on its own; call refreshCounter afterwards so the new views show the current
     * count and color.
     */
    public void setCounterViews(TextView textCounter, View counterHint) {
        this.counterText = textCounter;
        this.counterHint = counterHint;
    }

    public void bindLabelViews(TextView labelTitle, View labelContainer) {
        this.labelTitle = labelTitle;
        this.labelContainer = labelContainer;
    }

    // 显示标签区
    public void showLabelArea() {
        // Both views are null until bindLabelViews is called.
        ViewUtils.setVisibilityIfChanged(labelTitle, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(labelContainer, View.VISIBLE);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // The listener is only notified; its result does not change how the key is handled, which
        // is still left to super.
        if (onKeyPreImeListener != null) {
            onKeyPreImeListener.onPreImeKey(keyCode, event);
        }
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Also enables or disables the edit text, so disabling this view blocks typing as well.
        contentEditText.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    public TopicEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void deleteLastChar() {
        // Sends a single delete key-down to the edit text, so it removes what one delete press
        // would at the current cursor or selection.
        contentEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    public EditText getContentEditText() {
        return contentEditText;
    }

    public KeyPreImeEditText.KeyPreImeListener getOnKeyPreImeListener() {
        return onKeyPreImeListener;
    }

    public int getSelectionEnd() {
        return contentEditText.getSelectionEnd();
    }

    public int getSelectionStart() {
        return contentEditText.getSelectionStart();
    }

    public String getText() {
        return contentEditText.getText().toString();
    }

    public void refreshCounter() {
        updateCounter(getText());
    }

    /**
     * Only stored; the counter uses the new id on the next edit or refreshCounter call.
     */
    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setOnKeyPreImeListener(KeyPreImeEditText.KeyPreImeListener onKeyPreImeListener) {
        this.onKeyPreImeListener = onKeyPreImeListener;
    }

    public void setSelection(int index) {
        contentEditText.setSelection(index);
    }

    public void setText(CharSequence content) {
        contentEditText.setText(content);
    }

    public void setViewListener(OnTopicEditListener listener) {
        this.listener = listener;
    }
}
