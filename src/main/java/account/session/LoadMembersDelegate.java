/*
 * Loads group members through GetMembersRequest. loadMembers builds one request with a limit, a
 * time window, a sort field, a member filter and an order, restricted to joined members, and
 * delivers one page to a MemberListCallback. MemberPager chains such requests to collect
 * privileged members page by page. loadAllMembers and loadMembersSince run the pager first, then
 * one request for regular members, and combine both lists into a single MembersCallback call. A
 * failure at any step goes straight to the outer callback's onFailure.
 */
package account.session;

import androidx.annotation.NonNull;

import api.ApiResult;
import api.ErrorParser;
import app.checkin3.MemberFilter;
import app.checkin3.MemberSortField;
import app.checkin3.MembershipState;
import app.checkin3.SortOrder;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetMembersRequest;
import com.ellerio.quan.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 获取组成员.
 */
public class LoadMembersDelegate {
    /** 用户回调内容 */
    public interface MemberListCallback {
        void onSuccess(@NonNull List<Member> members);
        void onFailure(String errorMessage);
    }

    public interface MembersCallback {
        void onSuccess(List<Member> targetMembers, List<Member> privilegedMembers);
        void onFailure(String errorMessage);
    }

    /**
     * Used as the tag for every members request sent from here, so they share one tag in
     * RequestTagHandler.
     */
    private static String logTag = "LoadMembersDelegate";
    // 限定特权用户请求条数
    private static final int RECEIVE_REGULAR_MEMBER_LIMIT = 200;
    // 限定普通用户请求条数
    private static final int RECEIVE_ALL_MEMBER_LIMIT = 20;
    // 最大的时间
    private static final long RECEIVE_MAX_TIME = 32472144000000L;

    /**
     * Each result leads to one call: onFailure with a message built from get_members_api_failure,
     * or onSuccess with response.getMembers().
     */
    private static void loadMembers(long groupId, long limit, long loginStartTime,
                                    long loginEndTime, MemberSortField sortField,
                                    MemberFilter filter, SortOrder sortDirection,
                                    @NonNull MemberListCallback callback) {
        GetMembersRequest.GetMembersCallback listener = new GetMembersRequest.GetMembersCallback() {
            @Override
            public void onResult(ApiResult result, GetMembersRequest.GetMembersResponse response) {
                if (result.isFailed()) {
                    callback.onFailure(ErrorParser.formatWithResult(R.string.get_members_api_failure, result));
                } else {
                    callback.onSuccess(response.getMembers());
                }
            }
        };

        GetMembersRequest.GetMembersRequestBuilder builder = new GetMembersRequest.GetMembersRequestBuilder(groupId, limit,
                loginEndTime, listener);
        builder.setScope(filter);
        builder.setStates(MembershipState.JOINED);
        builder.setBeginTime(0L);
        builder.setSort(sortField);
        builder.setBeginTime(loginStartTime);

        // 选择按照时间的升序或降序排列
        builder.setOrder(sortDirection);

        RequestTagHandler.instance.sendRequest(logTag, builder.execute());
    }

    static void loadMembersPage(long groupId, long limit, long loginStartTime,
                                    long loginEndTime, MemberSortField sortField,
                                    MemberFilter filter, SortOrder sortDirection,
                                    @NonNull MemberListCallback callback) {
        loadMembers(groupId, limit, loginStartTime, loginEndTime, sortField, filter, sortDirection, callback);
    }

    /**
     * Sends no request; it reports a failure with a fixed message straight away.
     */
    @Deprecated
    public static void rejectExpiredLogin(long groupId, long time, MemberListCallback callback){
        callback.onFailure("LOGIN_TIME 已过时");
    }

    /**
     * Runs sequentially: the pager first collects privileged members, then expired regular members
     * are fetched from time 0. The callback receives (expired, privileged).
     */
    public static void loadAllMembers(final long groupId, final MembersCallback callback) {

        MemberListCallback memberPagerCallback = new MemberListCallback() {
            @Override
            public void onSuccess(@NonNull final List<Member> fullMembers) {
                // 请求成功了
                LoadMembersDelegate.loadExpiredMembers(groupId, 0, new MemberListCallback() {
                    @Override
                    public void onFailure(String errorMessage) {
                        callback.onFailure(errorMessage);
                    }

                    @Override
                    public void onSuccess(@NonNull List<Member> expiredMembers) {
                        // 再给出回调
                        callback.onSuccess(expiredMembers, fullMembers);
                    }
                });
            }

            @Override
            public void onFailure(String errorMessage) {
                callback.onFailure(errorMessage);
            }
        };

        MemberPager.startLoad(new MemberPager(groupId), memberPagerCallback);
    }

