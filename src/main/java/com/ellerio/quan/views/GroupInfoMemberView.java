/*
 * Shows one member row with avatar, username, role badge, description and an optional bottom
 * divider, and reports taps on the action area to a MemberActionListener. Editable mode makes the
 * action area clickable and shows the edit icon. limitUsernameWidth caps the username's width once
 * layout has settled, so the role badge beside it still fits; it runs at start-up and again on
 * every setEditableModel call.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.ViewUtils;

import app.checkin3.MemberCategory;

public class GroupInfoMemberView extends FrameLayout {
    private ResizeableSimpleDraweeView avatarView;
    private TextView usernameView;
    private TextView roleView;
    private View editIconView;
    private TextView descView;
    private View actionView;
    private View dividerView;

    /**
     * 事件触发回调监听器。
     */
    private MemberActionListener listener;
    public interface MemberActionListener {
        void onActionClick(GroupInfoMemberView sender);
    }

    public GroupInfoMemberView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public GroupInfoMemberView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public GroupInfoMemberView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_group_info_member, this);

        avatarView = (ResizeableSimpleDraweeView) findViewById(R.id.avatarView);
        usernameView = (TextView) findViewById(R.id.usernameView);
        roleView = (TextView) findViewById(R.id.roleView);
        editIconView = findViewById(R.id.editIconView);
        descView = (TextView) findViewById(R.id.descView);
        dividerView = findViewById(R.id.dividerView);

        // item touch action listener.
        actionView = findViewById(R.id.actionView);
        // The listener makes actionView clickable, which setEditableModel(false) below undoes, so
        // taps count only in editable mode.
        actionView.setOnClickListener(this::onActionClick);

        limitUsernameWidth();

        // 默认成员角色为其它成员分类。
        setRole(MemberCategory.OTHER_MEMBERS);

        setEditableModel(false);
    }

    @SensorsDataInstrumented
    private void onActionClick(View v) {
        if (listener != null) {
            listener.onActionClick(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setEditableModel(boolean editable) {
        actionView.setClickable(editable);
        // Each call registers another one-shot layout listener, which removes itself after the
        // first layout in which the sizes are ready.
        limitUsernameWidth();
        ViewUtils.setVisibilityIfChanged(editIconView, editable ? VISIBLE : GONE);
    }

    public void setRole(MemberCategory role) {
        // OTHER_MEMBERS hides the badge with INVISIBLE rather than GONE, so it keeps its space in
        // the layout; any other role shows its own text and background resources.
        if (role != MemberCategory.OTHER_MEMBERS) {
            ViewUtils.setVisibilityIfChanged(roleView, VISIBLE);
            roleView.setText(getResources().getString(role.mShowTextResId));
            roleView.setBackgroundResource(role.mShowBgDrawableResId);
        } else {
            ViewUtils.setVisibilityIfChanged(roleView, INVISIBLE);
        }
    }

    private void limitUsernameWidth() {
        // 计算用户名的最大宽度。
        roleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Zero sizes mean a pass before measurement; returning keeps the listener
                // registered, so it is tried again on the next layout.
                if (roleView.getWidth() == 0 || roleView.getHeight() == 0
                        || usernameView.getWidth() == 0 || usernameView.getHeight() == 0) {
                    // 通过监听view内容的尺寸，等待内容尺寸稳定再去计算宽度。
                    return;
                }

                View v = (View) roleView.getParent();
                if (v.getWidth() == 0 || v.getHeight() == 0) {
                    // 等待外层容器稳定后，再去计算。
                    return;
                }

                // 已经可以计算最大宽度了，所以去除布局改变的监听器。
                roleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                MarginLayoutParams usernamePara = (MarginLayoutParams) usernameView.getLayoutParams();
                MarginLayoutParams rolePara = (MarginLayoutParams) roleView.getLayoutParams();

                // The cap is what remains of the parent's inner width after the username's margins
                // and the badge with its margins; for example, a 360 px parent with 16 px padding
                // on each side, username margins 0 and 8, and a 40 px badge with 4 px margins
                // gives 360 - 32 - 8 - 48 = 272 px.
                int maxWidth = v.getWidth() - v.getPaddingStart() - v.getPaddingEnd() // 外部容器的内部宽度。
                        - (usernamePara.getMarginStart() + usernamePara.getMarginEnd()) // username左右边距。
                        - (rolePara.getMarginStart() + roleView.getWidth() + rolePara.getMarginEnd());
                usernameView.setMaxWidth(maxWidth);
            }
        });
    }

    public void setAvatar(String avatarUrl) {
        avatarView.setImageURI(avatarUrl);
    }

    public void setDesc(String desc) {
        descView.setText(desc);
    }

    public void setDescHint(String descHintText) {
        descView.setHint(descHintText);
    }

    public void setOnActionListener(MemberActionListener listener) {
        this.listener = listener;
    }

    public void setShowBottomDivider(boolean show) {
        // GONE removes the divider's space from the row's height, unlike the INVISIBLE role badge.
        ViewUtils.setVisibilityIfChanged(dividerView, show ? VISIBLE : GONE);
    }

    public void setUsername(String username) {
        usernameView.setText(username);
    }
}
