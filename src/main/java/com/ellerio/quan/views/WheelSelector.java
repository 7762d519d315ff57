/*
 * Picker panel that wraps a WheelView with a title and cancel and confirm buttons. Callers pass
 * display strings and optional parallel values, which are paired into Items; the wheel gets only
 * the strings, and on confirm the wheel's focus index picks the Item whose index, text and value
 * go to the ConfirmListener. Cancel only calls the CancelListener, and every click is also
 * reported to SensorsDataAutoTrackHelper.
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

import java.util.ArrayList;
import java.util.List;

public class WheelSelector extends LinearLayout implements View.OnClickListener {
    private List<Item> items = new ArrayList<>();
    private TextView titleView;
    private WheelView wheelView;
    private CancelListener cancelListener;
    private ConfirmListener confirmListener;

    public WheelSelector(Context context) {
        super(context);
        init(context, null);
    }

    public WheelSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public WheelSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        LinearLayout.inflate(context, R.layout.alert_wheel_select, this);

        wheelView = findViewById(R.id.wheel_view);
        titleView = findViewById(R.id.text_title);

        findViewById(R.id.text_cancel).setOnClickListener(this);
        findViewById(R.id.text_confirm).setOnClickListener(this);

        setBackgroundColor(0xfff5f6f7);
    }

    public void setItem(List<String> items) {
        // Every value is null for items set this way.
        setItemsAndValues(items, null);
    }

    /**
     * 设置要显示的选项。如果值不为null，则values和items的大小必须相等。
     */
    public void setItemsAndValues(List<String> items, List<Object> values) {
        // Null, empty or mismatched lists are ignored, leaving the previous items in place.
        if (items == null || items.size() == 0) {
            return;
        }
        if (values != null && items.size() != values.size()) {
            return;
        }
        this.items.clear();

        for (int i = 0; i < items.size(); i++) {
            String itemStr = items.get(i);
            Object value = values == null ? null : values.get(i);
            Item item = new Item(itemStr, value);
            this.items.add(item);
        }

        // Clamps the wheel's focus to the new list first: focus 7 with 5 new items becomes 4. A
        // smaller focus is kept as it is.
        if (wheelView.getFocusIndex() >= items.size()) {
            wheelView.setFocusIndex(items.size() - 1);
        }
        // The wheel copies these strings; the values stay here, matched by index.
        wheelView.setItems(items);
    }

    public void setFocusIndex(int index) {
        // Checked against this panel's items, so any call before items are set is ignored.
        if (index < 0 || index >= items.size()) {
            return;
        }
        wheelView.setFocusIndex(index);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setOnClickConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setOnClickCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.text_cancel) {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        } else if (id == R.id.text_confirm) {
            if (confirmListener != null) {
                int index = wheelView.getFocusIndex();
                // An out-of-range focus sends no confirm at all.
                if (index >= 0 && index < items.size()) {
                    Item item = items.get(index);
                    confirmListener.onConfirm(index, item.text, item.value);
                }
            }
        }
        // Runs for every click, whether or not a listener was set.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Pairs a shown string with the caller's value for the same index.
     */
    private static class Item {
        String text;
        Object value;

        private Item(String text, Object value) {
            this.text = text;
            this.value = value;
        }
    }

    public interface ConfirmListener {
        void onConfirm(int index, String text, Object value);
    }

    public interface CancelListener {
        void onCancel();
    }
}
