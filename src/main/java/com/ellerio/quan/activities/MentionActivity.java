/*
 * Lets the user pick members of one group to mention and returns them to the caller. onCreate
 * resolves the group from the launch parameter, wires the toolbar, list, search view and state
 * view, then loads the first page. Loaded members are flattened into identifyMembers, an
 * owner/manager section followed by a member section, which MentionMemberAdapter renders.
 * selectedMembers collects taps from both the list and the search view. Later pages are fetched by
 * join time with lastJoinTime as the cursor, and confirmSelection hands the selection back in a
 * SelectedMembersHolder before finishing.
 */
package com.ellerio.quan.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.MemberSorter;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.IdentifyMember;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.manager.FullGroupManager;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.data.utils.MemberUtils;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.ViewAnimations;
import com.ellerio.quan.views.ListLoadMoreView;
import com.ellerio.quan.views.ListMemberItemView;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.SearchMemberViewImpl;
import com.ellerio.quan.views.XmqToolbar;

import java.util.ArrayList;
import java.util.List;

import anim.AnimationEndListener;

import app.checkin3.SortOrder;

import account.session.LoadMembersDelegate;

public class MentionActivity extends BaseActivity {

    private Group group;
    protected XmqToolbar toolbar;
    protected ListLoadMoreView listView;
    private MultiStateView stateView;
    protected SearchMemberViewImpl searchView;
    /**
     * Members in the order they were ticked. Every add is guarded by contains, so a member reached
     * from both the list and the search view is stored once; contains and remove rely on Member
     * equality.
     */
    private List<Member> selectedMembers = new ArrayList<>();

    // 最终在 ListView 上呈现的内容
    private List<IdentifyMember> identifyMembers = new ArrayList<>();
    /**
     * Reads identifyMembers directly, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    protected MentionMemberAdapter adapter = new MentionMemberAdapter();
    // 用来分页的游标
    private long lastJoinTime = 0;

    /**
     * Resolves group from the launch parameter, which must be a Long group id. Returns false when
     * the parameter is missing or not a Long, or when FullGroupManager has no full group for that
     * id; onCreate then finishes.
     */
    protected boolean parseParam() {
        Object param = getParam2();
        if (param == null || !(param instanceof Long)) {
            return false;
        }

        long groupId = (long) param;
        group = FullGroupManager.INSTANCE.getFullGroup(groupId);
        if (group == null) {
            return false;
        }

        return true;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setWindowBgStatusBarColorResource(R.color.xmq_dark_active_tab_text);

        // Parsing runs before setContentView, so a bad parameter finishes the activity without
        // inflating or wiring any views.
        boolean isParseOk = this.parseParam();
        if (!isParseOk) {
            Logger2.error("MentionActivity", "parseParam failed!!");
            finish();
            return;
        }
        setContentView(R.layout.activity_mention);

        // The toolbar must exist before updateConfirmText writes to it, and the state view must
        // exist before loadMembers switches it to loading.
        this.initToolbar();
        this.initListView();
        this.initSearchView();
        this.initStateView();

        this.updateConfirmText();
        this.loadMembers();
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setConfirmText(this.getString(R.string.finish));
        toolbar.setOnBackClickListener(() -> finish());
        toolbar.setOnConfirmClickListener(() -> confirmSelection());
        // A double tap on the toolbar smooth-scrolls the list back to its first row.
        toolbar.setOnDoubleClickListener(this::scrollToTop);
    }

    protected class MentionMemberAdapter extends BaseAdapter {

        /*
         * 判断这个 classifyMember 是不是列表里的一个 classification 的第一个成员
         * 用来弄清 classification 的边界
         */
        public boolean isFirstInClassification(IdentifyMember im) {
            // Compares the item with the one before it. With [owner A, owner B, member C], C at
            // index 2 has a different classification from B and gets a section header, while B
            // does not. indexOf returns the first equal element, so the answer is for that
            // position.
            int idx = identifyMembers.indexOf(im);
            if (idx < 0) {
                return false;
            }
            if (idx == 0) {
                return true;
            }

            IdentifyMember preIm = identifyMembers.get(idx);
            IdentifyMember curIm = identifyMembers.get(idx - 1);
            return !preIm.mClassificationName.equals(curIm.mClassificationName);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ListMemberItemView itemView;
            if (convertView == null) {
                itemView = (ListMemberItemView) LayoutInflater.from(MentionActivity.this).inflate(R.layout.view_list_member_item, parent, false);
                // Only freshly inflated rows are set up to show the check mark and hide the
                // operate view; recycled rows keep those settings.
                itemView.setCheckViewVisible(true);
                itemView.setOperateViewVisibility(View.GONE);
            } else {
                itemView = (ListMemberItemView) convertView;
            }

            IdentifyMember im = (IdentifyMember) getItem(position);
            if (im == null) {
                return itemView;
            }

            // MemberItemClickListener reads this tag back to find the tapped member.
            itemView.setTag(im);

            final Member member = im.mMember;
            // The activated state is recomputed on every bind, so a recycled row never keeps
            // another member's check mark.
            itemView.setActivated(selectedMembers.contains(member));

            String displayName = MemberUtils.getDisplayName(group.getId(), member);
            itemView.setName(displayName);
            itemView.setMemberNumber(member.getNumber());
            itemView.setIdentity(GroupUtils.getIdentityString(group, member));
            itemView.setAvatar(MemberUtils.getDisplayAvatar(member));
            // Only the first row of each classification shows the section name, so the list reads
            // as headed groups.
            if (isFirstInClassification(im)) {
                itemView.setClassifyNameViewVisible(true);
                itemView.setClassifyName(im.mClassificationName);
            } else {
                itemView.setClassifyNameViewVisible(false);
            }

            return itemView;
        }

