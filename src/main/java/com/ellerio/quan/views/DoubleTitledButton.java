/*
 * A clickable vertical LinearLayout that inflates a two-text layout and fills a title and a
 * subtitle from XML attributes; setTitle and setSubtitle can replace them later. Construction runs
 * initView, which inflates first and only then looks up tv_title and tv_subtitle. This order lets
 * the lookups find the inflated text views.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellerio.quan.R;
import com.ellerio.quan.utils.AttrUtils;

/**
 * 一个分两行显示文字的按钮
 */
public class DoubleTitledButton extends LinearLayout {

    private TextView titleView;
    private TextView subtitleView;

    /**
     * There is no Context-only constructor. attrs may still be null, in which case both texts
     * start as null.
     */
    public DoubleTitledButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public DoubleTitledButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        setOrientation(VERTICAL);
        // setClickable(true) lets the whole two-line block receive clicks and pressed state, even
        // though its children are plain TextViews.
        setClickable(true);
        inflate(context, R.layout.button_double_titled, this);
        // Each setUp step binds its TextView before calling its setter, since the setter writes
        // straight into that field.
        setUpTitle(readTitle(context, attrs));
        setUpSubtitle(readSubtitle(context, attrs));
    }

    private void setUpTitle(String title) {
        titleView = (TextView) findViewById(R.id.tv_title);
        setTitle(title);
    }

    private void setUpSubtitle(String subtitle) {
        subtitleView = (TextView) findViewById(R.id.tv_subtitle);
        setSubtitle(subtitle);
    }

    private String readTitle(Context context, AttributeSet attrs) {
        // The DoubleTitledButton styleable holds the title and the subtitle; an absent attribute
        // gives null.
        return attrs != null
                ? AttrUtils.getString(context, attrs, R.styleable.DoubleTitledButton,
                R.styleable.DoubleTitledButton_title, null)
                : null;
    }

    private String readSubtitle(Context context, AttributeSet attrs) {
        return attrs != null
                ? AttrUtils.getString(context, attrs, R.styleable.DoubleTitledButton,
                R.styleable.DoubleTitledButton_subtitle, null)
                : null;
    }
}
