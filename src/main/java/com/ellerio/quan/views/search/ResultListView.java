/*
 * Shows a scrolling list of search results, with a text header and load-more paging. Results live
 * in one backing list. `setViewModels` replaces it, `appendViewModels` extends it, and both notify
 * the adapter. The adapter builds or reuses `ResultItemView` rows through `ResultViewBinder` and
 * tags each row with its `ResultItem`. A shared click listener reads that tag to report item
 * clicks. When the load-more view asks for more, the request goes to the registered listener, or
 * is finished at once when there is no listener or no items yet.
 */
package com.ellerio.quan.views.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ellerio.quan.R;
import com.ellerio.quan.data.search.ResultItem;
import com.ellerio.quan.views.ListLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import utils.ResultViewBinder;

/**
 * 搜索结果List，显示多行搜索结果。带有header和加载更多
 */
public class ResultListView extends FrameLayout {
    private ListLoadMoreView loadMoreView;
    private ResultAdapter adapter;
    private TextView titleView;
    /**
     * May be null; then clicks are ignored and load-more requests end immediately.
     */
    private ResultListListener actionListener;

    private String title;
    /**
     * Read directly by the adapter, so every change is followed by `notifyDataSetChanged`.
     */
    private final List<ResultItem> items = new ArrayList<>();
    /**
     * A single instance is attached to every row the adapter creates.
     */
    private final ResultViewOnClickListener itemClickListener = new ResultViewOnClickListener();

    public ResultListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public ResultListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private TextView createHeaderView() {
        TextView headerView = new TextView(getContext());

        // Converts 20 dp to pixels, truncated by the int cast. Example: at density 3, the top and
        // side padding is 60 px and the 10 dp bottom padding is 30 px.
        int sidePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        int topPadding = sidePadding;
        int bottomPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        headerView.setPadding(sidePadding, topPadding, sidePadding, bottomPadding);

        headerView.setTextColor(getResources().getColor(R.color.text_assistant));
        // The one-argument `setTextSize` treats the value as sp.
        headerView.setTextSize(13.5f);

        return headerView;
    }

    private void initViews(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_topic_search_result_list, this);
        loadMoreView = ((ListLoadMoreView) findViewById(R.id.search_result_list_content));

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchResultListView);
            // Null when the attribute is absent, which leaves the header empty.
            title = typedArray.getString(0);
            typedArray.recycle();
        }

        // Runs after `loadMoreView` is found, because the header, adapter and load-more hook are
        // all attached to it.
        setupHeader();
    }

    private void setupHeader() {
        titleView = createHeaderView();

        titleView.setText(title);
        // The header is added before the adapter is set and is marked not selectable.
        loadMoreView.addHeaderView(titleView, null, false);

        adapter = new ResultAdapter();
        loadMoreView.setAdapter(adapter);
        setupLoadMore();
    }

    private void setupLoadMore() {
        loadMoreView.setOnLoadMoreListener((lmView) -> {
            // Finishing at once keeps the load-more indicator from waiting when no one can supply
            // data; otherwise the listener is expected to call `finishLoadMore` itself.
            if (actionListener == null || adapter.getCount() == 0) {
                finishLoadMore();
            }
            else {
                actionListener.onLoadMore(ResultListView.this);
            }
        });
        loadMoreView.setLoadMoreEnable(true);
    }

    public void setOnActionListener(ResultListListener listener) {
        this.actionListener = listener;
    }

    public void finishLoadMore() {
        loadMoreView.finishLoadMore();
    }

    /**
     * Counts result items only; the header is not included.
     */
    public int getItemCount() {
        return adapter.getCount();
    }

    /**
     * Updates both the stored title and the header that was created at construction.
     */
    public void setTitle(String title) {
        this.title = title;
        titleView.setText(title);
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreView.setLoadMoreEnable(enable);
    }

    /**
     * Does nothing while the list is empty.
     */
    public void scrollToTop() {
        if (this.items.size() > 0) {
            this.loadMoreView.setSelection(0);
        }
    }

    /**
     * Replaces all items; null leaves the list empty.
     */
    public void setViewModels(List<ResultItem> viewModels) {
        items.clear();
        if (viewModels != null) {
            items.addAll(viewModels);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A null list adds nothing but still refreshes the adapter.
     */
    public void appendViewModels(List<ResultItem> viewModels) {
        if (viewModels != null) {
            items.addAll(viewModels);
        }
        adapter.notifyDataSetChanged();
    }

    private class ResultAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, so ids change whenever the items are replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ResultItemView viewInterface = null;
            // Only a recycled `ResultItemView` is reused; new rows get the shared click listener
            // once, at creation.
            if (convertView instanceof ResultItemView) {
                viewInterface = (ResultItemView) convertView;
            }
            else {
                viewInterface = ResultViewBinder.createItemView(getContext());
                viewInterface.setOnClickListener(itemClickListener);
            }

            ResultItem viewModel = items.get(position);
            ResultViewBinder.bind(viewInterface, viewModel);
            // The tag is refreshed on every bind so a click reports the row's current model, not
            // the one it showed before recycling.
            viewInterface.setTag(viewModel);

            return viewInterface;
        }
    }

    private class ResultViewOnClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // Clicks are reported only for rows that carry a `ResultItem` tag and only while a
            // listener is set.
            if (v instanceof ResultItemView) {
                Object tag = v.getTag();
                if (tag instanceof ResultItem) {
                    ResultItem viewModel = (ResultItem) tag;
                    if (actionListener != null) {
                        actionListener.onItemClick(ResultListView.this, viewModel);
                    }
                }
            }
        }
    }

    public static interface ResultListListener {
        void onLoadMore(ResultListView view);
        void onItemClick(ResultListView view, ResultItem viewModel);
    }
}
