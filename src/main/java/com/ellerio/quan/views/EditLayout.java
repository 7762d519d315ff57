/*
 * Wraps an inflated EditText with an optional leading icon and a clear button, configured from
 * EditLayout styled attributes. Setup reads the attributes in a fixed order, then installs
 * listeners on the inner field. These listeners forward clicks, focus changes and text changes to
 * listeners stored on this layout, reporting the layout itself as the source. Because the stored
 * listeners are fields, a setter can swap one at any time and it takes effect on the next event.
 * Clear button visibility is recomputed on every focus change and after every text change.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.DensityUtils;
import com.ellerio.quan.utils.ViewUtils;

import java.lang.reflect.Field;

public class EditLayout extends LinearLayout {
    private EditText editText;
    private ImageView clearButton;
    /**
     * These are called by the inner EditText's own listeners rather than attached to this layout.
     */
    private OnFocusChangeListener focusChangeListener;
    private OnClickListener clickListener;
    private TextWatcher textWatcher;
    /**
     * Set to false through attribute index 9; updateClearButton then keeps the button GONE
     * whatever the text or focus.
     */
    private boolean clearButtonEnabled = true;

    public EditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public EditText getEditText() {
        return editText;
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    /**
     * Stores the listener instead of attaching it to this layout; only clicks on the inner
     * EditText reach it, with this layout passed as the view.
     */
    @Override
    public void setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    public void setText(String text) {
        editText.setText(text);
    }

    /**
     * Only one watcher is kept: a new call replaces the earlier one, and null stops forwarding.
     */
    public void setTextChangedListener(TextWatcher watcher) {
        textWatcher = watcher;
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_edit, this);
        editText = findViewById(R.id.edit_text);
        clearButton = findViewById(R.id.clear_context_button);

        // A fully transparent color replaces the EditText's default background.
        editText.setBackgroundColor(Color.parseColor("#00000000"));

        // Runs before the text watcher is added, so initial text from attributes is not forwarded
        // and does not call updateClearButton.
        readAttributes(context, attrs);

        editText.addTextChangedListener(new TextChangeForwarder());

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear button is refreshed before the outside listener hears of the focus
                // change.
                updateClearButton();
                if (focusChangeListener != null) focusChangeListener.onFocusChange(EditLayout.this, hasFocus);
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Emptying the text fires afterTextChanged, which forwards to the watcher and
                // hides the button through updateClearButton.
                editText.setText("");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        editText.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (clickListener != null) clickListener.onClick(EditLayout.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.EditLayout,
                0, 0);

        // applyTextAttrs hides the clear button for empty initial text before
        // applyClearButtonAttrs reads whether the button is enabled at all.
        applyMaxLength(ta);
        applyTextAttrs(ta);
        applyInputType(ta);
        applyLeadingIcon(context, ta);
        applyCursorDrawable(context, ta);
        applyImeOptions(ta);
        applyClearButtonAttrs(context, ta);

        ta.recycle();
    }

    private void applyClearButtonAttrs(Context context, TypedArray ta) {
        // Attributes are read by their index in the EditLayout styleable, and index 0 is the clear
        // icon. A drawable is loaded only when it names a resource other than ic_close.
        if (ta.hasValue(0)) {
            int clearDrawableId = ta.getResourceId(0, R.drawable.ic_close);
            if (clearDrawableId != R.drawable.ic_close) {
                Drawable drawable = context.getResources().getDrawable(clearDrawableId);
                if (drawable != null) clearButton.setImageDrawable(drawable);
            }
        }

        if (ta.hasValue(9)) {
            clearButtonEnabled = ta.getBoolean(9, true);
            if (!clearButtonEnabled) clearButton.setVisibility(GONE);
        }
    }

    private void applyCursorDrawable(Context context, TypedArray ta) {
        if (!ta.hasValue(1)) return;

        // 光标Drawable只能通过反射设置，反射失败时只记录日志。
        int drawableId = ta.getResourceId(1, R.drawable.cursor_accent);
        try {
            // Writes TextView's private mCursorDrawableRes by reflection; any Throwable, such as a
            // missing field, is logged and the cursor stays unchanged.
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            field.set(editText, drawableId);
        } catch (Throwable throwable) {
            Log.d("EditLayout", throwable.toString());
        }
    }

    private void applyLeadingIcon(Context context, TypedArray ta) {
        // The icon at index 2 is shown only when set, and the margin at index 3 becomes the
        // EditText's left margin only when an icon is set.
        if (ta.hasValue(2)) {
            int leadingSrc = ta.getResourceId(2, R.mipmap.ic_launcher);
            ImageView leadingView = findViewById(R.id.leading_icon);
            leadingView.setImageResource(leadingSrc);
            ViewUtils.setVisibilityIfChanged(leadingView, VISIBLE);

            if (ta.hasValue(3)) {
                int margin = ta.getDimensionPixelSize(3, 0);

                LayoutParams layoutParams = (LayoutParams) editText.getLayoutParams();
                layoutParams.leftMargin = margin;
                editText.setLayoutParams(layoutParams);
            }
        }
    }

    private void applyImeOptions(TypedArray ta) {
        if (ta.hasValue(6)) {
            String actionSearch = ta.getString(6);
            // Only the string "actionSearch" is recognized; any other value leaves the IME options
            // as they are.
            if ("actionSearch".equals(actionSearch)) editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        }
    }

    private void applyInputType(TypedArray ta) {
        if (!ta.hasValue(7)) return;

        String inputType = ta.getString(7);
        if (TextUtils.isEmpty(inputType)) return;

        // The flags are ORed into the current input type; strings other than these two are
        // ignored.
        if (inputType.equals("textEmailAddress")) {
            editText.setInputType(editText.getInputType() | InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else if (inputType.equals("textPassword")) {
            editText.setInputType(editText.getInputType() | InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    private void applyMaxLength(TypedArray ta) {
        int maxLength = 128;
        if (ta.hasValue(8)) {
            maxLength = ta.getInt(8, 128);
        }

        // Installs exactly one LengthFilter, replacing any filters the EditText had; without index
        // 8 the limit is 128 characters.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(maxLength);
        editText.setFilters(filters);
    }

    private void applyTextAttrs(TypedArray ta) {
        if (ta.hasValue(10)) {
            String text = ta.getString(10);
            editText.setText(text);
        }

        if (ta.hasValue(11)) {
            int textColor = ta.getColor(11, Color.parseColor("#333333"));
            editText.setTextColor(textColor);
        }

        if (ta.hasValue(12)) {
            // Read in pixels and applied with COMPLEX_UNIT_PX, so the size is not scaled a second
            // time; the fallback is 16.5dp.
            float textSizePx = ta.getDimensionPixelSize(12,
                    DensityUtils.dpToPxInt(getContext(), 16.5f));
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        }

        if (ta.hasValue(4)) {
            editText.setHint(ta.getString(4));
        }

        if (ta.hasValue(5)) {
            editText.setHintTextColor(ta.getColor(5, Color.parseColor("#aeaeae")));
        }

        // An empty initial text hides the button; otherwise it keeps its inflated visibility until
        // the first focus or text change.
        if (editText.getText().toString().isEmpty()) {
            clearButton.setVisibility(GONE);
        }
    }

    private void updateClearButton() {
        // 没有内容，或是编辑框没有焦点，不显示Clear按钮
        boolean noContent = editText.getText().toString().isEmpty();
        // Example: enabled, focused and holding "a" shows the button; losing focus or clearing the
        // text hides it.
        if (!clearButtonEnabled || !editText.hasFocus() || noContent) {
            if (clearButton.getVisibility() != GONE) clearButton.setVisibility(GONE);
        } else {
            if (clearButton.getVisibility() != VISIBLE) clearButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Passes each callback to the stored watcher, if any; afterTextChanged also refreshes the
     * clear button once the watcher has run.
     */
    private class TextChangeForwarder implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            if (textWatcher != null) textWatcher.afterTextChanged(s);
            updateClearButton();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (textWatcher != null) textWatcher.beforeTextChanged(s, start, count, after);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (textWatcher != null) textWatcher.onTextChanged(s, start, before, count);
        }
    }

    /**
     * Clamps the range to the text: with "abc", setSelectionRange(-2, 10) selects 0 to 3; with
     * empty text it returns without selecting.
     */
    public void setSelectionRange(int start, int end) {
        if (start < 0) start = 0;
        String text = editText.getText().toString();
        int length = text.length();
        if (length == 0) return;

        if (end > length) end = length;
        editText.setSelection(start, end);
    }

    public String getText() {
        // Returns "" rather than failing when the field has not been found.
        if (editText == null) return "";
        return editText.getText().toString();
    }
}
