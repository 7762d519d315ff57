/*
 * Shows one answerer card, made of avatar, name, role badge, description, answer count and invite
 * button, and sends taps on these to an OnCardActionListener by view id. Starting values can come
 * from XML attributes. They are read before inflation and applied through the same setters callers
 * use. A one-time global layout listener caps the name width so the role badge still fits beside
 * it on the same line.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;

import app.checkin3.MemberCategory;

/**
 * 被提问者的卡片。
 */
public class QuestioneeCardView extends FrameLayout {

    /**
     * The divider and footer are looked up in init; no other code here uses them.
     */
    private View dividerView;
    private View stickyHintView;
    private View footerView;

    private ForegroundSimpleDraweeView avatarView;
    private TextView usernameView;
    private TextView roleView;
    private TextView descView;

    private View answerCountContainer;
    private TextView answerCountIcon;
    private TextView answerCountView;
    private View inviteButton;

    /**
     * These fields mirror the last values passed to the setters. memberRole starts as
     * OTHER_MEMBERS, which shows no badge.
     */
    private String avatarUrl;
    private MemberCategory memberRole = MemberCategory.OTHER_MEMBERS;
    private String username;
    private int answerCount;
    private String desc;

    private OnCardActionListener actionListener;

    public QuestioneeCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuestioneeCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QuestioneeCardView);
            avatarUrl = typedArray.getString(R.styleable.QuestioneeCardView_qcv_avatar_url);
            username = typedArray.getString(R.styleable.QuestioneeCardView_qcv_username);
            // If the stored index maps to no category, getByIndex returns null and the default
            // role is kept.
            MemberCategory role = MemberCategory.getByIndex(
                    typedArray.getInt(R.styleable.QuestioneeCardView_qcv_role, memberRole.mIndex));
            if (role != null) {
                memberRole = role;
            }

            desc = typedArray.getString(R.styleable.QuestioneeCardView_qcv_desc);

            answerCount = typedArray.getInt(R.styleable.QuestioneeCardView_qcv_answer_count, 0);
            typedArray.recycle();
        }

        // Inflation has to come after the attributes are read and before the setters run, since
        // the setters write into views found here.
        FrameLayout.inflate(context, R.layout.group_section_questionee_card_view, this);

        stickyHintView = findViewById(R.id.sticky_hint_view);
        avatarView = findViewById(R.id.avatar_view);
        usernameView = findViewById(R.id.name_view);
        roleView = findViewById(R.id.role_view);
        descView = findViewById(R.id.desc_view);
        answerCountContainer = findViewById(R.id.answer_count_container);
        answerCountView = findViewById(R.id.answer_count_view);
        answerCountIcon = findViewById(R.id.answer_count_icon);
        inviteButton = findViewById(R.id.invite_button);

        dividerView = findViewById(R.id.divider_view);
        footerView = findViewById(R.id.footer_view);

        if (!TextUtils.isEmpty(avatarUrl)) {
            setAvatarUrl(avatarUrl);
        }
        setUsername(username);
        setRole(memberRole);
        setDesc(desc);
        setAnswerCount(answerCount);

        OnClickListenerImpl onClickListener = new OnClickListenerImpl();
        inviteButton.setOnClickListener(onClickListener);
        avatarView.setOnClickListener(onClickListener);
        usernameView.setOnClickListener(onClickListener);
        answerCountContainer.setOnClickListener(onClickListener);

        // The listener is registered on three observers. Once the container, name and role all
        // have a width, it removes every registration so it runs only once, then sizes the name.
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View container = (View) usernameView.getParent();
                if (container.getWidth() > 0
                        && usernameView.getWidth() > 0
                        && roleView.getWidth() > 0) {
                    container.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    usernameView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    roleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    adjustUsernameWidth();
                }
            }
        };

        View usernameContainer = (View) usernameView.getParent();
        usernameContainer.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        usernameView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        roleView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Caps the name at the room left over for it. For example, a 600px container with 20px padding
     * on each side, a name with an 8px right margin and a 100px role badge with an 8px left margin
     * gives 600-40-8-8-100 = 444px.
     */
    private void adjustUsernameWidth() {
        View container = (View) usernameView.getParent();

        ViewGroup.MarginLayoutParams usernameViewLayoutParams = ((ViewGroup.MarginLayoutParams) usernameView.getLayoutParams());
        ViewGroup.MarginLayoutParams roleViewLayoutParams = ((ViewGroup.MarginLayoutParams) roleView.getLayoutParams());
        int targetMaxWidth = container.getWidth()
                - container.getPaddingLeft() - container.getPaddingRight()
                - usernameViewLayoutParams.leftMargin - usernameViewLayoutParams.rightMargin
                - roleViewLayoutParams.leftMargin - roleView.getWidth() - roleViewLayoutParams.rightMargin;
        usernameView.setMaxWidth(targetMaxWidth);
    }

    public void setOnActionListener(OnCardActionListener listener) {
        this.actionListener = listener;
    }

    public void setAvatarUrl(String url) {
        this.avatarUrl = url;
        avatarView.setImageURI(url);
    }

    public void setUsername(String name) {
        this.username = name;
        usernameView.setText(name);
    }

    /**
     * Counts up to 1000 are shown exactly; above that the count is divided by 1000 with integer
     * division, so 1001 shows "1k+" and 2500 shows "2k+". A count of zero or less disables the
     * count views.
     */
    public void setAnswerCount(int count) {
        this.answerCount = count;
        answerCountView.setText("" + (this.answerCount <= 1000 ? this.answerCount : this.answerCount / 1000 + "k+"));
        ViewUtils.setEnabledIfChanged(answerCountView, this.answerCount > 0);
        ViewUtils.setEnabledIfChanged(answerCountIcon, this.answerCount > 0);
        ViewUtils.setEnabledIfChanged(answerCountContainer, this.answerCount > 0);
    }

    /**
     * Blank or whitespace-only text is stored and shown as null, so the description is cleared.
     */
    public void setDesc(String desc) {
        if (desc != null && desc.trim().length() == 0) {
            desc = null;
        }
        this.desc = desc;
        descView.setText(desc);
    }

    public void setShowStickyHint(boolean showStickyHint) {
        ViewUtils.setVisibilityIfChanged(stickyHintView, showStickyHint ? View.VISIBLE : View.GONE);
    }

    /**
     * role must not be null, since a switch on a null enum throws NullPointerException. Only
     * OWNER, PARTNERS and GUESTS get a label, and partners reuse the owner background. Any other
     * role leaves roleValue null and hides the badge without changing its text.
     */
    public void setRole(MemberCategory role) {
        this.memberRole = role;

        String roleValue = null;
        int roleBg = 0;
        switch (role) {
            case OWNER:
                roleValue = getResources().getString(R.string.group_role_owner);
                roleBg = R.drawable.shape_role_owner_bg;
                break;
            case PARTNERS:
                roleValue = getResources().getString(R.string.group_role_partner);
                roleBg = R.drawable.shape_role_owner_bg;
                break;
            case GUESTS:
                roleValue = getResources().getString(R.string.group_role_guest);
                roleBg = R.drawable.shape_role_guest_bg;
                break;
        }
        if (!TextUtils.isEmpty(roleValue)) {
            roleView.setText(roleValue);
            roleView.setBackgroundResource(roleBg);
        }
        ViewUtils.setVisibilityIfChanged(roleView, TextUtils.isEmpty(roleValue) ? GONE : VISIBLE);
    }

    /**
     * 动作的回调接口。
     */
    public interface OnCardActionListener {

        void onInviteClick(QuestioneeCardView cardView);

        void onUsernameClick(QuestioneeCardView cardView);

        void onAvatarClick(QuestioneeCardView cardView);

        void onAnswerCountClick(QuestioneeCardView cardView);
    }

    /**
     * Routes by view id to the four clickable views registered in init. The tracking call runs
     * after every click, even when no listener is set.
     */
    private class OnClickListenerImpl implements OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.invite_button:
                    if (actionListener != null) {
                        actionListener.onInviteClick(QuestioneeCardView.this);
                    }
                    break;
                case R.id.avatar_view:
                    if (actionListener != null) {
                        actionListener.onAvatarClick(QuestioneeCardView.this);
                    }
                    break;
                case R.id.name_view:
                    if (actionListener != null) {
                        actionListener.onUsernameClick(QuestioneeCardView.this);
                    }
                    break;
                case R.id.answer_count_container:
                    if (actionListener != null) {
                        actionListener.onAnswerCountClick(QuestioneeCardView.this);
                    }
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
