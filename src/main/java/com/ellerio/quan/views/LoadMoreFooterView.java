/*
 * A centred horizontal footer row holds a spinner and a fixed text. setNoMore switches between
 * them so that exactly one of the two is visible. The constructor ends by calling
 * setNoMore(false), so a new footer starts in the spinner state.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Footer of EasyListView: a spinner while more items may follow, a "no more" text once the list
 * is complete.
 */
public class LoadMoreFooterView extends LinearLayout {
    private final ProgressBar progressBar;
    private final TextView noMoreText;

    public LoadMoreFooterView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Padding is 12 dp in pixels, for example 36 px at density 3.0. The spinner is sized at
        // twice that, 24 dp square.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(padding * 2, padding * 2));
        noMoreText = new TextView(context);
        noMoreText.setText("没有更多了");
        addView(noMoreText);
        setNoMore(false);
    }

    public void setNoMore(boolean noMore) {
        progressBar.setVisibility(noMore ? GONE : VISIBLE);
        noMoreText.setVisibility(noMore ? VISIBLE : GONE);
    }
}
