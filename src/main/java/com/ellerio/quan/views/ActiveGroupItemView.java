/*
 * Row view for a ranked list of groups: it inflates item_view_active_group into itself and shows a
 * rank, an avatar and a group name. All three constructors go through initView, which finds the
 * child views, applies the image loader's default hierarchy to the avatar and resets the row to
 * rank 0 with no name. Callers then fill in the rank, avatar URL and name for each item.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.R;
import com.ellerio.quan.utils.ImageLoader;
import com.ellerio.quan.utils.ViewUtils;

public class ActiveGroupItemView extends FrameLayout {
    private ImageView rankIcon;
    private TextView  rankText;
    private ResizeableSimpleDraweeView avatarView;
    private TextView groupNameView;

    //region CONSTRUCTOR

    public ActiveGroupItemView(@NonNull Context context) {
        this(context, null);
    }

    public ActiveGroupItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // With this view as the root, the layout's children are attached directly inside the
        // FrameLayout, so the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.item_view_active_group, this);

        rankIcon = findViewById(R.id.rank_icon);
        rankText = findViewById(R.id.rank_text);
        avatarView = findViewById(R.id.avatar);
        groupNameView = findViewById(R.id.group_name);

        ImageLoader.applyDefaultHierarchy(avatarView);

        // Rank 0 falls into the numeric branch, so a fresh row shows the text "0" with the icon
        // hidden until setRank is called.
        setRank(0);
        setGroupName(null);
        setOwner(null);
    }

    //endregion

    public void setRank(int rank) {
        // Only ranks 1 to 3 get a medal icon, and anything else is shown as plain text, including
        // 0 and negatives. Example: rank 5 shows "5" with the icon hidden; rank 2 shows
        // ic_club_active_rank_2 and hides the text.
        if (rank < 1 || rank > 3) {
            rankText.setText("" + rank);
            ViewUtils.setVisibilityIfChanged(rankIcon, GONE);
            ViewUtils.setVisibilityIfChanged(rankText, VISIBLE);
        } else {
            if (rank == 1) {
                rankIcon.setImageResource(R.drawable.ic_club_active_rank_1);
            } else if (rank == 2) {
                rankIcon.setImageResource(R.drawable.ic_club_active_rank_2);
            } else {
                // Only rank 3 can reach this branch, since the outer check allows just 1 to 3.
                rankIcon.setImageResource(R.drawable.ic_club_active_rank_3);
            }
            ViewUtils.setVisibilityIfChanged(rankIcon, VISIBLE);
            ViewUtils.setVisibilityIfChanged(rankText, GONE);
        }
    }

    /**
     * This constructor also runs initView, so a styled inflation is set up the same way as the
     * others.
     */
    public ActiveGroupItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void setGroupAvatar(String url) {
        avatarView.setImageURI(url);
    }

    public void setGroupName(String name) {
        groupNameView.setText(name);
    }

    public void setOwner(String ownerName) {
    }
}
