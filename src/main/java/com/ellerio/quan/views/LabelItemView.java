/*
 * Vertical item with a title, a label, sub text and an icon, inflated from a layout and then
 * customised from styled attributes. Each apply helper changes a view only when its attribute has
 * a value, so without one the layout's own text, colour and size stay. The public setters later
 * change the title and label text, their colours and the icon's visibility.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellerio.quan.R;
import com.ellerio.quan.utils.DensityUtils;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.foreground.ForegroundLinearLayout;

public class LabelItemView extends ForegroundLinearLayout {

    private TextView titleView;
    private TextView labelView;
    private TextView subView;
    private ImageView iconView;

    public LabelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public LabelItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        setOrientation(VERTICAL);

        // Inflation must come before the findViewById calls below, which would otherwise find
        // nothing.
        inflate(context, R.layout.view_label_item, this);

        // Passing defStyle lets a theme style supply defaults that attributes written in the XML
        // override.
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.LabelItemView, defStyle, 0);

        titleView = (TextView) findViewById(R.id.title_txt);
        labelView = (TextView) findViewById(R.id.label_txt);
        subView = (TextView) findViewById(R.id.sub_txt);
        iconView = (ImageView) findViewById(R.id.item_icon_img);


        applyText(a, titleView, 8);
        applyTextColor(a, titleView, 9);
        applyTextSize(a, titleView, 10);

        applyText(a, labelView, 4);
        applyTextColor(a, labelView, 5);
        applyTextSize(a, labelView, 6);

        applyText(a, subView, 0);
        applyTextColor(a, subView, 1);
        applyTextSize(a, subView, 3);

        if (a.hasValue(2)) {
            int margin = a.getDimensionPixelSize(2, 0);
            // A zero margin is skipped, which leaves the layout's margin as it is.
            if (margin != 0) {
                ViewUtils.setMargin(subView, margin, 1);
            }
        }
        if (a.hasValue(7)) {
            int margin = a.getDimensionPixelSize(7, 0);
            if (margin != 0) {
                ViewUtils.setMargin(iconView, margin, 2);
            }
        }

        // Recycled only after all reads; no attribute can be read after this point.
        a.recycle();
    }

    private void applyTextColor(TypedArray a, TextView textView, int attr) {
        if (a.hasValue(attr)) {
            textView.setTextColor(a.getColor(attr,
                    getResources().getColor(R.color.color_title)));
        }
    }

    private void applyText(TypedArray a, TextView textView, int attr) {
        if (a.hasValue(attr)) {
            textView.setText(a.getString(attr));
        }
    }

    private void applyTextSize(TypedArray a, TextView textView, int attr) {
        if (a.hasValue(attr)) {
            // The size is read already converted to pixels, so it is applied with COMPLEX_UNIT_PX
            // to avoid scaling it a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    a.getDimensionPixelSize(attr,
                            DensityUtils.dpToPxInt(getContext(), 16.5F)));
        }
    }

    /**
     * Sets the title, not the label; setLabel changes the label.
     */
    public void setText(String text) {
        this.titleView.setText(text);
    }

    public void setText(int textResId) {
        this.titleView.setText(textResId);
    }

    public String getLabel() {
        return labelView.getText().toString();
    }

    public void setLabel(String label) {
        labelView.setText(label);
    }

    public void setLabelColor(int color) {
        labelView.setTextColor(color);
    }

    public void setTextColor(int color) {
        titleView.setTextColor(color);
    }

    public void setIconVisible(boolean visible) {
        ViewUtils.setVisibilityIfChanged(iconView, visible ? VISIBLE : GONE);
    }

}
