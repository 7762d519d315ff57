/*
 * A vertical block with a title TextView above a FlowLayout of item views, both taken from the
 * inflated view_flow layout. The title comes from styled attribute index 0 when present, or later
 * from setTitle. The item methods all delegate to the FlowLayout, and removeItem and
 * setItemEnabled match items by their tag.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellerio.quan.R;

public class FlowView extends LinearLayout {
    private TextView titleView;
    private FlowLayout itemsLayout;

    public FlowView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    private void init(Context context, AttributeSet attributeSet) {
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.view_flow, this);

        titleView = (TextView) findViewById(R.id.view_flow_title);
        itemsLayout = (FlowLayout) findViewById(R.id.view_flow_items_layout);

        // 解析属性
        TypedArray a = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.FlowView, 0, 0);
        // A present but null string leaves whatever title the layout already shows.
        if (a.hasValue(0)) {
            String title = a.getString(0);
            if (title != null) {
                titleView.setText(title);
            }
        }
        a.recycle();
    }

    public FlowView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(context, attributeSet);
    }

    /**
     * 返回当前flow中包含的item view的数量.
     */
    public int getItemViewCount() {
        return itemsLayout.getChildCount();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Returns null for an index outside 0 to getItemViewCount() - 1, as ViewGroup.getChildAt does.
     */
    public View getItemView(int index) {
        return itemsLayout.getChildAt(index);
    }

    public void addItemView(View view) {
        itemsLayout.addView(view);
    }

    public void clearItems() {
        itemsLayout.removeAllViews();
    }

    /** Removes every item whose tag equals the given one. */
    public void removeItem(Object tag) {
        // Walks from the end so each removal cannot shift indices still to be visited; tag must be
        // non-null, and items without a tag never match.
        for (int i = itemsLayout.getChildCount() - 1; i >= 0; i--) {
            if (tag.equals(itemsLayout.getChildAt(i).getTag())) {
                itemsLayout.removeViewAt(i);
            }
        }
    }

    /** Enables or disables every item whose tag equals the given one. */
    public void setItemEnabled(Object tag, boolean enabled) {
        // tag must be non-null; every matching item changes, not only the first.
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            View v = itemsLayout.getChildAt(i);
            if (tag.equals(v.getTag())) {
                v.setEnabled(enabled);
            }
        }
    }
}
