/*
 * Shows one selected hashtag as a horizontal row of text and a close button, inflated from its
 * layout in either constructor. A tap on the close button hands this whole item view, not the
 * button, to the registered OnViewClickListener, and the tap is tracked for analytics.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;

public class SelectedHashtagItemView extends LinearLayout {

    private TextView textView;
    private OnViewClickListener viewClickListener;

    public SelectedHashtagItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Inflating into this view must come before the findViewById lookups, since the children exist
     * only after it.
     */
    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);

        inflate(context, R.layout.view_selected_hashtag_item, this);
        textView = findViewById(R.id.text);

        View closeBtn = findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The listener is read at click time, so it may be set or replaced after
                // construction.
                if (viewClickListener != null) {
                    viewClickListener.onViewClick(SelectedHashtagItemView.this);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public SelectedHashtagItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        viewClickListener = listener;
    }

    /**
     * Works only after init has assigned textView, which both constructors ensure.
     */
    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public interface OnViewClickListener {
        void onViewClick(SelectedHashtagItemView selectedHashtagItemView);
    }
}
