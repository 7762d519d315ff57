/*
 * Shows a ranked list of groups and reports each tap as the tapped Group. setGroups copies the
 * given groups into an internal list, and the inner adapter reads that list each time it builds a
 * row. The adapter is attached lazily, on the first header added or the first setGroups call,
 * whichever comes first. Each row view carries its Group as its tag, so the click handler maps a
 * tap back to a group without using the list position.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.utils.GroupUtils;

import java.util.ArrayList;
import java.util.List;

public class ActiveGroupListView extends ListLoadMoreView {

  /**
   * The adapter, group list and click handler are created once per view and reused across every
   * setGroups call.
   */
  private final GroupAdapter adapter = new GroupAdapter();
  private final List<Group> groups = new ArrayList<>();
  private final ItemClickHandler itemClickListener = new ItemClickHandler();
  private OnGroupItemClickListener groupItemClickListener;

  public ActiveGroupListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public ActiveGroupListView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    setSelector(R.drawable.transparent_activable_bg);
    setOnItemClickListener(itemClickListener);
  }

  @Override
  public void addHeaderView(View v, Object data, boolean isSelectable) {
    super.addHeaderView(v, data, isSelectable);
    // Attaches the adapter only if none is set yet, so a header added before any data still has
    // the group adapter behind it.
    if (getAdapter() == null) {
      setAdapter(adapter);
    }
  }

  public void setGroups(List<Group> newGroups) {
    // The list is replaced, not merged; a null argument leaves it empty, so no group rows are
    // shown.
    groups.clear();
    if (newGroups != null) {
      groups.addAll(newGroups);
    }
    if (getAdapter() == null) {
      setAdapter(adapter);
    } else {
      adapter.notifyDataSetChanged();
    }
  }

  public void setOnGroupItemClickListener(OnGroupItemClickListener listener) {
    groupItemClickListener = listener;
  }

  public interface OnGroupItemClickListener {
    void onGroupClick(ActiveGroupListView v, Group group);
  }

  private class ItemClickHandler implements OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
      if (groupItemClickListener != null) {
        // Only views whose tag is a Group, as set in getView, reach the listener; any other row is
        // ignored.
        Object tag = v.getTag();
        if (tag instanceof Group) {
          groupItemClickListener.onGroupClick(ActiveGroupListView.this, (Group) tag);
        }
      }
    }
  }

  private class GroupAdapter extends BaseAdapter {

    @Override
    public int getCount() {
      return groups.size();
    }

    @Override
    public Object getItem(int position) {
      return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
      // Ids are just positions, so they change whenever the list is replaced.
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      Group group = groups.get(position);
      // A recycled row is reused only when it is already an ActiveGroupItemView; any other view
      // gets a fresh item view.
      ActiveGroupItemView v =
          convertView instanceof ActiveGroupItemView
              ? (ActiveGroupItemView) convertView
              : new ActiveGroupItemView(parent.getContext());
      // Ranks are one-based: the first group shows rank 1, the fifth shows rank 5.
      v.setRank(position + 1);
      v.setGroupAvatar(GroupUtils.getBackgroundUri(group).toString());
      v.setGroupName(group.getName());
      v.setOwner(GroupUtils.getOwnerName(group));
      // The click handler reads this tag to find the group.
      v.setTag(group);
      return v;
    }
  }
}
