/*
 * Shows the group cover colors as a horizontal row of round swatches and tracks which one is
 * selected. The row is built once, on the first setViewVisible(true), from Group.getCoverColors. A
 * selection set before that is kept in selectedColor and applied once the swatch views exist.
 * Tapping a swatch marks it selected and reports its color string to the ColorSelectedListener.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.ThemeColors;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;

import java.util.List;

/**
 * 选择封面颜色的视图组件
 */
public class SelectCoverColorView extends HorizontalScrollLayout implements View.OnClickListener {

    private String selectedColor; // 当前选中的颜色，用于刷新显示状态

    private ColorAdapter colorAdapter;

    private ColorSelectedListener colorListener;

    public SelectCoverColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectCoverColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);

        if (!visible) {
            return;
        }
        // A non-null adapter means the row was already built, so later calls only change
        // visibility.
        if (colorAdapter != null) {
            return;
        }

        colorAdapter = new ColorAdapter();
        // Calls the parent directly, because the overrides below only check for null and never
        // pass the value on to the parent.
        super.setViewCreator(colorAdapter);
        super.setObjects(Group.getCoverColors());

        // Applies any selection that was made before the swatches existed.
        setCurrentSelectColor(selectedColor);
    }

    public void setCurrentSelectColor(String color) {
        selectedColor = color;
        // Until the parent's container exists, only the value is stored.
        if (container == null) {
            return;
        }

        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View v = container.getChildAt(i);
            Object tag = v.getTag();
            if (tag instanceof ColorTag) {
                ColorTag colorTag = (ColorTag) tag;
                // Matching uses exact string equality, so "#FFFFFF" and "#ffffff" count as
                // different colors. A null selection hides every check mark.
                colorTag.swatch.setVisibility(selectedColor != null && selectedColor.equals(colorTag.color) ? VISIBLE : GONE);
            }
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (!(tag instanceof ColorTag)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        ColorTag colorTag = (ColorTag) tag;
        // Updates the check marks before notifying, so the new selection is already shown when the
        // listener runs.
        setCurrentSelectColor(colorTag.color);
        if (colorListener != null) {
            colorListener.onColorSelected(colorTag.color);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void setViewCreator(ViewCreator viewCreator) {
        if (viewCreator == null) {
            throw new NullPointerException("viewCreator");
        }
    }

    @Override
    public void setObjects(List<? extends Object> list) {
        if (list == null) {
            throw new NullPointerException("objects");
        }
    }

    public void setSelectedListener(ColorSelectedListener listener) {
        colorListener = listener;
    }

    private class ColorAdapter extends ViewCreator {

        @Override
        public View createView(int position, Object item, View convertView) {
            // Items that are not Strings produce no view.
            if (!(item instanceof String)) {
                return null;
            }

            String colorValue = (String) item;
            // convertView is not used; each call builds a new swatch.
            FrameLayout layout = new FrameLayout(getContext());
            layout.setOnClickListener(SelectCoverColorView.this);

            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            // A color string that cannot be parsed falls back to white.
            drawable.setColor(ThemeColors.parseColorOrDefault(colorValue, Color.WHITE));

            layout.setBackground(drawable);
            ImageView swatchView = new ImageView(getContext());
            swatchView.setImageResource(R.mipmap.ic_create_group_check_cover_color);
            swatchView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            swatchView.setScaleType(ImageView.ScaleType.CENTER);
            layout.addView(swatchView);

            // The tag ties the check image to its color, so the selection can be updated by
            // walking the container's children.
            layout.setTag(new ColorTag(swatchView, colorValue));
            return layout;
        }
    }

    private static class ColorTag {
        private ImageView swatch;
        private String color;

        private ColorTag(ImageView swatch, String color) {
            this.swatch = swatch;
            this.color = color;
        }
    }

    public interface ColorSelectedListener {
        void onColorSelected(String colorValue);
    }
}
