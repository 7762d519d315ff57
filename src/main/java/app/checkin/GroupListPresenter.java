/*
 * Pairs GroupDetailView with GroupListView2 through BaseView and declares refresh, reload, topic
 * showing and clearing, group selection, paging and joined-group queries, and access to the
 * RecyclerView adapter.
 */
package app.checkin;

import androidx.recyclerview.widget.RecyclerView;

import app.image.BaseView;

import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Topic;

import java.util.List;

public interface GroupListPresenter extends BaseView<GroupDetailView, GroupListView2> {

    void onRefresh();

    void reload();

    void showTopics(List<Topic> topics);

    void clearTopics();

    void setRefreshing(boolean state);

    void onGroupSelected(Group group);

    boolean hasMore();

    boolean isGroupJoined(long groupId);

    RecyclerView.Adapter getAdapter();
}
