/*
 * Drives a group's member-management screen. It keeps the loaded members as labelled rows and
 * loads them page by page from LoadMembersDelegate in one of four sort orders. It pushes counts,
 * the title and section visibility to a MembersManagerView. Callers get an instance from create
 * and then call attach, which registers with EventBus, refreshes the header sections, starts the
 * statistics and examination requests for managers and loads the first page in newest-join order.
 * Load callbacks and EventBus handlers change the shared members list, cursor, hasMore and
 * counters, then ask the view to redraw. destroy cancels the tagged requests, unregisters from
 * EventBus and drops the view, after which load and request callbacks return early.
 */
package app.group;

import android.text.TextUtils;

import com.ellerio.quan.MemberSorter;
import com.ellerio.quan.R;
import com.ellerio.quan.activities.OverdueOrTrialMembersActivity;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.IdentifyMember;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.utils.CurrentUserUtils;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.data.utils.MemberUtils;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetExaminationsRequest;
import com.ellerio.quan.network.apireq.request.GetExaminationsRequest.BaseBuilder;
import com.ellerio.quan.network.apireq.request.GetExaminationsRequest.Builder;
import com.ellerio.quan.network.apireq.request.GetExaminationsRequest.GetExaminationsResult;
import com.ellerio.quan.network.apireq.request.GroupStatisticsRequest;
import com.ellerio.quan.network.apireq.request.GroupStatisticsRequest.GroupStatisticsBuilder;
import com.ellerio.quan.network.apireq.request.GroupStatisticsRequest.GroupStatisticsRequestBase;
import com.ellerio.quan.network.apireq.request.GroupStatisticsRequest.GroupStatisticsResult;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.DateUtils2;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.cache.ExaminationStatusCache;
import app.image.MembersManagerView;

import account.session.LoadMembersDelegate;

import api.ApiResult;
import api.events.GroupChangedEvent2;
import api.events.GroupEventType;
import events.GroupMemberEvent;
import api.events.MemberChangedEvent;
import events.PrivilegedMemberEvent;
import api.events.SetAdminEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static app.group.MembersManagerPresenter.SortType.TYPE_BY_EXPIRATION;
import static app.group.MembersManagerPresenter.SortType.TYPE_BY_JOIN;
import static app.group.MembersManagerPresenter.SortType.TYPE_BY_JOIN_DESC;
import static app.group.MembersManagerPresenter.SortType.TYPE_BY_LOGIN;
import static app.checkin3.SortOrder.ASC;
import static app.checkin3.SortOrder.DESC;

public class MembersManagerPresenter {
    /**
     * Null until attach and again after destroy; asynchronous callbacks test it through
     * isViewAttached so results that arrive late are dropped.
     */
    private MembersManagerView view;

    private Group group;

    /**
     * Rows in display order; getMemberAt, getMemberCount and isFirstOfClassification read it by
     * position, so changes here are followed by view.refresh or reloadFinish.
     */
    private List<IdentifyMember> members = new ArrayList<>();

    private static String TAG = "MembersManagerPresenter";

    /**
     * 与某些type进行比较
     */
    private String privilegedLabel;
    /**
     * Both labels are read from string resources in attach. In join sorts privilegedLabel marks
     * the managers section at the top and normalLabel the rest, and string equality with
     * privilegedLabel is how rows are classified.
     */
    private String normalLabel;

    /**
     * Filled by the group statistics request, lowered by the removal events below and clamped at
     * zero before display.
     */
    private long overdueCount = 0;

    private long trialCount = 0;

    private long blacklistCount = 0;

    /**
     * Seeded from the group's member count and adjusted by member add and remove events; only the
     * title reads it.
     */
    private long totalCount = 0;

    /**
     * Default order; attach also loads TYPE_BY_JOIN_DESC, and loadFirstPage replaces the value.
     */
    private SortType sortType = TYPE_BY_JOIN_DESC;
    /**
     * Becomes false once a page comes back empty or a load fails; insertMember also reads it to
     * decide whether a member that sorts after the last loaded row may be appended.
     */
    private boolean hasMore = true;
    /**
     * Boundary for the next page: a join, login or expiry time depending on sortType, set one step
     * past the last sorted member of each page so that member is not fetched again.
     */
    private long cursor;
    //过期成员的同时也需要展示出来已加入的成员
    private List<IdentifyMember> extraMembers;

