/*
 * Searches users by keyword as the search bar text changes, and pages through the results with a
 * cursor from the server, 20 users per request. keyword and nextCursor are the shared state.
 * searchUsers writes both before each request. Its callback drops any response whose query no
 * longer matches keyword, then stores the next cursor. Exactly one of three panels (searching,
 * empty result, user list) is visible at a time, and the show helpers switch between them. The
 * list sends follow toggles to updateFollow and opens a user's profile on an item tap.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ellerio.quan.R;
import com.ellerio.quan.data.User;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.FolloweeUpdateRequest;
import com.ellerio.quan.network.apireq.request.SearchFollowersRequest;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.KeyboardUtils;
import com.ellerio.quan.utils.MainHandler;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.FollowListView;
import com.ellerio.quan.views.SearchBarView;

import app.group.UserProfilePresenter;

import java.util.Objects;

import api.ApiResult;
import api.ErrorParser;

public class SearchUsersActivity extends BaseActivity {
    private SearchBarView searchBar;
    private TextView resultEmptyView;
    private View loadingView;
    private TextView searchingText;
    private FollowListView userList;

    /**
     * Last query sent. Load-more, the stale-response check and the empty and searching texts all
     * read it.
     */
    private String keyword;
    // 下一条记录的详全标识，0表示从头开始搜索
    private long nextCursor;

    public static void start(Context context) {
        Intent i = new Intent(context, SearchUsersActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_user);
        initViews();
    }

    private void initViews() {
        searchBar = findViewById(R.id.search_bar);
        resultEmptyView = findViewById(R.id.result_empty_view);
        loadingView = findViewById(R.id.loading_view);
        searchingText = findViewById(R.id.query_searching_text);
        userList = findViewById(R.id.search_user_list);

        searchBar.setOnActionListener(new SearchBarView.OnActionListener() {
            @Override
            public void onSearchChanged(SearchBarView view, SearchBarView.SearchType type, String searchString) {
                // 输入框文字为空时不搜索
                if (TextUtils.isEmpty(searchString)) {
                    return;
                }

                // Every non-empty change starts a new first-page search. Responses to the earlier
                // text are dropped when they arrive, because keyword no longer matches their
                // query.
                searchUsers(searchString, false);
            }

            @Override
            public void onBackClick(SearchBarView view) {
                SearchUsersActivity.this.onBackPressed();
            }

            @Override
            public void onRightClick(SearchBarView view) {
                SearchUsersActivity.this.onBackPressed();
            }
        });

        userList.setOnActionListener(new FollowListView.FollowListActionListener() {
            @Override
            public void onLoadMore(FollowListView followList) {
                // Continues with the stored keyword and the cursor left by the previous successful
                // response.
                searchUsers(keyword, true);
            }

            @Override
            public void onFollowChanged(FollowListView followList, User user, boolean isFollow) {
                updateFollow(user, isFollow);
            }

            @Override
            public void onItemClick(FollowListView followList, User user) {
                // The profile screen receives only the user id.
                UserDetailsActivity.Companion.start(SearchUsersActivity.this, new UserProfilePresenter.Params(user.getUserId()));
            }
        });

        // The keyboard is raised 300 ms after setup. showKeyboard checks isFinishing because the
        // activity may close within that delay.
        MainHandler.postDelayed(this::showKeyboard, 300L);

        // Nothing is shown until the first search, since all three panels start invisible.
        hideAllStates();
    }

    private void showKeyboard() {
        if (isFinishing()) {
            return;
        }
        KeyboardUtils.showSoftInput(this, searchBar.getContentEditText());
    }

    private void hideAllStates() {
        ViewUtils.setVisibilityIfChanged(resultEmptyView, View.INVISIBLE);
        ViewUtils.setVisibilityIfChanged(loadingView, View.INVISIBLE);
        ViewUtils.setVisibilityIfChanged(userList, View.INVISIBLE);
    }

    private void showEmptyResult() {
        // The message includes keyword, so keyword must be set before this is called.
        resultEmptyView.setText(getString(R.string.topic_limit_search_result_empty, keyword));
        ViewUtils.setVisibilityIfChanged(resultEmptyView, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(loadingView, View.INVISIBLE);
        ViewUtils.setVisibilityIfChanged(userList, View.INVISIBLE);
    }

    private void showUserList() {
        ViewUtils.setVisibilityIfChanged(resultEmptyView, View.INVISIBLE);
        ViewUtils.setVisibilityIfChanged(loadingView, View.INVISIBLE);
        ViewUtils.setVisibilityIfChanged(userList, View.VISIBLE);
    }

    private void showSearchingState() {
        searchingText.setText(getString(R.string.topic_limit_searching, keyword));
        ViewUtils.setVisibilityIfChanged(resultEmptyView, View.INVISIBLE);
        ViewUtils.setVisibilityIfChanged(loadingView, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(userList, View.INVISIBLE);
    }

    /**
     * With loadNext false the list is replaced with the first page. With true the page after
     * nextCursor is appended. The searching panel is shown before sending, so the list is hidden
     * while any request runs, load-more included.
     */
    private void searchUsers(final String q, final boolean loadNext){
        // 记录搜索的关键词
        keyword = q;

        // 显示搜索状态
        showSearchingState();

        // 设置搜索的游标
        if (!loadNext || !Objects.equals(keyword, q)) {
            // 不是加载下一页 或者 关键字改变了重新搜，就从头开始搜索。
            nextCursor = 0;
        }

        SearchFollowersRequest.SearchFollowersCallback callback = new SearchFollowersRequest.SearchFollowersCallback() {
            @Override
            public void onResult(ApiResult result, SearchFollowersRequest.SearchFollowersResponse response) {
                // The activity may have finished while the request ran, and then its views are not
                // touched.
                if (SearchUsersActivity.this.isFinishing()) {
                    return;
                }
                if (!q.equals(keyword)) {
                    // 已经搜了后面的关键词，当前的返回不不理睬，要啥都没有！！！
                    return;
                }

                // On failure the cursor and list stay unchanged. A failed first search shows the
                // empty panel. A failed load-more returns to the list already loaded.
                if (result.isFailed()) {
                    ToastUtils2.postLong(ErrorParser.getResultMessage(result));
                    if (!loadNext) {
                        // 首次搜索失败则显示空结果
                        showEmptyResult();
                    } else {
                        showUserList();
                    }
                    return;
                }

                // The next load-more sends the cursor from this response.
                nextCursor = response.getIndex();

                userList.setKeyword(keyword);
                // An empty page turns load-more off, so paging stops once the server returns no
                // users. Any non-empty page keeps it on.
                userList.setLoadMoreEnable(!CollectionUtils.isEmptyOrNull(response.getUsers()));
                if (loadNext) {
                    userList.appendUsers(response.getUsers());
                }
                else {
                    userList.setUsers(response.getUsers());
                }

                // Checks the whole list rather than this page. An empty appended page still shows
                // the earlier results, while an empty first page shows the empty panel.
                if (CollectionUtils.isEmptyOrNull(userList.getCurrentUsers())) {
                    showEmptyResult();
                    return;
                }

                showUserList();
            }
        };
        // Page size is fixed at 20, and nextCursor is read here, after the reset above.
        RequestBuilder<SearchFollowersRequest> request = new SearchFollowersRequest.SearchFollowersBuilder(q, nextCursor, 20, callback);
        RequestTagHandler.instance.sendRequest(SearchUsersActivity.this, request.execute());
    }

    private void updateFollow(final User user, final boolean isFollow) {
        // Item taps are blocked while the follow request runs, so a profile cannot be opened
        // mid-update. The callback turns them back on.
        userList.setIgnoreItemClick(true);

        FolloweeUpdateRequest.FolloweeUpdateRequestBase callback = new FolloweeUpdateRequest.FolloweeUpdateRequestBase() {
            @Override
            public void onResult(ApiResult res, FolloweeUpdateRequest.FolloweeUpdateResult response) {

                // Skips all view updates once the activity is finishing.
                if (SearchUsersActivity.this.isFinishing()) {
                    return;
                }

                userList.setIgnoreItemClick(false);

                if (res.isFailed()) {
                    ToastUtils2.postLong(ErrorParser.getResultMessage(res));
                    return;
                }

                // The row's follow state changes only after the server confirms. On failure it
                // stays as before and a toast shows the error.
                userList.updateFollowed(user.getUserId(), isFollow);
            }
        };

        FolloweeUpdateRequest.FolloweeUpdateBuilder request = new FolloweeUpdateRequest.FolloweeUpdateBuilder(user.getUserId(), callback);
        request.setFollow(isFollow);
        RequestTagHandler.instance.sendRequest(SearchUsersActivity.this, request.execute());
    }
}
