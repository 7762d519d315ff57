/*
 * Member list for one group showing each member's join time, built on BaseListActivity's hooks.
 * onInit takes a MemberJoinInfoParam with group id, read time and members, finishing if it is
 * absent, and creates a MemberJoinInfoPresenter. loadData asks the presenter to load, and
 * setMembers stores the result and refreshes the list. Each row marks members who joined after the
 * read time.
 */
package com.ellerio.quan.activities;

import android.content.Context;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.utils.MemberUtils;
import com.ellerio.quan.mvp.MemberJoinInfoView;
import com.ellerio.quan.presenters.MemberJoinInfoPresenter;
import com.ellerio.quan.utils.DateUtils;

import java.util.List;

public class MemberJoinInfoActivity extends BaseListActivity implements MemberJoinInfoView {

    private MemberJoinInfoParam     param;
    private MemberJoinInfoPresenter presenter;

    /**
     * Null until setMembers runs; getItemCount reports zero until then.
     */
    private List members;

    public static void start(final Context context,
                             final long groupId,
                             final long readTime,
                             final List members) {
        startWithContext(context,
               MemberJoinInfoActivity.class,
               new MemberJoinInfoParam(groupId, readTime, members));
    }


    @Override
    protected void onInit() {
        if (!parseParam()) {
            finish();
        } else {
            createPresenter();
            setToolbarTitle(getString(R.string.member_join_info));
        }
    }

    @Override
    protected void onDestroy() {
        // presenter is null when parseParam failed and onInit finished without creating it.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }

        super.onDestroy();
    }

    private boolean parseParam() {
        boolean ok = false;
        final Object rawParam = getParam();
        if (rawParam != null && rawParam instanceof MemberJoinInfoParam) {
            this.param = (MemberJoinInfoParam) rawParam;
            ok = true;
        }
        return ok;
    }

    private void createPresenter() {
        // The presenter gets the group id and the initial members; readTime stays in param and is
        // used only when binding rows.
        presenter = MemberJoinInfoPresenter.create(this,
                                                   param.groupId,
                                                   param.members
        );
    }


    //########## View ##########
    @Override
    public void setMembers(final List members) {
        this.members = members;
        notifyDataSetChanged();
    }


    //########## Presenter ##########
    @Override
    protected void loadData() {
        presenter.load();
    }


    //########## Adapter ##########
    @Override
    protected int getItemCount() {
        return members == null ? 0 : members.size();
    }

    @Override
    protected void bindViewHolder(final int position, final FileViewHolder viewHolder) {
        final Member member = (Member) members.get(position);
        // The display name is resolved against the group id, so the same member can show a
        // different name in another group.
        viewHolder.nameView.setText(MemberUtils.getDisplayName(param.groupId, member));
        viewHolder.avatarView.setImageURI(MemberUtils.getDisplayAvatar(member));

        final long joinTime = member.getJoinTime();
        viewHolder.timeView.setText(DateUtils.formatTime(joinTime));

        // Only a join time strictly later than readTime gets the active point. With readTime 1000,
        // joinTime 1500 is active and joinTime 1000 is not.
        final int pointRes = joinTime > param.readTime ? R.mipmap.ic_user_point_activate :
                R.mipmap.ic_user_point;
        viewHolder.pointView.setImageResource(pointRes);
    }

}