    /**
     * Private, so instances come from create; the group must be non-null because its member count
     * is read at once.
     */
    private MembersManagerPresenter(Group group) {
        this.group = group;
        totalCount = this.group.getMembersCount();
    }

    /**
     * Counts rows whose mClassificationName equals privilegedLabel. In login sort it logs a warning and
     * returns 0.
     */
    private int getPrivilegedMemberCount() {
        int result = 0;
        if (sortType == TYPE_BY_LOGIN) {
            Logger2.warn(TAG, "login type ,not allow call getPrivilegedMemberCount!!");
            return result;
        }

        // Counts over the whole list; onMemberChanged uses the result as an insertion index, which
        // lands at the end of the managers section because those rows are placed first.
        for (IdentifyMember member : members) {
            if (member.mClassificationName.equals(privilegedLabel)) {
                result++;
            }
        }

        return result;
    }

    /**
     * 群成员数变化
     * 同时在界面上插入或者不插入
     */
    private void onMembersAdded(List<Member> members) {
        // The total grows even when a member is not placed in the list, so the title stays
        // current.
        totalCount += members.size();
        updateTitle();

        // In join sorts a new member may belong on a page not yet loaded, so instead of inserting,
        // hasMore is set back to true and passed to the view; other sorts place each member
        // through insertMember.
        if (sortType == TYPE_BY_JOIN || sortType == TYPE_BY_JOIN_DESC) {
            hasMore = true;
            view.setHasMore(hasMore);
        } else {
            for (Member member : members) {
                insertMember(member);
            }

            view.refresh();
        }
    }

    private void showError(String message) {
        // Load failures that arrive after destroy are dropped here.
        if (!isViewAttached()) return;
        view.setErrorStatus(message);
    }

    /**
     * 加入时间排序时，以管理分类插入的成员
     */
    private List<IdentifyMember> toIdentifyMembers(List<Member> joinedMembers) {
        // Collections.emptyList is immutable; callers only pass the result to addAll.
        if (CollectionUtils.isEmptyOrNull(joinedMembers)) {
            return Collections.emptyList();
        }

        // When the current user manages the group, isolated members are left out here, since the
        // blacklist count covers them; for other users they stay in.
        boolean ignoreIsolated = CurrentUserUtils.isGroupManager(group);

        List<IdentifyMember> members = new ArrayList<>();
        for (Member member : joinedMembers) {
            if (member.isIsolated() && ignoreIsolated) {
                continue;
            }

            // Every row from this list gets privilegedLabel, so in join sorts it forms the
            // managers section ahead of the paged rows.
            IdentifyMember m = new IdentifyMember(privilegedLabel, member, GroupUtils.getIdentityString(group, member));

            // keep the owner on top
            if (GroupUtils.isOwner(group, member.getId())) {
                // For input A, Owner, B the result is Owner, A, B.
                members.add(0, m);
            } else {
                members.add(m);
            }
        }

        return members;
    }

    /**
     * Builds the rows shown after the expiry pages, all under the has-joined-group-chat label;
     * unlike the other two converters it keeps isolated members.
     */
    private List<IdentifyMember> toJoinedMembers(List<Member> members) {
        if (CollectionUtils.isEmptyOrNull(members)) {
            return Collections.emptyList();
        }

        List<IdentifyMember> result = new ArrayList<>();
        for (Member member : members) {
            IdentifyMember m = new IdentifyMember(StringResUtils.getString(R.string.has_joined_group_chat), member, GroupUtils.getIdentityString(group, member));

            // keep the owner on top
            if (GroupUtils.isOwner(group, member.getId())) {
                result.add(0, m);
            } else {
                result.add(m);
            }
        }

        return result;
    }

