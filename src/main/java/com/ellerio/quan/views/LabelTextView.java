/*
 * Horizontal row with a title, a label, an end icon, a middle icon, a red dot and a progress bar,
 * inflated and then customised from styled attributes. Text, colour and size are applied only for
 * attributes that have values. Compound drawables go on the title's left side and the label's
 * right side. The icon stays gone unless a resource is given, and a final flag can clear the label
 * drawable set earlier. The public setters change the title and label and toggle each extra view
 * afterwards.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellerio.quan.R;
import com.ellerio.quan.utils.DensityUtils;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.foreground.ForegroundLinearLayout;

public class LabelTextView extends ForegroundLinearLayout {

    private TextView titleView;
    private TextView labelView;
    private ImageView iconView;
    private ImageView middleIconView;
    private View redDotView;
    private ProgressBar progressBar;

    public LabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public LabelTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // Inflation must come before the findViewById lookups below.
        inflate(context, R.layout.view_label_text, this);

        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.LabelTextView, defStyle, 0);

        titleView = (TextView) findViewById(R.id.title_txt);
        labelView = (TextView) findViewById(R.id.label_txt);
        iconView = (ImageView) findViewById(R.id.icon_img);
        redDotView = findViewById(R.id.red_dot);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        middleIconView = (ImageView) findViewById(R.id.middle_icon_img);

        applyText(a, titleView, 12);
        applyTextColor(a, titleView, 13);
        applyTextSize(a, titleView, 14);

        applyText(a, labelView, 0);
        applyTextColor(a, labelView, 1);
        applyTextSize(a, labelView, 10);

        // The title drawable goes on the left side.
        applyDrawable(context, a, titleView,
                4,
                5,
                true);
        // The label drawable goes on the right side.
        applyDrawable(context, a, labelView,
                8,
                9,
                false);

        applyMiddleIcon(a);

        if (a.hasValue(2)) {
            // The icon shows only when a resource is given and the flag at index 3 is true or
            // absent. Without a resource the icon is hidden whatever that flag says.
            boolean visible = a.getBoolean(3, true);
            ViewUtils.setVisibilityIfChanged(iconView, visible ? VISIBLE : GONE);
            iconView.setImageResource(
                    a.getResourceId(2, 0));
        } else {
            ViewUtils.setVisibilityIfChanged(iconView, GONE);
        }

        boolean removeDrawables = a.getBoolean(11, false);
        // Runs after applyDrawable, so a true value removes the label drawable that was just
        // applied.
        setRemoveDrawableIcon(removeDrawables);

        a.recycle();
    }

    private void applyTextColor(TypedArray a, TextView textView, int attr) {
        if (a.hasValue(attr)) {
            textView.setTextColor(a.getColor(attr,
                    getResources().getColor(R.color.color_title)));
        }
    }

    private void applyDrawable(Context context, TypedArray a, TextView textView, int drawableAttr,
                               int paddingAttr, boolean left) {
        if (a.hasValue(drawableAttr)) {
            int drawableId = a.getResourceId(drawableAttr, R.mipmap.transparent);
            Drawable drawable = context.getResources().getDrawable(drawableId);
            int padding = a.hasValue(paddingAttr) ?
                    a.getDimensionPixelSize(paddingAttr, 0) : 0;
            // setCompoundDrawables draws nothing for a drawable without bounds, so the intrinsic
            // size is set first; a 24 by 24 drawable gets the bounds 0,0,24,24.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // Replaces all four compound drawables at once, so any drawable on the other sides is
            // cleared.
            textView.setCompoundDrawables(left ? drawable : null, null, left ? null : drawable, null);
            // The padding is 0 when the padding attribute is missing.
            textView.setCompoundDrawablePadding(padding);
        }
    }

    private void applyMiddleIcon(TypedArray a) {
        // Without the icon attribute the middle icon is hidden; with it, the icon keeps the
        // layout's visibility.
        if (!a.hasValue(6)) {
            ViewUtils.setVisibilityIfChanged(middleIconView, GONE);
            return;
        }

        int drawableId = a.getResourceId(6, R.mipmap.transparent);
        middleIconView.setImageResource(drawableId);
        if (a.hasValue(7)) {
            int margin = a.getDimensionPixelSize(7, 0);
            if (margin != 0) {
                ViewUtils.setMargin(middleIconView, margin, 0);
            }
        }
    }


    private void applyText(TypedArray a, TextView textView, int attr) {
        if (a.hasValue(attr)) {
            textView.setText(a.getString(attr));
        }
    }

    private void applyTextSize(TypedArray a, TextView textView, int attr) {
        if (a.hasValue(attr)) {
            // The size is already in pixels, hence COMPLEX_UNIT_PX.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    a.getDimensionPixelSize(attr,
                            DensityUtils.dpToPxInt(getContext(), 16.5F)));
        }
    }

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

    /**
     * Clears all four sides, not only the right-side drawable that applyDrawable set.
     */
    public void removeLabelDrawables() {
        labelView.setCompoundDrawables(null, null, null, null);
    }

    public void setRemoveDrawableIcon(boolean remove) {
        // Passing false does nothing; it does not bring back removed drawables.
        if (remove) removeLabelDrawables();
    }

    public void setLabelIconVisible(boolean visible) {
        ViewUtils.setVisibilityIfChanged(iconView, visible ? VISIBLE : GONE);
    }

    public void setProgressViewVisible(boolean visible) {
        ViewUtils.setVisibilityIfChanged(progressBar, visible ? VISIBLE : GONE);
    }

    public void setRedDotVisible(boolean visible) {
        ViewUtils.setVisibilityIfChanged(redDotView, visible ? VISIBLE : GONE);
    }

    public void setMiddleIconVisible(boolean visible) {
        ViewUtils.setVisibilityIfChanged(middleIconView, visible ? VISIBLE : GONE);
    }

}
