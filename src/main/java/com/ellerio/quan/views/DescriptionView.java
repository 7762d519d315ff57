/*
 * Inflates a title TextView above a description TextView in a vertical LinearLayout and fills them
 * from XML attributes or from the setters. Attributes are read once during construction, and later
 * setTitle and setDescription calls overwrite the text directly.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellerio.quan.R;

/**
 * 封装title和description的组件,形式如下:
 * <pre>
 *     +------------------------------------+
 *     | Title                              |
 *     | Description                        |
 *     +------------------------------------+
 * </pre>
 */
public class DescriptionView extends LinearLayout {
    public DescriptionView(Context context) {
        super(context);
        init(context, null);
    }

    public DescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DescriptionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        // The layout is inflated before any attribute is bound, because bindText looks the
        // TextViews up among the inflated children.
        inflate(context, R.layout.subview_description, this);

        // 设置属性
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DescriptionView, 0, 0);
        // The numbers are positions in R.styleable.DescriptionView: index 1 is bound to the
        // title and 0 to the description.
        bindText(ta, R.id.tv_title, 1);
        bindText(ta, R.id.tv_description, 0);
        // The TypedArray is recycled only after both bindings, since bindText still reads from it.
        ta.recycle();
    }

    private void bindText(TypedArray ta, int viewId, int attribute) {
        // An absent attribute leaves the text from the inflated layout untouched instead of
        // clearing it.
        if (ta.hasValue(attribute)) {
            TextView textView = (TextView) findViewById(viewId);
            textView.setText(ta.getString(attribute));
        }
    }

    public void setTitle(String titleText) {
        ((TextView) findViewById(R.id.tv_title)).setText(titleText);
    }

    public void setDescription(String descriptionText) {
        ((TextView) findViewById(R.id.tv_description)).setText(descriptionText);
    }
}
