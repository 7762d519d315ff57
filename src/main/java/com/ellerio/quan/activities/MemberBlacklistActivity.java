/*
 * Shows a group's isolated-member list, fetched from the server, with a count in the title.
 * onCreate needs a Group parameter, then builds the toolbar, list and state view before sending
 * the request and registering for events. A successful result replaces the shared members list in
 * place; the state view then switches between empty and content, or to an error view that retries
 * on tap. A long press on a row, or a tap on its operate button, opens a remove menu, and a tap
 * opens the member's profile. Membership events for the same group remove members locally and
 * refresh the title, list and state view.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.utils.MemberUtils;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetGroupIsolatesMembersRequest;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.views.ListMemberItemView;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqToolbar;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import api.ApiResult;
import api.ErrorParser;
import api.events.MemberIsolatedEvent;
import api.events.GroupEventType;
import api.events.MemberChangedEvent;
import app.group.UserProfilePresenter;
import account.session.MemberOperateDelegate;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MemberBlacklistActivity extends BaseActivity
        implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {

    private XmqToolbar toolbar;
    private MultiStateView stateView;
    private ListView listView;

    /**
     * Set by parseParam; its id drives the request, the event filtering and the display names.
     */
    private Group group;
    private MemberAdapter adapter;
    /**
     * Created in initListView and never replaced; the adapter and both event handlers read this
     * single instance.
     */
    private List<Member> members;
    /**
     * Assigned in the constructor and given to every newly inflated row's operate button.
     */
    private View.OnClickListener itemClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_blacklist);
        UltimateBarX.statusBarOnly(this)
                .light(true)
                .color(Color.WHITE)
                .apply();

        if (!parseParam()) {
            finish();
            return;
        }

        // Order matters: the toolbar must exist before updateTitle, members must exist before
        // loadBlacklist and the adapter use it, and stateView must be found before loadBlacklist
        // sets the loading state.
        initToolbar();
        initListView();
        initStateView();
        loadBlacklist();
        // Registered last, so event handlers only run once members, adapter and toolbar are ready.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows are tagged with their Member in getView; other views are left to default long-click
        // handling by returning false.
        Object object = view.getTag();
        if (object instanceof Member) {
            Member member = (Member) object;
            new MemberOperateDelegate().showRemoveMenu(this, group, member, this);
            return true;
        }
        return false;
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object object = view.getTag();
        // Views without a Member tag skip navigation but are still tracked.
        if (!(object instanceof Member)) {
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            return;
        }

        Member member = (Member) object;
        UserProfilePresenter.Params params = new UserProfilePresenter.Params(member.getId());
        // The group id is added so the profile opens in the context of this group.
        params.groupId = group.getId();
        UserDetailsActivity.Companion.start(MemberBlacklistActivity.this, params);
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final MemberChangedEvent event) {
        // Events for other groups are ignored.
        if (event.getGroupId() != group.getId()) {
            return;
        }

        // Only REMOVE and EXIT shrink the list; other event types leave it untouched.
        if (event.getType() == GroupEventType.REMOVE || event.getType() == GroupEventType.EXIT) {
            for (Member member : event.getMembers()) {
                CollectionUtils.removeById(members, member.getId());
            }
            updateTitle(members.size());
            adapter.notifyDataSetChanged();
            updateEmptyState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final MemberIsolatedEvent event) {
        if (event.getGroupId() != group.getId()) {
            return;
        }
        // Events flagged isIsolated leave the list unchanged; otherwise the member is removed
        // by id.
        if (event.isIsolated()) {
            return;
        }
        CollectionUtils.removeById(members, event.getMember().getId());
        // Same refresh sequence as the MemberChangedEvent handler: title count, list and empty
        // state.
        updateTitle(members.size());
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    /**
     * Shows the loading state and sends the request; success replaces the list, and failure shows
     * the error view with a parsed reason. A tap on the error view runs this again.
     */
    private void loadBlacklist() {
        // 加载中
        stateView.setViewState(MultiStateView.VIEW_STATE_LOADING);

        GetGroupIsolatesMembersRequest.BaseBuilder builder = new GetGroupIsolatesMembersRequest.BaseBuilder() {
            @Override
            public void onResult(ApiResult apiResult, GetGroupIsolatesMembersRequest.GetGroupIsolatesMembersResult result) {
                if (!apiResult.isFailed()) {
                    // Clearing and refilling keeps the same list instance that the adapter reads.
                    members.clear();
                    members.addAll(result.getMembers());
                    updateTitle(members.size());
                    adapter.notifyDataSetChanged();
                    updateEmptyState();

                } else {
                    // 加载失败
                    stateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    stateView.setErrorViewText(getString(R.string.app_load_failure_with_reason_providor,
                            ErrorParser.getResultMessage(apiResult)));
                }
            }
        };

        RequestBuilder<GetGroupIsolatesMembersRequest> requestBuilder =
                new GetGroupIsolatesMembersRequest.Builder(group.getId(), builder);
        // The request is sent tagged with this activity.
        RequestTagHandler.instance.sendRequest(this, requestBuilder.execute());
    }

    private void initListView() {
        adapter = new MemberAdapter();
        members = new ArrayList<>();

        listView = findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(this);
        listView.setOnItemClickListener(this);
    }

    private void initStateView() {
        stateView = findViewById(R.id.state_view);
        // 错误状态的View，点击重试
        stateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(
                this::onRetryClick
        );
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setOnBackClickListener(this::finish);
        // The title shows no count until the first load finishes.
        updateTitle(0);
    }

    private void updateEmptyState() {
        if (members.isEmpty()) {
            // 空列表
            stateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        } else {
            // 显示内容
            stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }

    private void updateTitle(int memberCount) {
        // A count of 3 yields the blacklist title followed by " (3)"; a count of 0 leaves only a
        // trailing space after the title.
        String countText = memberCount > 0 ? "(" + memberCount + ")" : "";
        String titleText = getResources().getString(R.string.app_blacklist) +
                " " + countText;
        toolbar.setTitle(titleText);
    }

    /**
     * Returns false, which makes onCreate finish, unless the parameter is a Group.
     */
    private boolean parseParam() {
        Object param = getParam2();
        if (param instanceof Group) {
            this.group = (Group) param;
            return true;
        }
        return false;
    }

    /**
     * Acts only when the clicked view's tag is a Member, and opens the same remove menu as a long
     * press.
     */
    @SensorsDataInstrumented
    private void onRemoveMemberClick(View view) {
        Object object = view.getTag();
        if (object instanceof Member) {
            Member member = (Member) object;
            new MemberOperateDelegate().showRemoveMenu(this, group, member, this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRetryClick(View view) {
        loadBlacklist();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Reads members directly, so changes made elsewhere appear after notifyDataSetChanged; an
     * item's id is simply its position.
     */
    private class MemberAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return members.size();
        }

        @Override
        public Object getItem(int position) {
            return members.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ListMemberItemView memberItemView;
            // The one-time row setup runs only for new rows; recycled rows keep it, and only the
            // per-member data below is reset.
            if (convertView == null) {
                memberItemView = (ListMemberItemView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_listview_member_item, parent, false);
                memberItemView.setCheckViewVisible(false);
                memberItemView.setClassifyNameViewVisible(false);
                memberItemView.setOperateViewVisibility(View.VISIBLE);
                memberItemView.setIdentity("");
                memberItemView.setOnOperateClickListener(itemClickListener);
            } else {
                memberItemView = (ListMemberItemView) convertView;
            }

            Member member = (Member) getItem(position);
            // The tag lets the click and long-click handlers get the Member back from the row
            // view.
            memberItemView.setTag(member);
            memberItemView.setAvatar(MemberUtils.getDisplayAvatar(member));
            // The displayed name is resolved using the group id.
            memberItemView.setName(MemberUtils.getDisplayName(group.getId(), member));
            memberItemView.setMemberNumber(member.getNumber());
            return memberItemView;
        }
    }

    public MemberBlacklistActivity() {
        // Assigned at construction, so the listener exists before onCreate builds any rows.
        itemClickListener = view -> onRemoveMemberClick(view);
    }

    public static void start(Context context, Group group) {
        // The Group is passed as the activity parameter that parseParam expects.
        BaseActivity.startWithContext(context, MemberBlacklistActivity.class, group);
    }
}
