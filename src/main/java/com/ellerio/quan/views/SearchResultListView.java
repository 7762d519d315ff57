/*
 * Shows search results as a load-more list, with a title header above the rows that cannot be
 * selected. The rows come from one list: setViewModels replaces it and appendItems extends it. The
 * inner adapter reads that list directly, so each change is followed by notifyDataSetChanged.
 * Load-more requests go to the ActionListener, and finishLoadMore closes each load-more round. Row
 * clicks reach the same listener through one shared click handler, which reads the item model
 * stored in each row's tag.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.model.search.SearchItemModel;
import com.ellerio.quan.utils.ResultViewFactory;

import java.util.ArrayList;
import java.util.List;

public class SearchResultListView extends FrameLayout {
    private ListLoadMoreView loadMoreView;
    private ResultAdapter adapter;
    private ActionListener actionListener;
    private TextView headerView;
    private String title; // 标题

    /**
     * Backing data for the adapter. It is final and only changed in place, so the adapter and this
     * view always refer to the same list.
     */
    private final List<SearchItemModel> items = new ArrayList<>();

    /**
     * One listener instance is shared by every row view the adapter creates.
     */
    private final ResultViewOnClickListener itemClickListener = new ResultViewOnClickListener();

    public SearchResultListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SearchResultListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.subview_search_result_list, this);
        loadMoreView = (ListLoadMoreView) findViewById(R.id.list_view);

        if (attrs != null) {
            // Index 0 of the SearchResultListView styleable is read as the header title. Without
            // attributes the title stays null until setTitle is called.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchResultListView);
            title = typedArray.getString(0);
            typedArray.recycle();
        }
        // Runs after the title is read, so the header shows the title from the start.
        initList();
    }

    private void initList() {
        headerView = createHeaderView();
        headerView.setText(title);
        // The header is added with no data and isSelectable false, so it is not treated as a
        // selectable item.
        loadMoreView.addHeaderView(headerView, null, false);
        adapter = new ResultAdapter();
        loadMoreView.setAdapter(adapter);
        bindLoadMore();
    }

    private void bindLoadMore() {
        loadMoreView.setOnLoadMoreListener(this::onLoadMore);
        loadMoreView.setLoadMoreEnable(true);
    }

    private void onLoadMore(ListView listView) {
        // With no listener or an empty list, the round is closed at once. Otherwise the listener
        // is asked for more, and finishLoadMore must end that round.
        if (actionListener == null || adapter.getCount() == 0) {
            // 没有项目时， 不执行加载更多
            finishLoadMore();
            return;
        }
        actionListener.onLoadMore(this);
    }

    public void finishLoadMore() {
        loadMoreView.completeLoadMore();
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreView.setLoadMoreEnable(enable);
    }

    public int getItemCount() {
        return adapter.getCount();
    }

    public void setTitle(String title) {
        this.title = title;
        headerView.setText(title);
    }

    /**
     * A null list adds nothing but still refreshes the adapter.
     */
    public void appendItems(List<SearchItemModel> items) {
        if (items != null) {
            this.items.addAll(items);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces all items; a null list leaves it empty.
     */
    public void setViewModels(List<SearchItemModel> viewModels) {
        items.clear();
        if (viewModels != null) {
            items.addAll(viewModels);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 滚动列表到最顶端。
     * 所在ListView没有数据时，不执行该滚动操作。
     */
    public void scrollToTop() {
        if (items.size() > 0) {
            loadMoreView.setSelection(0);
        }
    }

    private TextView createHeaderView() {
        TextView textView = new TextView(getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
        textView.setTextColor(getResources().getColor(R.color.high_gray));
        textView.setTextSize(13.5f);
        return textView;
    }

    public void setOnActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface ActionListener {
        void onLoadMore(SearchResultListView view);
        void onItemClick(SearchResultListView view, SearchItemModel model);
    }

    /**
     * Reports a row's model only when the clicked view is a SearchResultView, its tag is a
     * SearchItemModel and a listener is set. Analytics tracking runs in every case.
     */
    private class ResultViewOnClickListener implements View.OnClickListener {
        @SensorsDataInstrumented
        @Override
        public void onClick(View view) {
            if (view instanceof SearchResultView) {
                Object tag = view.getTag();
                if (tag instanceof SearchItemModel) {
                    SearchItemModel model = (SearchItemModel) tag;
                    if (actionListener != null) {
                        actionListener.onItemClick(SearchResultListView.this, model);
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    private class ResultAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SearchResultView resultView;
            // Reuses a recycled row when possible. The click listener is attached only to new
            // views, because recycled ones already carry it.
            if (convertView instanceof SearchResultView) {
                resultView = (SearchResultView) convertView;
            } else {
                resultView = ResultViewFactory.createView(getContext());
                resultView.setOnClickListener(itemClickListener);
            }

            SearchItemModel item = items.get(position);
            ResultViewFactory.bindView(resultView, item);
            // The tag lets the shared click listener get this row's model without knowing its
            // position.
            resultView.setTag(item);
            return resultView;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions in items, so they change whenever items are replaced.
            return position;
        }
    }
}