    /**
     * 按当前排序方式生成分类名
     */
    private List<IdentifyMember> toExpirationMembers(List<Member> expirationMembers) {
        if (CollectionUtils.isEmptyOrNull(expirationMembers)) {
            return Collections.emptyList();
        }

        List<IdentifyMember> members = new ArrayList<>();
        boolean ignoreIsolated = CurrentUserUtils.isGroupManager(group);
        for (Member member : expirationMembers) {
            if (member.isIsolated() && ignoreIsolated) {
                continue;
            }

            String label;
            // The label follows sortType at conversion time: normalLabel in join sorts, a
            // login-age bucket in login sort and an expiry bucket otherwise.
            if (sortType == TYPE_BY_JOIN || sortType == TYPE_BY_JOIN_DESC) {
                label = normalLabel;
            } else if (sortType == TYPE_BY_LOGIN) {
                label = formatLoginTimeDesc(member.getLoginTime());
            } else {
                label = formatExpiredTimeDesc(member.getExpiredTime());
            }

            members.add(new IdentifyMember(label, member, GroupUtils.getIdentityString(group, member)));
        }

        return members;
    }

    /**
     * 群成员数变化
     * 同时从界面上移除
     */
    private void onMembersRemoved(List<Member> members) {
        // An isolated member lowers blacklistCount, never below zero, and every row with the
        // member's id is removed.
        for (Member member : members) {
            if (member.isIsolated()) {
                //减少次数
                if (blacklistCount > 0) blacklistCount--;
            }

            // Walking backwards keeps remove(i) from shifting rows that are still to be visited.
            for (int i = this.members.size() - 1; i >= 0; i--) {
                if (member.getId().equals(this.members.get(i).mMember.getId())) {
                    this.members.remove(i);
                }
            }
        }

        // The total drops by the event size even for members never loaded, then is clamped; three
        // removals at a count of two give zero.
        totalCount -= members.size();

        if (totalCount < 0) totalCount = 0;

        updateBlacklist();
        updateTitle();
        view.refresh();
    }

    private void insertMember(Member member) {
        int index = 0;
        if (sortType == TYPE_BY_LOGIN) {
            // Login order is newest first, so the index stops at the first row that logged in
            // earlier; with login times 90, 50, 10 and a new 60 the index is 1.
            for (IdentifyMember im : members) {
                if (member.getLoginTime() > im.mMember.getLoginTime()) {
                    break;
                }
                index++;
            }

            // An index inside the list is always accepted; an index at the end is accepted only
            // when no pages remain, since otherwise the member's place may lie on a later page.
            if (index < members.size() || index == members.size() && !hasMore) {
                String label = formatLoginTimeDesc(member.getLoginTime());
                String identityString = GroupUtils.getIdentityString(group, member);
                IdentifyMember im = new IdentifyMember(label, member, identityString);
                members.add(index, im);
            }

            return;
        } else if (sortType == TYPE_BY_JOIN || sortType == TYPE_BY_JOIN_DESC) {
            if (sortType == TYPE_BY_JOIN) {
                for (IdentifyMember im : members) {
                    // Managers-section rows are always passed over, so new members land after
                    // them; with normal join times 10, 20, 30 and a new 25 the index stops at the
                    // row with 30.
                    if (member.getJoinTime() < im.mMember.getJoinTime() && !im.mClassificationName.equals(privilegedLabel)) {
                        break;
                    }
                    index++;
                }
            } else if (sortType == TYPE_BY_JOIN_DESC) {
                for (IdentifyMember im : members) {
                    // Same walk for newest-first order: with normal join times 30, 20, 10 and a
                    // new 25 the index stops at the row with 20.
                    if (member.getJoinTime() > im.mMember.getJoinTime() && !im.mClassificationName.equals(privilegedLabel)) {
                        break;
                    }
                    index++;
                }
            }

            if (index < members.size() || index == members.size() && !hasMore) {
                // Rows placed here always take normalLabel; placement into the managers section
                // goes through onMemberChanged.
                IdentifyMember im = new IdentifyMember(normalLabel, member, GroupUtils.getIdentityString(group, member));
                members.add(index, im);
            }

            return;
        }
    }

