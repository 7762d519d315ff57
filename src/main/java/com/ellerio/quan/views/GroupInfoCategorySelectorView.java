/*
 * Shows a header and a grid of selectable categories, three per row, and reports taps through
 * CategorySelectorListener. setCategories rebuilds the grid on each call: it clears rowContainer,
 * groups the list into rows of three, and builds one TextView per category, styled as selected or
 * not by comparing it with selectedCategory. Each category view carries its Category in the view
 * tag, which onCategoryClick reads back to tell the listener which one was chosen. The selection
 * is not stored here, so moving the highlight means calling setCategories again.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Category;
import com.ellerio.quan.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupInfoCategorySelectorView extends FrameLayout {
    private View headerView;
    private LinearLayout rowContainer;

    /**
     * Set through setOnActionListener and may stay null; each click handler checks it before
     * calling out.
     */
    private CategorySelectorListener listener;

    public interface CategorySelectorListener {
        void onHeaderClick(GroupInfoCategorySelectorView sender);
        void onCategorySelected(GroupInfoCategorySelectorView sender, Category category);
    }

    public GroupInfoCategorySelectorView(@NonNull Context context,
            @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public GroupInfoCategorySelectorView(@NonNull Context context,
            @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflates the layout into this view itself, so the two lookups below find children of
        // this FrameLayout by the ids that layout defines.
        LayoutInflater.from(context).inflate(R.layout.view_group_info_category_selector, this);
        headerView = findViewById(R.id.categoryHeaderView);
        rowContainer = findViewById(R.id.rowContainer);

        headerView.setOnClickListener(this::onHeaderClick);
        // Setting a listener makes the container clickable, so taps landing between or beside rows
        // stop here instead of passing on to whatever lies behind this view.
        rowContainer.setOnClickListener(view -> {
            // consumes the click without any action.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @SensorsDataInstrumented
    private void onHeaderClick(View btn) {
        if (listener != null) {
            listener.onHeaderClick(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(btn);
    }

    private TextView createCategoryView(Category category, Category selectedCategory) {
        TextView row = new TextView(getContext());
        row.setTextSize(14);
        // The same equals test picks both the colour and the background, so the selected category
        // gets the highlighted pair and every other category gets the plain pair.
        row.setTextColor(getResources().getColor(category.equals(selectedCategory)
                ? R.color.category_selected_text : R.color.text_primary));
        row.setBackground(getResources().getDrawable(category.equals(selectedCategory)
                ? R.drawable.bg_category_selected : R.drawable.bg_category));
        row.setGravity(Gravity.CENTER);
        row.setText(category.getTitle());
        // The tag carries the category to onCategoryClick, which casts it back instead of keeping
        // a separate view-to-category map.
        row.setTag(category);
        row.setOnClickListener(this::onCategoryClick);
        return row;
    }

    /**
     * LinearLayout(horizontal).
     *   TextView.
     *   TextView.
     *   TextView.
     */
    @NonNull
    private LinearLayout createRowView(List<Category> categories, Category selectedCategory) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < categories.size(); i++) {
            TextView cv = createCategoryView(categories.get(i), selectedCategory);
            // Each cell is a fixed 60 by 32 dp box with 16 dp side margins, so a cell takes 92 dp
            // across and a full row of three about 276 dp; the title is centred inside that box.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    DensityUtils.dpToPxInt(getContext(), 60),
                    DensityUtils.dpToPxInt(getContext(), 32));
            lp.topMargin = DensityUtils.dpToPxInt(getContext(), 12);
            lp.bottomMargin = DensityUtils.dpToPxInt(getContext(), 12);
            lp.leftMargin = DensityUtils.dpToPxInt(getContext(), 16);
            lp.rightMargin = DensityUtils.dpToPxInt(getContext(), 16);
            row.addView(cv, lp);
        }
        // As with the container, the row's listener catches taps in the margins around its cells.
        row.setOnClickListener(view -> {
            // consumes the click without any action.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        return row;
    }

    @SensorsDataInstrumented
    private void onCategoryClick(View categoryBtn) {
        // The tag was set in createCategoryView, so the cast gives the category this cell was
        // built for.
        Category category = (Category) categoryBtn.getTag();
        if (listener != null) {
            listener.onCategorySelected(this, category);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(categoryBtn);
    }

    /**
     * LinearLayout.
     *   LinearLayout(horizontal).
     *     TextView.
     *     TextView.
     *     TextView.
     *   LinearLayout(horizontal).
     *     TextView.
     *     TextView.
     *     TextView.
     *   ...
     */
    public void setCategories(List<Category> categories, Category selectedCategory) {
        // cleanup.
        rowContainer.removeAllViews();
        // A null list leaves the selector empty, because the old rows were already removed above.
        if (categories == null) {
            return;
        }

        // add each rows.
        List<Category> rowCategories = null;
        // Categories are cut into rows of three in list order: for 7 categories the loop adds rows
        // of 3 and 3 and leaves 1 for the tail step below.
        for (int i = 0; i < categories.size(); i++) {
            if (rowCategories == null) {
                rowCategories = new ArrayList<>();
            }
            rowCategories.add(categories.get(i));
            if (rowCategories.size() == 3) {
                LinearLayout row = createRowView(rowCategories, selectedCategory);
                rowContainer.addView(row, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // A new list is made for the next row instead of clearing this one, and null also
                // marks that no partial row is pending.
                rowCategories = null;
            }
        }
        // Adds the last partial row. rowCategories is null here when the count is zero or a multiple of
        // three, so an empty row is never added.
        if (rowCategories != null) {
            LinearLayout row = createRowView(rowCategories, selectedCategory);
            rowContainer.addView(row, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnActionListener(CategorySelectorListener listener) {
        this.listener = listener;
    }
}
