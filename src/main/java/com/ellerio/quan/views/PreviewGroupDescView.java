/*
 * Shows a group description clipped to six lines, with a toggle that expands it to full length and
 * collapses it back. setDesc measures the text in a separate helper view capped at eight lines to
 * decide whether the toggle is needed. It then resets the display to the collapsed state. Clicks
 * flip the expanded flag and are reported to the analytics helper.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.ViewUtils;

public class PreviewGroupDescView extends FrameLayout {

    private TextView measureText;
    private TextView descText;
    private TextView expandButton;

    /**
     * expandable is set only by setDesc; expanded matters only while expandable is true.
     */
    private boolean expandable;
    private boolean expanded;

    public PreviewGroupDescView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.include_preview_group_desc_view, this);
        measureText = findViewById(R.id.measure_text);
        descText = findViewById(R.id.description_text);
        expandButton = findViewById(R.id.expand_button);

        expandButton.setOnClickListener(this::onExpandClick);
    }

    public PreviewGroupDescView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void setDesc(String desc) {
        measureText.setMaxLines(8);
        measureText.setText(desc);
        // Only whether the count exceeds six matters, so the eight-line cap still marks long text
        // as expandable: text wrapping to twelve lines reads as 8, which is above 6. The helper's
        // text is cleared afterwards.
        int measureLineCount = measureText.getLineCount();
        measureText.setText(null);

        // Each new description starts collapsed at six lines, even if the previous one was
        // expanded.
        descText.setMaxLines(6);
        descText.setText(desc);

        if (measureLineCount > 6) {
            expandable = true;
            ViewUtils.setVisibilityIfChanged(expandButton, View.VISIBLE);
            expandButton.setText(R.string.label_group_desc_expand);
            expanded = false;
        } else {
            expandable = false;
            ViewUtils.setVisibilityIfChanged(expandButton, View.GONE);
        }

    }

    @SensorsDataInstrumented
    private void onExpandClick(View v) {
        if (!expandable) {
            // The click is still tracked when there is nothing to toggle.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // The assignment toggles expanded and tests its new value; a click while collapsed sets it
        // true, shows the retract label and lifts the line cap.
        if (expanded = !expanded) {
            expandButton.setText(R.string.label_group_desc_retract);
            descText.setMaxLines(Integer.MAX_VALUE);
        } else {
            descText.setMaxLines(6);
            expandButton.setText(R.string.label_group_desc_expand);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public View getReportView() {
        return findViewById(R.id.action_report_button);
    }

}