    //load group statistics
    private void subscribeMemberChanges() {
        // Started from attach only for managers; the result fills the blacklist, overdue and trial
        // counters and redraws those sections.
        RequestBuilder<GroupStatisticsRequest> request = new GroupStatisticsBuilder(group.getId(), new GroupStatisticsRequestBase() {
            @Override
            public void onResult(ApiResult apiResult, GroupStatisticsResult result) {
                // A late or failed answer leaves the current counters as they are.
                if (!isViewAttached()) return;
                if (apiResult.isFailed()) {
                    return;
                }

                blacklistCount = result.getIsolatesCount();
                overdueCount = result.getExpiredCount();
                trialCount = result.getTrialsCount();
                updateBlacklist();
                updateOverdueAndTrialLayout();
            }
        });

        // Requests are tagged with this presenter; unregisterListeners passes the same tag to
        // cancelRequests.
        RequestTagHandler.instance.sendRequest(this, request.execute());
    }

    /**
     * Buckets time since login with strict greater-than checks: exactly 7 days (604,800,000 ms)
     * gets the one-day string, while 8 days gets the one-week string.
     */
    private static String formatLoginTimeDesc(long loginTime) {
        long diff = DateUtils2.now() - loginTime;
        // 1000L makes these products long; 91 days is 7,862,400,000 ms, which is beyond the int
        // range.
        if (diff > 1000L * 60 * 60 * 24 * 91) {
            //above 91day
            return StringResUtils.getString(R.string.cannotLoginFor3Month);
        } else if (diff > 1000L * 60 * 60 * 24 * 31) {
            //above 31days
            return StringResUtils.getString(R.string.cannotLoginFor1Month);
        } else if (diff > 1000L * 60 * 60 * 24 * 7) {
            //between 7days and 31days
            return StringResUtils.getString(R.string.cannotLoginFor1Week);
        } else {
            //below 7days
            return StringResUtils.getString(R.string.cannotLoginFor1Day);
        }
    }

    /**
     * Started for managers only; the fetched examinations are stored in ExaminationStatusCache
     * under the group id, then the view is told to update its examination count.
     */
    private void loadExaminationCount() {
        RequestBuilder<GetExaminationsRequest> request = new Builder(new BaseBuilder() {
            @Override
            public void onResult(ApiResult apiResult, GetExaminationsResult result) {
                if (!isViewAttached()) return;
                if (apiResult.isFailed()) {
                    return;
                }

                ExaminationStatusCache.INSTANCE.setExaminations(group.getId(), result.getExaminations());
                view.updateExaminationCountView();
            }
        }, group.getId());
        RequestTagHandler.instance.sendRequest(this, request.execute());
    }

    /**
     * Applies a privilege or admin change for one member. In login and expiration sorts only a
     * loaded row's identity text changes; in join sorts the row may also move between the managers
     * section and the rest.
     */
    private void onMemberChanged(Member member, Group group) {
        //update identity
        IdentifyMember im = findMember(member.getId());
        // Uses the event's group rather than the field, so the identity reflects the change being
        // reported.
        String identityString = GroupUtils.getIdentityString(group, member);
        if (sortType == TYPE_BY_LOGIN || sortType == TYPE_BY_EXPIRATION) {
            if (im != null) {
                im.mIdentity = identityString;
            }
        } else if (sortType == TYPE_BY_JOIN || sortType == TYPE_BY_JOIN_DESC) {
            if (GroupUtils.isPrivilegedMember(group, member.getId())) {
                if (im != null && im.mClassificationName.equals(privilegedLabel)) {
                    im.mIdentity = identityString;
                } else {
                    if (im != null) {
                        members.remove(im);
                    }

                    im = new IdentifyMember(privilegedLabel, member, identityString);
                    // The count is taken after the old row is removed, so the new row goes at the
                    // end of the managers section.
                    members.add(getPrivilegedMemberCount(), im);
                }
            } else {
                // A member who lost privilege leaves the managers section and is placed by join
                // time through insertMember, which leaves it out if its place is beyond the loaded
                // pages.
                if (im != null && im.mClassificationName.equals(privilegedLabel)) {
                    members.remove(im);
                    im = null;
                }

                if (im != null) {
                    im.mIdentity = identityString;
                } else {
                    insertMember(member);
                }
            }
        }

        view.refresh();
    }