        @Override
        public int getCount() {
            return identifyMembers.size();
        }

        @Override
        public Object getItem(int position) {
            return identifyMembers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    private void initSearchView() {
        searchView = findViewById(R.id.search_view);
        searchView.setGroup(group);
        searchView.setOnCancelListener(() -> exitSearchMode());
        searchView.setOnClickMemberListener(member -> onSearchMemberSelected(member));
    }

    /**
     * Adds the member if absent, then confirms at once. The search path therefore ends the
     * activity with the whole selection, including earlier list taps.
     */
    private void onSearchMemberSelected(Member member) {
        searchView.hide();
        if (!selectedMembers.contains(member)) {
            selectedMembers.add(member);
        }
        confirmSelection();
    }

    private void initStateView() {
        stateView = findViewById(R.id.state_view);
        // The error state is set by onFailure; tapping it reruns the full load.
        View errorView = stateView.getView(MultiStateView.VIEW_STATE_ERROR);
        errorView.setOnClickListener(this::onRetryClick);
    }

    private void initListView() {
        listView = findViewById(R.id.list_view);

        // The search entry sits in a list header, so ListView positions are offset by one from
        // adapter positions. Item clicks are resolved through the row tag, not the position.
        View v = LayoutInflater.from(this).inflate(R.layout.list_header_search_in_mention_act, listView, false);
        TextView searchButton = v.findViewById(R.id.search_text_view);
        searchButton.setOnClickListener(new SearchButtonClickListener());
        listView.addHeaderView(v);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MemberItemClickListener());
        listView.setOnLoadMoreListener(view -> onLoadMore(view));
    }

    /**
     * Both launchers pass the group id as the parameter that parseParam later reads back as a
     * Long.
     */
    public static void startForResult(Activity activity, long groupId, int requestCode) {
        BaseActivity.startForResult(activity, MentionActivity.class, groupId, requestCode);
    }

    public static void startForResult(Fragment fragment, long groupId, int requestCode) {
        BaseActivity.startFragmentForResult(fragment, MentionActivity.class, groupId, requestCode);
    }

