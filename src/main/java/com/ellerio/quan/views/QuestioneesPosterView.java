/*
 * Builds a poster of up to twenty answerers, each shown as a MemberPosterItemView2 row in a
 * vertical container, with a title, a formatted post date and a QR code for a group invite URL.
 * setQuestionees copies the input and rebuilds every row. setShowGuest only toggles the visibility
 * of rows that already exist. Each row keeps its Answerer as its view tag, which is how
 * setShowGuest finds guest rows without a rebuild.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Answerer;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.utils.MemberUtils;
import com.ellerio.quan.utils.DateUtils2;
import com.ellerio.quan.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import app.checkin3.MemberCategory;

/** 问答参与人合照 */
public class QuestioneesPosterView extends FrameLayout {
    private TextView titleView;
    private TextView dateView;
    private LinearLayout answerersContainer;
    private QRCodeImageView qrCodeView;

    private final List<Answerer> questionees = new ArrayList<>();
    /**
     * Defaults to true. refreshItems and setShowGuest both read it, so rows built after a toggle
     * follow the same rule.
     */
    private boolean showGuest = true;

    public QuestioneesPosterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /** 将Answerer的Role转换成MemberCategory */
    private MemberCategory convertRole(Answerer.Role role) {
        // A null role or any role not listed maps to null, which is then passed straight to the
        // item's setRole.
        if (role == null) {
            return null;
        }
        switch (role) {
            case OWNER:
                return MemberCategory.OWNER;
            case PARTNER:
                return MemberCategory.PARTNERS;
            case GUEST:
                return MemberCategory.GUESTS;
            default:
                return null;
        }
    }

    /**
     * Returns null when the answerer has no Member, and refreshItems then adds no row for that
     * entry.
     */
    private MemberPosterItemView2 createItemView(Answerer answerer) {
        Member member = answerer.getMember();
        if (member == null) {
            return null;
        }
        MemberPosterItemView2 itemView = new MemberPosterItemView2(getContext());
        itemView.setUsername(MemberUtils.getDisplayName(member));
        itemView.setRole(convertRole(answerer.getRole()));
        itemView.setMemberCountText(answerer.getTopicsCount(), answerer.getLikedCount());
        itemView.setAvatarUrl(MemberUtils.getDisplayAvatar(member));
        itemView.setDesc(member.getDescription());

        // The tag is what setShowGuest later reads to find the answerer's role.
        itemView.setTag(answerer);
        return itemView;
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_questionees_poster, this);

        titleView = (TextView) findViewById(R.id.title);
        dateView = (TextView) findViewById(R.id.date);
        answerersContainer = (LinearLayout) findViewById(R.id.answerers_container);
        qrCodeView = (QRCodeImageView) findViewById(R.id.qr_code);
    }

    private void refreshItems() {
        // Rows are rebuilt from scratch on each refresh, not reused.
        answerersContainer.removeAllViews();

        for (Answerer answerer : questionees) {
            MemberPosterItemView2 itemView = createItemView(answerer);
            // itemView 理论上不为null
            if (itemView != null) {
                answerersContainer.addView(itemView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            // A row is hidden only when guests are off and the answerer's role is GUEST. Every
            // other row is shown.
            ViewUtils.setVisibilityIfChanged(itemView, !showGuest && answerer.getRole() == Answerer.Role.GUEST ? View.GONE : View.VISIBLE);
        }
    }

    public void setTitleAndDate(String title, long postTimeMs) {
        titleView.setText(title);
        // The post time in milliseconds is formatted to minute precision by DateUtils2 and placed
        // into the post_date template.
        dateView.setText(getResources().getString(R.string.post_date, DateUtils2.formatMinuteDate(postTimeMs)));
    }

    public void setQuestionees(List<Answerer> questionees) {
        this.questionees.clear();
        if (questionees != null) {
            // The list is capped at twenty: a 25-entry input keeps its first 20 in order. A null
            // input leaves the list empty, and refreshItems then clears the poster.
            int maxCount = 20;
            if (questionees.size() > maxCount) {
                // addAll copies the elements of the subList view into this list, so the stored
                // list does not depend on the caller's list afterwards.
                this.questionees.addAll(questionees.subList(0, maxCount));
            } else {
                this.questionees.addAll(questionees);
            }
        }

        refreshItems();
    }

    public void setShowGuest(boolean showGuest) {
        this.showGuest = showGuest;

        // 不需要提交refresh，只需要将游客隐藏或显示即可
        for (int i = 0; i < answerersContainer.getChildCount(); i++) {
            View child = answerersContainer.getChildAt(i);
            if (child instanceof MemberPosterItemView2) {
                Object tag = ((MemberPosterItemView2) child).getTag();
                if (tag instanceof Answerer) {
                    ViewUtils.setVisibilityIfChanged(child, !showGuest && ((Answerer) tag).getRole() == Answerer.Role.GUEST ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    public QuestioneesPosterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public boolean isShowGuest() {
        return showGuest;
    }

    public void setGroupInviteUrl(String groupInviteUrl) {
        qrCodeView.setCodeUrl(groupInviteUrl);
    }
}