    /**
     * Sorts in place; the callbacks read the last element for the cursor, so this must run first,
     * and any order other than the three named ones is treated as expiry order.
     */
    private void sortMembers(List<Member> members) {
        if (CollectionUtils.isEmptyOrNull(members)) return;

        if (sortType == TYPE_BY_JOIN) {
            MemberSorter.sortByJoinTime(members);
        } else if (sortType == TYPE_BY_JOIN_DESC) {
            MemberSorter.sortByJoinTimeDesc(members);
        } else if (sortType == TYPE_BY_LOGIN) {
            MemberSorter.sortByLoginTimeDesc(members);
        } else {
            MemberSorter.sortByExpiry(members);
        }
    }

    /**
     * The section is visible only to managers, and negative counts are shown as 0.
     */
    private void updateBlacklist() {
        boolean asManager = CurrentUserUtils.isGroupManager(group);
        view.setBlacklistLayoutVisible(asManager);
        view.setBlacklistCount(blacklistCount <= 0 ? 0 : blacklistCount);
    }

    private void updateMoreInfoLayout() {
        boolean show = CurrentUserUtils.isGroupManager(group);
        view.setMoreInfoLayoutVisible(show);
    }

    /**
     * 过期成员和试用成员
     */
    private void updateOverdueAndTrialLayout() {
        // Both rows are hidden first, so each early return below leaves them hidden.
        view.setOverdueMembersLayoutVisible(false);
        view.setTrialMembersLayoutVisible(false);

        //只有群管理可见
        if (!CurrentUserUtils.isGroupManager(group)) return;

        //付费模式才需要该选项
        if (!GroupUtils.isValidPaymentGroup(group)) return;
        // The payment is read only after isValidPaymentGroup has passed.
        Group.Payment payment = group.getPolicies().getPayment();

        //infinite duration, members never expire
        if (GroupUtils.isDurationPayInfinite(payment)) return;

        //present group expired
        if (GroupUtils.isDeadlineMode(payment) && DateUtils2.now() > payment.getEndTime()) return;

        //show membersLayout
        view.setOverdueMembersLayoutVisible(true);
        view.setTrialMembersLayoutVisible(true);
        view.setOverdueMembersCount(overdueCount <= 0 ? 0 : overdueCount);
        // Counts are clamped so a negative value never reaches the view.
        view.setTrialMembersCount(trialCount > 0 ? trialCount : 0);
    }

    private void updateTitle() {
        // Managers see the exact count, so a total of 128 gives the members string followed by "
        // (128)". Others see MemberUtils' rough description, and a zero count gives no suffix.
        String suffix = totalCount > 0 ? (" (" + (CurrentUserUtils.isGroupManager(group) ? ("" + totalCount) : MemberUtils.getMemberCountCursoryDesc(totalCount))) + ")" : "";
        view.setTitle(StringResUtils.getString(R.string.members) + suffix);
    }

    private void updateExamineLayout() {
        // Shown only to managers of groups whose policies require examination.
        boolean examine = CurrentUserUtils.isGroupManager(group) && group.getPolicies().isNeedsExamine();
        view.setExamineLayoutVisible(examine);
    }

    /**
     * Expired members are split at 91 days past expiry and pending ones at 60 days ahead: 30 days
     * ago gives expiredFor1Month, 100 days ago expiredFor3Month, and 45 days ahead lessThan1Month.
     */
    private static String formatExpiredTimeDesc(long expiredTime) {
        if (expiredTime < DateUtils2.now()) {
            //expired
            long diff = DateUtils2.now() - expiredTime;
            if (diff > 1000L * 60 * 60 * 24 * 91) {
                return StringResUtils.getString(R.string.expiredFor3Month);
            } else {
                return StringResUtils.getString(R.string.expiredFor1Month);
            }
        } else {
            //not expired
            long diff = expiredTime - DateUtils2.now();
            if (diff > 1000L * 60 * 60 * 24 * 60) {
                //over 60 days,got the lessThan3Month as expiredTimeDesc
                return StringResUtils.getString(R.string.lessThan3Month);
            } else {
                //below 60 days,got the lessThan1Month as expiredTimeDesc
                return StringResUtils.getString(R.string.lessThan1Month);
            }
        }
    }

    private boolean isViewAttached() {
        return view != null;
    }

