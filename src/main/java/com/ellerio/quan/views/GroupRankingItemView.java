/*
 * Shows one row of a full ranking: the rank as a medal image for the top three or as a number
 * otherwise, plus the group's cover and name. Taps on the click area go to an optional listener.
 * Construction resets the row to a blank state: rank 0 hides both rank views, the name is empty
 * and the cover URL is null.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.DensityUtils;
import com.ellerio.quan.utils.ImageLoader;
import com.ellerio.quan.utils.ViewUtils;

/**
 * 星球排行榜列表项，显示星球名称，封面，和排名
 */
public class GroupRankingItemView extends FrameLayout {

    private OnActionListener actionListener;

    private View clickArea;
    private ImageView rankIcon;
    private TextView rankText;
    private ResizeableSimpleDraweeView coverView;
    private TextView nameView;

    public GroupRankingItemView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.group_ranking_item_view_layout, this);
        clickArea = findViewById(R.id.click_area);
        rankIcon = findViewById(R.id.rank_medal_icon);
        rankText = findViewById(R.id.rank_text);
        coverView = findViewById(R.id.group_star_cover);
        nameView = findViewById(R.id.name);

        // The cover hierarchy uses the flag true and 5dp converted to pixels.
        ImageLoader.setImageHierarchy(coverView, true, DensityUtils.dpToPx(5.0F));
        clickArea.setOnClickListener(v -> onClickArea(v));

        // A freshly built row shows no rank, name or image until a holder binds it.
        setRank(0);
        setGroupName("");
        setGroupBgUrl(null);
    }

    @SensorsDataInstrumented
    private void onClickArea(View view) {
        // The tap is reported to analytics tracking whether or not a listener is set.
        if (actionListener != null) {
            actionListener.onAction(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * There are three cases. A rank of 0 or below hides both rank views but keeps their space.
     * Ranks 1 to 3 show a medal. Higher ranks show the number, so rank 2 shows the second medal
     * image and rank 7 shows "7".
     */
    public void setRank(int rank) {
        if (rank <= 0) {
            rankText.setText("");
            ViewUtils.setVisibilityIfChanged(rankIcon, INVISIBLE);
            ViewUtils.setVisibilityIfChanged(rankText, INVISIBLE);
            return;
        }

        // Here rank is 1, 2 or 3, so the final else can only be rank 3.
        if (rank <= 3) {
            if (rank == 1) {
                rankIcon.setImageResource(R.mipmap.ic_rank_one_digit);
            } else if (rank == 2) {
                rankIcon.setImageResource(R.mipmap.ic_rank_two_digit);
            } else {
                rankIcon.setImageResource(R.mipmap.ic_rank_three_digit);
            }
            ViewUtils.setVisibilityIfChanged(rankIcon, VISIBLE);
            // The text is GONE rather than invisible, so it takes no space next to the medal.
            ViewUtils.setVisibilityIfChanged(rankText, GONE);
            return;
        }

        // Concatenating with an empty string turns the int into its decimal text. The medal is
        // removed from layout.
        rankText.setText(rank + "");
        ViewUtils.setVisibilityIfChanged(rankIcon, GONE);
        ViewUtils.setVisibilityIfChanged(rankText, VISIBLE);
    }


    public GroupRankingItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public GroupRankingItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * The string goes straight to the image view. Initialisation passes null here.
     */
    public void setGroupBgUrl(String bgUrl) {
        coverView.setImageURI(bgUrl);
    }

    public void setGroupName(String name) {
        nameView.setText(name);
    }

    public void setOnActionListener(OnActionListener listener) {
        actionListener = listener;
    }

    /**
     * Receives the row view. GroupRankingListView reads the group from the row's tag.
     */
    public interface OnActionListener {
        void onAction(GroupRankingItemView itemView);
    }
}
