/*
 * Shows a title row with one action control whose look and clickability depend on a ButtonStatus.
 * The title and an initial status index can come from XML attributes; the index is mapped to a
 * constant and applied through setButtonStatus, which also serves later calls from code. Clicks on
 * the action button and on the container both report this view to a single ActionListener, so the
 * listener can read getButtonStatus to tell states apart. NOT_DONE and DONE show a disabled
 * button, and five other statuses show an enabled one, all with a non-clickable container.
 * DONE_TO_VIEW and TO_DO_IT_INVITE hide the button and make the container clickable.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.ViewUtils;

/**
 * 带标题和条件操作按钮的控件
 */
public class ConditionView extends LinearLayout {
    private TextView mTitleView;
    private TextView mActionButton;
    private TextView mAuxView;
    private LinearLayout mContainer;
    /**
     * Last status passed to setButtonStatus, possibly null; getButtonStatus returns it as is.
     */
    private ButtonStatus mButtonStatus;

    private ActionListener mActionListener;

    /**
     * Each constant carries the integer used by the cv_button_status attribute, and getByIndex
     * maps it back.
     */
    public enum ButtonStatus {
        @SuppressWarnings("unused") NOT_DONE(0), // 未完成
        @SuppressWarnings("unused") DONE(1), // 已完成
        TO_DO_IT(2),        // 去做
        TO_ADD(3),          // 去加入
        DONE_TO_VIEW(4),    // 已完成，可以查看
        TO_PUBLISH(5),      // 可以发布
        TO_DO_IT_GRAY(6),   // 去做，且灰色显示
        TO_DO_IT_OPEN(7),   // 去做，打开
        TO_DO_IT_INVITE(8); // 去做，邀请好友

        public final int mIndex;

        ButtonStatus(int index) {
            mIndex = index;
        }

        /**
         * Searches all constants in order; an index with no match returns null, which
         * setButtonStatus treats as hiding the button.
         */
        public static ButtonStatus getByIndex(int index) {
            for (ButtonStatus status : ButtonStatus.values()) {
                if (status.mIndex == index) {
                    return status;
                }
            }

            return null;
        }
    }


