/*
 * Newer poster cell for one member, showing an avatar, username, role badge, member-count line and
 * description. initView inflates the layout, caches the views and registers one layout listener.
 * Once the username's parent container and both the username and role views have real widths, that
 * listener caps the username width so a long name cannot push the role badge out of the row. The
 * setters fill the views afterwards, and setRole also decides whether the badge is shown at all.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.R;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;

import app.checkin3.MemberCategory;

/**
 * 会员入选公告大图中的单个成员头像和昵称信息
 */
public class MemberPosterItemView2 extends FrameLayout {

    private ForegroundSimpleDraweeView avatarView;

    private TextView usernameView;
    private TextView descView;
    private TextView memberCountView;
    private TextView roleView;

    public MemberPosterItemView2(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public MemberPosterItemView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MemberPosterItemView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.health_admission_poster_item_layout2, this);

        usernameView = findViewById(R.id.username_textview);
        roleView = findViewById(R.id.role_textview);
        memberCountView = findViewById(R.id.member_count_textview);
        avatarView = findViewById(R.id.avatar_imageview);
        descView = findViewById(R.id.desc_textview);

        // 用户名的最大宽度为容器宽度减去角色标签所占的宽度
        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View container = (View) usernameView.getParent();
                // Widths are zero until a layout pass has measured the views. The listener does
                // nothing until all three are positive and stays registered, so it is called again
                // on later passes.
                if (container.getWidth() > 0 && usernameView.getWidth() > 0 && roleView.getWidth() > 0) {
                    // The same listener was added through three views' observers, so it is removed
                    // from each and the width cap is applied only once.
                    container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    usernameView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    roleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    MarginLayoutParams usernameLayoutParams = (MarginLayoutParams) usernameView.getLayoutParams();
                    MarginLayoutParams roleViewLayoutParams = (MarginLayoutParams) roleView.getLayoutParams();

                    // Space left for the username after padding, both views' margins and the role
                    // badge's width. Example: a 300px container with 10px padding on each side, no
                    // username margins, role margins of 4px left and 0 right, and a 60px badge
                    // gives 300 - 10 - 10 - 4 - 60 = 216px.
                    int maxWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight()
                            - usernameLayoutParams.leftMargin - usernameLayoutParams.rightMargin
                            - roleViewLayoutParams.leftMargin - roleView.getWidth() - roleViewLayoutParams.rightMargin;

                    usernameView.setMaxWidth(maxWidth);
                }
            }
        };
        ((View) usernameView.getParent()).getViewTreeObserver().addOnGlobalLayoutListener(listener);
        // Registered through each of the three views. The removal calls in onGlobalLayout undo all
        // three registrations.
        usernameView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        roleView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    public void setAvatarUrl(String url) {
        avatarView.setImageURI(url);
    }

    public void setUsername(String name) {
        usernameView.setText(name);
    }

    public void setDesc(String desc) {
        // Whitespace-only descriptions become null so the text view shows nothing rather than
        // blank spaces. For example, "  " is turned into null.
        if (desc != null && desc.trim().length() == 0) {
            desc = null;
        }
        descView.setText(desc);
    }

    public void setMemberCountText(int memberCount, int guest) {
        // Both numbers are format arguments to the member_count_format string resource, member
        // count first and guest count second.
        memberCountView.setText(getResources().getString(R.string.member_count_format, memberCount, guest));
    }

    public void setRole(MemberCategory memberCategory) {
        String roleText = null;
        int backgroundResource = 0;
        // Only OWNER, PARTNERS and GUESTS set a label and background; any other category leaves
        // roleText null. memberCategory must not be null, since switching on a null enum throws
        // NullPointerException.
        switch (memberCategory) {
            case OWNER:
                roleText = getResources().getString(R.string.partner);
                backgroundResource = R.drawable.background_shape_solid_007cb1_def_4corners;
                break;
            case PARTNERS:
                roleText = getResources().getString(R.string.vice_president);
                backgroundResource = R.drawable.background_shape_solid_007cb1_def_4corners;
                break;
            case GUESTS:
                roleText = getResources().getString(R.string.special_thanks_guest);
                backgroundResource = R.drawable.background_shape_solid_ffc110_def_4corners;
                break;
        }

        // Text and background are only changed when a label was chosen, so a hidden badge keeps
        // its earlier contents.
        if (!TextUtils.isEmpty(roleText)) {
            roleView.setText(roleText);
            roleView.setBackgroundResource(backgroundResource);
        }

        // The badge is GONE when no label applies, which also frees its width in the row.
        ViewUtils.setVisibilityIfChanged(roleView, TextUtils.isEmpty(roleText) ? GONE : VISIBLE);
    }
}
