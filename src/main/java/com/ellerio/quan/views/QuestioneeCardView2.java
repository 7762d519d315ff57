/*
 * Shows one Q&A participant as a vertical card with a name, a role tag, an avatar, a description
 * and an answer count, plus a join button and hint views. Taps are forwarded to an
 * OnActionListener. Each constructor inflates the layout, binds the child views, then runs the
 * current field values through the public setters so every view starts in a matching state. A
 * global layout listener runs once and caps the name width after the row has been measured, so the
 * role tag keeps its room. Each setter stores its value in a field before updating the view, and
 * visibility and enabled changes go through the ViewUtils helpers.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;

import app.checkin3.MemberCategory;

/** 展示问答参与人信息的统一view */
public class QuestioneeCardView2 extends LinearLayout {
    private TextView nameView;
    private TextView roleView;
    private View answerCountDivider;

    private TextView answerCountView;
    private View answerCountContainer;

    private ForegroundSimpleDraweeView avatarView;
    private TextView descView;
    private TextView joinButton;
    private View hintContainer;
    private View extraContainer;
    private View guestTag;
    private View stickyHintView;

    private String username;

    /**
     * OTHER_MEMBERS makes setRole produce no text, so a new card starts with the role tag hidden.
     */
    private MemberCategory role = MemberCategory.OTHER_MEMBERS;
    private String avatarUrl;
    private String desc;
    private int answerCount;

    private OnActionListener actionListener;

