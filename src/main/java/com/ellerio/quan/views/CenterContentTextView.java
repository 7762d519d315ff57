/*
 * A frame holding one text view from an inflated layout, configured from four styleable
 * attributes: the text, the text color, an icon drawn above the text, and the gap between icon and
 * text. Each attribute is applied only when it is present in the XML, so absent ones leave the
 * layout's defaults.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ellerio.quan.R;

public class CenterContentTextView extends FrameLayout {

    private TextView titleView;

    public CenterContentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CenterContentTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        FrameLayout.inflate(context, R.layout.center_content_text_view, this);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // Looked up before any attribute is applied; setText depends on this field, so it must not
        // be called before construction finishes.
        titleView = findViewById(R.id.title_view);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CenterContentTextView, 0, 0);

        if (typedArray.hasValue(2)) {
            String title = typedArray.getString(2);
            titleView.setText(title);
        }

        if (typedArray.hasValue(3)) {
            ColorStateList textColor = typedArray.getColorStateList(3);
            titleView.setTextColor(textColor);
        }

        if (typedArray.hasValue(0)) {
            // The fallback id applies only if the attribute is present but is not a resource
            // reference.
            int iconId = typedArray.getResourceId(0, R.mipmap.ic_empty_view_no_message);
            Drawable icon = context.getResources().getDrawable(iconId);
            if (icon != null) {
                // setCompoundDrawables draws nothing unless bounds are set, so the icon is sized
                // to its intrinsic width and height.
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                titleView.setCompoundDrawables(null, icon, null, null);
            }
        }

        if (typedArray.hasValue(1)) {
            int padding = typedArray.getDimensionPixelSize(1, 0);
            titleView.setCompoundDrawablePadding(padding);
        }

        typedArray.recycle();
    }

    public void setText(String text) {
        titleView.setText(text);
    }
}
