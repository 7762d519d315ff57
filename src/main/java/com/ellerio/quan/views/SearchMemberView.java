/*
 * Provides an overlay for searching a group's members by display name. setMembers fills a working
 * copy of the members. Each edit of the search field runs filterMembers, which rebuilds and sorts
 * filteredMembers. MemberAdapter reads that shared list, and MemberViewHolder binds each row with
 * the matched characters highlighted and keeps its member so that clicks and long clicks can
 * report it. show makes the overlay visible and then requests the keyboard. hide collapses it,
 * closes the keyboard and clears the query.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ellerio.quan.ThemeColors;
import com.ellerio.quan.R;
import com.ellerio.quan.aa.CollectionUtils;
import com.ellerio.quan.aa.KeyboardUtils;
import com.ellerio.quan.utils.TextMatcher;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.f.Group;
import com.ellerio.quan.f.GroupMember;
import com.ellerio.quan.f.i.MemberDisplayHelper;
import com.ellerio.quan.f.i.MemberIdentityHelper;
import text.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SearchMemberView extends LinearLayout {
    /**
     * Working copy filled by setMembers; it stays null until the first call, and a search over it
     * finds nothing until then.
     */
    private List<GroupMember> members;
    /**
     * When null, display names are looked up with group id 0 and rows get no identity.
     */
    private Group group = null;

    private EditLayout searchLayout;
    private ListView listView;
    private TextView emptyView;
    private MemberAdapter adapter;
    /**
     * Hits for the current query in sorted order. The adapter reads this list directly, so every
     * change must be followed by notifyDataSetChanged.
     */
    private List<MatchedMember> filteredMembers = new ArrayList<>();

    private OnCancelListener cancelListener;
    private OnMemberClickListener clickListener;
    private OnMemberLongClickListener longClickListener;

    // Preferred matches first, then by match position, then by display name
    Comparator<MatchedMember> comparator = (left, right) -> {
        // Prefix matches always sort ahead of other matches.
        if (left.match.isPrefixMatch() != right.match.isPrefixMatch()) {
            return left.match.isPrefixMatch() ? -1 : 1;
        }
        // Among matches of the same kind, an earlier start comes first, so a hit starting at index
        // 1 precedes one starting at index 3.
        if (left.match.getStart() != right.match.getStart()) {
            return left.match.getStart() < right.match.getStart() ? -1 : 1;
        }
        // Ties fall back to String.compareTo on the display name, which is case-sensitive; signum
        // keeps the result to -1, 0 or 1.
        return Integer.signum(left.memberName.compareTo(right.memberName));
    };

    public void setOnCancelListener(OnCancelListener listener) {
        this.cancelListener = listener;
    }

    public void setOnClickMemberListener(OnMemberClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnLongClickMemberListener(OnMemberLongClickListener listener) {
        this.longClickListener = listener;
    }

    public SearchMemberView(Context context) {
        super(context);
        init(context, null);
    }

    public SearchMemberView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    public SearchMemberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    /**
     * forbid
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
    }

    public void show() {
        ViewUtils.setVisibilityIfChanged(this, View.VISIBLE);

        // The short delay lets the newly visible field be laid out before the keyboard is
        // requested for it.
        postDelayed(() -> {
            showKeyboard();
        }, 50L);
    }

    void showKeyboard() {
        KeyboardUtils.showKeyboard(getContext(), searchLayout.getEditText());
    }

    public void hide() {
        ViewUtils.setVisibilityIfChanged(this, View.GONE);
        KeyboardUtils.hideKeyboard(getContext(), searchLayout.getEditText());

        searchLayout.setText("");
    }

    private void init(Context context, AttributeSet attributeSet) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.subview_search_member, this);
        // Semi-transparent black backdrop over whatever lies behind the overlay.
        setBackgroundColor(Color.parseColor("#99000000"));

        // initListView must run before initSearchView, because the text watcher calls
        // onSearchTextChanged, which uses listView, emptyView and adapter.
        initCancelButton();
        initListView();
        initSearchView();
    }

    private void initSearchView() {
        searchLayout = (EditLayout) findViewById(R.id.el_search_name);
        searchLayout.setTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                onSearchTextChanged();
            }
        });
    }

    /**
     * Copies the elements instead of keeping the caller's list, so later changes to that list do
     * not leak in. It does not rerun the current filter; results change on the next text edit.
     */
    public void setMembers(List<GroupMember> members) {
        if (this.members == null) {
            this.members = new ArrayList<>();
        }

        this.members.clear();
        this.members.addAll(members);
    }

    /**
     * Only redraws rows from the existing filteredMembers; it does not filter again.
     */
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    /**
     * setMembers must have been called first, since members is dereferenced here.
     */
    public void removeMember(GroupMember member) {
        members.remove(member);

        // The loop breaks right after removing, which removes only the first matching entry and
        // avoids continuing to iterate a list that was just modified.
        for (MatchedMember matchedMember : filteredMembers) {
            if (matchedMember.member.equals(member)) {
                filteredMembers.remove(matchedMember);
                break;
            }
        }

        adapter.notifyDataSetChanged();
    }

    private void onSearchTextChanged() {
        String text = searchLayout.getText();
        // An empty query hides both the list and the not-found text rather than showing an empty
        // result.
        if (TextUtils.isEmpty(text)) {
            ViewUtils.setVisibilityIfChanged(listView, View.GONE);
            ViewUtils.setVisibilityIfChanged(emptyView, View.GONE);
            return;
        }

        filterMembers(text);
        // The not-found message is written only when there are no hits; the ListView shows
        // emptyView itself because it was registered with setEmptyView.
        if (CollectionUtils.isEmpty(filteredMembers)) {
            emptyView.setText(getContext().getString(R.string.user_not_found, text));
        }
        // The list must be visible for the ListView to swap in emptyView when the adapter has no
        // rows.
        ViewUtils.setVisibilityIfChanged(listView, View.VISIBLE);

        adapter.notifyDataSetChanged();
    }

    private void filterMembers(String text) {
        filteredMembers.clear();
        if (CollectionUtils.isEmpty(members)) {
            return;
        }

        // Uses the same group id as MemberViewHolder.bind, so the highlight offsets refer to the
        // same name string that is displayed.
        long groupId = group == null ? 0 : group.getId();
        for (GroupMember member : members) {
            String memberName = MemberDisplayHelper.getDisplayName(groupId, member);
            TextMatcher.MatchResult match = TextMatcher.match(memberName, text);
            // A null result means the name does not contain the query, so the member is left out.
            if (match == null) {
                continue;
            }

            MatchedMember matchedMember = new MatchedMember();
            matchedMember.member = member;
            matchedMember.memberName = memberName;
            matchedMember.match = match;

            filteredMembers.add(matchedMember);
        }

        Collections.sort(filteredMembers, comparator);
    }

    private void initCancelButton() {
        // One listener serves both the cancel text and the backdrop. super is called directly
        // because this class's setOnClickListener ignores its argument.
        OnClickListener onClickListener = v -> onCancelClick(v);

        findViewById(R.id.tv_cancel).setOnClickListener(onClickListener);

        super.setOnClickListener(onClickListener);
    }

    /**
     * Only notifies the listener; hiding the overlay is left to the caller.
     */
    void onCancelClick(View view) {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    private void initListView() {
        adapter = new MemberAdapter();

        emptyView = (TextView) findViewById(R.id.tv_empty);

        listView = (ListView) findViewById(R.id.lv_member);
        listView.setEmptyView(emptyView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));
        listView.setOnItemLongClickListener((parent, view, position, id) -> onItemLongClick(parent, view, position, id));

        // Both start hidden and appear only once a non-empty query is typed.
        ViewUtils.setVisibilityIfChanged(listView, View.GONE);
        ViewUtils.setVisibilityIfChanged(emptyView, View.GONE);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The keyboard closes only when the user starts dragging the list, not on later
                // fling or idle states.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    KeyboardUtils.hideKeyboard(getContext(), searchLayout.getEditText());
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The holder is attached as the row's tag in getView; a view without one is ignored.
        MemberViewHolder holder = (MemberViewHolder) view.getTag();
        if (holder == null) {
            return;
        }
        if (clickListener != null) {
            clickListener.onMemberClick(holder.member);
        }
    }

    boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returns true only when a long-click listener handled the event; otherwise it reports
        // false so the press is not consumed.
        boolean consume = false;

        MemberViewHolder holder = (MemberViewHolder) view.getTag();
        if (holder == null) {
            return consume;
        }
        if (longClickListener != null) {
            consume = true;

            longClickListener.onMemberLongClick(holder.member);
        }

        return consume;
    }

    private class MemberAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return filteredMembers.size();
        }

        @Override
        public Object getItem(int position) {
            return filteredMembers.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions, so they change whenever the filter reorders the list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MemberViewHolder holder;
            // Only a fresh row gets a new holder; a recycled row keeps the holder stored in its
            // tag, which bind then overwrites.
            if (convertView == null) {
                MemberIdentityItemView itemView = (MemberIdentityItemView) LayoutInflater.from(getContext()).
                        inflate(R.layout.subview_search_member_item, parent, false);
                holder = new MemberViewHolder(itemView);

                itemView.setTag(holder);
                convertView = itemView;
            } else {
                holder = (MemberViewHolder) convertView.getTag();
            }

            holder.bind((MatchedMember) getItem(position));

            return convertView;
        }
    }

    /**
     * Pairs a member with the name it was matched against and where the query matched in that
     * name.
     */
    static class MatchedMember {
        private GroupMember member;
        private String memberName;
        private TextMatcher.MatchResult match;

        private MatchedMember() {
        }
    }

    private class MemberViewHolder {
        private GroupMember member;

        private MemberIdentityItemView itemView;

        private MemberViewHolder(MemberIdentityItemView itemView) {
            this.itemView = itemView;
        }

        private void bind(MatchedMember matchedMember) {
            this.member = matchedMember.member;

            long groupId = group == null ? 0 : group.getId();

            // Recomputed with the same group id as in filterMembers, so the match offsets fit this
            // string.
            String name = MemberDisplayHelper.getDisplayName(groupId, member);
            SpannableString nameSpan = new SpannableString(name);
            // The match end is treated as the index of the last matched character, so one is added
            // for the exclusive span end: start 0 and end 1 on "Anna" colour "An".
            nameSpan.setSpan(new ForegroundColorSpan(ThemeColors.highlightColor), matchedMember.match.getStart(),
                    matchedMember.match.getEnd() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            itemView.setName(nameSpan);

            String avatar = MemberDisplayHelper.getAvatar(member);
            itemView.setAvatar(avatar);

            // The identity is set only when a group exists; with no group, the row keeps whatever
            // identity it already shows.
            if (group != null) {
                itemView.setIdentity(MemberIdentityHelper.getIdentity(group, member));
            }
        }
    }

    public interface OnMemberLongClickListener {
        void onMemberLongClick(GroupMember member);
    }

    public interface OnMemberClickListener {
        void onMemberClick(GroupMember member);
    }

    public interface OnCancelListener {
        void onCancel();
    }
}
