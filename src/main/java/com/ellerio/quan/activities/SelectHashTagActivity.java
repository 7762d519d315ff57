/*
 * Lets the user pick hashtags for a group, showing suggested and recently used tags in a select
 * panel and switching to a search panel while typing. The activity is only the view: a
 * HashtagPresenter created for the group id receives every click, focus, text and back event. The
 * presenter calls back through the HashtagSelectListener methods to fill panels, switch modes and
 * change the right button. The group id must arrive as a GroupIdParam, and the chosen tags return
 * to the caller as a HashtagSubmission result; the search bar stays disabled until the presenter
 * reports loading is done.
 */
package com.ellerio.quan.activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Hashtag;
import com.ellerio.quan.presenters.HashtagPresenterFactory;
import com.ellerio.quan.views.InitialLoadingView;
import com.ellerio.quan.views.SearchBarView;
import com.ellerio.quan.views.SearchHashtagPanel;
import com.ellerio.quan.views.SelectHashtagPanel;

import contract.HashtagPresenter;
import contract.HashtagSelectListener;

import text.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

import com.ellerio.quan.utils.KeyboardUtils;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.Logger;
import com.ellerio.quan.utils.ViewUtils;

/**
 * 选择hashtag的界面，支持建议hashtag的选择以及最新用过的hashtag选择
 */
@Deprecated
public class SelectHashTagActivity extends BaseActivity implements HashtagSelectListener {
    /**
     * Read from the GroupIdParam and used only to create the presenter.
     */
    private Long groupId;

    @BindView(R.id.sbv_select_hashtag)
    SearchBarView mSearchBarView;
    @BindView(R.id.sp_select_hashtag)
    SearchHashtagPanel mSearchPanel;
    @BindView(R.id.shp_select_hashtag)
    SelectHashtagPanel mSelectPanel;
    @BindView(R.id.ilv_select_hashtag)
    InitialLoadingView mLoadingView;

    //标识当前是否处于搜索模式
    private boolean searchMode = false;

    //忽略第一次焦点变化
    private boolean skipFocusChange = true;

    /**
     * Null before bindPresenter and after onDestroy; the back and text callbacks check it before
     * use.
     */
    private HashtagPresenter presenter;

    //region: life cycle callbacks

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parsing comes before setContentView, so a bad parameter finishes the activity without
        // inflating or binding anything.
        if (!parseParam()) {
            Logger.log("SelectHashTagActivity", "parseParam failed!!");
            finish();
            return;
        }

        setContentView(R.layout.activity_select_hashtag);
        ButterKnife.bind(this);

        // Listeners are registered before bindPresenter, and each reads the presenter field only
        // when invoked, so events reach the presenter created afterwards.
        setupActionListener();
        setupSelectPanel();
        setupSearchPanel();
        setupSearchBar();

