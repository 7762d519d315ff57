/*
 * A vertical panel holding a NumberPicker with cancel and confirm buttons that reports the user's
 * choice through two optional listener interfaces. Every constructor runs initView, which inflates
 * the layout, sets a default range of 1 to 100, and routes both button clicks to this class's
 * onClick. Confirm delivers the picker's current value to OnConfirmListener, and cancel calls
 * OnCancelListener. A button whose listener is unset does nothing.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.ellerio.quan.R;

/**
 * 包含NumberPicker及取消、确认按钮的视图
 */

public class RatePicker extends LinearLayout implements View.OnClickListener {

    public interface OnConfirmListener {
        void onConfirm(int value);
    }

    public interface OnCancelListener {
        void onCancel();
    }

    private NumberPicker picker;
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;

    public void setOnClickConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
    }

    public void setOnClickCancelListener(OnCancelListener listener) {
        cancelListener = listener;
    }

    public RatePicker(Context context) {
        super(context);
        initView(context, null);
    }

    public RatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public RatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.subview_rate_picker, this);
        picker = (NumberPicker) findViewById(R.id.np_range);
        picker.setMaxValue(100);
        picker.setMinValue(1);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        // The opaque background is set after the super constructor, so it replaces any background
        // supplied through XML attributes.
        setBackgroundColor(0xfff5f6f7);
    }

    /**
     * Replaces the default 1 to 100 range from initView; both this and setValue go straight to the
     * picker bound there.
     */
    public void setRange(int min, int max) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
    }

    public void setValue(int day) {
        picker.setValue(day);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                break;
            case R.id.tv_confirm:
                if (confirmListener != null) {
                    // The value is read at click time, so it reflects the last scroll or setValue
                    // call.
                    confirmListener.onConfirm(picker.getValue());
                }
                break;
            default:
                break;
        }
    }
}
