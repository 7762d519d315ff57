/*
 * A single hashtag row that switches among four looks: normal, edit (delete button and drag area),
 * add button and text input. setItemStatus changes only the icon and which child views are
 * visible. Status and name come from XML attributes or from the setters. User actions are passed
 * to one OnActionListener: delete and add clicks, touches on the drag area, typing and the
 * keyboard Done action. Typed text is filtered, trimmed and mirrored into the label and the
 * hashtagName field.
 */
package com.ellerio.quan.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.ViewUtils;

import text.SimpleTextWatcher;

public class HashtagItemView extends FrameLayout {
    private ImageButton deleteButton;
    private ImageView iconView;
    private TextView nameText;
    private TextView addButton;
    private EditText nameEdit;
    private View editArea;
    private ItemStatus status = ItemStatus.normal;
    private OnActionListener listener;
    /**
     * Latest name; it is trimmed when it comes from typing but stored as given by setHashtagName.
     */
    private String hashtagName;

    public HashtagItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public HashtagItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(Context context, AttributeSet attrs) {
        //加载布局
        inflate(context, R.layout.view_hashtag_item, this);
        //绑定控件
        deleteButton = (ImageButton) findViewById(R.id.ib_delete);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        nameText = (TextView) findViewById(R.id.tv_name);
        nameEdit = (EditText) findViewById(R.id.et_name);
        addButton = (TextView) findViewById(R.id.tv_add);
        editArea = findViewById(R.id.layout_edit_area);
        //读取自定义属性
        if (attrs != null) {
            TypedArray typed = context.obtainStyledAttributes(attrs, R.styleable.HashtagItemView);
            // Styleable index 1 is read as the name and index 0 as the status; an unknown status
            // value falls back to normal.
            hashtagName = typed.getString(1);
            int index = typed.getInt(0, ItemStatus.normal.mIndex);
            if (index == ItemStatus.edit.mIndex) {
                status = ItemStatus.edit;
            } else if (index == ItemStatus.add.mIndex) {
                status = ItemStatus.add;
            } else if (index == ItemStatus.input.mIndex) {
                status = ItemStatus.input;
            } else {
                status = ItemStatus.normal;
            }
            typed.recycle();
        }
        // Applying the name and status here sets the first visibility of every child view; without
        // attrs the defaults are a null name and normal status.
        setHashtagName(hashtagName);
        setItemStatus(status);
        //过滤输入的换行、#号和空格
        InputFilter hashtagFilter = (source, start, end, dest, dstart, dend) -> {
            // Example: pasting "a b#c" keeps "abc". If nothing was removed, the filter returns
            // null so the source is accepted unchanged.
            char[] chars = new char[end - start];
            int validCount = 0;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (c == '\n' || c == '#' || c == '＃' || c == ' ') continue;
                chars[validCount++] = c;
            }
            //检查是否出现过非法字符, 没有的话, 直接跳过
            if (chars.length == validCount) return null;
            //返回过滤后的字符串
            return new String(chars, 0, validCount);
        };
        // The character filter runs before the 18-character limit, so removed characters do not
        // count toward it.
        nameEdit.setFilters(new InputFilter[]{hashtagFilter, new InputFilter.LengthFilter(18)});
        //注册点击事件
        OnClickListenerImpl listener = new OnClickListenerImpl();
        deleteButton.setOnClickListener(listener);
        addButton.setOnClickListener(listener);
        //注册拖动按钮
        editArea.setOnTouchListener((view, event) -> onTouchDrag(view, event));
        //注册文本变化
        nameEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Each change stores the trimmed text and updates the label, but only an
                // input-state row reports it to the listener.
                hashtagName = editable.toString().trim();
                nameText.setText(hashtagName);
                if (HashtagItemView.this.listener != null && status == ItemStatus.input) {
                    HashtagItemView.this.listener.onTextChanged(HashtagItemView.this, HashtagItemView.this.hashtagName);
                }
            }
        });
        nameEdit.setOnEditorActionListener((view, actionId, event) -> onEditorAction(view, actionId, event));
    }

    private boolean onTouchDrag(View view, MotionEvent event) {
        if (listener != null) {
            return listener.onDragTouch(this, event);
        }
        return false;
    }

    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Done is consumed only in input state; other actions and states return false so the
        // editor keeps its default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (status == ItemStatus.input) {
                commitInput();
                return true;
            }
        }
        return false;
    }

    private void commitInput() {
        hashtagName = nameEdit.getText().toString().trim();
        nameText.setText(hashtagName);
        //通知提交完成
        if (listener != null) {
            listener.onInputDone(this, hashtagName);
        }
    }

    /**
     * Setting the edit field fires the text watcher, which then stores a trimmed copy of the name
     * again.
     */
    public void setHashtagName(String name) {
        this.hashtagName = name;
        nameText.setText(hashtagName);
        nameEdit.setText(hashtagName);
    }

    public void setItemStatus(ItemStatus status) {
        // A null status is treated as normal.
        if (status == null) {
            status = ItemStatus.normal;
        }
        this.status = status;
        //根据状态切换图标和控件可见性
        iconView.setImageResource(this.status == ItemStatus.add ? R.mipmap.ic_add_hashtag : R.mipmap.ic_topic_hashtag_flag);
        ViewUtils.setVisibilityIfChanged(deleteButton, this.status == ItemStatus.edit ? VISIBLE : GONE);
        ViewUtils.setVisibilityIfChanged(editArea, this.status == ItemStatus.edit ? VISIBLE : GONE);
        // The label shows in normal and edit states, the edit field only in input, the add button
        // only in add, and the delete button and drag area only in edit.
        ViewUtils.setVisibilityIfChanged(nameText, (this.status == ItemStatus.normal || this.status == ItemStatus.edit) ? VISIBLE : GONE);
        ViewUtils.setVisibilityIfChanged(nameEdit, this.status == ItemStatus.input ? VISIBLE : GONE);
        ViewUtils.setVisibilityIfChanged(addButton, this.status == ItemStatus.add ? VISIBLE : GONE);
    }

    public void setUIEnable(boolean enable) {
        ViewUtils.setEnabledIfChanged(deleteButton, enable);
        ViewUtils.setEnabledIfChanged(nameEdit, enable);
        ViewUtils.setEnabledIfChanged(addButton, enable);
        ViewUtils.setEnabledIfChanged(editArea, enable);
    }

    public String getHashtagName() {
        return hashtagName;
    }

    public EditText getNameEditText() {
        return nameEdit;
    }

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    public enum ItemStatus {
        normal(0), edit(1), add(2), input(3);
        /**
         * Matches the integer the XML status attribute uses, as read in initView.
         */
        public final int mIndex;
        ItemStatus(int mIndex) {
            this.mIndex = mIndex;
        }
    }

    public interface OnActionListener {
        void onDeleteClick(HashtagItemView view);

        void onAddClick(HashtagItemView view);

        void onInputDone(HashtagItemView view, String inputText);

        void onTextChanged(HashtagItemView view, String text);

        boolean onDragTouch(HashtagItemView view, MotionEvent event);
    }

    private class OnClickListenerImpl implements OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Without a listener, the click is still reported to analytics before returning.
            if (listener == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (v == deleteButton) {
                listener.onDeleteClick(HashtagItemView.this);
            } else if (v == addButton) {
                listener.onAddClick(HashtagItemView.this);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
