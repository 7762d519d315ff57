/*
 * Renders one user row: avatar, display name and formatted id with keyword highlighting, and two
 * follow buttons, only one of which is visible at a time. Each button click reports a new state to
 * a single FollowStateListener and is also tracked for analytics. A click does not change the
 * buttons; the owner must call setFollowedStatus once the change is known.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.HtmlUtils;
import com.ellerio.quan.utils.ViewUtils;

public class FollowView extends FrameLayout {
    private ResizeableSimpleDraweeView avatarView;
    private TextView nameView;
    private TextView idView;
    private View unfollowButton;
    private View followButton;

    /**
     * Read once in init and passed into the HTML markup for keyword matches.
     */
    private int highlightColor;

    private FollowStateListener listener;

    public FollowView(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflates into this FrameLayout itself, so the lookups below search the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_follow_item, this);
        avatarView = (ResizeableSimpleDraweeView) findViewById(R.id.v_avatar);
        nameView = (TextView) findViewById(R.id.tv_name);
        idView = (TextView) findViewById(R.id.tv_id);
        followButton = findViewById(R.id.bt_follow);
        unfollowButton = findViewById(R.id.bt_unfollow);
        followButton.setOnClickListener(this::onFollowClick);
        unfollowButton.setOnClickListener(this::onUnfollowClick);
        highlightColor = getResources().getColor(R.color.quan_blue);
    }

    /**
     * followButton is the one visible while followed, and clicking it reports newState false.
     */
    @SensorsDataInstrumented
    private void onFollowClick(View v) {
        if (listener != null) {
            listener.onFollowChanged(FollowView.this, false);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * unfollowButton is the one visible while not followed, and clicking it reports newState true.
     */
    @SensorsDataInstrumented
    private void onUnfollowClick(View v) {
        if (listener != null) {
            listener.onFollowChanged(FollowView.this, true);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public FollowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FollowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setAvatarUrl(String avatarUrl) {
        avatarView.setImageURI(avatarUrl);
    }

    public void setDisplayName(String displayName, @Nullable String keyword) {
        // HtmlUtils returns markup, which Html.fromHtml turns into styled text; keyword may be
        // null.
        final String text = HtmlUtils.highlightMatches(displayName, keyword, highlightColor);
        nameView.setText(Html.fromHtml(text));
    }

    public void setUniqueId(String uniqueId, @Nullable String keyword) {
        // Highlighting runs on the string already placed in the localized id format, not on the
        // bare id.
        final String idFormat = getResources().getString(R.string.quan_id_format, uniqueId);
        final String text = HtmlUtils.highlightMatches(idFormat, keyword, highlightColor);
        idView.setText(Html.fromHtml(text));
    }

    /**
     * Exactly one button is visible: true shows followButton and hides unfollowButton, and false
     * does the reverse.
     */
    public void setFollowedStatus(boolean followed) {
        ViewUtils.setVisibilityIfChanged(followButton, followed ? VISIBLE : GONE);
        ViewUtils.setVisibilityIfChanged(unfollowButton, followed ? GONE : VISIBLE);
    }

    public void setOnActionListener(FollowStateListener listener) {
        this.listener = listener;
    }

    public interface FollowStateListener {
        void onFollowChanged(FollowView view, boolean newState);
    }
}
