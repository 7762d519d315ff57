/*
 * Runs the app's search screen: it reads a search mode and an optional keyword from its launch
 * arguments, shows search history (plus recent discussions and active groups in Main mode), and on
 * submit sends the request that matches the mode. Main and Groups modes show results as stacked
 * modules in a scroll view, while each ViewerMore mode shows one category as a paged list whose
 * next page starts at loadMoreOffset. The keyword field is shared by every request callback, and
 * each callback drops its response when the activity is finishing or when that field no longer
 * equals the keyword the request was sent for. A module's "more" action and the history view's
 * type buttons open a fresh instance of this activity through start() in a ViewerMore or Groups
 * mode.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Discussion;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.SearchFileItem;
import com.ellerio.quan.data.SearchTopicItem;
import com.ellerio.quan.data.SearchUserItem;
import com.ellerio.quan.data.User;
import com.ellerio.quan.data.manager.GroupManager;
import com.ellerio.quan.data.search.ResultItem;
import com.ellerio.quan.data.search.ResultListItem;
import com.ellerio.quan.data.search.ResultListModule;
import com.ellerio.quan.data.search.ResultModule;
import com.ellerio.quan.data.utils.FileUtils;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.SearchGroupRequest;
import com.ellerio.quan.network.apireq.request.SearchTopicsRequest;
import com.ellerio.quan.network.apireq.request.AllSearchRequest;
import com.ellerio.quan.network.apireq.request.SearchFilesRequest;
import com.ellerio.quan.network.apireq.request.ActiveGroupsRequest;
import com.ellerio.quan.network.apireq.request.DiscussionListRequest;
import com.ellerio.quan.network.apireq.request.SearchUsersRequest;
import app.group.UserProfilePresenter;
import com.ellerio.quan.utils.LinkUrls;
import com.ellerio.quan.views.SearchBarView2;
import com.ellerio.quan.views.SearchEmptyResultView;
import com.ellerio.quan.views.SearchHistoryView;
import com.ellerio.quan.views.search.ResultItemView;
import com.ellerio.quan.views.search.ResultListView;
import com.ellerio.quan.views.search.ResultModuleView;

import analytics.EventTracker;
import analytics.SearchSource;
import api.ApiResult;
import api.ErrorParser;
import app.checkin3.JoinState;
import app.checkin3.GroupType;
import com.ellerio.quan.utils.Logger;
import utils.ResultViewBinder;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.utils.KeyboardUtils;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.ToastUtils;
import com.ellerio.quan.utils.ThreadUtils;
import app.cache.SearchHistoryCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainSearchActivity extends BaseActivity {
    /**
     * Number of items requested for each module in Main and Groups modes (searchAll,
     * searchJoinedGroups, mergeNonJoinedGroups); the list modes instead request pages of 20.
     */
    public static final int SEARCH_MAX_COUNT_FOR_MODULE = 7;
    /**
     * Defaults to Main and is replaced by readArguments only when the launch arguments carry a
     * non-null mode; it decides which request performSearch sends, which container is shown and
     * what the search bar looks like.
     */
    private SearchMode searchMode = SearchMode.Main;
    /**
     * Keyword from the launch arguments, possibly null; when empty the keyboard is opened after a
     * delay, and at the end of onCreate it is put into the search bar.
     */
    private String initialKeyword;

    private SearchBarView2 searchBar;
    private SearchHistoryView historyView;
    private View loadingView;
    private TextView loadingText;
    private SearchEmptyResultView emptyResultView;
    /**
     * Parent of both scrollView and resultListView; the state methods toggle this container, and
     * the two show*Result methods then pick which child is visible.
     */
    private View resultContainer;

    private ScrollView scrollView;   // Main 模式使用
    private LinearLayout moduleContainer;    // Main模式使用

    /**
     * Paged list used by the ViewerMore modes; every list-mode response calls finishLoadMore on it
     * and turns load more on or off.
     */
    private ResultListView resultListView;

    /**
     * Trimmed keyword of the latest submitted search; callbacks compare their captured keyword
     * against it to discard stale responses, and onLoadMore and onMore reuse it.
     */
    private String keyword; // 缓存一下搜索关键词
    /**
     * Replaced with result.getIndex() after every successful list-mode page and passed as the
     * offset of the next page; if a response carries index 20, the next onLoadMore asks from
     * offset 20.
     */
    private long loadMoreOffset;    // 下一页的 offset

    /**
     * Both handlers are created once and attached again after every bind, so they read searchMode,
     * keyword and loadMoreOffset as they are at click time.
     */
    private final ResultListActionHandler resultListActionHandler = new ResultListActionHandler();
    private final ResultModuleActionHandler resultModuleActionHandler = new ResultModuleActionHandler();

    /**
     * Main and Groups show module results; every ViewerMore mode is opened from a module's "more"
     * action or the history view and shows one category as a paged list.
     */
    public enum SearchMode {
        /**
         * 总搜索
         */
        Main,

        /**
         * 搜索群组（已加入 + 未加入）
         */
        Groups,

        /**
         * 查看更多（只限加入的群组）
         */
        ViewerMoreForGroupsOnlyJoined,

        /**
         * 查看更多（只限没有加入的群组）
         */
        ViewerMoreForGroupsOnlyNonJoined,

        /**
         * 查看更多（只限用户）
         */
        ViewerMoreForUsers,

        /**
         * 查看更多（只限加入的群组中的文件）
         */
        ViewerMoreForFilesOnlyJoined,

        /**
         * 查看更多（只限加入的群组中的帖子）
         */
        ViewerMoreForTopicsOnlyJoined;

        /**
         * 是否使用底部 rv load more 列表显示
         */
        public static boolean isListMode(SearchMode searchMode) {
            // True for all five ViewerMore modes and false for Main and Groups; scrollToTop uses
            // it to choose between the list and the scroll view.
            return searchMode == ViewerMoreForUsers ||
                    searchMode == ViewerMoreForGroupsOnlyJoined ||
                    searchMode == ViewerMoreForFilesOnlyJoined ||
                    searchMode == ViewerMoreForTopicsOnlyJoined ||
                    searchMode == ViewerMoreForGroupsOnlyNonJoined;
        }

        /**
         * Together with isGroups and isTopics this picks the search bar type in setupSearchBar;
         * modes matching none of them, Main and ViewerMoreForUsers, get GROUPS_USERS_CONTENTS.
         */
        public boolean isFiles() {
            return this == ViewerMoreForFilesOnlyJoined;
        }

        /**
         * Covers the Groups mode and both group list modes, so all three show the GROUPS search
         * bar type.
         */
        public boolean isGroups() {
            return this == Groups ||
                    this == ViewerMoreForGroupsOnlyJoined||
                    this == ViewerMoreForGroupsOnlyNonJoined;
        }

        public boolean isTopics() {
            return this == ViewerMoreForTopicsOnlyJoined;
        }
    }

    /**
     * Needs bindViews to have run, since it configures searchBar and historyView directly.
     */
    private void setupSearchBar() {
        if (this.searchMode.isGroups()) {
            this.searchBar.setSearchType(SearchBarView2.SearchType.GROUPS);
        } else if (this.searchMode.isFiles()) {
            this.searchBar.setSearchType(SearchBarView2.SearchType.FILES);
        } else if (this.searchMode.isTopics()) {
            this.searchBar.setSearchType(SearchBarView2.SearchType.TOPICS);
        } else {
            this.searchBar.setSearchType(SearchBarView2.SearchType.GROUPS_USERS_CONTENTS);
        }
        // Only Main mode hides the back button; every other mode is a child screen opened from
        // another search.
        this.searchBar.setShowBackButton(this.searchMode != SearchMode.Main);
        // Outside Main mode the history view is restricted to the search history.
        this.historyView.setOnlyShowHistory(this.searchMode != SearchMode.Main);

        this.searchBar.setOnActionListener(new SearchBarView2.SearchBarListener() {
            // Back and cancel both route to onBackPressed, so the two buttons behave the same.
            @Override
            public void onBackClicked(SearchBarView2 v) {
                onBackPressed();
            }

            @Override
            public void onDoneClicked(SearchBarView2 v) {
                // The search bar here shows no done button.
            }

            @Override
            public void onSearchTextChanged(SearchBarView2 v, SearchBarView2.SearchType type, String searchText) {
                // A search runs only when it is submitted.
            }

            @Override
            public void onSearchSubmitted(SearchBarView2 v, SearchBarView2.SearchType type, String keyword) {
                // The search is posted rather than run inline, and the posted call checks
                // isFinishing so no request is started for an activity that is closing.
                ThreadUtils.post(() -> performSearchIfAlive(keyword));
            }

            private void performSearchIfAlive(String keyword) {
                if (isFinishing()) {
                    return;
                }
                MainSearchActivity.this.performSearch(keyword);
            }

            @Override
            public void onCancelClicked(SearchBarView2 v) {
                onBackPressed();
            }
        });

        // With no initial keyword the user must type, so the keyboard is opened 300 ms later;
        // showKeyboard checks isFinishing again at that point.
        if (TextUtils.isEmpty(this.initialKeyword)) {
            ThreadUtils.postDelayed(() ->
                    showKeyboard(), 300);
        }
    }

    /**
     * Fills the history from SearchHistoryCache before wiring actions; performSearch refreshes it
     * after each query so the list matches the cache.
     */
    private void setupHistoryView() {
        this.historyView.setHistories(SearchHistoryCache.getHistory());
        this.historyView.setOnActionListener(new SearchHistoryView.ActionListener() {
            @Override
            public void onSearchTypeSelected(SearchHistoryView v, SearchBarView2.SearchType type) {
                // Each selectable type opens a new instance of this activity in the matching mode
                // with no keyword; any other type does nothing.
                if (type == SearchBarView2.SearchType.GROUPS) {
                    MainSearchActivity.start(MainSearchActivity.this, SearchMode.Groups, null);
                } else if (type == SearchBarView2.SearchType.FILES) {
                    MainSearchActivity.start(MainSearchActivity.this, SearchMode.ViewerMoreForFilesOnlyJoined, null);
                } else if (type == SearchBarView2.SearchType.TOPICS) {
                    MainSearchActivity.start(MainSearchActivity.this, SearchMode.ViewerMoreForTopicsOnlyJoined, null);
                }
            }

            @Override
            public void onHistoryClicked(SearchHistoryView v, String searchTerm) {
                // An empty history term shows a tip and starts no search.
                if (TextUtils.isEmpty(searchTerm)) {
                    ToastUtils.showTip(R.string.invalid_param);
                    return;
                }

                // After 300 ms the term is written into the search bar instead of calling
                // performSearch directly; performHistorySearch rechecks isFinishing and logs any
                // exception rather than letting it escape.
                ThreadUtils.postDelayed(() -> performHistorySearch(searchTerm), 300);
            }

            private void performHistorySearch(String searchTerm) {
                try {
                    if (MainSearchActivity.this.isFinishing()) {
                        return;
                    }
                    MainSearchActivity.this.searchBar.setSearchText(searchTerm);
                } catch (Exception e) {
                    Logger.error("MainSearchActivity", Logger.getStackTrace(e));
                }
            }

            @Override
            public void onMoreClicked(SearchHistoryView v) {
                // Opens the search help page in the in-app browser activity.
                String url = LinkUrls.searchHelpUrl();
                TBSX5BrowserActivity.start(v.getContext(), url);
            }

            @Override
            public void onDiscussionListMoreClicked(SearchHistoryView v) {
                // Only the first four discussions are loaded here; there is no list of more.
            }

            // The history header of this version has no clear button.
            public void onClearHistory(SearchHistoryView v) {
                // Clears the stored history, then gives the view null so it shows no entries.
                SearchHistoryCache.clearHistory();
                MainSearchActivity.this.historyView.setHistories(null);
            }

            @Override
            public void onDiscussionClicked(SearchHistoryView v, Discussion discussion) {
                // The discussion link is built with SearchView as its source and the same source
                // is sent with the click event.
                final String url = LinkUrls.discussionUrl(discussion.getDiscussionId(), SearchSource.SearchView);
                TBSX5BrowserActivity.start(v.getContext(), url);

                EventTracker.trackDiscussionClick(SearchSource.SearchView, discussion.getDiscussionId());
            }

            @Override
            public void onGroupClicked(SearchHistoryView v, Group group) {
                GroupPreviewActivity.start(v.getContext(), group.getId());
            }
        });

        // Only Main mode loads discussions, and loadActiveGroups is called from that callback, so
        // neither request is made in other modes.
        if (this.searchMode == SearchMode.Main) {
            loadDiscussions();
        }
    }

    /**
     * A group counts as joined when GroupManager holds it or its id equals the square group id;
     * the open* methods use this when the result item's own joined flag is false.
     */
    private boolean isGroupJoined(long groupId) {
        final GroupManager groupManager = GroupManager.getInstance();
        return (groupManager.get(groupId) != null) || (groupManager.getSquareGroupId() == groupId);
    }

    /**
     * 显示软键盘
     */
    private void showKeyboard() {
        // Also reached from a delayed post, so the activity may have started finishing in the
        // meantime.
        if (isFinishing()) {
            return;
        }

        KeyboardUtils.showKeyboard(this, searchBar.getSearchEditText());
    }

    /**
     * 滚动到顶部
     */
    private void scrollToTop() {
        // Posted from showSearchLoading, hence the isFinishing check.
        if (isFinishing()) {
            return;
        }

        // Resets whichever container the current mode uses so a new result set starts at the top.
        if (SearchMode.isListMode(this.searchMode)) {
            this.resultListView.scrollToTop();
        } else {
            this.scrollView.fullScroll(ScrollView.FOCUS_UP);
        }
    }

    /**
     * Requests active groups of the PAY category; on failure a toast is shown and the history view
     * keeps whatever groups it already had.
     */
    private void loadActiveGroups() {
        final ActiveGroupsRequest.Listener listener = new ActiveGroupsRequest.Listener() {
            @Override
            public void onResult(ApiResult response, ActiveGroupsRequest.Response result) {
                if (isFinishing()) {
                    return;
                }

                if (response.isFailed()) {
                    ToastUtils.showMessage(ErrorParser.getResultMessage(response));

                } else {
                    MainSearchActivity.this.historyView.setActiveGroups(result.getGroups());
                }
            }
        };
        final ActiveGroupsRequest.Builder builder = new ActiveGroupsRequest.Builder(listener);
        builder.setCategory(GroupType.PAY);
        RequestTagHandler.instance.sendRequest(this, builder.build());
    }

    /**
     * Fetches the first four discussions (offset 0, count 4) for the Main history view.
     */
    private void loadDiscussions() {
        final DiscussionListRequest.Listener listener = new DiscussionListRequest.Listener() {
            @Override
            public void onResult(ApiResult response, DiscussionListRequest.Response result) {
                if (isFinishing()) {
                    return;
                }

                // Active groups are requested here, before the failure check, so they load after
                // the discussion request finishes whether it succeeded or not; the two requests
                // therefore run one after the other.
                loadActiveGroups();

                if (response.isFailed()) {
                    ToastUtils.showMessage(ErrorParser.getResultMessage(response));

                } else {
                    List<Discussion> discussions = result.getDiscussions();
                    MainSearchActivity.this.historyView.setDiscussions(discussions);

                    // The show event is tracked only when at least one discussion came back.
                    if (!CollectionUtils.isEmptyOrNull(discussions)) {
                        EventTracker.trackDiscussionsShow(SearchSource.SearchView);
                    }
                }
            }
        };
        final DiscussionListRequest.Builder builder = new DiscussionListRequest.Builder(listener);
        builder.setOffset(0L);
        builder.setCount(4L);
        RequestTagHandler.instance.sendRequest(this, builder.build());
    }

    /**
     * Returns false when the activity parameter is not a SearchArguments, and onCreate then
     * finishes without inflating a layout; the keyword is copied even when null.
     */
    private boolean readArguments() {
        final Object args = getParam();
        if (args instanceof SearchArguments) {
            SearchArguments searchArgs = (SearchArguments) args;
            if (searchArgs.mode != null) {
                this.searchMode = searchArgs.mode;
            }

            this.initialKeyword = searchArgs.keyword;
            return true;

        } else {
            return false;
        }
    }

    /**
     * Hides the keyboard and every other state so only the empty view remains; ViewerMoreForUsers
     * gets its own no-user hint, every other mode the general one.
     */
    private void showEmptyResult() {
        KeyboardUtils.hideKeyboard(this, searchBar.getSearchEditText());

        ViewUtils.setVisibilityIfChanged(historyView, View.GONE);
        ViewUtils.setVisibilityIfChanged(loadingView, View.GONE);
        ViewUtils.setVisibilityIfChanged(emptyResultView, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(resultContainer, View.GONE);

        int hintTextId = R.string.app_no_result_hint;
        if (this.searchMode == SearchMode.ViewerMoreForUsers) {
            hintTextId = R.string.app_hint_search_no_user_result;
        }

        this.emptyResultView.setDesc(hintTextId);
    }

    /**
     * 普通 rv 显示 的搜索结果
     */
    private void showResultList(ResultListItem result, boolean appendResultToOld) {
        // appendResultToOld is false for the first page and true for load-more pages, which add to
        // the rows already bound.
        KeyboardUtils.hideKeyboard(this, searchBar.getSearchEditText());

        ViewUtils.setVisibilityIfChanged(historyView, View.GONE);
        ViewUtils.setVisibilityIfChanged(loadingView, View.GONE);
        ViewUtils.setVisibilityIfChanged(emptyResultView, View.GONE);
        ViewUtils.setVisibilityIfChanged(resultContainer, View.VISIBLE);

        ViewUtils.setVisibilityIfChanged(scrollView, View.GONE);
        ViewUtils.setVisibilityIfChanged(resultListView, View.VISIBLE);

        // A null result leaves the list visible with its earlier content.
        if (result == null) {
            return;

        } else if (CollectionUtils.isEmptyOrNull(result.getModels()) && !appendResultToOld) {
            showEmptyResult();
            return;
        }

        ResultViewBinder.bindList(resultListView, result, appendResultToOld);
        // The listener is attached again after each bind so clicks and load-more always reach the
        // shared handler.
        resultListView.setOnActionListener(resultListActionHandler);
    }

    /**
     * 模块显示 的搜索结果
     */
    private void showModuleResults(ResultListModule result) {
        // Shows the module layout and rebuilds its children, reusing old module views where it
        // can; for example with three old modules and two non-empty new ones, two views are reused
        // and the third is dropped.
        KeyboardUtils.hideKeyboard(this, searchBar.getSearchEditText());

        ViewUtils.setVisibilityIfChanged(historyView, View.GONE);
        ViewUtils.setVisibilityIfChanged(loadingView, View.GONE);
        ViewUtils.setVisibilityIfChanged(emptyResultView, View.GONE);
        ViewUtils.setVisibilityIfChanged(resultContainer, View.VISIBLE);

        ViewUtils.setVisibilityIfChanged(scrollView, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(resultListView, View.GONE);

        if (result == null) {
            return;
        }

        // 收集可复用的模块视图
        final List<ResultModuleView> oldGoodViews = new ArrayList<>();
        // Only ResultModuleView children are kept for reuse; any other child is discarded by
        // removeAllViews.
        for (int i = 0; i < moduleContainer.getChildCount(); ++i) {
            final View child = moduleContainer.getChildAt(i);
            if (child instanceof ResultModuleView) {
                oldGoodViews.add((ResultModuleView) child);
            }
        }

        // 清理所有模块

        moduleContainer.removeAllViews();

        // Stays true unless at least one module has view models, which triggers the empty state
        // below.
        boolean isResultEmpty = true;

        final List<ResultModule> moduleModels = result.getListModel();
        for (ResultModule module : moduleModels) {
            // Modules with no items are skipped, so no view is spent on them.
            if (CollectionUtils.isEmptyOrNull(module.getViewModels())) {
                continue;
            }

            final ResultModuleView view;
            // Reused views are taken in their old order from the front of the list, and a new view
            // is created only when none remain.
            if (oldGoodViews.size() > 0) {
                // 复用一个已知存在的模块
                view = oldGoodViews.remove(0);
            } else {
                // 新建模块
                view = ResultViewBinder.createModuleView(this);
            }

            ResultViewBinder.bindModule(view, module);
            view.setOnActionListener(resultModuleActionHandler);
            moduleContainer.addView(view);

            isResultEmpty = false;
        }

        // Every module was empty, so the just-shown result container is replaced by the empty
        // view.
        if (isResultEmpty) {
            showEmptyResult();
            return;
        }
    }

    /**
     * Used for a blank query and after any failed request, so a failure returns the screen to the
     * history view.
     */
    private void showHistory() {
        ViewUtils.setVisibilityIfChanged(historyView, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(loadingView, View.GONE);
        ViewUtils.setVisibilityIfChanged(emptyResultView, View.GONE);
        ViewUtils.setVisibilityIfChanged(resultContainer, View.GONE);
    }

    /**
     * Fills the loading text with the search term and hides the other states.
     */
    private void showSearchLoading(String searchTerm) {
        this.loadingText.setText(getResources().getString(R.string.app_hint_search_for, searchTerm));

        ViewUtils.setVisibilityIfChanged(historyView, View.GONE);
        ViewUtils.setVisibilityIfChanged(loadingView, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(emptyResultView, View.GONE);
        // INVISIBLE rather than GONE keeps the result container's layout space while loading.
        ViewUtils.setVisibilityIfChanged(resultContainer, View.INVISIBLE);

        // 滚动到顶部
        ThreadUtils.post(() -> scrollToTop());
    }

    /**
     * Trims the raw text and stores it in keyword before any request, so callbacks of older
     * searches see a different value and drop their results; for example "  cat " becomes "cat".
     */
    private void performSearch(String rawKeyword) {
        this.keyword = rawKeyword == null ? null : rawKeyword.trim();

        // A null or blank query shows the history and sends nothing.
        if (TextUtils.isEmpty(this.keyword)) {
            showHistory();
            return;
        }

        KeyboardUtils.hideKeyboard(this, searchBar.getSearchEditText());

        // 保存历史
        SearchHistoryCache.addQuery(this.keyword);
        // The query is saved before the request is sent, so even a failed search appears in the
        // history.
        historyView.setHistories(SearchHistoryCache.getHistory());

        // Each mode maps to exactly one loader; list modes start a new search at offset 0 with
        // newSearch true and no append.
        if (this.searchMode == SearchMode.Main) {
            searchAll(this.keyword);

        } else if (this.searchMode == SearchMode.Groups) {
            searchGroups(this.keyword);

        } else if (this.searchMode == SearchMode.ViewerMoreForUsers) {
            loadMoreUsers(this.keyword, true, false, 0);

        } else if (this.searchMode == SearchMode.ViewerMoreForGroupsOnlyJoined) {
            loadMoreGroups(this.keyword, JoinState.JOINED, true, false, 0);

        } else if (this.searchMode == SearchMode.ViewerMoreForGroupsOnlyNonJoined) {
            loadMoreGroups(this.keyword, JoinState.NON_JOINED, true, false, 0);

        } else if (this.searchMode == SearchMode.ViewerMoreForFilesOnlyJoined) {
            loadMoreFiles(this.keyword, JoinState.JOINED, true, false, 0);

        } else if (this.searchMode == SearchMode.ViewerMoreForTopicsOnlyJoined) {
            loadMoreTopics(this.keyword, JoinState.JOINED, true, false, 0);

        }
    }

    /**
     * 先搜索加入的群组, 结果返回后再合并没有加入的群组
     */
    private void searchGroups(String keyword) {
        // Groups mode runs two requests one after the other: joined groups first, then non-joined
        // ones, merged into one module result.
        searchJoinedGroups(keyword);
    }

    /**
     * 从加入的群组中查找
     */
    private void searchJoinedGroups(String keyword) {
        // Shows the loading state before sending; the callback passes the joined groups on to
        // mergeNonJoinedGroups instead of showing them.
        showSearchLoading(keyword);

        final SearchGroupRequest.BuilderBase listener = new SearchGroupRequest.BuilderBase() {
            @Override
            public void onResult(ApiResult response, SearchGroupRequest.SearchGroupResponse result) {
                if (isFinishing()) {
                    return;
                }

                // 关键词已变化, 忽略旧结果
                if (!keyword.equals(MainSearchActivity.this.keyword)) {
                    return;
                }

                if (response.isFailed()) {
                    ToastUtils.showMessage(ErrorParser.getResultMessage(response));
                    showHistory();

                } else {
                    final List<Group> groups = result.getGroups();
                    MainSearchActivity.this.mergeNonJoinedGroups(keyword, groups);
                }
            }
        };

        final SearchGroupRequest.SearchGroupBuilder builder = new SearchGroupRequest.SearchGroupBuilder(listener);
        builder.setKeyword(keyword);
        // First SEARCH_MAX_COUNT_FOR_MODULE joined groups only, starting at index 0.
        builder.setScope(JoinState.JOINED);
        builder.setIndex(0L);
        builder.setCount(SEARCH_MAX_COUNT_FOR_MODULE);
        RequestTagHandler.instance.sendRequest(this, builder.build());
    }

    /**
     * 搜索没有加入的群组, 再和已经加入的群组合并显示
     */
    private void mergeNonJoinedGroups(String keyword, List<Group> joinedGroups) {
        // Called from the joined-group callback; it shows the loading state again and keeps
        // joinedGroups until the second response arrives.
        showSearchLoading(keyword);

        final SearchGroupRequest.BuilderBase listener = new SearchGroupRequest.BuilderBase() {
            @Override
            public void onResult(ApiResult response, SearchGroupRequest.SearchGroupResponse result) {
                if (isFinishing()) {
                    return;
                }

                // 关键词已变化, 忽略旧结果
                if (!keyword.equals(MainSearchActivity.this.keyword)) {
                    return;
                }

                if (response.isFailed()) {
                    ToastUtils.showMessage(ErrorParser.getResultMessage(response));
                    showHistory();

                } else {
                    // Only the group modules are filled in this mode; the user, file and topic
                    // lists are empty, so their modules are skipped in showModuleResults.
                    final List<SearchUserItem> contacts = Collections.emptyList();
                    final List<Group> squares = result.getGroups();
                    final List<SearchFileItem> files = Collections.emptyList();
                    final List<SearchTopicItem> topics = Collections.emptyList();

                    MainSearchActivity.this.showModuleResults(
                            ResultViewBinder.buildModuleResult(keyword, contacts, joinedGroups, squares, files, topics));
                }
            }
        };

        final SearchGroupRequest.SearchGroupBuilder builder = new SearchGroupRequest.SearchGroupBuilder(listener);
        builder.setKeyword(keyword);
        // Asks for non-joined groups with the same count and index as the joined request.
        builder.setScope(JoinState.NON_JOINED);
        builder.setIndex(0L);
        builder.setCount(SEARCH_MAX_COUNT_FOR_MODULE);
        RequestTagHandler.instance.sendRequest(this, builder.build());
    }

    /**
     * One request returns every category for Main mode; failures use showError, unlike the group
     * searches, which use showMessage.
     */
    private void searchAll(String keyword) {
        showSearchLoading(keyword);

        final AllSearchRequest.Listener listener = new AllSearchRequest.Listener() {
            @Override
            public void onResult(ApiResult response, AllSearchRequest.Response result) {
                if (isFinishing()) {
                    return;
                }

                // 关键词已变化, 忽略旧结果
                if (!keyword.equals(MainSearchActivity.this.keyword)) {
                    return;
                }

                if (response.isFailed()) {
                    ToastUtils.showError(ErrorParser.getResultMessage(response));
                    showHistory();

                } else {
                    final List<SearchUserItem> contacts = result.getUsers();
                    // Joined and non-joined groups come from separate parts of the response, and
                    // files and topics only from the joined part.
                    final List<Group> joinedGroups = result.getJoined().getGroups();
                    final List<Group> squares = result.getNotJoined().getGroups();
                    final List<SearchFileItem> files = result.getJoined().getFiles();
                    final List<SearchTopicItem> topics = result.getJoined().getTopics();

                    MainSearchActivity.this.showModuleResults(
                            ResultViewBinder.buildModuleResult(keyword, contacts, joinedGroups, squares,files,topics));
                }
            }
        };

        final AllSearchRequest.Builder builder = new AllSearchRequest.Builder(listener);
        builder.setKeyword(keyword);
        builder.setCount(SEARCH_MAX_COUNT_FOR_MODULE);
        RequestTagHandler.instance.sendRequest(this, builder.build());
    }

    /**
     * 加载更多群组 :: 包括搜索
     */
    private void loadMoreGroups(String keyword, JoinState scope, boolean newSearch,
                                boolean showLoadMore, long offset) {
        // Shared by the first search (newSearch true, offset 0, no append) and onLoadMore
        // (newSearch false, stored offset, append); only the first search shows the loading state,
        // so a load more keeps the list on screen.
        if (newSearch) {
            showSearchLoading(keyword);
        }

        final SearchGroupRequest.BuilderBase listener = new SearchGroupRequest.BuilderBase() {
            @Override
            public void onResult(ApiResult response, SearchGroupRequest.SearchGroupResponse result) {
                if (isFinishing()) {
                    return;
                }

                // 关键词已变化, 忽略旧结果
                if (!keyword.equals(MainSearchActivity.this.keyword)) {
                    return;
                }

                // Runs before the failure check so the list's load-more indicator is finished on
                // success and failure alike.
                resultListView.finishLoadMore();

                if (response.isFailed()) {
                    ToastUtils.showError(ErrorParser.getResultMessage(response));
                    // A failed page, even a later one, replaces the list with the history view.
                    MainSearchActivity.this.showHistory();

                } else {
                    MainSearchActivity.this.loadMoreOffset = result.getIndex();

                    final List<Group> groups = result.getGroups();
                    // Load more is turned off once a page comes back with no groups; any non-empty
                    // page turns it back on.
                    MainSearchActivity.this.resultListView.setLoadMoreEnable(groups.size() != 0);

                    // scope == JOINED becomes the joined flag given to buildGroupResult.
                    MainSearchActivity.this.showResultList(
                            ResultViewBinder.buildGroupResult(keyword, groups, scope == JoinState.JOINED),
                            showLoadMore);
                }
            }
        };

        final SearchGroupRequest.SearchGroupBuilder builder = new SearchGroupRequest.SearchGroupBuilder(listener);
        builder.setKeyword(keyword);
        builder.setScope(scope);
        // Pages of 20 groups starting at offset, the index returned by the previous page.
        builder.setCount(20);
        builder.setIndex(offset);
        RequestTagHandler.instance.sendRequest(this, builder.build());
    }

    /**
     * 加载更多文件
     */
    private void loadMoreFiles(String keyword, JoinState scope, boolean newSearch,
                               boolean showLoadMore, long offset) {
        // Follows the same paging and state handling as loadMoreGroups; scope is used only for the
        // joined flag given to buildFileResult.
        if (newSearch) {
            showSearchLoading(keyword);
        }

        final SearchFilesRequest.SearchFilesRequestBaseBuilder listener = new SearchFilesRequest.SearchFilesRequestBaseBuilder() {
            @Override
            public void onResult(ApiResult response, SearchFilesRequest.SearchFilesResponse result) {
                if (isFinishing()) {
                    return;
                }

                // 关键词已变化, 忽略旧结果
                if (!keyword.equals(MainSearchActivity.this.keyword)) {
                    return;
                }

                resultListView.finishLoadMore();

                if (response.isFailed()) {
                    ToastUtils.showError(ErrorParser.getResultMessage(response));
                    MainSearchActivity.this.showHistory();

                } else {
                    MainSearchActivity.this.loadMoreOffset = result.getIndex();

                    final List<SearchFileItem> files = result.getFiles();
                    // An empty file page turns off further loading.
                    MainSearchActivity.this.resultListView.setLoadMoreEnable(files.size() != 0);

                    MainSearchActivity.this.showResultList(
                            ResultViewBinder.buildFileResult(keyword, files, scope == JoinState.JOINED),
                            showLoadMore);
                }
            }
        };

        final SearchFilesRequest.SearchFilesRequestBuilder builder = new SearchFilesRequest.SearchFilesRequestBuilder(listener);
        builder.setKeyword(keyword);
        builder.setIndex(offset);
        builder.setCount(20);
        RequestTagHandler.instance.sendRequest(this, builder.build());
    }

    /**
     * 加载更多帖子
     */
    private void loadMoreTopics(String keyword, JoinState scope, boolean newSearch,
                                boolean showLoadMore, long offset) {
        // Follows the same paging and state handling as loadMoreGroups; scope is used only for the
        // joined flag given to buildTopicResult.
        if (newSearch) {
            showSearchLoading(keyword);
        }

        final SearchTopicsRequest.BaseBuilder listener = new SearchTopicsRequest.BaseBuilder() {
            @Override
            public void onResult(ApiResult response, SearchTopicsRequest.SearchTopicsResponse result) {
                if (isFinishing()) {
                    return;
                }

                // 关键词已变化, 忽略旧结果
                if (!keyword.equals(MainSearchActivity.this.keyword)) {
                    return;
                }

                resultListView.finishLoadMore();

                if (response.isFailed()) {
                    ToastUtils.showError(ErrorParser.getResultMessage(response));
                    MainSearchActivity.this.showHistory();

                } else {
                    MainSearchActivity.this.loadMoreOffset = result.getIndex();

                    final List<SearchTopicItem> topics = result.getTopics();
                    // An empty topic page turns off further loading.
                    MainSearchActivity.this.resultListView.setLoadMoreEnable(topics.size() != 0);

                    MainSearchActivity.this.showResultList(
                            ResultViewBinder.buildTopicResult(keyword, topics, scope == JoinState.JOINED),
                            showLoadMore);
                }
            }
        };

        final SearchTopicsRequest.Builder builder = new SearchTopicsRequest.Builder(listener);
        builder.setKeyword(keyword);
        builder.setIndex(offset);
        builder.setCount(20);
        RequestTagHandler.instance.sendRequest(this, builder.build());
    }

    /**
     * 加载更多用户信息
     */
    private void loadMoreUsers(String keyword, boolean newSearch, boolean showLoadMore, long offset) {
        // Follows the same paging and state handling as loadMoreGroups, with no scope; the page
        // size of 20 is given to the builder constructor.
        if (newSearch) {
            showSearchLoading(keyword);
        }

        final SearchUsersRequest.RequestParams listener = new SearchUsersRequest.RequestParams() {
            @Override
            public void onResult(ApiResult response, SearchUsersRequest.Response result) {
                if (isFinishing()) {
                    return;
                }

                // 关键词已变化, 忽略旧结果
                if (!keyword.equals(MainSearchActivity.this.keyword)) {
                    return;
                }

                resultListView.finishLoadMore();

                if (response.isFailed()) {
                    ToastUtils.showError(ErrorParser.getResultMessage(response));
                    MainSearchActivity.this.showHistory();

                } else {
                    MainSearchActivity.this.loadMoreOffset = result.getIndex();

                    final List<SearchUserItem> users = result.getUsers();
                    // An empty user page turns off further loading.
                    MainSearchActivity.this.resultListView.setLoadMoreEnable(users.size() != 0);
                    MainSearchActivity.this.showResultList(
                            ResultViewBinder.buildUserResult(keyword, users), showLoadMore);
                }
            }
        };

        final SearchUsersRequest.Builder builder = new SearchUsersRequest.Builder(keyword, 20, listener);
        builder.setIndex(offset);
        RequestTagHandler.instance.sendRequest(this, builder.build());
    }

    /**
     * Must run after setContentView, since every lookup reads the inflated activity_main_search
     * layout.
     */
    private void bindViews() {
        this.searchBar = findViewById(R.id.search_bar);
        this.historyView = findViewById(R.id.history_view);
        this.loadingView = findViewById(R.id.loading_view);
        this.loadingText = findViewById(R.id.loading_text);
        this.emptyResultView = findViewById(R.id.empty_result_view);
        this.resultContainer = findViewById(R.id.result_container);
        this.scrollView = findViewById(R.id.scroll_view);
        this.moduleContainer = findViewById(R.id.module_container);
        this.resultListView = findViewById(R.id.result_list_view);
    }

    /**
     * 查看文件资源
     */
    private void openFile(SearchFileItem model, boolean isJoined) {
        // Opens the file when the item is marked joined or GroupManager knows the group; for a
        // non-joined group only a payment group goes to the group preview, and any other group
        // also opens the file.
        Logger.debug("MainSearchActivity", "handleClickFile(); fileItem:" + model + "; joined: " + isJoined);

        Group group = model.getGroup();
        if (isJoined || isGroupJoined(group.getId())) {
            FileUtils.startActivity(this, model.getTopicId(), model.getFile(), group.getId());

        } else if (group.isPaymentGroup()) {
            GroupPreviewActivity.start(this, group.getId());

        } else {
            FileUtils.startActivity(this, model.getTopicId(), model.getFile(), group.getId());
        }
    }

    /**
     * 查看群组
     */
    private void openGroup(Group group, boolean isJoined) {
        // Non-joined groups (by flag and by isGroupJoined) open a preview; joined ones open
        // GroupActivity with false as its third argument.
        if (!isJoined && !isGroupJoined(group.getId())) {
            GroupPreviewActivity.start(this, group.getId());
        } else {
            GroupActivity.start(this, group.getId(), false);
        }
    }

    /**
     * 查看帖子
     */

    private void openTopic(SearchTopicItem model, boolean isJoined) {
        // Joined groups open the topic with the group id set; a non-joined payment group opens its
        // preview; otherwise the topic opens without a group id.
        Group group = model.getGroup();
        if (isJoined || isGroupJoined(group.getId())) {
            TopicActivity.TopicParam builder = new TopicActivity.TopicParam(model.getTopic().getId());
            builder.setGroupId(group.getId());
            TopicActivity.Companion.start(this, builder);
        } else if (group.isPaymentGroup()) {
            GroupPreviewActivity.start(this, group.getId());
        } else {
            TopicActivity.TopicParam builder = new TopicActivity.TopicParam(model.getTopic().getId());
            TopicActivity.Companion.start(this, builder);
        }
    }

    /**
     * 查看用户信息
     */
    private void openUser(User user) {
        // Opens the user details screen keyed only by the user's id.
        UserDetailsActivity.Companion.start(this, new UserProfilePresenter.Params(user.getUserId()));
    }

    /**
     * Handles the list shown in ViewerMore modes; load more requests the next page for the current
     * mode, keyword and loadMoreOffset.
     */
    private class ResultListActionHandler implements ResultListView.ResultListListener {
        @Override
        public void onLoadMore(ResultListView v) {
            // Main and Groups have no list, so they match no case and nothing is loaded.
            switch (searchMode) {
                case ViewerMoreForUsers:
                    loadMoreUsers(keyword, false, true, loadMoreOffset);
                    break;
                case ViewerMoreForGroupsOnlyJoined:
                    loadMoreGroups(keyword, JoinState.JOINED, false, true, loadMoreOffset);
                    break;
                case ViewerMoreForGroupsOnlyNonJoined:
                    loadMoreGroups(keyword, JoinState.NON_JOINED, false, true, loadMoreOffset);
                    break;
                case ViewerMoreForFilesOnlyJoined:
                    loadMoreFiles(keyword, JoinState.JOINED, false, true, loadMoreOffset);
                    break;
                case ViewerMoreForTopicsOnlyJoined:
                    loadMoreTopics(keyword, JoinState.JOINED, false, true, loadMoreOffset);
                default:
                    break;
            }
        }

        @Override
        public void onItemClick(ResultListView v, ResultItem resultItem) {
            // Each cast depends on the item's show type matching the kind of object it carries.
            switch (resultItem.getShowType()) {
                case USER:
                    openUser((User) resultItem.getResult());
                    break;
                case GROUP:
                    openGroup((Group) resultItem.getResult(), resultItem.isJoinedGroup());
                    break;
                case FILE:
                    openFile((SearchFileItem) resultItem.getResult(), resultItem.isJoinedGroup());
                    break;
                case TOPIC:
                    openTopic((SearchTopicItem) resultItem.getResult(), resultItem.isJoinedGroup());
                default:
                    break;
            }
        }
    }

    /**
     * Handles the module layout of Main and Groups modes; item clicks use the same open* methods
     * as the list handler.
     */
    private class ResultModuleActionHandler implements ResultModuleView.ResultModuleListener {
        @Override
        public void onItemClick(ResultItemView view, ResultItem resultItem) {
            // Each cast depends on the item's show type matching the kind of object it carries.
            switch (resultItem.getShowType()) {
                case USER:
                    openUser((User) resultItem.getResult());
                    break;
                case GROUP:
                    openGroup((Group) resultItem.getResult(), resultItem.isJoinedGroup());
                    break;
                case FILE:
                    openFile((SearchFileItem) resultItem.getResult(), resultItem.isJoinedGroup());
                    break;
                case TOPIC:
                    openTopic((SearchTopicItem) resultItem.getResult(), resultItem.isJoinedGroup());
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onMore(View view, ResultItemView.ResultType resultType, boolean isMoreJoinedGroup) {
            // Stays null for any type not listed, in which case no screen is opened.
            SearchMode mode = null;
            switch (resultType) {
                case USER:
                    mode = SearchMode.ViewerMoreForUsers;
                    break;
                case GROUP:
                    // A group module says whether it holds joined groups, which selects the
                    // joined-only or non-joined-only list mode.
                    mode = (isMoreJoinedGroup) ? SearchMode.ViewerMoreForGroupsOnlyJoined :
                            SearchMode.ViewerMoreForGroupsOnlyNonJoined;
                    break;
                case FILE:
                    mode = SearchMode.ViewerMoreForFilesOnlyJoined;
                    break;
                case TOPIC:
                    mode = SearchMode.ViewerMoreForTopicsOnlyJoined;
                    break;
            }

            if (mode != null) {
                // Opens a new instance of this activity with the current trimmed keyword, so the
                // list screen starts with the same search.
                MainSearchActivity.start(MainSearchActivity.this, mode, MainSearchActivity.this.keyword);
            }
        }
    }

    /**
     * Parameter object handed to the new activity by start() and read back by readArguments.
     */
    private static class SearchArguments {
        public SearchMode mode;
        public String keyword;

        public SearchArguments(SearchMode mode, String keyword) {
            this.mode = mode;
            this.keyword = keyword;
        }
    }

    /**
     * 启动入口 : mode 为 null 时使用 Main
     */
    public static void start(Context context, SearchMode searchMode, String keyword) {
        // A null mode becomes Main before the arguments are built, so readArguments always
        // receives a mode when launched through here.
        if (searchMode == null) {
            searchMode = SearchMode.Main;
        }

        final SearchArguments searchArgs = new SearchArguments(searchMode, keyword);
        startWithContext(context, MainSearchActivity.class, searchArgs);
    }

    /**
     * readArguments runs before setContentView so bad arguments finish the activity without
     * inflating; bindViews must come before both setup calls, and hideAllStates leaves every state
     * hidden until a search or history action picks one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!readArguments()) {
            finish();
            return;
        }

        setWindowBgStatusBarColorResource(R.color.mainBgColor);
        setContentView(R.layout.activity_main_search);

        bindViews();
        setupSearchBar();
        setupHistoryView();
        hideAllStates();

        // The initial keyword, possibly null, goes to the search bar as text rather than being
        // passed to performSearch directly.
        this.searchBar.setSearchText(this.initialKeyword);
    }

    /**
     * Hides the history, loading, empty and result views, so the screen starts blank until another
     * state is chosen.
     */
    private void hideAllStates() {
        ViewUtils.setVisibilityIfChanged(historyView, View.GONE);
        ViewUtils.setVisibilityIfChanged(loadingView, View.GONE);
        ViewUtils.setVisibilityIfChanged(emptyResultView, View.GONE);
        ViewUtils.setVisibilityIfChanged(resultContainer, View.GONE);
    }
}
