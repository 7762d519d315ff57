/*
 * Shows a titled, horizontally scrolling list of members; each row has an avatar, a display name,
 * and a bottom line drawn only under the last item. The inner adapter reads the view's own member
 * list directly. setMembers replaces that list and then notifies the adapter. The whole view hides
 * itself when the list is empty.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.utils.MemberUtils;
import com.ellerio.quan.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class PreviewMembersView2 extends FrameLayout {

    private TextView titleText;
    private RecyclerView membersList;

    private final List<Member> members = new ArrayList<>();
    /**
     * Non-static inner adapter: it shares the members field with the outer view and holds no data
     * of its own.
     */
    private final MembersAdapter adapter = new MembersAdapter();

    public PreviewMembersView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public PreviewMembersView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.include_preview_members_view2, this);
        titleText = findViewById(R.id.join_members_title_text);
        membersList = findViewById(R.id.membersList);
        LinearLayoutManager lm = new LinearLayoutManager(context);
        // Horizontal orientation lays the members out sideways in a single scrolling row.
        lm.setOrientation(RecyclerView.HORIZONTAL);
        membersList.setLayoutManager(lm);
        membersList.setAdapter(adapter);
    }

    public void setTitleView(String title) {
        titleText.setText(title);
    }

    public void setMembers(List<Member> members) {
        this.members.clear();
        if (members != null) {
            this.members.addAll(members);
        }
        // notifyDataSetChanged rebinds every visible row, which also moves the bottom line when
        // the last position changes.
        adapter.notifyDataSetChanged();
        // Visibility is set on this view itself: GONE for an empty or null input, VISIBLE
        // otherwise.
        ViewUtils.setVisibilityIfChanged(this, this.members.size() == 0 ? View.GONE : View.VISIBLE);
    }

    private class MembersAdapter extends RecyclerView.Adapter<MemberViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull MemberViewHolder holder, int i) {
            // Position i indexes the shared list. With 3 members, only position 2 shows the bottom
            // line; positions 0 and 1 hide it.
            Member member = members.get(i);
            holder.avatarView.setImageURI(MemberUtils.getDisplayAvatar(member));
            holder.nameText.setText(MemberUtils.getDisplayName(member));
            // 底部线条
            ViewUtils.setVisibilityIfChanged(holder.bottomLine, i == getItemCount() - 1 ? View.VISIBLE : View.GONE);
        }

        @NonNull
        @Override
        public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Inflated against the parent so the row gets layout params, but not attached;
            // RecyclerView attaches rows itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_preview_join_member,
                    viewGroup, false);
            return new MemberViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return members.size();
        }

    }

    private class MemberViewHolder extends RecyclerView.ViewHolder {

        private ResizeableSimpleDraweeView avatarView;
        private TextView nameText;
        private View bottomLine;

        public MemberViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar_view);
            nameText = itemView.findViewById(R.id.name_text);
            bottomLine = itemView.findViewById(R.id.bottom_line);
        }

    }

}
