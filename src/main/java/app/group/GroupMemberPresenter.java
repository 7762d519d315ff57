/*
 * Searches the members of one group by keyword, keeps the results in a list the view reads by
 * position, and pages further results onto that list. Each search or load-more first cancels
 * requests still tagged with this presenter, so only the latest response lands. While attached, it
 * listens on the EventBus for isolation, removal and group updates and patches the list in place.
 * setGroup must be called before search, loadMore or any event, since all of them read the group
 * id.
 */
package app.group;

import android.text.TextUtils;

import api.ApiResult;
import api.ErrorParser;

import app.image.SearchMemberView;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.SearchGroupMembersRequest;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.StringResUtils;

import api.events.GroupChangedEvent2;
import api.events.GroupEventType;
import api.events.MemberChangedEvent;
import api.events.MemberIsolatedEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 搜索圈子成员的presenter。
 */
public class GroupMemberPresenter {
    private SearchMemberView view;
    private Group group;
    /**
     * Last searched keyword; an empty value means no active search and also disables loadMore.
     */
    private String keyword;
    /**
     * Current results in display order; getMember and getMemberCount read it for the view.
     */
    private List<Member> members;

    public GroupMemberPresenter() {
        this.keyword = "";
        this.members = new ArrayList<>();
    }
    /**
     * Registers with the EventBus, so each call must be paired with detachView, because
     * registering the same subscriber twice throws.
     */
    public void attachView(SearchMemberView view) {
        // 要清理上次内容
        this.view = view;
        this.members.clear();
        this.view.setHintViewVisible(false);
        this.view.setMembersViewVisible(false);

        // 注册事件
        EventBus.getDefault().register(this);
    }
    public Member getMember(int position) {
        // A position out of range returns null instead of throwing.
        if (position < 0 || position >= this.members.size())
            return null;

        return this.members.get(position);
    }
    public void search(String keyword) {
        if (!this.hasView())
            return;

        // Drops any pending search or load-more before deciding what to do.
        RequestTagHandler.instance.cancelRequests(this);

        this.view.setMembersViewVisible(false);

        // An empty keyword clears the results without a request. Repeating the last keyword keeps
        // the current results, so identical calls send no second search.
        if (TextUtils.isEmpty(keyword)) {
            this.members.clear();
            this.view.setHintViewVisible(false);
            this.keyword = keyword;

            return;
        } else if (this.keyword.equals(keyword)) {
            this.view.setMembersViewVisible(!this.members.isEmpty());
            return;
        } else {
            this.keyword = keyword;
        }

        // A new keyword has already been stored, and the hint shows a searching message until the
        // response arrives.
        this.view.setHintViewVisible(true);
        this.view.setHintText(StringResUtils.getFormattedString(R.string.quan_beginning_search, keyword));

        SearchGroupMembersRequest.BaseBuilder builder = new SearchGroupMembersRequest.BaseBuilder() {
            @Override
            public void onResult(ApiResult result, SearchGroupMembersRequest.SearchGroupMembersResult response) {
                if (!GroupMemberPresenter.this.hasView())
                    return;

                // On failure the hint shows the error, and the earlier list stays as it was but
                // hidden.
                if (result.isFailed()) {
                    GroupMemberPresenter.this.view.setHintText(ErrorParser.formatWithResult(R.string.quan_search_failed, result));
                } else {
                    // Replaces rather than appends, so a first page always starts a fresh list.
                    GroupMemberPresenter.this.members.clear();
                    GroupMemberPresenter.this.members.addAll(response.getMembers());

                    if (CollectionUtils.isEmpty(GroupMemberPresenter.this.members)) {
                        // 没有结果
                        GroupMemberPresenter.this.view.setHintText(StringResUtils.getFormattedString(R.string.quan_no_search_result, GroupMemberPresenter.this.keyword));
                    } else {
                        // 有结果
                        GroupMemberPresenter.this.view.setHintViewVisible(false);
                        GroupMemberPresenter.this.view.setMembersViewVisible(true);

                        final long totalSize = GroupMemberPresenter.this.members.size();
                        // Pages hold 20, and more is offered only when over 10 came back, e.g. 20
                        // results enable load-more and 8 do not.
                        GroupMemberPresenter.this.view.finishLoadMore(totalSize > 10);
                    }
                }
            }
        };

        RequestTagHandler.instance.sendRequest(this, new SearchGroupMembersRequest.Builder(this.group.getId(), keyword, 20L, builder).build());
    }

    public void loadMore() {
        if (TextUtils.isEmpty(this.keyword)) {
            return;
        }

        RequestTagHandler.instance.cancelRequests(this);

        SearchGroupMembersRequest.BaseBuilder builder = new SearchGroupMembersRequest.BaseBuilder() {
            @Override
            public void onResult(ApiResult result, SearchGroupMembersRequest.SearchGroupMembersResult response) {
                if (!GroupMemberPresenter.this.hasView())
                    return;

                if (result.isFailed()) {
                    // 出错时不再加载更多
                    GroupMemberPresenter.this.view.finishLoadMore(false);
                } else {
                    List<Member> results = response.getMembers();
                    int responseSize = results.size();

                    // Appended after the current results, so the list grows page by page.
                    GroupMemberPresenter.this.members.addAll(results);

                    // Uses the same threshold as search: more than 10 new items keep load-more
                    // enabled, and a failure above turns it off.
                    GroupMemberPresenter.this.view.finishLoadMore(responseSize > 10);
                }
            }
        };

        SearchGroupMembersRequest.Builder requestBuilder = new SearchGroupMembersRequest.Builder(this.group.getId(), this.keyword, 20L, builder);
        // The next page starts one past the current count, e.g. 20 loaded members request index
        // 21.
        requestBuilder.setIndex((long) (this.members.size() + 1));
        RequestTagHandler.instance.sendRequest(this, requestBuilder.build());
    }
    /**
     * Unregisters first, so no event handler runs after the view is cleared. Resetting the keyword
     * makes a later search for the same word send a new request, and attachView clears the old
     * list.
     */
    public void detachView() {
        // 取消注册事件
        EventBus.getDefault().unregister(this);
        RequestTagHandler.instance.cancelRequests(this);
        this.view = null;
        this.keyword = "";
    }

    private boolean hasView() {
        return this.view != null;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MemberIsolatedEvent event) {
        // Events for other groups are ignored, and only the first member with a matching id is
        // updated before the view refreshes.
        if (event.getGroupId() != this.group.getId())
            return;

        for (Member member: this.members) {
            if (member.getId().equals(event.getMember().getId())) {
                member.setIsolated(event.isIsolated());
                this.view.refreshMembers();
                break;
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MemberChangedEvent event) {
        if (event.getGroupId() != this.group.getId())
            return;

        // Only removals and exits shrink the list; the view refreshes even when no listed member
        // matched.
        if (event.getType() == GroupEventType.REMOVE
                || event.getType() == GroupEventType.EXIT) {

            for (Member member: event.getMembers()) {
                CollectionUtils.removeById(this.members, member.getId());
            }

            this.view.refreshMembers();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupChangedEvent2 event) {
        if (event.getType() != GroupEventType.UPDATE)
            return;

        // Only an UPDATE that carries this group's id replaces the stored group and refreshes the
        // view.
        Group changedGroup = (Group) CollectionUtils.findById(event.getGroups(), this.group.getId());
        if (changedGroup == null)
            return;

        this.group = changedGroup;
        this.view.refreshMembers();
    }
    public Group getGroup() {
        return this.group;
    }
    public void setGroup(Group group) {
        this.group = group;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getMemberCount() {
        return this.members.size();
    }
}