    private void exitSearchMode() {
        searchView.hide();
        // Slides the toolbar back in after the search view is hidden.
        ViewAnimations.showLeft(this, toolbar, 300, new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
            }
        });
    }

    /**
     * With three members selected the button reads the finish text followed by " 3" and is
     * enabled; with none it shows only the finish text and is disabled.
     */
    private void updateConfirmText() {
        String text = getString(R.string.finish);
        if (selectedMembers.size() != 0) {
            text = text + " " + selectedMembers.size();
        }
        toolbar.setConfirmText(text);
        toolbar.setConfirmButtonEnable(selectedMembers.size() > 0);
    }

    /**
     * Result carrier for finishWithParam. setMembers stores the list reference it is given, so the
     * holder shares the activity's selectedMembers list rather than a copy.
     */
    public static class SelectedMembersHolder {
        private List<Member> members;

        static void setMembers(SelectedMembersHolder holder, List members) {
            holder.members = members;
        }

        public List<Member> getMembers() {
            return members;
        }
    }

    @Override
    public void onBackPressed() {
        // While search is visible, Back leaves search mode instead of closing the screen.
        if (searchView.getVisibility() == View.VISIBLE) {
            exitSearchMode();
        } else {
            super.onBackPressed();
        }
    }

    private void enterSearchMode() {
        // The search view is shown only once the toolbar's hide animation ends, and the support
        // action bar is cleared at that moment.
        ViewAnimations.hideBottom(this, toolbar, 300, new AnimationEndListener() {
            @Override
            public void onAnimationEnd(final Animation animation) {
                super.onAnimationEnd(animation);

                setSupportActionBar(null);
                searchView.show();
            }
        });
    }

    private void loadMembers() {
        // Shows the loading state and fetches the first page. onSuccess rebuilds identifyMembers
        // from scratch, so a retry never duplicates rows.
        stateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        LoadMembersDelegate.loadMembersSince(group.getId(), SortOrder.ASC, new LoadMembersDelegate.MembersCallback() {

            @Override
            public void onFailure(String errorMsg) {
                if (isFinishing()) {
                    return;
                }

                stateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onSuccess(List<Member> allMember, List<Member> ownerAndManagers) {
                identifyMembers.clear();

                // Owners and managers go first, sorted by join time, under their own
                // classification name.
                if (!CollectionUtils.isEmptyOrNull(ownerAndManagers)) {
                    MemberSorter.sortByJoinTime(ownerAndManagers);
                    appendIdentifyMembers(ownerAndManagers, StringResUtils.getString(R.string.identity_owner_and_manager));
                }

                boolean hasContent = true;
                if (!CollectionUtils.isEmptyOrNull(allMember)) {
                    MemberSorter.sortByJoinTime(allMember);
                    // For example, if the last member joined at 5000, the cursor becomes 5001 and
                    // the next page starts after that member.
                    lastJoinTime = allMember.get(allMember.size() - 1).getJoinTime() + 1; // 下次加载的时候 fromTime 不包含最后一个
                    appendIdentifyMembers(allMember, StringResUtils.getString(R.string.session_group_member_list_header));
                } else {
                    // An empty member list turns load-more off, even if owners or managers are
                    // shown.
                    hasContent = false;
                }

                // The empty state covers two cases: both lists are empty, or every member is
                // isolated.
                if (CollectionUtils.isEmptyOrNull(identifyMembers)) {
                    stateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                } else {
                    stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    listView.setLoadMoreEnable(hasContent);
                    listView.finishLoadMore();
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Wraps each non-isolated member with the section name, which isFirstInClassification
     * compares, and the member's identity string in this group. Isolated members never reach the
     * list.
     */
    private void appendIdentifyMembers(List<Member> members, String identity) {
        for (Member member : members) {
            if (member.isIsolated()) { // 被隔离的成员跳过
                continue;
            }
            IdentifyMember im = new IdentifyMember(identity, member, GroupUtils.getIdentityString(group, member));
            identifyMembers.add(im);
        }
    }

    private void onLoadMore(ListLoadMoreView view) {
        loadMoreMembers();
    }

    @SensorsDataInstrumented
    private void onRetryClick(View v) {
        loadMembers();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void scrollToTop(View v) {
        listView.smoothScrollToPosition(0);
    }

    private void loadMoreMembers() {
        // Fetches members whose join time runs from lastJoinTime up to this fixed upper bound, in
        // ascending order, and appends them under the member section.
        final long toTime = 32472144000000L; // 2999/01/01
        LoadMembersDelegate.loadMembersByJoinTime(group.getId(), lastJoinTime, toTime,
                SortOrder.ASC, new LoadMembersDelegate.MemberListCallback() {
                    @Override
                    public void onFailure(String reason) {
                        // Skips UI updates once the activity is finishing.
                        if (isFinishing()) {
                            return;
                        }

                        // A failed page stops further load-more attempts instead of retrying.
                        listView.setLoadMoreEnable(false);
                        listView.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(List<Member> members) {
                        if (isFinishing()) {
                            return;
                        }

                        // An empty page means the end of the list, so load-more is switched off.
                        if (CollectionUtils.isEmptyOrNull(members)) {
                            listView.setLoadMoreEnable(false);
                            listView.finishLoadMore();
                        } else {
                            MemberSorter.sortByJoinTime(members);
                            listView.finishLoadMore();
                            // Advances the cursor one past the newest join time in this page, as
                            // in the first load.
                            lastJoinTime = members.get(members.size() - 1).getJoinTime() + 1;

                            appendIdentifyMembers(members, StringResUtils.getString(R.string.session_group_member_list_header));
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private class SearchButtonClickListener implements View.OnClickListener {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            enterSearchMode();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    private class MemberItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The header row, and any view without a member tag, is only tracked and never
            // toggled.
            if (!(view instanceof ListMemberItemView)) {
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                return;
            }

            Object tag = view.getTag();
            if (!(tag instanceof IdentifyMember)) {
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                return;
            }

            IdentifyMember im = (IdentifyMember) tag;
            final Member selectedMember = im.mMember;

            // Toggles the selection and updates the tapped row's activated state directly, so no
            // full adapter refresh is needed.
            if (selectedMembers.contains(selectedMember)) {
                selectedMembers.remove(selectedMember);
                view.setActivated(false);
            } else {
                selectedMembers.add(selectedMember);
                view.setActivated(true);
            }

            updateConfirmText();

            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }
    }

    private void confirmSelection() {
        // With at least one member, the selection is passed back through finishWithParam; with
        // none, the activity just finishes without a result parameter.
        if (!CollectionUtils.isEmptyOrNull(selectedMembers)) {
            SelectedMembersHolder params = new SelectedMembersHolder();
            SelectedMembersHolder.setMembers(params, selectedMembers);
            finishWithParam(params);
        }
        finish();
    }
}
