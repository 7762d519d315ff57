/*
 * Shows a scrolling list of users with follow buttons and passes item clicks, follow toggles and
 * load-more requests to one FollowListActionListener. Callers fill the list with setUsers or
 * appendUsers and report follow results back through updateFollowed. Each of these refreshes the
 * inner adapter, which rebuilds every row from the users list, the keyword and the set of
 * unfollowed ids. A user counts as followed unless its id is in that set. The ignoreItemClick flag
 * keeps both item clicks and follow toggles from reaching the listener, but analytics tracking
 * still runs.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.data.User;
import com.ellerio.quan.data.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class FollowListView extends ListLoadMoreView {
    private final List<User> users = new ArrayList<>();
    /**
     * Ids the user has stopped following. A user absent from this list is drawn as followed, so an
     * empty list means every shown user is followed.
     */
    private final List<Long> unfollowedIds = new ArrayList<>();
    private final FollowListAdapter adapter = new FollowListAdapter();
    private final FollowActionHandler actionHandler = new FollowActionHandler();

    /**
     * Optional search text passed to each row so matching parts of the name and id are
     * highlighted. setKeyword does not notify the adapter, so a new keyword only shows on the next
     * redraw.
     */
    private String keyword;

    private FollowListActionListener actionListener;

    private boolean ignoreItemClick;

    public FollowListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setAdapter(adapter);
        setOnItemClickListener(this::onItemClick);
        setOnLoadMoreListener(this::onLoadMore);
    }

    /**
     * Binds rows directly from the enclosing view's users list, so every change to that list must
     * be followed by notifyDataSetChanged.
     */
    private class FollowListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return users.size();
        }

        @Override
        public Object getItem(int position) {
            return users.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids change whenever the list is replaced or
            // extended.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final FollowView view;
            if (convertView != null) {
                view = (FollowView) convertView;
            } else {
                view = new FollowView(parent.getContext());
                // The shared handler is attached only when a row is created; recycled rows already
                // carry it.
                view.setOnActionListener(actionHandler);
            }

            final User user = users.get(position);
            // The tag is rewritten on every bind so that a recycled row reports the user it now
            // shows, not the one it was built for.
            view.setTag(user);
            view.setAvatarUrl(UserUtils.getDisplayAvatarUrl(user));
            view.setDisplayName(UserUtils.getDisplayName(user), keyword);
            view.setUniqueId(user.getUniqueId(), keyword);
            view.setFollowedStatus(!unfollowedIds.contains(user.getUserId()));
            return view;
        }
    }

    @SensorsDataInstrumented
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (actionListener != null && !ignoreItemClick) {
            actionListener.onItemClick(this, users.get(position));
        }
        // Runs even when the click was ignored or no listener is set.
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    private void onLoadMore(ListLoadMoreView loadMoreView) {
        if (actionListener != null) {
            actionListener.onLoadMore(this);
        }
    }

    public void appendUsers(List<User> users) {
        if (users != null) {
            this.users.addAll(users);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps unfollowedIds free of duplicates: following removes the id, and unfollowing adds it
     * only if it is absent. For example, updateFollowed(7, false) called twice leaves one entry 7,
     * and updateFollowed(7, true) then removes it.
     */
    public void updateFollowed(long userId, boolean followed) {
        if (followed) {
            unfollowedIds.remove(Long.valueOf(userId));
        } else if (!unfollowedIds.contains(Long.valueOf(userId))) {
            unfollowedIds.add(Long.valueOf(userId));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces the whole list, and a null argument leaves it empty. Unfollowed ids are kept, so an
     * id marked earlier still shows as unfollowed after a reload.
     */
    public void setUsers(List<User> users) {
        this.users.clear();
        if (users != null) {
            this.users.addAll(users);
        }
        adapter.notifyDataSetChanged();
    }

    public FollowListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Returns the live backing list, not a copy, so editing it changes what the adapter reads
     * without refreshing the rows.
     */
    public List<User> getCurrentUsers() {
        return users;
    }

    /**
     * When true, this also stops follow toggles from reaching the listener (see
     * FollowActionHandler).
     */
    public void setIgnoreItemClick(boolean ignoreItemClick) {
        this.ignoreItemClick = ignoreItemClick;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setOnActionListener(FollowListActionListener listener) {
        this.actionListener = listener;
    }

    public interface FollowListActionListener {
        void onItemClick(FollowListView listView, User user);

        void onFollowChanged(FollowListView listView, User user, boolean followed);

        void onLoadMore(FollowListView listView);
    }

    /**
     * Turns a row's toggle into a listener call, reading the user from that row's tag.
     */
    private class FollowActionHandler implements FollowView.FollowStateListener {

        @Override
        public void onFollowChanged(FollowView view, boolean followed) {
            if (actionListener != null && !ignoreItemClick) {
                final User user = (User) view.getTag();
                actionListener.onFollowChanged(FollowListView.this, user, followed);
            }
        }
    }
}
