package com.ellerio.quan.views.dynamic;

import android.content.Context;
import android.util.AttributeSet;

import com.ellerio.quan.views.RelatedTopItemView;

/**
 * One scope entry of the dynamics header (messages, likes, questions to answer, ...): icon and title
 * from the layout, with the scope's unread count or red dot.
 */
public class DynamicScopeItemView extends RelatedTopItemView {
    public DynamicScopeItemView(Context context) {
        super(context);
    }

    public DynamicScopeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicScopeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
