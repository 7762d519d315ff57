/*
 * Shows a clickable "search more" row. Its title comes from an XML attribute and is replaced by
 * setKeyword with a label followed by the highlighted keyword, rendered as HTML.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ellerio.quan.R;
import utils.ResultViewBinder;

public class SearchMoreView extends FrameLayout {
    private TextView titleView;
    private String keyword;

    public SearchMoreView(Context context) {
        super(context);
        initView(context, null);
    }

    public SearchMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SearchMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.subview_search_more, this);

        titleView = (TextView)findViewById(R.id.tv_title);

        String title = null;
        if (attrs != null) {
            // Only index 0 of the SearchMoreView styleable is read as the title, and the
            // TypedArray is recycled right after; without attrs or that attribute the title stays
            // null.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SearchMoreView);
            title = a.getString(0);
            a.recycle();
        }
        titleView.setText(title);

        // Clickable and focusable so the whole row takes taps and focus itself.
        setClickable(true);
        setFocusable(true);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // The search_more text, a space and the keyword markup from ResultViewBinder are joined
        // and then parsed by Html.fromHtml.
        titleView.setText(Html.fromHtml(getResources().getString(R.string.search_more)
                + " " + ResultViewBinder.highlightKeyword(keyword)));
    }

}
