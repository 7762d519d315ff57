/*
 * Shows a group's members for management, with a header of counts and shortcuts, a search overlay
 * and sort dialogs. onCreate reads a group id from the start parameter, loads the full group and
 * creates a presenter that holds the member pages. The presenter then drives the screen through
 * the MembersManagerView callbacks: state changes, header counts, visibility flags and list
 * refreshes. The adapter reads rows straight from the presenter. Taps open a profile, while long
 * presses or a row's operate button open the remove menu only when the current user's grade is
 * strictly higher than the target's.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import androidx.appcompat.app.AlertDialog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.IdentifyMember;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.manager.FullGroupManager;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.data.utils.CurrentUserUtils;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.data.utils.MemberUtils;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.LinkUrls;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.ViewAnimations;
import com.ellerio.quan.views.ListLoadMoreView;
import com.ellerio.quan.views.ListMemberItemView;
import com.ellerio.quan.views.MemberManagerHeaderView;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.SearchMemberViewImpl;
import com.ellerio.quan.views.XmqToolbar;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import app.cache.ExaminationStatusCache;
import app.dialog.PromoType;
import app.dialog.ShareUrlDialog;
import app.group.MembersManagerPresenter;
import app.group.UserProfilePresenter;
import app.image.MembersManagerView;

import account.session.MemberOperateDelegate;

import anim.AnimationEndListener;

public class MembersManagerActivity extends BaseActivity implements MembersManagerView,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Tag passed to Logger2 when the start parameter or group lookup fails.
     */
    private final String logTag = "MembersManagerActivity";
    private ListLoadMoreView memberListView;
    private MemberManagerHeaderView headerView;
    private XmqToolbar toolbar;
    private SearchMemberViewImpl searchView;
    private MultiStateView stateView;

    private MembersManagerPresenter presenter;
    private Group group;

    /**
     * Built before the presenter exists; it reads the presenter lazily and reports zero rows while
     * the presenter is null.
     */
    private MemberListAdapter adapter = new MemberListAdapter();
    /**
     * One listener is shared by every row, so the handler finds the member through the clicked
     * view's tag rather than a captured position.
     */
    private View.OnClickListener operateClickListener = this::onOperateClick;

    /**
     * The id travels as the generic start parameter that parseGroupParam reads back with
     * getParam2, where it must arrive as a Long.
     */
    public static void start(Context context, long groupId) {
        BaseActivity.startWithContext(context, MembersManagerActivity.class, groupId);
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes an open search overlay; the next one leaves the screen.
        if (searchView.getVisibility() == View.VISIBLE) {
            hideSearch();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_members_manager);
        UltimateBarX.statusBarOnly(this)
                .light(true)
                .color(Color.WHITE)
                .apply();

        // The init methods below dereference group and presenter, so they must only run after
        // parsing succeeds; a missing id or an unloaded group closes the activity with no views
        // wired.
        if (!parseGroupParam()) {
            finish();
            return;
        }
        // The toolbar and search view read the group, and the list needs the adapter and header
        // before any data arrives.
        initToolbar();
        initListViews();
        initSearchView();
        initStateView();

        // Attached last so that every view the presenter's callbacks touch already exists.
        presenter.attach(this);
    }

    @Override
    protected void onDestroy() {
        // The null check covers the path where parsing failed and no presenter was made; clearing
        // it also makes the adapter report zero rows.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        super.onDestroy();
    }

    @SensorsDataInstrumented
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only member rows carry an IdentifyMember tag; the header added in initListViews is
        // skipped, and because ListView counts headers in position, the tag is used instead of
        // position.
        if (view instanceof ListMemberItemView) {
            Object tag = view.getTag();
            if (tag instanceof IdentifyMember) {
                IdentifyMember identifyMember = (IdentifyMember) tag;
                Member member = identifyMember.mMember;
                UserProfilePresenter.Params params = new UserProfilePresenter.Params(member.getId());
                params.groupId = group.getId();
                // Same navigation as openMemberDetail, but there is no search overlay to close
                // here.
                UserDetailsActivity.Companion.start(this, params);
            }
        }

        // The analytics helper runs for every click, header included.
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (view instanceof ListMemberItemView) {
            Object tag = view.getTag();
            if (tag instanceof IdentifyMember) {
                IdentifyMember identifyMember = (IdentifyMember) tag;
                showMemberOperateDialog(identifyMember.mMember);
            }
        }
        // Returning true consumes the long press even when no menu opens, so the same touch is not
        // also delivered as a click.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the pending examination count whenever a manager comes back to this screen, so
        // a count changed elsewhere is shown on return.
        if (presenter != null && CurrentUserUtils.isGroupManager(presenter.getGroup())) {
            updateExaminationCountView();
        }
    }

    @Override
    public void setExamineLayoutVisible(boolean visible) {
        headerView.setExamineRequestViewVisible(visible);
        // The count is read only when the request row is being shown.
        if (visible) {
            updateExaminationCountView();
        }
    }

    @Override
    public void setMoreInfoLayoutVisible(boolean visible) {
        headerView.setMoreInfoViewVisible(visible);
    }

    /**
     * Returns the activity itself; initListViews uses it to build the header view.
     */
    public Context getContext() {
        return this;
    }

    @Override
    public void setTitle(String title) {
        toolbar.setTitleOptionalReset(title, false);
    }

    @Override
    public void refresh() {
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void reloadFinish() {
        // Unlike refresh, this also ends the list's load-more indicator after a page arrives.
        this.adapter.notifyDataSetChanged();
        memberListView.finishLoadMore();
    }

    @Override
    public void setHasMore(boolean hasMore) {
        memberListView.setLoadMoreEnable(hasMore);
    }

    @Override
    public void setLoadingStatus() {
        stateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
    }

    @Override
    public void setContentStatus() {
        stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        memberListView.finishLoadMore();
    }

    @Override
    public void setErrorStatus(String errorContent) {
        stateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        // A null message becomes an empty string so the formatted text never contains the word
        // null; for null, msg_load_error is formatted with "".
        if (errorContent == null) {
            errorContent = "";
        }
        String errorText = getString(R.string.msg_load_error, errorContent);
        stateView.setErrorViewText(errorText);
    }

    @Override
    public void updateExaminationCountView() {
        // The count comes from a shared cache keyed by group id, not from the presenter's own
        // state, so the presenter must be non-null here.
        int count = ExaminationStatusCache.INSTANCE.getExaminationCount(presenter.getGroup().getId());
        headerView.setExamineRequestCount(count);
    }

    @Override
    public void setOverdueMembersLayoutVisible(boolean visible) {
        headerView.setOverdueMembersViewVisible(visible);
    }

    @Override
    public void setBlacklistLayoutVisible(boolean visible) {
        headerView.setBlacklistMemberViewVisible(visible);
    }

    @Override
    public void setTrialMembersLayoutVisible(boolean visible) {
        headerView.setTrialMembersViewVisible(visible);
    }

    @Override
    public void setBlacklistCount(long count) {
        headerView.setBlacklistMemberCount(count);
    }

    @Override
    public void setOverdueMembersCount(long count) {
        headerView.setOverdueMemberCount(count);
    }

    @Override
    public void setTrialMembersCount(long count) {
        headerView.setTrialMemberCount(count);
    }

    private void showMemberOperateDialog(Member member) {
        // Grades are looked up in the presenter's group for both the signed-in user and the
        // target; for example, user grade 3 against target 3 returns without a menu, while 3
        // against 1 opens it.
        int userGrade = GroupUtils.getMemberGrade(presenter.getGroup(), Session.INSTANCE.getUserId());
        int targetGrade = GroupUtils.getMemberGrade(presenter.getGroup(), member.getId());

        // Only members of a lower grade than the current user can be operated on
        if (targetGrade >= userGrade) {
            return;
        }
        new MemberOperateDelegate().showRemoveMenu(this, presenter.getGroup(), member, this);
    }

    /**
     * Adapter positions start at the first member; the header is counted only in the positions the
     * ListView reports to the item listeners.
     */
    private class MemberListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            if (presenter == null) {
                return 0;
            }
            return presenter.getMemberCount();
        }

        @Override
        public Object getItem(int position) {
            if (presenter == null) {
                return null;
            }
            return presenter.getMemberAt(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable across reloads or sort
            // changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ListMemberItemView item;
            // New rows get the shared operate listener once; recycled rows keep it and are only
            // rebound below.
            if (convertView == null) {
                // The row inflates listview_item_member into itself, so it is made here rather than inflated from it.
                item = new ListMemberItemView(parent.getContext(), null);
                item.setCheckViewVisible(false);
                item.setOnOperateClickListener(operateClickListener);
            } else {
                item = (ListMemberItemView) convertView;
            }

            IdentifyMember identifyMember = (IdentifyMember) getItem(position);
            // Happens once the presenter is gone; the row is returned without binding.
            if (identifyMember == null) {
                return item;
            }
            // Tagging the row is how item clicks, long clicks and the shared operate listener find
            // the member.
            item.setTag(identifyMember);

            Group group = presenter.getGroup();
            item.setClassifyName(identifyMember.mClassificationName);
            // The classification label shows only on the first row of each classification, giving
            // section headings inside a flat list.
            item.setClassifyNameViewVisible(presenter.isFirstOfClassification(position));
            item.setAvatar(MemberUtils.getDisplayAvatar(identifyMember.mMember));
            item.setName(MemberUtils.getDisplayName(presenter.getGroup().getId(), identifyMember.mMember));
            item.setMemberNumber(identifyMember.mMember.getNumber());
            item.setIdentity(identifyMember.mIdentity);
            // Non-managers never see the operate button.
            if (!CurrentUserUtils.isGroupManager(group)) {
                item.setOperateViewVisibility(View.GONE);
            } else {
                int userGrade = GroupUtils.getMemberGrade(presenter.getGroup(), Session.INSTANCE.getUserId());
                int targetGrade = GroupUtils.getMemberGrade(presenter.getGroup(), identifyMember.mMember.getId());
                // Uses the same strict comparison as showMemberOperateDialog, so the button
                // appears only when tapping it would open the menu: grade 3 over 1 shows it, 3
                // over 3 hides it.
                item.setOperateViewVisibility(userGrade > targetGrade ? View.VISIBLE : View.GONE);
            }

            return item;
        }
    }

    /**
     * The overlay hides first, then the toolbar slides back in over 300 ms, reversing
     * animateShowSearch.
     */
    private void hideSearch() {
        searchView.hide();
        ViewAnimations.showLeft(this, toolbar, 300, new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
            }
        });
    }

    @SensorsDataInstrumented
    private void onOperateClick(View sender) {
        Object itemTag = sender.getTag();
        if (itemTag instanceof IdentifyMember) {
            showMemberOperateDialog(((IdentifyMember) itemTag).mMember);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(sender);
    }

    /**
     * Called from the search overlay; it opens the profile and closes the overlay so returning
     * lands on the full list.
     */
    private void openMemberDetail(Member member) {
        UserProfilePresenter.Params params = new UserProfilePresenter.Params(member.getId());
        params.groupId = group.getId();
        UserDetailsActivity.Companion.start(this, params);
        hideSearch();
    }

    private void initListViews() {
        this.memberListView = findViewById(R.id.listview_members);
        headerView = new MemberManagerHeaderView(getContext());
        // The header is added before setAdapter, the order older ListView versions require for
        // header views.
        memberListView.addHeaderView(headerView);
        memberListView.setAdapter(adapter);
        memberListView.setOnItemClickListener(this);
        memberListView.setOnItemLongClickListener(this);
        // Load-more requests go to the presenter, which answers through reloadFinish, setHasMore
        // or the state callbacks.
        memberListView.setOnLoadMoreListener(this::loadMore);
        headerView.setOnItemViewClickListener(new MemberManagerHeaderView.OnItemViewClickListener() {
            @Override
            public void onMoreInfoClick() {
                // The share text embeds the member-activity link for this group id.
                String url = LinkUrls.memberActiveUrl(presenter.getGroup().getId());
                String shareStr = StringResUtils.getFormattedString(R.string.share_format_active, url);
                ShareUrlDialog dlg = new ShareUrlDialog(MembersManagerActivity.this, PromoType.MEMBER_ACTIVE, shareStr);
                dlg.show();
            }

            @Override
            public void onOverdueMembersClick() {
                OverdueOrTrialMembersActivity.Companion.start(MembersManagerActivity.this, presenter.getGroup(), OverdueOrTrialMembersActivity.MemberType.OVERDUE);
            }

            @Override
            public void onExamineRequestClick() {
                ExaminationActivity.start(MembersManagerActivity.this, presenter.getGroup().getId(), null);
            }

            @Override
            public void onBlacklistClick() {
                MemberBlacklistActivity.start(MembersManagerActivity.this, presenter.getGroup());
            }

            @Override
            public void onExtraClick() {
                // The header's extra action is the entry point to the search overlay.
                animateShowSearch();
            }

            @Override
            public void onTrialMembersClick() {
                OverdueOrTrialMembersActivity.Companion.start(MembersManagerActivity.this, presenter.getGroup(), OverdueOrTrialMembersActivity.MemberType.TRIAL);
            }
        });
    }

    private void loadMore(ListLoadMoreView view) {
        presenter.loadMore();
    }

    private void initStateView() {
        stateView = findViewById(R.id.multi_state_view);
        // This is the same state setErrorStatus selects, so the retry listener sits on the error
        // view.
        View retryView = stateView.getView(MultiStateView.VIEW_STATE_ERROR);
        retryView.setOnClickListener(this::onStateRetryClick);
    }

    @SensorsDataInstrumented
    private void onStateRetryClick(View sender) {
        // Retry reloads the first page with the current sort, so an order picked earlier is kept.
        presenter.loadFirstPage(presenter.getSortType());
        SensorsDataAutoTrackHelper.trackViewOnClick(sender);
    }

    private void scrollToTop(View view) {
        // Bound to a double tap on the toolbar in initToolbar.
        memberListView.smoothScrollToPosition(0);
    }

    private boolean parseGroupParam() {
        Object param = getParam2();
        // Each failure logs and returns false so onCreate finishes the activity.
        if (param == null || !(param instanceof Long)) {
            Logger2.log(logTag, "setupPresenter param null or not long!!");
            return false;
        }
        long groupId = (long) param;
        // The group comes from the full-group cache by id and is null when it has not been loaded
        // there.
        this.group = FullGroupManager.INSTANCE.getFullGroup(groupId);
        if (this.group == null) {
            Logger2.log(logTag, "setupPresenter group not exit");
            return false;
        }
        this.presenter = MembersManagerPresenter.create(group);
        return true;
    }

    private void initSearchView() {
        Group group = presenter.getGroup();
        searchView = findViewById(R.id.view_search);
        searchView.setGroup(group);
        searchView.setCurrentUid(Session.INSTANCE.getUserId());
        searchView.setManagerMode(true);

        searchView.setOnCancelListener(this::hideSearch);
        searchView.setOnClickMemberListener(this::openMemberDetail);
        // Long presses and operate taps in search go through the same grade check as the main
        // list.
        searchView.setOnLongClickMemberListener(this::showMemberOperateDialog);

        searchView.setOnMemberOperateListener(this::showMemberOperateDialog);
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar_members_manager);
        // The sort icon is shown only to group managers.
        toolbar.setRightIconVisible(GroupUtils.isManager(group, Session.INSTANCE.getUserId()));
        toolbar.setOnRightIconClickListener(this::showSort);
        // The toolbar's back button finishes directly, bypassing onBackPressed, so an open search
        // overlay does not intercept it.
        toolbar.setOnBackClickListener(this::finish);
        if (group.isPaymentGroup()) {
            toolbar.setSubTitle(getString(R.string.toolbar_members_manager_pay_sub_title));
        } else {
            toolbar.setSubTitle(null);
        }
        toolbar.setOnDoubleClickListener(this::scrollToTop);
    }

    private void showSort() {
        Group group = presenter.getGroup();
        // Expiry sorting is offered only for a valid payment group whose duration is finite and in
        // period mode; every other group gets the two-option dialog.
        if (GroupUtils.isValidPaymentGroup(group) && !GroupUtils.isDurationPayInfinite(group.getPolicies().getPayment()) && group.getPolicies().getPayment().isPeriodMode()) {
            showFullSortDialog();
        } else {
            showSimpleSortDialog();
        }
    }

    private void showFullSortDialog() {
        // Any sort type not listed leaves the first option checked.
        int checkItem = 0;
        switch (presenter.getSortType()) {
            case TYPE_BY_JOIN:
                checkItem = 0;
                break;
            case TYPE_BY_JOIN_DESC:
                checkItem = 1;
                break;
            case TYPE_BY_EXPIRATION:
                checkItem = 2;
                break;
        }

        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.dialog_title_members_sort))
                .setSingleChoiceItems(new String[] {
                        getString(R.string.dialog_members_sort_by_time),
                        getString(R.string.dialog_members_sort_by_time_desc),
                        getString(R.string.dialog_members_sort_by_expiry)
                    }, checkItem, this::onSortTypeSelected)
                .show();
    }

    @SensorsDataInstrumented
    private void onSortTypeSelected(DialogInterface dlg, int index) {
        // Single-choice dialogs stay open after a pick, so it is dismissed by hand first.
        dlg.dismiss();
        // Starting from the current type means an index outside the cases reloads with the same
        // order.
        MembersManagerPresenter.SortType sortType = presenter.getSortType();
        switch (index) {
            case 0:
                sortType = MembersManagerPresenter.SortType.TYPE_BY_JOIN;
                break;

            case 1:
                sortType = MembersManagerPresenter.SortType.TYPE_BY_JOIN_DESC;
                break;

            case 2:
                sortType = MembersManagerPresenter.SortType.TYPE_BY_EXPIRATION;
                break;
        }
        // The first page reloads even when the already-checked option is picked again.
        presenter.loadFirstPage(sortType);
        SensorsDataAutoTrackHelper.trackDialog(dlg, index);
    }

    private void showSimpleSortDialog() {
        int checkItem = 0;
        // TYPE_BY_EXPIRATION has no case here, so a list sorted by expiry opens this dialog with
        // the join-order option checked.
        switch (presenter.getSortType()) {
            case TYPE_BY_JOIN:
                checkItem = 0;
                break;
            case TYPE_BY_JOIN_DESC:
                checkItem = 1;
                break;
        }

        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.dialog_title_members_sort))
                .setSingleChoiceItems(new String[] {
                        getString(R.string.dialog_members_sort_by_time),
                        getString(R.string.dialog_members_sort_by_time_desc)
                }, checkItem, this::onSimpleSortTypeSelected)
                .show();
    }

    @SensorsDataInstrumented
    private void onSimpleSortTypeSelected(DialogInterface dlg, int index) {
        dlg.dismiss();
        // Same as onSortTypeSelected, limited to the two join-order options.
        MembersManagerPresenter.SortType sortType = presenter.getSortType();
        switch (index) {
            case 0:
                sortType = MembersManagerPresenter.SortType.TYPE_BY_JOIN;
                break;

            case 1:
                sortType = MembersManagerPresenter.SortType.TYPE_BY_JOIN_DESC;
                break;
        }
        presenter.loadFirstPage(sortType);
        SensorsDataAutoTrackHelper.trackDialog(dlg, index);
    }

    private void animateShowSearch() {
        // The toolbar slides out over 300 ms and the overlay appears only when that animation
        // ends, so the two never overlap on screen.
        ViewAnimations.hideBottom(this, toolbar, 300, new AnimationEndListener() {
            @Override
            public void onAnimationEnd(android.view.animation.Animation animation) {
                super.onAnimationEnd(animation);
                searchView.show();
            }
        });
    }
}
