/*
 * Shows a preview card for one ranking: the covers of the first two groups, a numbered list of
 * every group name, and an icon and hint chosen by ranking type. setGroups rebuilds the covers and
 * the list from scratch on each call and hides the content area when the list is empty.
 * setRankingType stores the type that a tap on the click area later reports to the listener. The
 * content stays hidden until setGroups receives a non-empty list.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.utils.DensityUtils;
import com.ellerio.quan.utils.ImageLoader;
import com.ellerio.quan.utils.ViewUtils;

import java.util.Collections;
import java.util.List;

import app.checkin3.LivenessCheckCycle;

/**
 * 星球排行榜卡片
 */
public class GroupRankingCardView extends FrameLayout {

    private TextView hintView;
    private ResizeableSimpleDraweeView firstCover;
    private ResizeableSimpleDraweeView secondCover;
    private ViewGroup listContainer;
    private View clickArea;
    private View contentView;
    private ImageView rankingIcon;

    /**
     * Last value passed to setRankingType, which is handed back on click. It is null until set and
     * is stored even for unrecognised types.
     */
    private LivenessCheckCycle rankingType;
    private OnActionListener actionListener;


    public GroupRankingCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Builds one list row: at most one line with an ellipsis at the end, 14sp white text,
     * vertically centred.
     */
    private TextView createRankItemView() {
        TextView rankView = new TextView(getContext());
        rankView.setMaxLines(1);
        rankView.setSingleLine();
        rankView.setEllipsize(TextUtils.TruncateAt.END);
        rankView.setGravity(Gravity.CENTER_VERTICAL);
        rankView.setTextSize(14);
        rankView.setTextColor(getResources().getColor(R.color.clr_neutral_white));
        return rankView;
    }

    private void initView(Context context, AttributeSet attrs) {
        // In the layout editor preview nothing is inflated, and every view field stays null.
        if (isInEditMode()) {
            return;
        }

        LayoutInflater.from(context).inflate(R.layout.group_ranking_card_view_layout, this);
        contentView = findViewById(R.id.content);
        hintView = findViewById(R.id.hint);
        firstCover = findViewById(R.id.first_star_cover);
        secondCover = findViewById(R.id.second_star_cover);
        listContainer = findViewById(R.id.rank_list_container);
        rankingIcon = findViewById(R.id.rank_icon);
        clickArea = findViewById(R.id.click_area);

        // Both covers get the same hierarchy settings: the flag true and 3dp converted to pixels.
        ImageLoader.setImageHierarchy(firstCover, true, DensityUtils.dpToPx(3.0F));
        ImageLoader.setImageHierarchy(secondCover, true, DensityUtils.dpToPx(3.0F));
        clickArea.setOnClickListener(v -> onClickArea(v));

        // The card starts with a blank hint and hidden content, so nothing appears until data
        // arrives.
        hintView.setText("");
        ViewUtils.setVisibilityIfChanged(contentView, GONE);
    }

    @SensorsDataInstrumented
    private void onClickArea(View view) {
        // The listener is optional, but the click is reported to analytics tracking either way.
        if (actionListener != null) {
            actionListener.onAction(this, rankingType);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * A null list is treated as empty, which clears both covers and hides the content.
     */
    public void setGroups(List<Group> groups) {
        if (groups == null) {
            groups = Collections.emptyList();
        }

        // With one group, the first cover shows group 0 and the next block clears the second
        // cover. With none, both covers are cleared.
        if (groups.size() > 0) {
            firstCover.setImageURI(GroupUtils.getBackgroundUri(groups.get(0)));
        } else {
            firstCover.setImageURI((String) null);
            secondCover.setImageURI((String) null);
        }

        if (groups.size() > 1) {
            secondCover.setImageURI(GroupUtils.getBackgroundUri(groups.get(1)));
        } else {
            secondCover.setImageURI((String) null);
        }

        // Old rows are removed first, so repeated calls replace the list instead of appending to
        // it.
        listContainer.removeAllViews();
        // The 32dp row height is converted to pixels once and used for every row.
        int itemHeight = DensityUtils.dpToPxInt(getContext(), 32.0F);
        for (int i = 0; i < groups.size(); i++) {
            TextView rankView = createRankItemView();
            // Rows use 1-based ranks followed by a dot and the name, so groups [A, B] give "1.A"
            // and "2.B". Every group gets a row; there is no cap.
            String itemText = (i + 1) + ".";
            itemText += groups.get(i).getName();
            rankView.setText(itemText);
            listContainer.addView(rankView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }

        // GONE removes the content from layout entirely when there are no groups.
        int visibility = groups.size() == 0 ? GONE : VISIBLE;
        ViewUtils.setVisibilityIfChanged(contentView, visibility);
    }

    /**
     * Each of the three known types sets its own icon and hint. Any other value, null included,
     * hides the icon (keeping its space), clears the hint and returns early, so the VISIBLE call
     * at the end is skipped.
     */
    public void setRankingType(LivenessCheckCycle type) {
        rankingType = type;
        if (type == LivenessCheckCycle.WEEKLY) {
            rankingIcon.setImageResource(R.mipmap.ic_rank_star_icon);
            hintView.setText(getResources().getString(R.string.group_view_group_ranking_card_hint_weekly));
        } else if (type == LivenessCheckCycle.PAY_LIVENESS) {
            rankingIcon.setImageResource(R.mipmap.ic_rank_money_icon);
            hintView.setText(getResources().getString(R.string.group_view_group_ranking_card_hint_pay_liveness));
        } else if (type == LivenessCheckCycle.FREE_LIVENESS) {
            rankingIcon.setImageResource(R.mipmap.ic_rank_hand_icon);
            hintView.setText(getResources().getString(R.string.group_view_group_ranking_card_hint_free_liveness));
        } else {
            ViewUtils.setVisibilityIfChanged(rankingIcon, INVISIBLE);
            hintView.setText("");
            return;
        }
        // Reached only for the three known types. It re-shows the icon in case an earlier unknown
        // type hid it.
        ViewUtils.setVisibilityIfChanged(rankingIcon, VISIBLE);
    }

    public GroupRankingCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void setOnActionListener(OnActionListener listener) {
        actionListener = listener;
    }

    /**
     * Receives the card and the ranking type stored at the moment of the tap.
     */
    public interface OnActionListener {
        void onAction(GroupRankingCardView cardView, LivenessCheckCycle type);
    }
}
