/*
 * Lays children out left to right in rows, starting a new row whenever the next child, margins
 * included, would pass the available width. onMeasure applies that rule to size the view from the
 * widest row and the summed row heights. onLayout repeats it on the measured sizes to rebuild the
 * rows and rowHeights lists and place each child. Children must carry MarginLayoutParams, which
 * the layout-params overrides ensure.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ellerio.quan.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
    /**
     * Parallel lists rebuilt on every onLayout: rows.get(i) holds the children of row i and
     * rowHeights.get(i) its tallest margin-inclusive child height.
     */
    private List<List<View>> rows = new ArrayList<>();
    private List<Integer> rowHeights = new ArrayList<>();

    public FlowLayout(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
    }

    public FlowLayout(Context context, AttributeSet attributeSet, int defStyle){
        super(context, attributeSet, defStyle);
    }

    /**
     * With the generateLayoutParams overrides, a child added with plain params is given
     * MarginLayoutParams, so the casts in onMeasure and onLayout hold.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        rows.clear();
        rowHeights.clear();
        int width = getWidth();
        int childCount = getChildCount();
        if (childCount == 0){
            return;
        }
        int rowWidth = 0;
        int rowHeight = 0;
        List<View> views= new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            // GONE children take no place in any row.
            if (view.getVisibility() == View.GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
            int childWidth = view.getMeasuredWidth();
            int childHeight = view.getMeasuredHeight();

            // A child wider than the whole width still goes in: the empty pending row is not
            // stored, and the child opens a fresh row by itself.
            if (lp.leftMargin + childWidth + lp.rightMargin + rowWidth > width){
                if (!CollectionUtils.isEmptyOrNull(views)){
                    rowHeights.add(rowHeight);
                    rows.add(views);
                }
                views = new ArrayList<>();
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth = rowWidth + childWidth + lp.leftMargin + lp.rightMargin;
            rowHeight = Math.max(rowHeight, childHeight + lp.topMargin + lp.bottomMargin);
            views.add(view);
        }
        //处理最后一行
        if (!CollectionUtils.isEmptyOrNull(views)){
            rowHeights.add(rowHeight);
            rows.add(views);
        }
        int rowCount = rows.size();
        int childTop = 0;
        // Rows stack from top 0, and row i starts at the sum of earlier row heights; within a row
        // each child starts at the running left plus its left margin, then advances by its width
        // and both margins.
        for (int i = 0; i < rowCount; i++) {
            List<View> listColumn = rows.get(i);
            int height = rowHeights.get(i);
            int childLeft = 0;
            for (int j = 0; j < listColumn.size(); j++) {
                View child = listColumn.get(j);
                MarginLayoutParams mlp = (MarginLayoutParams) child.getLayoutParams();
                int cl = childLeft + mlp.leftMargin;
                int ct = childTop + mlp.topMargin;
                int cr = cl + child.getMeasuredWidth();
                int cb = ct + child.getMeasuredHeight();
                child.layout(cl, ct, cr, cb);
                childLeft += child.getMeasuredWidth() + mlp.rightMargin + mlp.leftMargin;
            }
            childTop += height;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sets a provisional measured size that the setMeasuredDimension call at the end
        // replaces.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int childCount = getChildCount();
        int rowWidth = 0;
        int rowHeight = 0;
        int rectWidth = 0;
        int retHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            //换行
            if (rowWidth + childWidth > widthSize){
                // Only the closed row and the new child are compared here; the last open row is
                // folded in after the loop.
                rectWidth = Math.max(rectWidth, Math.max(rowWidth, childWidth));
                retHeight += rowHeight;
                rowHeight = childHeight;
                rowWidth = childWidth;
            }else {
                rowWidth += childWidth;
                rowHeight = Math.max(rowHeight, childHeight);
            }

        }
        //最后一行
        rectWidth = Math.max(rectWidth, rowWidth);
        retHeight += rowHeight;
        // EXACTLY uses the spec size; in any other mode the widest row and summed height are used
        // as they are, even under AT_MOST.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : rectWidth,
                heightMode == MeasureSpec.EXACTLY ? heightSize : retHeight);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ViewGroup.MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
    }
}
