/*
 * Shows text clipped to maxLines with a toggle button that expands it to full length and collapses
 * it back; the button appears only when the text wraps past the limit. Each appearance setter
 * stores its value and calls setText. setText measures the line count with no limit, decides
 * whether the text is collapsible, and leaves the line limit and button label to
 * updateCollapsedState. Measuring needs a laid-out view, so without a width, height or line count
 * setText defers to a global-layout listener. That listener re-runs setText only if the text has
 * not changed in the meantime.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.DensityUtils;
import com.ellerio.quan.utils.ViewUtils;

import java.util.Objects;

public class ExpandableTextView extends LinearLayout {
    /**
     * Defaults to Integer.MAX_VALUE, which no line count exceeds, so text is never collapsible
     * unless a limit is set.
     */
    private int maxLines;

    private int textColor;
    private float textSize;  // SP

    private CharSequence text;

    private int hintTextColor;
    private CharSequence hintText;

    private int buttonTextColor;
    private String buttonTextOnExpansion, buttonTextOnCollapse;

    private TextView toggleButton;

    private TextView contentView;
    /**
     * True only when the measured line count exceeds maxLines; otherwise toggling and
     * updateCollapsedState do nothing.
     */
    private boolean collapsible;
    private boolean expanded;
    private float buttonTextSize;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    /**
     * The tracking call runs on both paths, so every tap is reported.
     */
    @SensorsDataInstrumented
    private void onToggleClick(View v) {
        // 不具备收缩特性的内容，直接跳过处理。
        if (!collapsible) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        expanded = !expanded;  // 切换收缩状态
        updateCollapsedState();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void init(Context context, AttributeSet attrs) {
        // Default Values
        maxLines = Integer.MAX_VALUE;
        textColor = context.getResources().getColor(R.color.colorPrimary);
        textSize = 14f;
        text = null;
        hintTextColor = context.getResources().getColor(R.color.colorGrey);
        hintText = null;
        buttonTextColor = context.getResources().getColor(R.color.colorAccent);
        buttonTextSize = 14f;
        buttonTextOnExpansion = context.getResources().getString(R.string.text_collapse);
        buttonTextOnCollapse = context.getResources().getString(R.string.text_expand);

        // Inflate Layout
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_expandable_text, this);

        contentView = findViewById(R.id.content_text_view);
        toggleButton = findViewById(R.id.toggle_button);

        // Click Handlers
        toggleButton.setOnClickListener(view -> onToggleClick(view));

        // Read Attributes
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
            // Indices into the ExpandableTextView styleable; getInt and getColor keep the defaults
            // when a value is absent.
            maxLines = ta.getInt(6, maxLines);
            textColor = ta.getColor(8, textColor);

            if (ta.hasValue(9)) {
                int textSizePxInt = ta.getDimensionPixelSize(9, 0);
                // Read in pixels and converted to SP, since setTextSize(float) on TextView takes
                // SP.
                textSize = DensityUtils.pxToSp(textSizePxInt);
            }

            // null when absent, so the view starts empty.
            text = ta.getString(7);

            hintTextColor = ta.getColor(5, hintTextColor);
            hintText = ta.getString(4);

            buttonTextColor = ta.getColor(0, buttonTextColor);
            if (ta.hasValue(3)) {
                int buttonTextSizePxInt = ta.getDimensionPixelSize(3, 0);
                buttonTextSize = DensityUtils.pxToSp(buttonTextSizePxInt);
            }

            if (ta.hasValue(2)) {
                buttonTextOnExpansion = ta.getString(2);
            }

            if (ta.hasValue(1)) {
                buttonTextOnCollapse = ta.getString(1);
            }

            ta.recycle();
        }

        // Apply Attributes
        setMaxLines(maxLines);
        setTextColor(textColor);
        setTextSize(textSize);
        setText(text);
        setHintTextColor(hintTextColor);
        setHintText(hintText);
        setButtonTextColor(buttonTextColor);
        setButtonTextSize(buttonTextSize);
        setButtonTextOnExpansion(buttonTextOnExpansion);
        setButtonTextOnCollapse(buttonTextOnCollapse);
    }

    private void updateCollapsedState() {
        if (!collapsible) return;  // 不具备收缩特性，不需要处理。
        contentView.setMaxLines(expanded ? Integer.MAX_VALUE : maxLines);
        // The label names the next action: while expanded it shows buttonTextOnExpansion, which
        // defaults to text_collapse.
        toggleButton.setText(expanded ? buttonTextOnExpansion : buttonTextOnCollapse);
    }

    public void setButtonTextColor(int buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
        toggleButton.setTextColor(buttonTextColor);
    }

    public void setButtonTextOnCollapse(String buttonTextOnCollapse) {
        this.buttonTextOnCollapse = buttonTextOnCollapse;
        updateCollapsedState();
    }

    public void setButtonTextOnExpansion(String buttonTextOnExpansion) {
        this.buttonTextOnExpansion = buttonTextOnExpansion;
        updateCollapsedState();
    }

    public void setHintText(CharSequence hintText) {
        this.hintText = hintText;
        contentView.setHint(hintText);
        // Re-runs setText so the collapse decision reflects the current view.
        setText(text);
    }

    public void setHintTextColor(int hintTextColor) {
        this.hintTextColor = hintTextColor;
        contentView.setHintTextColor(hintTextColor);
        setText(text);
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        setText(text);  // 更新内容视图，并处理收缩状态的逻辑。
    }

    public void setText(CharSequence text) {
        this.text = text;

        // LinearLayout“仍然没有完成布局”，需要等待。
        if ((getWidth() == 0 || getHeight() == 0)) {
            deferTextUpdate(text);
            return;
        }

        // 处理文本，并依赖于其真实的行数进行是否收缩处理。
        contentView.setMaxLines(Integer.MAX_VALUE);
        contentView.setTextSize(textSize);
        contentView.setTextColor(textColor);
        contentView.setText(this.text);

        // 有文本但行数为0时，等待下一次布局完成后重新处理。
        int lineCount = contentView.getLineCount();
        // A TextView with no layout yet reports 0 lines; collapsible is cleared so toggle taps are
        // ignored until the re-run.
        if (!TextUtils.isEmpty(this.text) && lineCount == 0) {
            deferTextUpdate(text);
            collapsible = false;
            return;
        }

        // Example: maxLines 3 and text that wraps to 5 lines makes it collapsible, shows 3 lines
        // and the expand label; a tap shows all 5 lines with the collapse label. At 3 lines or
        // fewer the button is GONE.
        if (lineCount > maxLines) {
            collapsible = true;
            ViewUtils.setVisibilityIfChanged(toggleButton, VISIBLE);
            contentView.setMaxLines(maxLines);
            // Every new text or style starts collapsed.
            expanded = false;
        } else {
            collapsible = false;
            ViewUtils.setVisibilityIfChanged(toggleButton, GONE);
            contentView.setMaxLines(Integer.MAX_VALUE);
        }

        updateCollapsedState();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        setText(text);
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        setText(text);
    }

    private void deferTextUpdate(CharSequence text) {
        // Registered on contentView's observer and removed through the same view.
        ViewTreeObserver viewTreeObserver = contentView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (getWidth() == 0 || getHeight() == 0) return;

                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // 文本在此期间已被更新，则忽略这次回调
                if (!Objects.equals(ExpandableTextView.this.text, text)) return;
                setText(ExpandableTextView.this.text);
            }
        });
    }

    public void setButtonTextSize(float buttonTextSize) {
        // Applies the size, in SP, to the toggle button only.
        toggleButton.setTextSize(buttonTextSize);
    }
}
