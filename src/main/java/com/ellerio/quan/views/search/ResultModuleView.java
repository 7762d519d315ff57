/*
 * Shows one type's search results as a fixed, non-scrolling block under a header with title, hint
 * text, help button and optional "more" button. `setViewModels` stores the results and rebuilds
 * the item container, reusing existing row views where it can. The current `type` and `compact`
 * values are passed to the listener when "more" is tapped. They can change through `setTypeText`
 * and `updateHelpVisibility`, and the help button's visibility also depends on them. Row clicks
 * reach the listener through the tag each row carries.
 */
package com.ellerio.quan.views.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellerio.quan.R;
import com.ellerio.quan.data.search.ResultItem;
import com.ellerio.quan.views.AlertDialogPlus;
import com.ellerio.quan.views.search.ResultItemView.ResultType;

import java.util.ArrayList;
import java.util.List;

import utils.ResultViewBinder;
import com.ellerio.quan.utils.ViewUtils;

/**
 * 搜索结果模块化View，显示某一模块的搜索结果，多行搜索结果，提供"更多"按钮
 * 整个View由顶部栏和中间列表显示，顶部栏包括标题、更多按钮，中间列表显示搜索结果，可选是否还有更多
 */
public class ResultModuleView extends LinearLayout {
    private TextView titleView;
    private TextView hintView;
    private View helpButton;
    private ViewGroup itemContainer;
    private View moreButton;
    private ResultModuleListener actionListener;
    private AlertDialogPlus helpDialog;

    /**
     * Defaults to `GROUP`; it becomes null if the XML code is unknown or if `setTypeText` receives
     * null.
     */
    private ResultItemView.ResultType type = ResultType.GROUP;
    private boolean compact = true;
    private String title;
    private boolean showMore;
    /**
     * Holds the models the rows are rebuilt from; only `setViewModels` changes it.
     */
    private final List<ResultItem> viewModels = new ArrayList<>();
    private final ResultViewOnClickListener itemClickListener = new ResultViewOnClickListener();

    public ResultModuleView(Context context) {
        super(context);
        initViews(context, null);
    }

