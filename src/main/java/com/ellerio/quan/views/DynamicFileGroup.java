/*
 * A vertical list of file rows that shows at most three names, with a divider drawable between
 * rows. setFiles copies the names, and refreshViews reuses, adds or removes children to match.
 * Every child is cast to DynamicFileView, so only such views may be added to this group.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ellerio.quan.R;
import com.ellerio.quan.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态文件列表显示
 */
public class DynamicFileGroup extends LinearLayout{
    /**
     * 最多只显示三个文件
     */
    private final int maxCount = 3;

    private final List<String> files = new ArrayList<>();

    public DynamicFileGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGroup(context, attrs);
    }

    public DynamicFileGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGroup(context, attrs);
    }

    private void initGroup(Context context, AttributeSet attrs) {
        this.setOrientation(VERTICAL);
        this.setShowDividers(SHOW_DIVIDER_MIDDLE);
        Drawable divDrawable = getResources().getDrawable(R.drawable.vertical_divider_linear_layout);
        divDrawable.setBounds(0, 0, divDrawable.getIntrinsicWidth(), divDrawable.getIntrinsicHeight());
        this.setDividerDrawable(divDrawable);
    }

    private void refreshViews() {
        int childCount = getChildCount();
        int displaySize = Math.min(files.size(), maxCount);
        // With no files, the existing children are hidden with GONE rather than removed. The next
        // non-empty refresh makes them visible again.
        if (displaySize == 0) {
            for (int i = 0; i < childCount; i++) {
                ViewUtils.setVisibilityIfChanged(getChildAt(i), View.GONE);
            }
            return;
        }

        // 扩容 子View列表
        if (childCount < displaySize) {
            for (int i = childCount; i < displaySize; i ++) {
                addView(createFileView(), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
        } else if (childCount > displaySize) {
            // Drops the trailing extra children: 3 children and 1 file give removeViews(1, 2).
            int delta = childCount - displaySize;
            removeViews(childCount - delta, delta);
        }

        // 填充文件信息
        for (int i = 0; i < displaySize; i ++) {
            DynamicFileView child = (DynamicFileView) getChildAt(i);
            child.setFileName(files.get(i));
            ViewUtils.setVisibilityIfChanged(child, View.VISIBLE);
            // Clears any overflow count left on a reused row by an earlier call.
            child.setRemainCount(0);
        }

        // 最后显示多的文件个数
        if (files.size() > displaySize) {
            // Example: 5 files show the first three names, and the third row reads +2.
            DynamicFileView child = (DynamicFileView) getChildAt(displaySize - 1);
            child.setRemainCount(files.size() - displaySize);
        }

        // 隐藏剩余
        childCount = getChildCount();
        for (int i = displaySize; i < childCount; i++) {
            ViewUtils.setVisibilityIfChanged(getChildAt(i), View.INVISIBLE);
        }
    }

    private DynamicFileView createFileView() {
        return new DynamicFileView(getContext());
    }

    /**
     * 设置显示的内容
     * @param files 文件名列表
     */
    public void setFiles(List<String> files) {
        this.files.clear();
        // The names are copied, so later changes to the caller's list show only after another
        // setFiles; null clears the group.
        if (files != null) {
            this.files.addAll(files);
        }

        refreshViews();
    }
}
