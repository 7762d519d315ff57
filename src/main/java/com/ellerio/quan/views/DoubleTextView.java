/*
 * Two text columns with a divider, stacked vertically or placed side by side according to the
 * content_gravity attribute. initAttributes reads the attributes before anything else, because
 * orientation, divider size, margin and gravity all depend on them. It then inflates the layout,
 * binds the children and sets their layout params. Text, color and size are applied to each column
 * last. After construction only text and color can be changed, through the setters.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellerio.quan.R;
import com.ellerio.quan.utils.DensityUtils;
import com.ellerio.quan.utils.ViewUtils;

/**
 * 两列文本以及中间的分割线
 */
public class DoubleTextView extends LinearLayout {
    private TextView firstText;

    private TextView secondText;

    private View divider;

    public DoubleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public DoubleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * 分割线长度（dp），为 -1 时分割线按权重占满剩余空间
     */
    private int firstWidth = 0;

    /**
     * 0 - left
     * 1 - right
     * 2 - center horizontal
     * 3 - top
     * 4 - bottom
     * 5 - center vertical
     */
    private int gravityMode = 0;

    /**
     * 第二列文本的外边距（dp）
     * */
    private int dividerMargin =  0;

    /**
     * 是否垂直显示
     */
    private boolean vertical;

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr){
        // Passes 0 for the default style attribute and resource, so values come only from the XML
        // attributes and the theme.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DoubleTextView, 0, 0);
        readGravityAttrs(attributes);
        // The orientation is set before inflating so the children are laid out in their final
        // direction.
        setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        inflate(context, R.layout.giant_text_double, this);
        bindViews();
        setupLayout(context);
        // 设置第一列文字
        applyTextAttrs(context, firstText, attributes, R.styleable.DoubleTextView_first_text, R.styleable.DoubleTextView_first_color, R.styleable.DoubleTextView_first_dimen);
        // 设置第二列文字
        applyTextAttrs(context, secondText, attributes, R.styleable.DoubleTextView_second_text, R.styleable.DoubleTextView_second_color, R.styleable.DoubleTextView_second_dimen);

        // Recycled only after both columns have read their attributes.
        attributes.recycle();
    }

    private void readGravityAttrs(TypedArray attributes){

        if (attributes.hasValue(R.styleable.DoubleTextView_content_gravity)){
            gravityMode = attributes.getInt(R.styleable.DoubleTextView_content_gravity, 0);
        }

        if (attributes.hasValue(R.styleable.DoubleTextView_first_width)) {
            // Without first_width the field stays 0, giving a fixed divider of 0 dp; -1 switches
            // to a weighted divider that fills the free space.
            firstWidth = attributes.getInt(R.styleable.DoubleTextView_first_width, -1);
            // divider_margin is read only when first_width is -1; with a fixed width the margin
            // stays 0.
            if (firstWidth == -1 && attributes.hasValue(R.styleable.DoubleTextView_divider_margin)){
                dividerMargin = attributes.getInt(R.styleable.DoubleTextView_divider_margin, 0);
            }
        }

        // Modes 0–2 (left, right, center horizontal) stack the columns vertically; modes 3–5 (top,
        // bottom, center vertical) place them side by side.
        vertical = gravityMode == 0 || gravityMode == 1 || gravityMode == 2;
    }

    private void applyTextAttrs(Context context, TextView textView, TypedArray attributes, int textResId, int colorResId, int dimenResId){
        if (attributes.hasValue(textResId)){
            textView.setText(attributes.getString(textResId));
        }
        if (attributes.hasValue(colorResId)){
            textView.setTextColor(attributes.getColorStateList(colorResId));
        }
        if (attributes.hasValue(dimenResId)){
            // Read as whole pixels and applied with COMPLEX_UNIT_PX, so the system font scale is
            // not applied again.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, attributes.getDimensionPixelSize(dimenResId, DensityUtils.dpToPxInt(context, 16.5f)));
        }
    }

    private void bindViews(){
        firstText = (TextView) findViewById(R.id.vFirstText);
        secondText = (TextView) findViewById(R.id.vSecondText);
        divider = findViewById(R.id.vDividerHorizontal);
    }

    private void setupLayout(Context context){
        LayoutParams firstTextLayoutParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        LayoutParams secondTextLayoutParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        LayoutParams dividerLayoutParam = vertical ?
                (firstWidth == -1 ? new LayoutParams(1, 0, 1) : new LayoutParams(1, DensityUtils.dpToPxInt(context, firstWidth) )):
                (firstWidth == -1 ? new LayoutParams(0, 1, 1) : new LayoutParams(DensityUtils.dpToPxInt(context, firstWidth), 1));

        firstText.setLayoutParams(firstTextLayoutParam);
        secondText.setLayoutParams(secondTextLayoutParam);
        divider.setLayoutParams(dividerLayoutParam);

        // The converted margin goes to the setMargin call with 0 in horizontal layouts and to the
        // call with 1 in vertical layouts; the other call gets 0.
        if (dividerMargin != 0) {
            int left = vertical ? 0 : DensityUtils.dpToPxInt(context, dividerMargin);
            int right = vertical ? DensityUtils.dpToPxInt(context, dividerMargin) : 0;
            ViewUtils.setMargin(secondText, left, 0);
            ViewUtils.setMargin(secondText, right, 1);
        }

        // A value outside 0–5 keeps Gravity.LEFT, and because vertical is false for it, the
        // columns sit side by side.
        int currentGravity = Gravity.LEFT;
        switch (gravityMode) {
            // left
            case 0:
                currentGravity = Gravity.LEFT;
                break;

            // right
            case 1:
                currentGravity = Gravity.RIGHT;
                break;

            // center horizontal
            case 2:
                currentGravity = Gravity.CENTER_HORIZONTAL;
                break;

            // top
            case 3:
                currentGravity = Gravity.TOP;
                break;

            // bottom
            case 4:
                currentGravity = Gravity.BOTTOM;
                break;

            // center
            case 5:
                currentGravity = Gravity.CENTER_VERTICAL;
                break;
        }

        // The same gravity goes to the container and to both texts, so each text aligns inside its
        // own bounds as well as within the layout.
        setGravity(currentGravity);
        firstText.setGravity(currentGravity);
        secondText.setGravity(currentGravity);
    }

    public void setFirstText(String text){
        firstText.setText(text);
    }

    public void setSecondText(String text){
        secondText.setText(text);
    }

    public void setFirstTextColor(int color){
        firstText.setTextColor(color);
    }
    public void setSecondColor(int color){
        secondText.setTextColor(color);
    }
}
