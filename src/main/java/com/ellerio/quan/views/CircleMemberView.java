/*
 * One member slot in the group display, showing an avatar, a username, owner and admin icons, a
 * red-point badge and an empty placeholder. XML attributes set the first state and choose the
 * compact or full layout at inflation. The empty, icon and badge flags are cached, so refreshState
 * and setEmpty can each change one part and keep the other. Every visibility decision goes through
 * updateVisibility.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.ViewUtils;

public class CircleMemberView extends LinearLayout {

    private View badgeView;

    private SimpleDraweeView avatarView;
    private View ownerIcon;
    private View adminIcon;
    private View emptyView;
    private TextView usernameView;

    /**
     * Read only before inflation, so changing it later has no effect on the inflated layout.
     */
    private boolean compactLayout;
    private boolean empty;
    private boolean showIcons;
    private boolean showBadge;
    private String avatarUrl;
    private String username;

    public CircleMemberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public CircleMemberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public void refreshState(boolean showIcons, boolean showBadge) {
        updateVisibility(empty, showIcons, showBadge);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Attributes are read by index into R.styleable.CircleMemberView: 0 avatar URL, 1
            // empty, 2 badge, 3 icons, 4 compact, 5 username. These indices must follow the
            // styleable's declaration order.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleMemberView);

            compactLayout = ta.getBoolean(4, false);
            empty = ta.getBoolean(1, false);
            showBadge = ta.getBoolean(2, false);
            showIcons = ta.getBoolean(3, false);
            avatarUrl = ta.getString(0);
            username = ta.getString(5);

            ta.recycle();
        }

        // Both layouts must contain every id looked up below, because findViewById runs against
        // whichever layout is inflated.
        inflate(context, compactLayout ? R.layout.item_circle_member_compact_layout : R.layout.item_circle_member_view, this);

        badgeView = findViewById(R.id.circle_member_red_point_view);

        avatarView = findViewById(R.id.member_avatar_view);
        ownerIcon = findViewById(R.id.icon_owner_view);
        adminIcon = findViewById(R.id.icon_admin_view);
        emptyView = findViewById(R.id.empty_member_view);
        usernameView = findViewById(R.id.username_view);

        // Skipped for an empty URL here, although setAvatarUrl would itself substitute a
        // placeholder URI.
        if (!TextUtils.isEmpty(avatarUrl)) {
            setAvatarUrl(avatarUrl);
        }

        updateVisibility(empty, showIcons, showBadge);

        // username stays null when no attributes were given, which sets empty text.
        setUsername(username);
    }

    public View getAvatarDraweeView() {
        return avatarView;
    }

    public void setAvatarUrl(String avatarUrl) {

        // A null or empty URL is replaced by a fixed non-empty URI, so the drawee is always given
        // some URI and any image from an earlier URL is replaced.
        this.avatarUrl = TextUtils.isEmpty(avatarUrl) ? "http://null" : avatarUrl;
        avatarView.setImageURI(this.avatarUrl);
    }

    /**
     * Keeps the cached icon and badge flags and changes only the empty state.
     */
    public void setEmpty(boolean empty) {
        updateVisibility(empty, showIcons, showBadge);
    }

    public void setUsername(String username) {
        this.username = username;
        usernameView.setText(username);
    }

    /**
     * Empty mode wins over both flags: only the placeholder shows. Otherwise the badge needs
     * showBadge, while the owner icon, admin icon and name need either flag. Example: showIcons
     * false and showBadge true show everything except the placeholder. INVISIBLE is used so that
     * the slot keeps its size.
     */
    private void updateVisibility(boolean empty, boolean showIcons, boolean showBadge) {
        // 先更新成员变量,然后其他地方可能会用到
        this.empty = empty;
        this.showIcons = showIcons;
        this.showBadge = showBadge;

        if (empty) {
            ViewUtils.setVisibilityIfChanged(badgeView, INVISIBLE);

            ViewUtils.setVisibilityIfChanged(ownerIcon, INVISIBLE);
            ViewUtils.setVisibilityIfChanged(adminIcon, INVISIBLE);
            ViewUtils.setVisibilityIfChanged(usernameView, INVISIBLE);
            ViewUtils.setVisibilityIfChanged(avatarView, INVISIBLE);
            ViewUtils.setVisibilityIfChanged(emptyView, VISIBLE);
        } else {
            ViewUtils.setVisibilityIfChanged(badgeView, showBadge ? VISIBLE : INVISIBLE);

            ViewUtils.setVisibilityIfChanged(ownerIcon, (showBadge || showIcons) ? VISIBLE : INVISIBLE);
            ViewUtils.setVisibilityIfChanged(adminIcon, (showBadge || showIcons) ? VISIBLE : INVISIBLE);
            ViewUtils.setVisibilityIfChanged(usernameView, (showBadge || showIcons) ? VISIBLE : INVISIBLE);
            ViewUtils.setVisibilityIfChanged(avatarView, VISIBLE);
            ViewUtils.setVisibilityIfChanged(emptyView, INVISIBLE);
        }
    }
}