    /**
     * Returns the first row with this id, or null when the member is not loaded; callers treat
     * null as not shown.
     */
    private IdentifyMember findMember(long memberId) {
        for (IdentifyMember member : members) {
            if (member.mMember.getId() == memberId) {
                return member;
            }
        }

        return null;
    }


    //auxiliary recyclerview method

    public boolean isFirstOfClassification(int position) {
        // Tells the adapter where a section header starts: labels A, A, B give true, false, true
        // for positions 0, 1 and 2, and out-of-range positions give false.
        if (position < 0 || position >= members.size()) {
            return false;
        }

        if (position == 0) {
            return true;
        }

        if (!members.get(position).mClassificationName.equals(members.get(position - 1).mClassificationName)) {
            return true;
        }
        return false;
    }

    //auxiliary load method

    public void loadMore() {
        // Fetches the page after cursor in the current order; every branch answers through
        // LoadMoreCallback, which advances the cursor.
        if (sortType == TYPE_BY_JOIN) {
            // Ascending join loads from the cursor up to a fixed constant, while the descending
            // call loads from 0 up to the cursor.
            LoadMembersDelegate.loadMembersByJoinTime(group.getId(), cursor, 32472144000000L, ASC, new LoadMoreCallback());
        } else if (sortType == TYPE_BY_JOIN_DESC) {
            LoadMembersDelegate.loadMembersByJoinTime(group.getId(), 0, cursor, DESC, new LoadMoreCallback());
        } else if (sortType == TYPE_BY_LOGIN) {
            LoadMembersDelegate.rejectExpiredLogin(group.getId(), cursor, new LoadMoreCallback());
        } else if (sortType == TYPE_BY_EXPIRATION) {
            LoadMembersDelegate.loadExpiredMembers(group.getId(), cursor, new LoadMoreCallback());
        }
    }

    /**
     * Requests are cancelled and the EventBus registration removed before the view is cleared, so
     * any callback that still arrives sees a null view and returns.
     */
    public void destroy() {
        unregisterListeners();
        EventBus.getDefault().unregister(this);
        view = null;
    }

    /**
     * Needs an attached view, because setLoadingStatus is called without a check. Join and
     * expiration loads answer with expired and joined lists, while login loads answer with one
     * list.
     */
    public void loadFirstPage(SortType type) {
        sortType = type;
        view.setLoadingStatus();

        if (sortType == TYPE_BY_JOIN) {
            LoadMembersDelegate.loadMembersSince(group.getId(), ASC, new InitialLoadCallback());
        } else if (sortType == TYPE_BY_JOIN_DESC) {
            LoadMembersDelegate.loadMembersSince(group.getId(), DESC, new InitialLoadCallback());
        } else if (sortType == TYPE_BY_LOGIN) {
            // Starts from the same constant that LoginLoadCallback uses as its cursor before the
            // first page.
            LoadMembersDelegate.rejectExpiredLogin(group.getId(), 32472144000000L, new LoginLoadCallback());
        } else if (sortType == TYPE_BY_EXPIRATION) {
            LoadMembersDelegate.loadAllMembers(group.getId(), new ExpirationLoadCallback());
        }
    }

    /**
     * The labels must be set before any load, since the converters and insertMember compare
     * against them. Header counters stay at zero until the statistics request answers.
     */
    public void attach(MembersManagerView view) {
        this.view = view;
        privilegedLabel = StringResUtils.getString(R.string.group_membersManagerLabel);
        normalLabel = StringResUtils.getString(R.string.group_membersFollowerLabel);

        EventBus.getDefault().register(this);

        updateExamineLayout();
        updateBlacklist();
        updateMoreInfoLayout();
        updateOverdueAndTrialLayout();
        updateTitle();

        if (CurrentUserUtils.isGroupManager(group)) {
            loadExaminationCount();
            subscribeMemberChanges();
        }

        loadFirstPage(SortType.TYPE_BY_JOIN_DESC);
    }

    /**
     * Returns null for an index out of range instead of throwing.
     */
    public IdentifyMember getMemberAt(int index) {
        if (index >= 0 && index < members.size()) {
            return members.get(index);
        }

        return null;
    }

    /**
     * Handles the first join-order page: joined rows form the managers section and the expired
     * list supplies the first page of ordinary members.
     */
    private class InitialLoadCallback implements LoadMembersDelegate.MembersCallback {

