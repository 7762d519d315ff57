/*
 * A button built from a FrameLayout holding one TextView. Text, color and size come from
 * IconButton attributes, and an optional icon is attached to the label as a compound drawable on
 * the side given by iconPosition. gravityMode decides where the label sits inside the frame.
 * initialize reads all attributes from one TypedArray and must set iconPosition and iconPadding
 * before calling applyIcon, which reads those fields; the public setters then forward straight to
 * the label.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.ellerio.quan.R;
import com.ellerio.quan.utils.DensityUtils;

// 要提供一个Icon设置在文字左/右、垂直居中、水平居中/靠左的文字按钮
public class IconButton extends FrameLayout {
    /**
     * Passes the activated state on to the label so its text color state list can follow it.
     */
    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
        label.setActivated(activated);
    }


    private TextView label;
    private int iconPosition = 1;// 1=left, 2=right, 3=top, 4=bottom
    private int gravityMode = 1; // 1=center, 2=left, 3=top
    private int iconPadding;

    /**
     * Returns null when the icon attribute is absent, which leaves the label without a drawable.
     */
    private Drawable readIcon(Context context, TypedArray attributes) {
        if (!attributes.hasValue(R.styleable.IconButton_icon)) {
            return null;
        } else {
            int icon = attributes.getResourceId(R.styleable.IconButton_icon, R.drawable.ic_arrow_forward_white_24dp);
            return context.getResources().getDrawable(icon);
        }
    }

    private int readIconPadding(TypedArray attributes) {
        if (!attributes.hasValue(R.styleable.IconButton_iconPadding)) {
            return 0;
        } else {
            return attributes.getDimensionPixelSize(R.styleable.IconButton_iconPadding, 0);
        }
    }

    private int readIconPosition(TypedArray attributes) {
        if (!attributes.hasValue(R.styleable.IconButton_iconPosition)) {
            return 1;
        } else {
            return attributes.getInteger(R.styleable.IconButton_iconPosition,1);
        }
    }

    /**
     * Stores gravityMode and returns matching label params; values other than 2 and 3 center the
     * label.
     */
    private LayoutParams readGravityParams(TypedArray attributes) {
        gravityMode = attributes.getInteger(R.styleable.IconButton_gravityMode,1);

        LayoutParams labelParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (gravityMode) {
            case 2:
                labelParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case 3:
                labelParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                break;
            default:
                labelParams.gravity = Gravity.CENTER;
                break;
        }

        return labelParams;
    }

    private void applyText(TextView label, TypedArray attributes) {
        if (attributes.hasValue(R.styleable.IconButton_text)) {
            label.setText(attributes.getString(R.styleable.IconButton_text));
        }
    }

    private void applyTextColor(TextView label, TypedArray attributes) {
        if (attributes.hasValue(R.styleable.IconButton_textColor)) {
            label.setTextColor(attributes.getColorStateList(R.styleable.IconButton_textColor));
        }
    }

    /**
     * The size is applied in pixels because getDimensionPixelSize has already converted it from
     * its declared unit.
     */
    private void applyTextSize(TextView label, TypedArray attributes) {
        if (attributes.hasValue(R.styleable.IconButton_textSize)) {
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, attributes.getDimensionPixelSize(
                    R.styleable.IconButton_textSize, DensityUtils.dpToPxInt(getContext(), 16.5f)));
        }
    }

    /**
     * Places the icon on one side and clears the other three; a position outside 1 to 4 clears all
     * four. setCompoundDrawables draws with the bounds already set on the drawable, which is why
     * callers set them first.
     */
    private void applyIcon(Drawable icon) {
        Drawable left = null;
        Drawable top = null;
        Drawable right = null;
        Drawable bottom = null;

        switch (iconPosition) {
            case 2:
                right = icon;
                break;
            case 3:
                top = icon;
                break;
            case 4:
                bottom = icon;
                break;
            case 1:
                left = icon;
                break;
        }

        label.setCompoundDrawables(left, top, right, bottom);
        label.setCompoundDrawablePadding(iconPadding);
    }

    private void initialize(Context context, AttributeSet attrs) {
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.IconButton, 0, 0);

        LayoutParams labelParams = readGravityParams(ta);

        addView(label, labelParams);

        applyText(label, ta);
        applyTextColor(label, ta);
        applyTextSize(label, ta);

        Drawable icon = readIcon(context, ta);
        iconPadding = readIconPadding(ta);
        iconPosition = readIconPosition(ta);

        if (icon != null) {
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            applyIcon(icon);
        }

        // The label is not clickable by default, so taps reach the frame, which must be clickable
        // to receive them.
        this.setClickable(true);
        ta.recycle();
    }

    /**
     * Uses the iconPosition and iconPadding already set from the attributes.
     */
    public void setIcon(@DrawableRes int icon) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), icon);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        applyIcon(drawable);
    }

    public IconButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    public IconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public TextView getTextView() {
        return label;
    }

    public void setText(CharSequence text) {
        label.setText(text);
    }

    public void setTextColor(int color) {
        label.setTextColor(color);
    }

    /**
     * This size is in scaled pixels, TextView's default unit, unlike the pixel value used for the
     * attribute.
     */
    public void setTextSize(float size) {
        label.setTextSize(size);
    }
}
