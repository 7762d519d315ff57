/*
 * Shows one fixed block of search results: a title, the results added as child views rather than a
 * scrolling list, and an optional more button. The title, more-button visibility, result type and
 * joined flag come from XML attributes and can be changed with setters. The type and joined flag
 * are only handed back to the listener when more is tapped. setViewModels copies the models and
 * rebuilds the child views, reusing existing result views instead of creating them again.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.model.search.SearchItemModel;
import com.ellerio.quan.utils.ResultViewFactory;
import com.ellerio.quan.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果模块：标题、结果列表与“查看更多”按钮
 */
public class SearchResultModuleView extends LinearLayout {

    private TextView titleView;
    private ViewGroup resultContainer;
    private View moreButton;
    private String title; // 标题
    private boolean showMoreButton;
    /**
     * Defaults to GROUP and is handed back in onMoreClick. If the attribute code matches no type,
     * fromCode returns null, and that null is stored as is.
     */
    private SearchResultView.ResultType showType = SearchResultView.ResultType.GROUP;
    private boolean joined = true;
    private ModuleActionListener actionListener;

    private final List<SearchItemModel> viewModels = new ArrayList<>();
    private final  ResultViewOnClickListener itemClickListener = new ResultViewOnClickListener();

    public SearchResultModuleView(Context context) {
        super(context);
        initView(context, null);
    }

    public SearchResultModuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SearchResultModuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.subview_search_result_module, this);
        titleView = (TextView) findViewById(R.id.tv_title);
        resultContainer = (ViewGroup) findViewById(R.id.v_result_list);
        moreButton = findViewById(R.id.v_viewer_more);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchResultModuleView);
            // Styleable indices: 1 is the title, 3 the show-more flag (default false), 0 the type
            // code (default GROUP's code) and 2 the joined flag (default true).
            title = typedArray.getString(1);
            showMoreButton = typedArray.getBoolean(3, false);
            showType = SearchResultView.ResultType.fromCode(typedArray.getInt(0,
                    SearchResultView.ResultType.GROUP.code));
            joined = typedArray.getBoolean(2, true);
            typedArray.recycle();
        }

        // Applied even without attributes, so the title is set to null and the more button starts
        // GONE.
        setTitle(title);
        setShowMoreButton(showMoreButton);
        moreButton.setOnClickListener(this::onMoreClick);
    }

    @SensorsDataInstrumented
    private void onMoreClick(View v) {
        if (actionListener != null) {
            // Reports moreButton, which is the clicked view, together with the current type and
            // joined flag.
            actionListener.onMoreClick(moreButton, showType, joined);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setShowType(SearchResultView.ResultType showType) {
        this.showType = showType;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    public void setTitle(String title) {
        this.title = title;
        titleView.setText(this.title);
    }

    public void setViewModels(List<SearchItemModel> viewModels) {
        this.viewModels.clear();
        if (viewModels != null) {
            this.viewModels.addAll(viewModels);
        }
        refreshResults();
    }

    public void setShowMoreButton(boolean showMoreButton) {
        this.showMoreButton = showMoreButton;
        ViewUtils.setVisibilityIfChanged(moreButton, this.showMoreButton ? VISIBLE : GONE);
    }

    /**
     * Collects the current result views as a pool, empties the container, then binds one view per
     * model. Pooled views are taken in their old order before any new ones are created. With 5 old
     * views and 3 models, the first 3 are rebound and the other 2 stay detached. With 2 old views
     * and 4 models, both are reused and 2 are created. Any child that is not a SearchResultView is
     * removed and not added back.
     */
    private void refreshResults() {
        int count = resultContainer.getChildCount();
        List<SearchResultView> reusableViews = new ArrayList<>();
        for (int i = 0; i < count; ++i) {
            View v = resultContainer.getChildAt(i);
            if (v instanceof SearchResultView) {
                reusableViews.add((SearchResultView) v);
            }
        }

        resultContainer.removeAllViews();
        SearchResultView resultView;
        for (SearchItemModel viewModel : viewModels) {
            if (reusableViews.size() > 0) {
                resultView = reusableViews.remove(0);
            } else {
                resultView = ResultViewFactory.createView(getContext());
            }

            ResultViewFactory.bindView(resultView, viewModel);
            resultView.setTag(viewModel);
            // Set on reused views too; setting the same listener again changes nothing else.
            resultView.setOnClickListener(itemClickListener);
            resultContainer.addView(resultView);
        }

        if (reusableViews.size() > 0) {
            reusableViews.clear();
        }
    }

    private class ResultViewOnClickListener implements View.OnClickListener {
        @SensorsDataInstrumented
        @Override
        public void onClick(View view) {
            if (view instanceof SearchResultView) {
                Object tag = view.getTag();
                if (tag instanceof SearchItemModel) {
                    SearchItemModel model = (SearchItemModel) tag;
                    if (actionListener != null) {
                        // Unlike in the list view, the listener receives the clicked row view
                        // rather than this module.
                        actionListener.onItemClick((SearchResultView) view, model);
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    public void setOnActionListener(ModuleActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface ModuleActionListener {
        void onMoreClick(View view, SearchResultView.ResultType showType, boolean joined);
        void onItemClick(SearchResultView view, SearchItemModel model);
    }
}