        @Override
        public void onSuccess(List<Member> expired, List<Member> joined) {
            if (!isViewAttached()) return;

            cursor = 0;

            if (expired.size() > 0) {
                sortMembers(expired);
                if (sortType == TYPE_BY_JOIN_DESC) {
                    // Descending order continues below the last join time and ascending above it:
                    // a last join time of 5000 gives 4999 or 5001.
                    cursor = expired.get(expired.size() - 1).getJoinTime() - 1;
                } else {
                    cursor = expired.get(expired.size() - 1).getJoinTime() + 1;
                }
                hasMore = true;
                view.setHasMore(hasMore);
            } else {
                hasMore = false;
                view.setHasMore(hasMore);
            }

            // The list is cleared only on success, so a failed reload keeps the old rows behind
            // the error status.
            members.clear();
            members.addAll(toIdentifyMembers(joined));
            members.addAll(toExpirationMembers(expired));
            view.setContentStatus();
            view.refresh();
        }

        @Override
        public void onFailure(String errorMessage) {
            showError(errorMessage);
        }
    }

    private class LoginLoadCallback implements LoadMembersDelegate.MemberListCallback {

        @Override
        public void onSuccess(List<Member> members) {
            if (!isViewAttached()) return;

            // Reset to the constant first, so an empty first page leaves the cursor where a fresh
            // login load starts.
            cursor = 32472144000000L;
            MembersManagerPresenter.this.members.clear();
            if (!CollectionUtils.isEmptyOrNull(members)) {
                sortMembers(members);
                //update the cursor with minimum member's login_time
                cursor = members.get(members.size() - 1).getLoginTime() - 1;
                MembersManagerPresenter.this.members.addAll(toExpirationMembers(members));
                hasMore = true;
                view.setHasMore(hasMore);
                view.refresh();
            } else {
                hasMore = false;
                view.setHasMore(hasMore);
            }

            view.setContentStatus();
        }

        @Override
        public void onFailure(String errorMessage) {
            showError(errorMessage);
        }
    }

    /**
     * In expiry order, expired members are paged by expiry time. The joined rows are held in
     * extraMembers and shown after the last expiry page.
     */
    private class ExpirationLoadCallback implements LoadMembersDelegate.MembersCallback {

        @Override
        public void onSuccess(List<Member> expired, List<Member> joined) {
            if (!isViewAttached()) return;

            cursor = 0;

            if (expired.size() > 0) {
                sortMembers(expired);
                //update the cursor with the last member's expired_time
                cursor = expired.get(expired.size() - 1).getExpiredTime() + 1;
                hasMore = true;
            } else {
                hasMore = false;
            }
            view.setHasMore(hasMore);

            members.clear();
            members.addAll(toExpirationMembers(expired));
            extraMembers = toJoinedMembers(joined);
            // If this first page is already the last, the joined rows are appended now; otherwise
            // LoadMoreCallback appends them when paging ends.
            if (!hasMore) {
                members.addAll(extraMembers);
            }
            view.setContentStatus();
            view.refresh();
        }

        @Override
        public void onFailure(String errorMessage) {
            showError(errorMessage);
        }
    }

    private class LoadMoreCallback implements LoadMembersDelegate.MemberListCallback {
        @Override
        public void onSuccess(List<Member> members) {
            if (!isViewAttached()) return;

            // An empty page ends paging; in expiry order this is when the held joined rows are
            // appended.
            if (CollectionUtils.isEmptyOrNull(members)) {
                hasMore = false;
                view.setHasMore(hasMore);

                if (sortType == TYPE_BY_EXPIRATION && !CollectionUtils.isEmptyOrNull(extraMembers)) {
                    MembersManagerPresenter.this.members.addAll(extraMembers);
                }
            } else {
                // The cursor step matches each order's direction: plus one for ascending join and
                // expiry, minus one for descending join and login.
                sortMembers(members);

                if (sortType == TYPE_BY_JOIN) {
                    cursor = members.get(members.size() - 1).getJoinTime() + 1;
                } else if (sortType == TYPE_BY_JOIN_DESC) {
                    cursor = members.get(members.size() - 1).getJoinTime() - 1;
                } else if (sortType == TYPE_BY_LOGIN) {
                    cursor = members.get(members.size() - 1).getLoginTime() - 1;
                } else {
                    cursor = members.get(members.size() - 1).getExpiredTime() + 1;
                }

                // Every order goes through toExpirationMembers, which picks the label by sortType,
                // so join-order pages get normalLabel.
                MembersManagerPresenter.this.members.addAll(toExpirationMembers(members));
            }

            view.reloadFinish();
        }

