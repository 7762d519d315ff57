package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The footprint topic view under the name the full-topic preview layout gives it.
 */
public class FootprintPreviewTopicView extends FootprintTopicViewImpl {
    public FootprintPreviewTopicView(Context context) {
        super(context);
    }

    public FootprintPreviewTopicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FootprintPreviewTopicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