    public QuestioneeCardView2(Context context) {
        super(context);
        initView(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.view_questionee_card2, this);

        nameView = (TextView) findViewById(R.id.name);
        roleView = (TextView) findViewById(R.id.role);
        answerCountDivider = findViewById(R.id.divider);
        answerCountView = (TextView) findViewById(R.id.answer_count);
        answerCountContainer = findViewById(R.id.answer_container);
        avatarView = (ForegroundSimpleDraweeView) findViewById(R.id.avatar);
        descView = (TextView) findViewById(R.id.desc);
        joinButton = (TextView) findViewById(R.id.join);
        hintContainer = findViewById(R.id.hint_container);
        extraContainer = findViewById(R.id.extra_container);
        guestTag = findViewById(R.id.guest_tag);
        stickyHintView = findViewById(R.id.sticky_hint);

        // During construction avatarUrl still holds its default, so no image is requested until
        // setAvatarUrl is called from outside.
        if (!TextUtils.isEmpty(avatarUrl)) {
            setAvatarUrl(avatarUrl);
        }
        setUsername(username);
        setRole(role);
        setDesc(desc);
        setAnswerCount(answerCount); // 设置答案数，同时会更新答案数相关view的状态

        // One listener instance serves all five targets and dispatches by view id. The answer
        // count click is wired to the divider view, not to the count text, and hintContainer
        // reports as onStickyHintClick.
        OnClickListenerImpl listener = new OnClickListenerImpl();
        nameView.setOnClickListener(listener);
        answerCountDivider.setOnClickListener(listener);
        avatarView.setOnClickListener(listener);
        joinButton.setOnClickListener(listener);
        hintContainer.setOnClickListener(listener);

        // nameView填满右侧剩余空间的处理
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 确保ParentView、NameView和RoleView都完成了layout
                View parentView = (View) nameView.getParent();
                // Widths read 0 before the first layout pass. Waiting until all three are positive
                // means adjustNameWidth subtracts real measured sizes.
                if (parentView.getWidth() > 0 && nameView.getWidth() > 0 && roleView.getWidth() > 0) {
                    // The listener is removed from each observer it was added to, so
                    // adjustNameWidth runs once. Later changes to the role text or the parent
                    // width do not recompute the cap.
                    parentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    nameView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    roleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    adjustNameWidth(); // 只执行一次
                }
            }
        };

        // 此时NameView是还未知宽度，因此监听nameView和roleView的总【Layout】监听
        ((View) nameView.getParent()).getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        nameView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        roleView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    /** 限制NameView的最大宽度，给RoleView留出空间 */
    private void adjustNameWidth() {
        View parentView = (View) nameView.getParent();
        MarginLayoutParams nameLp = (MarginLayoutParams) nameView.getLayoutParams();
        MarginLayoutParams roleLp = (MarginLayoutParams) roleView.getLayoutParams();
        // The name may use the parent's inner width minus both views' horizontal margins and the
        // role tag's measured width. Example: parent 300 with padding 10 and 10, name margins 0
        // and 4, role margins 4 and 0, role 60 wide gives 300-10-10-0-4-4-60-0 = 212.
        int w = parentView.getWidth() - parentView.getPaddingLeft() - parentView.getPaddingRight() -
                nameLp.leftMargin - nameLp.rightMargin -
                roleLp.leftMargin - roleView.getWidth() - roleLp.rightMargin;
        nameView.setMaxWidth(w);
    }

    /** 设置 extra view 以及 guest 标签的可见性 */
    public void setExtraVisibility(boolean showExtra, boolean showGuestTag) {
        ViewUtils.setVisibilityIfChanged(extraContainer, showExtra ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibilityIfChanged(guestTag, showGuestTag ? View.VISIBLE : View.GONE);
    }

    /** 设置参与按钮的样式 */
    public void setJoinState(boolean joined, boolean showJoinHint) {
        // A joined state disables the button so it cannot be pressed again. The text, the color
        // list and the background switch on the same flag.
        ViewUtils.setEnabledIfChanged(joinButton, !joined);
        joinButton.setText(joined ? R.string.already_join : R.string.join_question);
        joinButton.setTextColor(getResources().getColorStateList(joined ? R.color.trans70_white : R.color.white));
        joinButton.setBackgroundResource(joined ? R.drawable.bg_join_question_disable : R.drawable.bg_join_question);

        ViewUtils.setVisibilityIfChanged(hintContainer, showJoinHint ? View.VISIBLE : View.GONE);
    }

    /** 设置答案数 */
    public void setAnswerCount(int count) {
        this.answerCount = count;
        // Counts up to 1000 are shown exactly. Above that, integer division truncates to
        // thousands: 1000 shows "1000", 1001 shows "1k+" and 2999 shows "2k+".
        answerCountView.setText(getResources().getString(R.string.profile_answer_count, answerCount <= 1000 ? answerCount + "" : (answerCount / 1000 + "k+") + ""));

        // A zero or negative count disables the divider, which is the answer count click target,
        // and hides the count container.
        ViewUtils.setEnabledIfChanged(answerCountDivider, answerCount > 0);
        ViewUtils.setVisibilityIfChanged(answerCountContainer, answerCount > 0 ? View.VISIBLE : View.GONE);
    }

    public void setAvatarUrl(String url) {
        avatarUrl = url;
        avatarView.setImageURI(avatarUrl);
    }

    public void setDesc(String desc) {
        // A whitespace-only description is normalized to null, so the view shows empty text and
        // the field never holds blank text.
        if (desc != null && desc.trim().length() == 0) {
            desc = null;
        }
        this.desc = desc;
        descView.setText(this.desc);
    }

    public void setRole(MemberCategory role) {
        this.role = role;

        String roleText = null;
        // Only GUESTS switch to the non-static background. OWNER and PARTNERS keep the static one.
        int roleBgDrawableResId = R.drawable.bg_member_role_tag_static;
        // The role must not be null, because a switch on a null enum throws NullPointerException.
        switch (role) {
            case OWNER:
                // 群主
                roleText = getResources().getString(R.string.role_owner);
                break;
            case PARTNERS:
                // 合伙人
                roleText = getResources().getString(R.string.role_partner);
                break;
            case GUESTS:
                // 嘉宾
                roleText = getResources().getString(R.string.role_guest);
                roleBgDrawableResId = R.drawable.bg_member_role_tag;
                break;
        }

        // For unlisted categories roleText stays null. The old text and background are left in
        // place, but the tag is hidden below.
        if (!TextUtils.isEmpty(roleText)) {
            roleView.setText(roleText);
            roleView.setBackgroundResource(roleBgDrawableResId);
        }
        ViewUtils.setVisibilityIfChanged(roleView, TextUtils.isEmpty(roleText) ? GONE : VISIBLE);
    }

    public void setUsername(String username) {
        this.username = username;
        nameView.setText(this.username);
    }

    public QuestioneeCardView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    public QuestioneeCardView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs);
    }

    public void setOnActionListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /** 设置是否显示吸顶的提示view */
    public void setShowStickyHintView(boolean showStickyHint) {
        ViewUtils.setVisibilityIfChanged(stickyHintView, showStickyHint ? View.VISIBLE : View.GONE);
    }

    /** 点击事件统一添加代码 */
    private class OnClickListenerImpl implements OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // With no listener set, the click is still passed to the analytics tracker before
            // returning, so the tracker sees each click once on either path.
            if (actionListener == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            switch (v.getId()) {
                case R.id.name:
                    if (actionListener != null) {
                        actionListener.onNameClick(QuestioneeCardView2.this);
                    }
                    break;
                case R.id.divider:
                    if (actionListener != null) {
                        actionListener.onAnswerCountClick(QuestioneeCardView2.this);
                    }
                    break;
                case R.id.avatar:
                    if (actionListener != null) {
                        actionListener.onAvatarClick(QuestioneeCardView2.this);
                    }
                    break;
                case R.id.join:
                    if (actionListener != null) {
                        actionListener.onJoinClick(QuestioneeCardView2.this);
                    }
                    break;
                case R.id.hint_container:
                    if (actionListener != null) {
                        actionListener.onStickyHintClick(QuestioneeCardView2.this);
                    }
                    break;
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Each callback receives the card itself, so one listener can serve many cards and tell them
     * apart.
     */
    public interface OnActionListener {
        /** 点击了名字 */
        void onNameClick(QuestioneeCardView2 itemView);

        /** 点击了回答数 */
        void onAnswerCountClick(QuestioneeCardView2 itemView);

        /** 点击了头像 */
        void onAvatarClick(QuestioneeCardView2 itemView);

        /** 点击了参与 */
        void onJoinClick(QuestioneeCardView2 itemView);

        /** 点击了提示view */
        void onStickyHintClick(QuestioneeCardView2 itemView);
    }
}