        @Override
        public void onFailure(String message) {
            if (!isViewAttached()) return;

            if (!TextUtils.isEmpty(message)) {
                ToastUtils2.postShort(message);
            }

            // A failed page stops paging instead of retrying.
            hasMore = false;
            view.setHasMore(hasMore);
            view.reloadFinish();
        }

    }

    // EventBus

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OverdueOrTrialMembersActivity.OverdueMemberRemovedEvent event) {
        // Overdue members removed on another screen lower the count without a new statistics
        // request; 5 overdue minus 7 removed shows 0.
        if (!group.getId().equals(event.getGroupId())) {
            return;
        }

        overdueCount -= event.getCount();

        if (overdueCount < 0) overdueCount = 0;

        updateOverdueAndTrialLayout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OverdueOrTrialMembersActivity.TrialMemberRemovedEvent event) {
        if (!group.getId().equals(event.getGroupId())) {
            return;
        }

        // Same bookkeeping for trial members, clamped at zero.
        trialCount -= event.getCount();

        if (trialCount < 0) trialCount = 0;

        updateOverdueAndTrialLayout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PrivilegedMemberEvent event) {
        // Privilege changes for other groups are ignored.
        if (!event.getGroup().getId().equals(group.getId())) {
            return;
        }

        onMemberChanged(event.getMember(), event.getGroup());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SetAdminEvent event) {
        if (!event.getGroup().getId().equals(group.getId())) {
            return;
        }

        onMemberChanged(event.getMember(), event.getGroup());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupChangedEvent2 event) {
        // Only an UPDATE that includes this group replaces the field, and later policy and role
        // checks read the new object.
        Group updated = CollectionUtils.findById(event.getGroups(), group.getId());
        if (updated == null || event.getEventType() != GroupEventType.UPDATE) {
            return;
        }

        group = updated;
        view.refresh();
        updateExamineLayout();
        updateBlacklist();
        updateOverdueAndTrialLayout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MemberChangedEvent event) {
        // Events for other groups are ignored; ADD and REMOVE change the list and counters, and
        // any other type only redraws.
        if (group.getId() != event.getGroupId()) {
            return;
        }

        if (event.getEventType() == GroupEventType.ADD) {
            onMembersAdded(event.getMembers());
        } else if (event.getEventType() == GroupEventType.REMOVE) {
            onMembersRemoved(event.getMembers());
        } else {
            view.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupMemberEvent event) {
        if (group.getId() != event.getGroupId()) {
            return;
        }

        // An added event raises blacklistCount and removes the member's row if loaded; otherwise
        // the count drops and the member is reinserted by the current order.
        if (event.isAdded()) {
            blacklistCount++;
            IdentifyMember im = findMember(event.getMember().getId());
            if (im != null) {
                members.remove(im);
                view.refresh();
            }
        } else {
            blacklistCount--;
            insertMember(event.getMember());
            view.refresh();
        }

        updateBlacklist();
    }

    public static MembersManagerPresenter create(Group group) {
        return new MembersManagerPresenter(group);
    }

    /**
     * Cancels every request sent with this presenter as its tag.
     */
    private void unregisterListeners() {
        RequestTagHandler.instance.cancelRequests(this);
    }

    public int getMemberCount() {
        return members.size();
    }

    public SortType getSortType() {
        return sortType;
    }

    public Group getGroup() {
        return group;
    }

    /**
     * TYPE_BY_EXPIRATION is the fallback branch in sortMembers and toExpirationMembers, so a new
     * constant would be treated as expiry order there.
     */
    public enum SortType {
        TYPE_BY_JOIN,
        TYPE_BY_JOIN_DESC,
        TYPE_BY_EXPIRATION,
        TYPE_BY_LOGIN
    }

}
