/*
 * Shows one of five fixed notices in a bottom sheet dialog, chosen by the integer code in a Status
 * object. The constructor inflates the layout, binds the views through ButterKnife and sets the
 * icon, texts and visibilities once in applyStatus; the code is not read again later. Taps go to
 * two optional listeners: the main button reaches ActionListener, like and unlike reach
 * RatingListener, and the ignore view reaches both, rating first.
 */
package com.ellerio.quan.views;

import android.content.Context;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellerio.quan.R;
import com.ellerio.quan.models.Group2;
import com.ellerio.quan.utils.StringUtils;
import com.ellerio.quan.utils.TimeUtils;
import com.ellerio.quan.utils.ViewUtils;

public class SimpleBottomSheetDialog extends BottomSheetDialog {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_rating)
    LinearLayout mLLRating;
    @BindView(R.id.iv_notify)
    ImageView mIvNotify;
    @BindView(R.id.tv_description)
    TextView mTvDescription;
    @BindView(R.id.tv_btn)
    TextView mTvBtn;
    @BindView(R.id.tv_ignore)
    TextView mTvIgnore;

    /**
     * Read once during construction, so calling setGroup on this Status afterwards does not change
     * the text shown.
     */
    private final Status status;
    private ActionListener actionListener;
    private RatingListener ratingListener;

    public SimpleBottomSheetDialog(Context context, Status status, ActionListener actionListener) {
        super(context);
        this.status = status;
        // The content view must exist before binding, because binding looks up every annotated
        // view by id, and binding must precede applyStatus, which writes to those views.
        setContentView(R.layout.bottom_sheet_settings);
        ButterKnife.bind(this, this);
        applyStatus();

        // Assigned after applyStatus, which does not read it; only click reads it, and while it is
        // null click does nothing.
        this.actionListener = actionListener;
    }

    public void setRatingListener(RatingListener ratingListener) {
        this.ratingListener = ratingListener;
    }

    /**
     * The ignore view is also wired to click, so one tap on it calls RatingListener.onIgnore here
     * and then ActionListener.onIgnore, and a caller that sets both listeners gets both callbacks.
     */
    @OnClick({R.id.tv_like, R.id.tv_unlike, R.id.tv_ignore})
    void ratingClick(View view) {
        if (ratingListener == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_ignore:
                ratingListener.onIgnore(this);
                break;
            case R.id.tv_like:
                ratingListener.onLike(this);
                break;
            case R.id.tv_unlike:
                ratingListener.onUnlike(this);
                break;
        }
    }

    /**
     * Only the main button and the ignore view reach this method; like and unlike never do.
     */
    @OnClick({R.id.tv_btn, R.id.tv_ignore})
    void click(View view) {
        if (actionListener == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_btn:
                actionListener.onButtonClick(this);
                break;
            case R.id.tv_ignore:
                actionListener.onIgnore(this);
                break;
        }
    }

    /**
     * Codes 0 to 4 each select one setup; any other code matches no case and leaves the icon,
     * texts and visibilities as the inflated layout defines them.
     */
    private void applyStatus() {
        switch (status.getStatus()) {
            case Status.GROUP_CREATED_NOTICE:
                showCreatedGroupNotice();
                break;
            case Status.SERVICE_RENEW_WARN:
                showRenewWarning();
                break;
            case Status.GROUP_NEED_RENEW:
                showGroupRenewNotice();
                break;
            case Status.RATING_QUESTION:
                showRatingQuestion();
                break;
            case Status.REWARD_BONUS_NOTICE:
                showRewardBonus();
                break;
            default:
                break;
        }
    }

    /**
     * Only this notice hides the main button and shows the like and unlike row, so it never sets
     * mTvBtn's text.
     */
    private void showRatingQuestion() {
        mIvNotify.setImageResource(R.mipmap.ic_rating_group_notify);

        mTvIgnore.setText(R.string.close);
        mTvTitle.setText(R.string.rating_group_question);
        mTvDescription.setText(R.string.your_answer_will_be_helpful);

        ViewUtils.setVisibilityIfChanged(mTvBtn, View.GONE);
        ViewUtils.setVisibilityIfChanged(mLLRating, View.VISIBLE);
    }

    private void showRenewWarning() {
        mIvNotify.setImageResource(R.mipmap.ic_setting_notify_renew);

        mTvIgnore.setText(R.string.close);
        mTvTitle.setText(R.string.renew_warn);
        mTvBtn.setText(R.string.member_renew);
        mTvDescription.setText(R.string.your_service_is_expired_please_renew_in_time);

        ViewUtils.setVisibilityIfChanged(mTvBtn, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(mLLRating, View.GONE);
    }

    /**
     * Title, buttons and visibilities are set before the group checks, so the sheet is complete
     * without a group or plan; only the description depends on them.
     */
    private void showGroupRenewNotice() {
        mIvNotify.setImageResource(R.mipmap.ic_setting_notify_renew);

        mTvIgnore.setText(R.string.think_again);
        mTvTitle.setText(R.string.renew_group_warn);
        mTvBtn.setText(R.string.setting_renew);
        ViewUtils.setVisibilityIfChanged(mTvBtn, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(mLLRating, View.GONE);

        if (status.getGroup() == null) {
            return;
        }

        // A null payment info makes this chain throw NullPointerException, which is swallowed;
        // then, as with a null plan, the description keeps the layout's own text.
        try {
            Group2.GroupPaymentPlan paymentPlan = status.getGroup().getPaymentInfo().getPaymentPlan();
            if (paymentPlan == null) {
                return;
            }

            long start = paymentPlan.getStartTime();
            long end = paymentPlan.getEndTime();

            // The plan's start and end times are formatted by TimeUtils.formatTime and fill the
            // two arguments of the notice string, start first.
            String description = StringUtils.format(R.string.group_owner_renew_group_notice,
                    TimeUtils.formatTime(start),
                    TimeUtils.formatTime(end));
            mTvDescription.setText(description);
        }
        catch (Exception e) {

        }
    }

    private void showCreatedGroupNotice() {
        mIvNotify.setImageResource(R.mipmap.ic_setting_notify);

        mTvTitle.setText(R.string.congratulate_for_created_group);
        mTvDescription.setText(R.string.go_to_modify_member_rules);
        mTvBtn.setText(R.string.go_to_edit);
        mTvIgnore.setText(R.string.ignore);
        ViewUtils.setVisibilityIfChanged(mTvBtn, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(mLLRating, View.GONE);
    }

    private void showRewardBonus() {
        mIvNotify.setImageResource(R.mipmap.ic_reward_bonus_notify);

        mTvTitle.setText(R.string.reward_bonus);
        mTvDescription.setText(R.string.your_group_could_join_reward_bonus_plan);
        mTvBtn.setText(R.string.to_get_to_understand);
        mTvIgnore.setText(R.string.ignore);
        ViewUtils.setVisibilityIfChanged(mTvBtn, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(mLLRating, View.GONE);
    }

    /**
     * The codes are plain ints matched exactly by applyStatus; REWARD_BONUS_NOTICE is 0 and the
     * others are 1 to 4.
     */
    public static class Status {
        public static final int GROUP_CREATED_NOTICE = 1;
        public static final int SERVICE_RENEW_WARN = 3;
        public static final int GROUP_NEED_RENEW = 2;
        public static final int RATING_QUESTION = 4;
        public static final int REWARD_BONUS_NOTICE = 0;

        private int status;
        private Group2 group;

        public Status(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public Group2 getGroup() {
            return group;
        }

        public void setGroup(Group2 group) {
            this.group = group;
        }
    }

    /**
     * Each callback receives the sheet itself, and the dialog does not dismiss itself on these
     * taps, so dismissing is up to the listener.
     */
    public interface ActionListener {
        void onIgnore(SimpleBottomSheetDialog sheet);
        void onButtonClick(SimpleBottomSheetDialog sheet);
    }

    public interface RatingListener {
        void onLike(SimpleBottomSheetDialog sheet);
        void onUnlike(SimpleBottomSheetDialog sheet);
        void onIgnore(SimpleBottomSheetDialog sheet);
    }
}
