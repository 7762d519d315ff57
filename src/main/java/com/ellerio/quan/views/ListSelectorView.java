/*
 * Shows a titled, scrollable single-choice list with cancel and confirm buttons on a translucent
 * background. Callers supply labels, optionally paired with values, through setItemsAndValues, and
 * renderItems rebuilds one row per entry, tagging each row with its index. Both a row tap and
 * setCheckItem go through updateChecked, which keeps checkedIndex and the single visible check
 * mark in step. Confirm reports the checked index, label and value to its listener only when a
 * valid row is checked. Cancel simply notifies its listener.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.DensityUtils;
import com.ellerio.quan.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ListSelectorView extends LinearLayout implements View.OnClickListener {

    private LinearLayout itemContainer;
    private ScrollView scrollView;
    private OnCancelListener cancelListener;
    private OnConfirmListener confirmListener;
    /**
     * Parallel to the rows in itemContainer: row i shows items.get(i), so child count and list
     * size match after each render.
     */
    private List<SelectorItem> items = new ArrayList<>();
    /**
     * -1 means nothing is checked. It is not reset when new items are set, so an earlier index
     * still marks the row at that position after re-rendering.
     */
    private int checkedIndex = -1;
    /**
     * One shared instance serves every row, and rows are told apart by their Integer tag.
     */
    private ItemClickListener itemClickListener = new ItemClickListener();

    public ListSelectorView(Context context) {
        super(context);
        initView(context, null);
    }

    public ListSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ListSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * @param index 要选中的项index
     * @param scrollDistance 需要滚动的距离
     */
    private void updateChecked(int index, final int scrollDistance) {
        // Re-selecting the current index returns at once, so it neither hides the check nor
        // scrolls again.
        if (checkedIndex == index) {
            return;
        }
        // The child count is used rather than items.size(), so the bounds checks below match the
        // rows actually present.
        final int childCount = itemContainer.getChildCount();
        //取消之前选中的项目
        if (checkedIndex >= 0 && checkedIndex < childCount) {
            View preChecked = itemContainer.getChildAt(checkedIndex).findViewById(R.id.view_member_operate_confirm_item_select_id);
            ViewUtils.setVisibilityIfChanged(preChecked, GONE);
        }
        // An out-of-range index clears the selection after the previous check has been hidden. For
        // example, -1 or a value equal to childCount leaves nothing checked.
        if (index < 0 || index >= childCount) {
            checkedIndex = -1;
            return;
        }
        //勾选当前项目
        View checkView = itemContainer.getChildAt(index).findViewById(R.id.view_member_operate_confirm_item_select_id);
        ViewUtils.setVisibilityIfChanged(checkView, VISIBLE);
        checkedIndex = index;
        // The scroll is posted to the ScrollView so it runs after pending layout, once the rows
        // have height. A zero distance, as used for row taps, skips scrolling.
        if (scrollDistance > 0) {
            //滚动到某一项
            scrollView.post(() -> scrollToPosition(scrollDistance));
        }
    }

    /**
     * 初始化View
     */
    private void initView(Context context, AttributeSet attrs) {
        // Both buttons share this view as their click listener, and onClick tells them apart by
        // id.
        setOrientation(VERTICAL);
        LinearLayout.inflate(context, R.layout.view_member_operate_confirm_menu, this);
        itemContainer = findViewById(R.id.container_member_operate_confirm_item);
        scrollView = findViewById(R.id.scroll_member_operate_confirm);
        findViewById(R.id.actsheet_member_operate_confirm_cancel).setOnClickListener(this);
        findViewById(R.id.actsheet_member_operate_confirm_ok).setOnClickListener(this);
        setBackgroundResource(R.drawable.bg_translucent);
    }

    /**
     * 绘制选项内容
     */
    private void renderItems() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // Old rows are dropped first, so each call fully replaces the list.
        itemContainer.removeAllViews();

        for (int i = 0, size = items.size(); i < size; i++) {
            SelectorItem item = items.get(i);
            View itemView = inflater.inflate(R.layout.listview_item_member_operate_confirm, itemContainer, false);
            ((TextView) itemView.findViewById(R.id.view_member_operate_confirm_item_message_id)).setText(item.label);
            View checkView = itemView.findViewById(R.id.view_member_operate_confirm_item_select_id);
            // Restores the check on the row at checkedIndex when rows are rebuilt.
            ViewUtils.setVisibilityIfChanged(checkView, i == checkedIndex ? VISIBLE : GONE);
            // ItemClickListener reads this index tag to learn which row was tapped.
            itemView.setTag(i);
            itemContainer.addView(itemView);
            itemView.setOnClickListener(itemClickListener);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actsheet_member_operate_confirm_ok:
                // Confirm does nothing when no valid row is checked or no listener is set. The
                // value is null for items set without values.
                if (confirmListener != null && checkedIndex >= 0 && checkedIndex < items.size()) {
                    SelectorItem item = items.get(checkedIndex);
                    confirmListener.onConfirm(checkedIndex, item.label, item.value);
                }
                break;
            case R.id.actsheet_member_operate_confirm_cancel:
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 选中某一项
     */
    public void setCheckItem(int position) {
        //需要滚动
        int scrollDistance = 0;
        // Rows 0 to 2 need no scroll. For later rows the distance assumes 45dp per row and keeps
        // two rows above the target. For example, position 5 gives (5-2) × 45dp, converted to
        // pixels.
        if (position > 2) {
            //每一项的高度
            scrollDistance = (position - 2) * (int) DensityUtils.dpToPx(45.0F);
        }
        updateChecked(position, scrollDistance);
    }

    /**
     * 滚动到指定距离
     */
    private void scrollToPosition(int distance) {
        scrollView.scrollTo(0, distance);
    }

    /**
     * 设置item项目的内容
     */
    public void setItems(List<String> items) {
        // Every item gets a null value.
        setItemsAndValues(items, null);
    }

    /**
     * 设置item项目的内容
     *
     * @param values 每一项对应的业务数据
     */
    public void setItemsAndValues(List<String> items, List<Object> values) {
        // Null or empty labels, or a values list whose size differs from the labels, are ignored
        // and leave the current items and rows untouched.
        if (items == null || items.size() == 0) {
            return;
        }
        if (values != null && items.size() != values.size()) {
            return;
        }

        /*
        items == null表示无item，即null
        values == null表示有items无data
        items.size() != values.size()表示items和data不对应
         */
        this.items.clear();
        for (int i = 0; i < items.size(); i++) {
            String label = items.get(i);
            // values.get(i) stays in range because the sizes were checked equal above.
            Object value = (values != null) ? values.get(i) : null;
            SelectorItem item = new SelectorItem(label, value);
            this.items.add(item);
        }

        renderItems();
    }

    /**
     * 设置cancel按钮点击监听
     */
    public void setOnClickCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * 设置confirm按钮点击监听
     */
    public void setOnClickConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        ((TextView) findViewById(R.id.actheet_member_confirm_title)).setText(title);
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnConfirmListener {
        void onConfirm(int index, String title, Object value);
    }

    private class ItemClickListener implements OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            Object tag = v.getTag();
            // Only rows built by renderItems carry an Integer tag. Passing 0 as the distance keeps
            // a tapped row from scrolling.
            if (tag instanceof Integer) {
                updateChecked((Integer) tag, 0);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * 选择器的item项
     */
    private static class SelectorItem {
        String label;

        Object value;

        private SelectorItem(String label, Object value) {
            this.label = label;
            this.value = value;
        }
    }

}
