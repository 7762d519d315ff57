/*
 * Bar that shows a request to join a group in one of two states. In SENDING it shows a progress
 * bar, a cancel control and the sending text; in EXAMINE it shows the action button and the review
 * tip instead. One inner click listener serves both controls and routes each click by view id to
 * onCancel or onConfirm. init starts the bar in the SENDING state.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;

/**
 * 申请加入小组视图。
 */
public class RequestJoinGroupView extends LinearLayout {

    /**
     * 申请加入小组状态。
     */
    public enum RequestStatus {
        SENDING, // 正在发送申请状态
        EXAMINE  // 审核状态
    }

    /**
     * View 事件监听器。
     */
    public interface OnActionListener {
        /**
         * 确认事件。
         */
        void onConfirm();
        /**
         * 取消申请事件。
         */
        void onCancel();
    }

    private Button actionButton;
    private View cancelView;
    private TextView groupNameView;
    private TextView statusView;
    private ProgressBar progressBar;
    private ImageView iconView;
    private OnActionListener actionListener;

    public RequestJoinGroupView(Context context) {
        super(context);
        init(context, null);
    }

    public RequestJoinGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RequestJoinGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.creater_group_bar_view, this);
        cancelView = findViewById(R.id.cancel);
        actionButton = findViewById(R.id.confirm);
        progressBar = findViewById(R.id.request_progress);
        groupNameView = findViewById(R.id.group_name);
        statusView = findViewById(R.id.request_status);
        iconView = findViewById(R.id.ic_groupmanage);

        //给控件添加点击事件监听器
        OnClickViewListener clickListener = new OnClickViewListener();
        actionButton.setOnClickListener(clickListener);
        cancelView.setOnClickListener(clickListener);

        setStatus(RequestStatus.SENDING);
    }

    public void setStatus(RequestStatus status) {
        // All visibility comes from the status in one pass. A null status hides the button, the
        // progress bar and the cancel control, and leaves the text unchanged.
        actionButton.setVisibility(status == RequestStatus.EXAMINE ? VISIBLE : GONE);
        progressBar.setVisibility(status == RequestStatus.SENDING ? VISIBLE : GONE);
        cancelView.setVisibility(status == RequestStatus.SENDING ? VISIBLE : GONE);
        if (status == RequestStatus.SENDING) {
            statusView.setText(R.string.common_request_sending);
            cancelView.setVisibility(VISIBLE);
        }
        if (status == RequestStatus.EXAMINE) {
            statusView.setText(R.string.common_request_join_group_tips);
            cancelView.setVisibility(GONE);
        }
        // Only SENDING uses the loading icon; EXAMINE and a null status both get the other icon.
        int iconResId = status == RequestStatus.SENDING ? R.drawable.ic_loading_gray
                                                      : R.drawable.ic_noattention;
        iconView.setImageResource(iconResId);
    }

    public void setGroupName(String groupName) {
        // The name is wrapped in corner brackets, and a null name is joined as the text "null".
        groupNameView.setText("「" + groupName + "」");
    }


    public void setOnClickViewListener(OnActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * 使用内部类处理点击事件
     */
    private class OnClickViewListener implements OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Without a listener the click is only tracked.
            if (actionListener == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Controls are told apart by id, so they must keep the ids R.id.cancel and
            // R.id.confirm from the layout.
            switch (v.getId()) {
                case R.id.cancel:
                    actionListener.onCancel();
                    break;
                case R.id.confirm:
                    actionListener.onConfirm();
                    break;
            }
            // Tracking runs after the callback for both ids; for any other id it runs with no
            // callback.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
