/*
 * Lists a group's info in a vertical RecyclerView: position 0 is a single header built from the
 * cached group fields, and each later position is one answerer row. Setters copy their data into
 * fields and call the adapter's notify methods, and the view holders read those fields when bound,
 * so the adapter holds no data of its own. Clicks from the header and member views come back
 * through two shared handler objects, which turn them into GroupInfoActionListener calls with this
 * list as sender. setGroup has to run before the list is laid out, because binding the header
 * calls group.getId().
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerio.quan.App;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Answerer;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.data.utils.MemberUtils;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.ViewGroupUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GroupInfoListView extends XmqRecyclerView {
    /**
     * Any value other than VIEW_TYPE_HEADER creates a member row in onCreateViewHolder.
     */
    private static final int VIEW_TYPE_HEADER = 100;
    private static final int VIEW_TYPE_ANSWERER = 101;

    private Group group;
    private String groupName;
    private String groupBgUrl;
    private String groupCategory;
    private String groupDesc;
    private String groupDescHint;
    /**
     * Passed to the header and to every member row on each bind, so a setGroup call with a new
     * value re-renders all rows in that mode.
     */
    private boolean editable;

    // 受访成员列表。
    private final List<Answerer> answerers = new ArrayList<>();

    /**
     * Every holder shares these two handlers; member clicks identify their row through the view
     * tag instead of through the handler instance.
     */
    private final GroupAdapter adapter = new GroupAdapter();
    private final HeaderActionHandler headerActionHandler = new HeaderActionHandler();
    private final MemberActionHandler memberActionHandler = new MemberActionHandler();
    private GroupInfoActionListener actionListener;

    public interface GroupInfoActionListener {
        void onHeaderEditClick(GroupInfoListView sender);
        void onHeaderSettingsClick(GroupInfoListView sender);
        void onHeaderCategoryClick(GroupInfoListView sender);
        void onHeaderPromoClick(GroupInfoListView sender);
        void onMemberActionClick(GroupInfoListView sender, @NonNull Answerer answerItem);
    }

    public GroupInfoListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs);
    }

    public GroupInfoListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context, attrs);
    }

    private void initLayout(Context context, AttributeSet attrs) {
        // RecyclerView layout.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(layoutManager);
        setAdapter(adapter);
    }

    public void setAnswerers(List<Answerer> answerers) {
        this.answerers.clear();
        // A null list just leaves the list empty; the entries are copied, so later changes to the
        // caller's list do not reach the adapter until it is set again.
        if (answerers != null) {
            this.answerers.addAll(answerers);
        }
        adapter.notifyDataSetChanged();
    }

    public void setGroupBgUrl(String groupBgUrl) {
        // Overrides the URL that setGroup derived; a later setGroup call replaces it again.
        this.groupBgUrl = groupBgUrl;
        adapter.notifyDataSetChanged();
    }

    public void setGroupCategory(String category) {
        this.groupCategory = category;
        adapter.notifyDataSetChanged();
    }

    public void setGroup(Group group, boolean editable) {
        this.group = group;
        this.groupName = group.getName();
        // The group, its background URI and its category are all dereferenced here, so none of
        // them may be null.
        this.groupBgUrl = GroupUtils.getBackgroundUri(group).toString();
        this.groupCategory = group.getCategory().getTitle();
        this.groupDesc = group.getDescription();
        this.editable = editable;
        // The hint shown for an empty description depends on whether the session user owns the
        // group; it is computed once here, so it reflects the user at the time setGroup runs.
        this.groupDescHint = StringResUtils.getString(GroupUtils.isOwner(group, Session.INSTANCE.getUserId())
                ? R.string.group_description_hint_owner
                : R.string.group_no_description);
        adapter.notifyDataSetChanged();
    }

    /**
     * Matches answerers by member id and gives every match the new member, refreshing the row of
     * each match.
     */
    public void updateMember(Member member) {
        for (int i = 0; i < answerers.size(); i++) {
            Answerer answerItem = answerers.get(i);
            if (Objects.equals(answerItem.getMemberId(), member.getId())) {
                // The answerer is changed in place; the notify that follows makes its row rebind
                // and read the new member from it.
                answerItem.setMember(member);
                // answerers的可见索引是组头索引+answerer原始索引，因此要在i的基础上再+1。
                adapter.notifyItemChanged(i + 1);
            }
        }
    }

    /**
     * Adapts header callbacks to this list's listener; the header sender is dropped and this list
     * is passed instead.
     */
    private class HeaderActionHandler implements GroupInfoHeaderView.HeaderActionListener {
        @Override
        public void onEditClick(GroupInfoHeaderView sender) {
            if (actionListener != null) {
                actionListener.onHeaderEditClick(GroupInfoListView.this);
            }
        }

        @Override
        public void onSettingsClick(GroupInfoHeaderView sender) {
            if (actionListener != null) {
                actionListener.onHeaderSettingsClick(GroupInfoListView.this);
            }
        }

        @Override
        public void onCategoryClick(GroupInfoHeaderView sender) {
            if (actionListener != null) {
                actionListener.onHeaderCategoryClick(GroupInfoListView.this);
            }
        }

        @Override
        public void onPromoClick(GroupInfoHeaderView sender) {
            if (actionListener != null) {
                actionListener.onHeaderPromoClick(GroupInfoListView.this);
            }
        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private GroupInfoHeaderView headerView;

        public HeaderViewHolder(@NonNull GroupInfoHeaderView v) {
            super(v);
            headerView = v;
        }

        /**
         * Pushes every cached group field, and the listener, into the header view on each bind, so
         * a reused header never keeps values from an earlier bind.
         */
        public void bind() {
            headerView.setEditableModel(editable);
            headerView.setGroupName(groupName);
            headerView.setGroupBg(groupBgUrl);
            headerView.setCategory(groupCategory);
            // Promo is offered only when the session user is a manager of the group, and the group
            // id is handed over for the share link.
            headerView.setPromoState(GroupUtils.isManager(group, Session.INSTANCE.getUserId()), group.getId());

            headerView.setGroupDesc(groupDesc);
            headerView.setGroupDescHintText(groupDescHint);
            headerView.setOnActionListener(headerActionHandler);
        }
    }

    private class MemberActionHandler implements GroupInfoMemberView.MemberActionListener {
        @Override
        public void onActionClick(GroupInfoMemberView sender) {
            if (actionListener != null) {
                // The tag set in MemberViewHolder.bind tells which answerer the clicked row shows.
                actionListener.onMemberActionClick(GroupInfoListView.this, (Answerer) sender.getTag());
            }
        }
    }

    private class MemberViewHolder extends RecyclerView.ViewHolder {
        private GroupInfoMemberView memberView;

        public MemberViewHolder(@NonNull GroupInfoMemberView v) {
            super(v);
            memberView = v;
        }

        public void bind(Answerer answerer, boolean isLast) {
            Member member = answerer.getMember();
            memberView.setEditableModel(editable);
            memberView.setAvatar(MemberUtils.getDisplayAvatar(member));
            memberView.setUsername(MemberUtils.getDisplayName(member));
            // getDescription is called on the member directly, so each bound answerer needs a
            // member.
            memberView.setDesc(member.getDescription());
            memberView.setDescHint(App.getAppContext().getString(
                    GroupUtils.isManager(group, Session.INSTANCE.getUserId())
                            ? R.string.answerer_intro_hint_manager
                            : R.string.answerer_no_intro));
            // Every row except the last draws a divider below it.
            memberView.setShowBottomDivider(!isLast);
            memberView.setOnActionListener(memberActionHandler);
            memberView.setRole(MemberUtils.getMemberRole(group, answerer.getMemberId()));
            memberView.setTag(answerer); // tag memberActionListener参数从tag中获取。
        }
    }

    private class GroupAdapter extends RecyclerView.Adapter {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_HEADER) {
                GroupInfoHeaderView headerView = new GroupInfoHeaderView(parent.getContext());
                try {
                    // A failure to build layout params is only logged; the holder is still
                    // returned with the view as it is.
                    headerView.setLayoutParams(ViewGroupUtils.createLayoutParams(parent,
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return new HeaderViewHolder(headerView);
            } else {
                GroupInfoMemberView memberView = new GroupInfoMemberView(parent.getContext());
                try {
                    memberView.setLayoutParams(ViewGroupUtils.createLayoutParams(parent,
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return new MemberViewHolder(memberView);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Holder type, not position, picks the branch; with 3 answerers the count is 4, and
            // position 3 binds answerers.get(2) with isLast true.
            if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bind();
            } else {
                // answerers的可见索引是组头索引+answerer原始索引，因此此处要把可见索引position-1回原始索引。
                Answerer answerItem = answerers.get(position - 1);
                ((MemberViewHolder) holder).bind(answerItem, position == getItemCount() - 1);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Only position 0 is the header, so with 3 answerers positions 1 to 3 are member rows.
            return position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_ANSWERER;
        }

        @Override
        public int getItemCount() {
            // 一行组头+受访成员列表。
            return 1 + answerers.size();
        }
    }

    /**
     * Header and member events all go to this one listener; with none set they are dropped.
     */
    public void setOnActionListener(GroupInfoActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