    public ResultModuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public ResultModuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // The orientation is set before inflating so the header and container stack vertically.
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.view_topic_search_result_module, this);

        titleView = (TextView) findViewById(R.id.search_result_title);
        itemContainer = (ViewGroup) findViewById(R.id.search_result_content);
        moreButton = findViewById(R.id.search_result_more_button);
        hintView = (TextView) findViewById(R.id.search_result_type_text);
        helpButton = findViewById(R.id.search_result_help_button);
        helpButton.setOnClickListener((v)->{
            showHelpDialog(context, v);
        });

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchResultModuleView);
            title = typedArray.getString(1);
            showMore = typedArray.getBoolean(3, false);
            // An unknown code makes `fromCode` return null, and `onMore` would then report a null
            // type.
            type = ResultType.fromCode(typedArray.getInt(0, ResultType.GROUP.code));
            compact = typedArray.getBoolean(2, true);
            typedArray.recycle();
        }

        // Applied even without attributes; the title is then null and the more button hidden.
        setTitle(title);
        setShowMoreButton(showMore);
        moreButton.setOnClickListener((v)->{
            onMoreClick(v);
        });
    }

    /**
     * The dialog is built once, can be cancelled by back or outside taps, and is reused on later
     * taps.
     */
    private void showHelpDialog(Context context, View v) {
        if (helpDialog == null) {
            helpDialog = new AlertDialogPlus(context);
            helpDialog.setCancelable(true);
            helpDialog.setMessage(context.getString(R.string.can_not_find_hint));
            helpDialog.setPositiveButton(context.getString(R.string.ok), (dialog) -> {
                this.dismissDialog(dialog);
            });
        }
        helpDialog.show();
    }

    private void dismissDialog(AlertDialogPlus dialog) {
        helpDialog.dismiss();
    }

    private void onMoreClick(View v) {
        if (actionListener != null) {
            // Passes the stored type and compact values, which may have been changed after
            // inflation.
            actionListener.onMore(moreButton, type, compact);
        }
    }

    /**
     * Collects the existing item rows, removes every child, then fills the container again,
     * reusing old rows first. Example: 3 old rows and 5 models reuse the 3 rows and create 2; 5
     * old rows and 2 models reuse 2 and drop 3. Children that are not `ResultItemView` are removed
     * and not added back.
     */
    private void rebuildItems() {
        int N = itemContainer.getChildCount();
        List<ResultItemView> dirtyViews = new ArrayList<>();
        for (int i = 0; i < N; i++) {
            View childView = itemContainer.getChildAt(i);
            if (childView instanceof ResultItemView) {
                dirtyViews.add((ResultItemView) childView);
            }
        }
        itemContainer.removeAllViews();
        for (ResultItem viewModel : viewModels) {
            ResultItemView viewInterface = null;
            if (dirtyViews.size() > 0) {
                viewInterface = dirtyViews.remove(0);
            }
            else {
                viewInterface = ResultViewBinder.createItemView(getContext());
            }
            // The menu is hidden before binding, so `bindGroup` can still show it for the user's
            // own group.
            viewInterface.hideMenu();
            ResultViewBinder.bind(viewInterface, viewModel);
            viewInterface.setTag(viewModel);
            // Set on every row each time, so both reused and newly created rows report clicks.
            viewInterface.setOnClickListener(itemClickListener);
            itemContainer.addView(viewInterface);
        }
        // Leftover rows are already detached by `removeAllViews` and are simply dropped here.
        if (dirtyViews.size() > 0) {
            dirtyViews.clear();
        }
    }

    private class ResultViewOnClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (v instanceof ResultItemView) {
                Object tag = v.getTag();
                if (tag instanceof ResultItem) {
                    ResultItem viewModel = (ResultItem) tag;
                    if (actionListener != null) {
                        actionListener.onItemClick((ResultItemView) v, viewModel);
                    }
                }
            }
        }
    }

    /**
     * Stores `compact` but not `type`. The help button is hidden in compact mode and for users;
     * for example, non-compact `GROUP` shows it.
     */
    public void updateHelpVisibility(boolean compact, ResultType type) {
        this.compact = compact;
        helpButton.setVisibility(compact || type == ResultType.USER ? View.GONE : View.VISIBLE);
    }

    /**
     * Stores `type` but not `compact`. The hint is the base label, plus the fuzzy-search middle
     * text when not compact, plus the type's label; a null type leaves only the base label.
     */
    public void setTypeText(ResultType type, boolean compact) {
        this.type = type;
        hintView.setText(getResources().getString(R.string.can_not_find_joined_label));

        if (type != null) {
            if (!compact) {
                hintView.append(getResources().getString(R.string.earning_format_search_module_fuzzy_middle));
            }
            hintView.append(type.label);
        }
    }

    public void setOnActionListener(ResultModuleListener listener) {
        this.actionListener = listener;
    }

    public void setShowMoreButton(boolean visible) {
        this.showMore = visible;
        ViewUtils.setVisibilityIfChanged(moreButton, visible ? View.VISIBLE : View.GONE);
    }

    public void setTitle(String title) {
        this.title = title;
        titleView.setText(title);
    }

    /**
     * Copies the given list, so later changes by the caller do not affect the rows; null clears
     * them.
     */
    public void setViewModels(List<ResultItem> viewModels) {
        this.viewModels.clear();
        if (viewModels != null) {
            this.viewModels.addAll(viewModels);
        }
        rebuildItems();
    }

    /**
     * `onItemClick` receives the tapped row itself, and `onMore` receives the more button with the
     * stored type and compact values.
     */
    public interface ResultModuleListener {
        void onItemClick(ResultItemView view, ResultItem viewModel);
        void onMore(View view, ResultType type, boolean compact);
    }
}
