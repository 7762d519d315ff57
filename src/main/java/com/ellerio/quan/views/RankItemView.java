/*
 * Shows one row of a ranking list with two labels: a rank line built from a position and a
 * username, and a count line. Both labels start empty until setRank and setCount fill them.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ellerio.quan.R;

public class RankItemView extends FrameLayout {
    private TextView rankView;
    private TextView countView;

    public RankItemView(Context context) {
        super(context);
        initView(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_rank_item, this);

        rankView = (TextView) findViewById(R.id.rank);
        countView = (TextView) findViewById(R.id.count);

        rankView.setText("");
        countView.setText("");
    }

    public RankItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public RankItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void setRank(int rank, String username) {
        // The position and the username are passed as format arguments to the rank string
        // resource.
        rankView.setText(getResources().getString(R.string.rank, rank, username));
    }

    public void setCount(long count) {
        // The count is a long and is formatted through the rank_label string resource.
        countView.setText(getResources().getString(R.string.rank_label, count));
    }
}