        bindPresenter();
        switchToSelectMode();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.mi_alert_hashtag_complete) {
            // Same submit path as the search bar's COMPLETE button.
            presenter.submit();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before super.onDestroy and then nulled, so the back and text
        // handlers that check it fall back or skip instead of reaching a detached presenter.
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back is left to the presenter, which may switch mode or close; only without a presenter
        // does the default behaviour finish the activity.
        if (presenter != null) {
            presenter.goBack();
        } else {
            super.onBackPressed();
        }
    }

    //endregion

    //region: click callbacks

    private void onSearchBarClick(View v) {
        presenter.onSearchBarClick();
    }

    //endregion

    //region: change callbacks

    private void onSearchFocusChanged(View v, boolean hasFocus) {
        // The first focus event after the listener is set is dropped; later ones act only when
        // focus is gained, so losing focus never reaches the presenter.
        if (skipFocusChange) {
            skipFocusChange = false;
            return;
        }

        if (hasFocus) {
            if (presenter != null) {
                presenter.onSearchFocused();
            }
        }
    }

    private void onSearchPanelScrolled() {
        // Scrolling the search results hides the keyboard from the search field.
        KeyboardUtils.hideKeyboard(this, mSearchBarView.getContentEditText());
    }

    //endregion

    //region: async callbacks

    private void onSearchHashtagClick(Hashtag hashtag) {
        presenter.selectSearchResult(hashtag);
    }

    //endregion

    //region: hashtag implementation

    @Override
    public void setLoadedStatus() {
        // The search bar was disabled in setupSearchBar; this enables it, hides the loading view
        // and shows the select panel unless search mode is on, so the search panel is not covered.
        ViewUtils.setEnabledIfChanged(mSearchBarView, true);
        ViewUtils.setVisibilityIfChanged(mLoadingView, View.GONE);
        if (!searchMode) {
            ViewUtils.setVisibilityIfChanged(mSelectPanel, View.VISIBLE);
        }
    }

    @Override
    public void updateGroupOwnerHashtag(List<Hashtag> hashtags) {
        mSelectPanel.setSuggestions(hashtags);
    }

    @Override
    public void updateLatestHashtag(List<Hashtag> hashtags) {
        mSelectPanel.setRecent(hashtags);
    }

    @Override
    public void onAddSelectedHashtag(Hashtag hashtag) {
        mSelectPanel.addSelected(hashtag);
    }

    @Override
    public void onRemoveSelectedHashtag(Hashtag hashtag) {
        mSelectPanel.removeSelected(hashtag);
    }

    @Override
    public void showFilterHashtag(@Nullable Hashtag inputHashtag, @Nullable List<Hashtag> hashtags) {
        mSearchPanel.setData(inputHashtag, hashtags);
    }

    @Override
    public boolean isSearchMode() {
        return searchMode;
    }

    @Override
    public void switchToSearchMode() {
        // Repeat calls return early, so the visibility changes and back-button state are not
        // redone.
        if (searchMode) {
            return;
        }

        searchMode = true;
        ViewUtils.setVisibilityIfChanged(mSearchPanel, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(mSelectPanel, View.GONE);

        mSearchBarView.setShowBackButton(false);
    }

    @Override
    public void switchToSelectMode() {
        if (!searchMode) {
            return;
        }

        searchMode = false;
        KeyboardUtils.hideKeyboard(this, mSearchBarView.getContentEditText());
        // Clearing the text fires the text watcher, so the presenter receives an empty search
        // string on every switch back.
        mSearchBarView.getContentEditText().setText("");

        ViewUtils.setVisibilityIfChanged(mSearchPanel, View.GONE);
        ViewUtils.setVisibilityIfChanged(mSelectPanel, View.VISIBLE);

        mSearchBarView.setShowBackButton(true);
    }

    @Override
    public void switchRightButtonToCancel() {
        mSearchBarView.setRightBtnType(SearchBarView.RightButtonType.CANCEL);
    }

    @Override
    public void switchRightButtonToComplete() {
        mSearchBarView.setRightBtnType(SearchBarView.RightButtonType.COMPLETE);
    }

    @Override
    public void setRightButtonEnable(boolean enabled) {
        mSearchBarView.setRightBtnEnable(enabled);
    }

    @Override
    public void onClose() {
        finish();
    }

    @Override
    public void onSubmit(List<Hashtag> selected) {
        // The result is set before finish so the caller receives it; onClose finishes without one.
        setResultParam(new HashtagSubmission(selected));
        finish();
    }

    //endregion

    //region: private methods

    private boolean parseParam() {
        Object param = getParam();
        // Only a GroupIdParam is accepted; any other object, or none, makes onCreate finish.
        if (param != null && param instanceof GroupIdParam) {
            groupId = ((GroupIdParam) param).groupId;
            return true;
        }

        return false;
    }

    private void setupActionListener() {
        mSearchBarView.setOnActionListener(new SearchBarView.OnActionListener() {
            @Override
            public void onBackClick(SearchBarView view) {
                presenter.goBack();
            }

            @Override
            public void onRightClick(SearchBarView view) {
                // COMPLETE submits; CANCEL leaves search mode if it is active and otherwise closes
                // without a result; any other button type does nothing.
                if (view.getRightBtnType() == SearchBarView.RightButtonType.COMPLETE) { //保存
                    presenter.submit();
                } else if (view.getRightBtnType() == SearchBarView.RightButtonType.CANCEL) { //退出搜索或者关闭页面
                    if (searchMode) {
                        switchToSelectMode();
                    } else {
                        finish();
                    }
                }
            }

            @Override
            public void onSearchChanged(SearchBarView view, SearchBarView.SearchType action, String keyword) {

            }
        });
    }

    private void setupSelectPanel() {
        mSelectPanel.setPanelOnClickListener(new SelectHashtagPanel.PanelListener() {
            @Override
            public void onItemClicked(Hashtag hashtag) {
                presenter.onHashtagClick(hashtag);
            }

            @Override
            public void onSelectedItemClicked(Hashtag hashtag) {
                presenter.onSelectedHashtagClick(hashtag);
            }
        });
    }

    private void setupSearchPanel() {
        mSearchPanel.setPanelOnClickListener(this::onSearchHashtagClick);
        mSearchPanel.setOnScrollChangedListener((left, top, oldLeft, oldTop) -> onSearchPanelScrolled());
    }

    private void setupSearchBar() {
        mSearchBarView.getContentEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String hashtag = mSearchBarView.getContentEditText().getText().toString();
                if (presenter != null) {
                    presenter.onSearchTextChanged(hashtag);
                }
            }
        });
        // Clicks and focus changes on the text field go to separate handlers; the whole bar starts
        // disabled until setLoadedStatus.
        mSearchBarView.getContentEditText().setOnClickListener(this::onSearchBarClick);
        mSearchBarView.getContentEditText().setOnFocusChangeListener(this::onSearchFocusChanged);
        ViewUtils.setEnabledIfChanged(mSearchBarView, false);
    }

    private void bindPresenter() {
        presenter = HashtagPresenterFactory.create(groupId);
        presenter.attach(this);
    }

    public static void startForResult(Activity activity, Long groupId, int requestCode) {
        // The group id travels as a GroupIdParam, which parseParam reads back in the new activity.
        SelectHashTagActivity.startForResult(activity, SelectHashTagActivity.class,
                new GroupIdParam(groupId), requestCode);
    }

    //endregion

    //region: internal classes

    private static class GroupIdParam {
        private Long groupId;

        private GroupIdParam(Long groupId) {
            this.groupId = groupId;
        }
    }

    /**
     * The result payload; its private constructor means only onSubmit in this class builds it.
     */
    public static class HashtagSubmission {
        List<Hashtag> hashtags = new ArrayList<>();

        private HashtagSubmission(List<Hashtag> hashtags) {
            // A list that CollectionUtils reports as empty, null included, leaves this list empty
            // rather than null.
            if (!CollectionUtils.isEmpty(hashtags)) {
                this.hashtags.addAll(hashtags);
            }
        }
    }

    //endregion
}
