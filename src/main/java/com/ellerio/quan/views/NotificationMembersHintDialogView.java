/*
 * A hint overlay that starts hidden, is shown by a caller through show() and closes itself when
 * its dismiss view is tapped. Its only state is its visibility: show() makes the view visible and
 * then fades it in over 300 ms, hide() fades it out over 300 ms, and isShowing() reads the current
 * visibility.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;

import com.ellerio.quan.utils.ViewAnimations;
import com.ellerio.quan.utils.ViewUtils;

/**
 * 通知成员提示弹框。
 */
public class NotificationMembersHintDialogView extends FrameLayout {

    private View dismissView;

    public NotificationMembersHintDialogView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public NotificationMembersHintDialogView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_notification_members_hint_dialog, this);
        dismissView = findViewById(R.id.view_notification_members_hint_dialog_dismiss);
        dismissView.setOnClickListener(v -> onDismissClick(v));
        // Starts gone, so nothing appears until show() is called.
        setVisibility(View.GONE);
    }

    /**
     * Hides first and then reports the click to the analytics helper, passing the tapped dismiss
     * view as the tracked view.
     */
    @SensorsDataInstrumented
    private void onDismissClick(View view) {
        hide();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void hide() {
        ViewAnimations.fadeOut(this, 300);
    }

    /**
     * True only while the visibility is VISIBLE, so INVISIBLE counts as not showing.
     */
    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    public void show() {
        ViewUtils.setVisibilityIfChanged(this, View.VISIBLE);
        ViewAnimations.fadeIn(this, 300);
    }
}
