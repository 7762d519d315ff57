/*
 * Turns a weekly ranking response into one RankingState for the attached RankingChildView.
 * loadRanking passes the request to the delegate model, and the result comes back through
 * showRankingData. That method picks the list that matches the view's ranking type and finds the
 * current session user in it. If the user is not in the list, it falls back to a default entry.
 * The filled state, tagged with the view's group, is then pushed through updateView.
 */
package app.group;

import com.ellerio.quan.activities.RankingState;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.User;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.network.apireq.request.WeeklyRankingListRequest;

import app.image.RankingChildView;
import app.image.RankingView;

import java.util.List;
import java.util.Objects;

/**
 * 排名中间层，负责筛选正确的数据并传递给界面去显示
 */
public class RankingPresenter implements RankingView {

    private RankingChildView view;

    private app.image.RankingPresenter delegate;

    @Override
    public void attachView(RankingChildView view) {
        this.view = view;
    }

    @Override
    public app.image.RankingPresenter getModel() {
        return delegate;
    }

    @Override
    public RankingChildView getView() {
        return view;
    }

    @Override
    public void clearModel() {
        delegate = null;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Pairs a ranking entry with its 1-based position in the list it was found in.
     */
    private static class RankedItem {
        WeeklyRankingListRequest.RankingEntry item;
        int rank;

        public RankedItem(WeeklyRankingListRequest.RankingEntry item, int rank) {
            this.item = item;
            this.rank = rank;
        }
    }

    /**
     * Does a linear scan and stops at the first entry whose member id equals the session user id.
     * For example, if the user is the third entry, the position is 3. The entry's count goes to
     * setRank and the position goes to setScore, and the state is enabled.
     */
    private void bindCurrentUserRank(RankingState state, List<WeeklyRankingListRequest.RankingEntry> entryList) {
        RankedItem rankedItem = null;

        // 查找当前用户在榜的哪一位
        for (int i = 0; i < entryList.size(); i++) {
            if (Objects.equals(Session.INSTANCE.getUserId(), entryList.get(i).getMember().getId())) {
                rankedItem = new RankedItem(entryList.get(i), i + 1);
                break;
            }
        }

        // 如果当前用户不在榜单里，就随便显示一个
        if (rankedItem == null) {
            bindDefaultRank(state, entryList);
        } else {
            state.setMember(rankedItem.item.getMember());
            state.setRank(rankedItem.item.getCount());
            state.setScore(rankedItem.rank);
            state.setEnabled(true);
        }
    }

    /**
     * Used when the session user is not on the board, and always disables the state. With an empty
     * list it builds an entry from the session user with a count of 0. Otherwise it shows the
     * first entry, and the score is fixed at 1.
     */
    private void bindDefaultRank(RankingState state, List<WeeklyRankingListRequest.RankingEntry> entryList) {
        User user = Session.INSTANCE.getUser();
        WeeklyRankingListRequest.RankingEntry item;
        if (entryList.size() == 0) {
            item = new WeeklyRankingListRequest.RankingEntry(new Member.Builder()
                    .setId(user.getUserId())
                    .setName(user.getName())
                    .setAvatarUrl(user.getAvatarUrl())
                    .build(), 0);
        } else {
            item = entryList.get(0);
        }

        state.setMember(item.getMember());
        state.setRank(item.getCount());
        state.setScore(1);

        state.setEnabled(false);
    }

    @Override
    public void loadRanking(long groupId) {
        // Does nothing while no model is set, so no data will arrive at the view.
        if (delegate != null) {
            delegate.loadRanking(groupId);
        }
    }

    @Override
    public void setModel(app.image.RankingPresenter presenter) {
        this.delegate = presenter;
    }

    @Override
    public void showRankingData(WeeklyRankingListRequest.WeeklyRankingListResponse data) {
        // Drops the response if the view detached while the request was running.
        if (view == null) {
            return;
        }

        final RankingState state = new RankingState(view.getRankingType());
        state.setGroup(SimpleGroupListManager.getInstance().get(view.getGroupId()));

        // A ranking type that none of the cases match leaves only the group set on the state, and
        // that state is still sent to the view.
        switch (view.getRankingType()) {
            case TOPICS:
                bindCurrentUserRank(state, data.getTopTopics());
                break;
            case DIGESTS:
                bindCurrentUserRank(state, data.getTopDigests());
                break;
            case LIKES:
                bindCurrentUserRank(state, data.getTopLikes());
                break;
        }

        view.updateView(state);
    }
}