    public ConditionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ConditionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);

        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.sub_condition_view, this);

        mContainer = findViewById(R.id.ll_container);
        mTitleView = findViewById(R.id.tv_title);
        mActionButton = findViewById(R.id.tv_action);
        mAuxView = findViewById(R.id.tv_aux);

        // Without attributes, both title and status stay null, so the view starts with an empty
        // title and the button hidden.
        String title = null;
        mButtonStatus = null;
        // Get attrs if possible
        if (null != attrs) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ConditionView);

            title = typedArray.getString(R.styleable.ConditionView_cv_title);
            // A missing cv_button_status attribute yields -1, which matches no constant, so the
            // status becomes null.
            mButtonStatus = ButtonStatus.getByIndex(typedArray.getInt(R.styleable.ConditionView_cv_button_status, -1));

            typedArray.recycle();
        }

        // Listeners
        mActionButton.setOnClickListener(this::onActionButtonClick);
        mContainer.setOnClickListener(this::onContainerClick);

        // Update views with status
        setTitle(title);
        setButtonStatus(mButtonStatus);
    }



    public ButtonStatus getButtonStatus() {
        return mButtonStatus;
    }

    public CharSequence getTitle() {
        return mTitleView.getText();
    }



    public void setOnActionListener(ActionListener listener) {
        mActionListener = listener;
    }


    // Listener
    @SensorsDataInstrumented
    private void onActionButtonClick(View view) {
        // Both click paths report the view itself, not which control was clicked.
        if (null != mActionListener) {
            mActionListener.onAction(this);
        }
        // Analytics click tracking runs after the listener, whether or not a listener is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    // Listener
    @SensorsDataInstrumented
    private void onContainerClick(View view) {
        if (null != mActionListener) {
            mActionListener.onAction(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }




    public void setButtonStatus(ButtonStatus status) {
        mButtonStatus = status;

        // Null hides the button but leaves the aux view, the container and the button's text as
        // they were.
        if (null == status) {
            ViewUtils.setVisibilityIfChanged(mActionButton, GONE);
            return;
        }

        // Apply different status
        switch (status) {
            // NOT_DONE and DONE share a background and differ only in text and color; the button
            // is disabled, so clicks on it do not reach onActionButtonClick.
            case NOT_DONE:
                ViewUtils.setVisibilityIfChanged(mActionButton, VISIBLE);
                mActionButton.setText(R.string.condition_not_done);
                mActionButton.setTextColor(getResources().getColor(R.color.grey_A));
                mActionButton.setBackgroundResource(R.drawable.bg_shape_condition_not_done);
                mActionButton.setEnabled(false);
                mContainer.setClickable(false);
                break;

            case DONE:
                ViewUtils.setVisibilityIfChanged(mActionButton, VISIBLE);
                mActionButton.setText(R.string.condition_done);
                mActionButton.setTextColor(getResources().getColor(R.color.condition_done_text));
                mActionButton.setBackgroundResource(R.drawable.bg_shape_condition_not_done);
                mActionButton.setEnabled(false);
                mContainer.setClickable(false);
                break;

            // TO_ADD and TO_DO_IT are identical apart from the text.
            case TO_ADD:
                ViewUtils.setVisibilityIfChanged(mActionButton, VISIBLE);
                mActionButton.setText(R.string.condition_to_add);
                mActionButton.setTextColor(getResources().getColorStateList(R.color.dark));
                mActionButton.setBackgroundResource(R.drawable.bg_shape_action_btn);
                mActionButton.setEnabled(true);
                mContainer.setClickable(false);
                break;

            case TO_DO_IT:
                ViewUtils.setVisibilityIfChanged(mActionButton, VISIBLE);
                mActionButton.setText(R.string.condition_to_do_it);
                mActionButton.setTextColor(getResources().getColorStateList(R.color.dark));
                mActionButton.setBackgroundResource(R.drawable.bg_shape_action_btn);
                mActionButton.setEnabled(true);
                mContainer.setClickable(false);
                break;

            case TO_PUBLISH:
                ViewUtils.setVisibilityIfChanged(mActionButton, VISIBLE);
                mActionButton.setText(R.string.condition_to_publish);
                mActionButton.setTextColor(getResources().getColorStateList(R.color.blue));
                mActionButton.setBackgroundResource(R.drawable.bg_shape_condition_to_publish);
                mActionButton.setEnabled(true);
                mContainer.setClickable(false);
                break;

            // Uses TO_DO_IT's text with TO_PUBLISH's blue color and background.
            case TO_DO_IT_GRAY:
                ViewUtils.setVisibilityIfChanged(mActionButton, VISIBLE);
                mActionButton.setText(R.string.condition_to_do_it);
                mActionButton.setTextColor(getResources().getColorStateList(R.color.blue));
                mActionButton.setBackgroundResource(R.drawable.bg_shape_condition_to_publish);
                mActionButton.setEnabled(true);
                mContainer.setClickable(false);
                break;

            // Same color and background as TO_PUBLISH, with the open text.
            case TO_DO_IT_OPEN:
                ViewUtils.setVisibilityIfChanged(mActionButton, VISIBLE);
                mActionButton.setText(R.string.condition_to_open);
                mActionButton.setTextColor(getResources().getColorStateList(R.color.blue));
                mActionButton.setBackgroundResource(R.drawable.bg_shape_condition_to_publish);
                mActionButton.setEnabled(true);
                mContainer.setClickable(false);
                break;

            // The aux view keeps whatever text it already has, and clicks come from the whole row
            // through onContainerClick.
            case DONE_TO_VIEW:
                ViewUtils.setVisibilityIfChanged(mActionButton, GONE);
                ViewUtils.setVisibilityIfChanged(mAuxView, VISIBLE);
                mContainer.setClickable(true);
                break;

            // Replaces the button with the aux view, which shows an invite text and a right-arrow
            // icon; the row, not a button, takes the click.
            case TO_DO_IT_INVITE:
                ViewUtils.setVisibilityIfChanged(mActionButton, GONE);
                ViewUtils.setVisibilityIfChanged(mAuxView, VISIBLE);
                mAuxView.setText(R.string.condition_to_invite);
                mAuxView.setTextColor(getResources().getColor(R.color.grey_3));
                final Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_arrow_right_grey, null);
                // This call is required, or icon will not show
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mAuxView.setCompoundDrawables(null, null,
                        drawable,
                        null);
                mContainer.setClickable(true);
                break;

            // All nine constants have their own case, so this branch runs for none of them.
            default:
                ViewUtils.setVisibilityIfChanged(mActionButton, GONE);
                break;
        }
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }




    /**
     * Receives the view on any click that reaches a listener; there is no separate callback for
     * each control.
     */
    public interface ActionListener {
        void onAction(ConditionView source);
    }
}
