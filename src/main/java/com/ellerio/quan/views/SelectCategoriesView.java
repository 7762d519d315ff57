/*
 * Lays out one tappable text chip per category in a flow layout and marks the chosen one through
 * the activated state. setCategories rebuilds the chips and tags each with its Category. A tap
 * reports that category to the listener and then re-highlights the chips.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Category;

import java.util.ArrayList;
import java.util.List;

public class SelectCategoriesView extends FlowLayout implements View.OnClickListener {

    /**
     * Only the chips added here are tracked, so clearing removes them without touching other
     * children of the layout.
     */
    private List<TextView> categoryViews = new ArrayList<>();
    private OnCategorySelectedListener listener;

    public void setSelectedListener(OnCategorySelectedListener listener) {
        this.listener = listener;
    }

    public SelectCategoriesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectCategoriesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        Object tag = v.getTag();
        // A click on a view not tagged with a Category is only tracked.
        if (!(tag instanceof Category)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        if (listener != null) {
            listener.onCategorySelected((Category) tag);
        }
        // The listener hears the choice before the chips are re-highlighted.
        setSelected((Category) tag);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Activates every chip whose Category id equals the given one and deactivates the rest;
     * category must be non-null, and if no id matches, every chip ends up inactive.
     */
    public void setSelected(Category category) {
        for (TextView v : categoryViews) {
            Object tag = v.getTag();
            if (!(tag instanceof Category))
                continue;

            boolean activated = category.getId().equals(((Category) tag).getId());
            v.setActivated(activated);
        }
    }

    /**
     * Replaces the chips with one per category, showing its title, several to a row; none is selected.
     */
    public void setCategories(List<Category> categories) {
        for (TextView v : categoryViews) {
            removeView(v);
        }
        categoryViews.clear();
        if (categories == null) {
            return;
        }
        // Padding is 12 dp sideways and 6 dp vertically, converted to pixels: at density 2.0 that
        // is 24 px and 12 px. The 6 dp value is reused as the right and bottom margin between
        // chips.
        int padH = Math.round(12 * getResources().getDisplayMetrics().density);
        int padV = Math.round(6 * getResources().getDisplayMetrics().density);
        for (Category category : categories) {
            TextView v = new TextView(getContext());
            v.setTextSize(14);
            v.setGravity(Gravity.CENTER);
            v.setPadding(padH, padV, padH, padV);
            v.setText(category.getTitle());
            v.setTag(category);
            v.setBackgroundResource(R.drawable.bg_category_chip);
            v.setOnClickListener(this);
            categoryViews.add(v);
            MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, padV, padV);
            addView(v, lp);
        }
    }

    public interface OnCategorySelectedListener {
        void onCategorySelected(Category category);
    }
}