    /**
     * Same chaining as loadAllMembers, but the second request fetches regular members by join time
     * over the full window in the caller's order. The callback receives (regular, privileged from
     * the pager).
     */
    public static void loadMembersSince(final long groupId, final SortOrder sortDirection, final MembersCallback callback) {
        MemberListCallback loadAllMembersCallback = new MemberListCallback() {
            @Override
            public void onSuccess(@NonNull final List<Member> allMembers) {
                Objects.requireNonNull(allMembers, "members");
                MemberListCallback regularMemberCallback = new MemberListCallback() {
                    @Override
                    public void onSuccess(@NonNull List<Member> regularMembers) {
                        Objects.requireNonNull(regularMembers, "members");
                        callback.onSuccess(regularMembers, allMembers);
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        callback.onFailure(errorMessage);
                    }
                };

                LoadMembersDelegate.loadMembersByJoinTime(groupId,
                        0, // 从0开始 (Jan 01, 1970)
                        RECEIVE_MAX_TIME, // up to 01 Jan 2999 (以ms为单位)
                        sortDirection,
                        regularMemberCallback);
            }

            @Override
            public void onFailure(String errorMessage) {
                callback.onFailure(errorMessage);
            }
        };

        MemberPager.startLoad(new MemberPager(groupId), loadAllMembersCallback);
    }

    /**
     * Fetches a single page: at most RECEIVE_ALL_MEMBER_LIMIT regular members, ascending by expiry
     * time, with loginStartTime as the begin time.
     */
    public static void loadExpiredMembers(long groupId, long loginStartTime,
                                      @NonNull final MemberListCallback callback) {
        // 本接口考虑日期参数
        loadMembers(groupId, RECEIVE_ALL_MEMBER_LIMIT, loginStartTime,
                RECEIVE_MAX_TIME, // up to 01 Jan 2999
                MemberSortField.EXPIRED_TIME,
                MemberFilter.REGULAR, SortOrder.ASC, callback);
    }

    /**
     * 按加入时间获取 groupId 指定组里面的普通成员
     */
    public static void loadMembersByJoinTime(long groupId, long joinStartTime,
                                      long joinEndTime,
                                      SortOrder sortDirection,
                                      @NonNull final MemberListCallback callback) {
        // 本接口考虑日期参数
        loadMembers(groupId,RECEIVE_ALL_MEMBER_LIMIT, joinStartTime,
                joinEndTime,
                MemberSortField.JOIN_TIME,
                MemberFilter.REGULAR,  sortDirection, callback);
    }

    /**
     * Collects privileged members by join time across pages. Each instance keeps its own
     * accumulating list and serves one load, which is why both callers construct a new pager.
     */
    private static class MemberPager implements MemberListCallback{
        private long groupId;
        private MemberListCallback callback = null;
        List<Member> members = new ArrayList<>();

        private MemberPager(long groupId) {
            this.groupId = groupId;
        }

        private void load(MemberListCallback callback){
            this.callback = callback;
            loadPage(0);
        }

        /**
         * Each page asks for up to RECEIVE_REGULAR_MEMBER_LIMIT privileged members from startTime,
         * ascending. It names this pager as the callback, so every page comes back to onSuccess
         * below.
         */
        private void loadPage(long startTime){
            loadMembersPage(this.groupId, RECEIVE_REGULAR_MEMBER_LIMIT, startTime, RECEIVE_MAX_TIME,
                    MemberSortField.JOIN_TIME, MemberFilter.PRIVILEGED, SortOrder.ASC, this);
        }

        @Override
        public void onSuccess(List<Member> members) {
            // Stops on an empty page or once more than 2000 members are held. With 200 per page:
            // after ten pages the list holds 2000, and the eleventh is still added (2000 is not >
            // 2000), giving 2200. The twelfth page's result is then dropped, and 2200 members are
            // delivered.
            if(CollectionUtils.isEmptyOrNull(members) || this.members.size() > 2000) {
                this.callback.onSuccess(this.members);
                return;
            }

            // Sorting the page by join time first makes the last element the latest joiner. The
            // next page begins one past its join time: a last join time of 1000 gives a begin time
            // of 1001.
            this.members.addAll(com.ellerio.quan.MemberSorter.sortByJoinTime(members));
            loadPage(this.members.get(this.members.size() - 1).getJoinTime() + 1);

        }

        @Override
        public void onFailure(String errorMessage) {
            this.callback.onFailure(errorMessage);
        }

        /**
         * load stores the callback before the first page is requested, so onSuccess and onFailure
         * have a callback to report to.
         */
        static void startLoad(MemberPager pager, MemberListCallback callback){
            pager.load(callback);
        }
    }


}
