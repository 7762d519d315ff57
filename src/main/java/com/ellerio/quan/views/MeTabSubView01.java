/*
 * Shows the profile header of a me tab: an avatar, a username and an identity-status line. The
 * setters write straight into views looked up once in initView. Taps on the status line and on the
 * profile area share one listener, which forwards them to an OnActionListener and passes this
 * view. setUpdateIdentifyStatus switches the status line between a tappable prompt and a disabled
 * confirmation with an icon.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.ViewUtils;

public class MeTabSubView01 extends FrameLayout {

    private TextView usernameView;
    private SimpleDraweeView avatarView;
    private TextView identifyStatusView;

    /**
     * While it is null, taps are only tracked for analytics.
     */
    private OnActionListener actionListener;

    public MeTabSubView01(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MeTabSubView01(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_me_tab_sub_01, this);

        avatarView = findViewById(R.id.sdv_avatar);
        usernameView = findViewById(R.id.view_me_tab_sub_01_username_id);
        identifyStatusView = findViewById(R.id.tv_identity);
        // One listener instance serves both targets and tells them apart by view id.
        OnClickListenerImpl listener = new OnClickListenerImpl();
        identifyStatusView.setOnClickListener(listener);
        findViewById(R.id.view_me_tab_sub_01_me_profile_id).setOnClickListener(listener);
    }

    /**
     * 设置认证状态
     */
    public void setUpdateIdentifyStatus(boolean identityStatus) {
        // Once identified, the line is neither clickable nor enabled, so no further
        // onIdentifyClick is reported. Passing false turns both back on.
        ViewUtils.setClickableIfChanged(identifyStatusView, !identityStatus);
        ViewUtils.setEnabledIfChanged(identifyStatusView, !identityStatus);
        identifyStatusView.setText(identityStatus ? R.string.identified : R.string.identify);
        // true gives gray identified text, and false gives red identify text.
        identifyStatusView.setTextColor(getResources().getColor(identityStatus ? R.color.color_text_gray : R.color.common_red_color));
        Drawable drawable = null;
        if (identityStatus) {
            drawable = getResources().getDrawable(R.mipmap.ic_identified);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the intrinsic
            // size is set first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        // The null drawable used when not identified clears any icon left from an earlier true
        // call.
        identifyStatusView.setCompoundDrawables(drawable, null, null, null);
        // The status line is visible for both true and false.
        ViewUtils.setVisibilityIfChanged(identifyStatusView, VISIBLE);
    }

    public void setOnActionListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * 设置用户头像
     */
    public void setUserAvatarUrl(String userAvatarUrl) {
        // The string is handed to the drawee as it is, with no parsing step.
        avatarView.setImageURI(userAvatarUrl);
    }

    /**
     * 设置username
     */
    public void setUsername(String username) {
        usernameView.setText(username);
    }

    /**
     * 事件回调
     */
    public interface OnActionListener {

        void onIdentifyClick(MeTabSubView01 subview01);

        void onProfileClick(MeTabSubView01 subview01);
    }

    private class OnClickListenerImpl implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // Without a listener, the tap is tracked and then dropped.
            if (actionListener == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            switch (view.getId()) {
                case R.id.tv_identity:
                    // Passes this view so one listener can serve several instances.
                    actionListener.onIdentifyClick(MeTabSubView01.this);
                    break;
                case R.id.view_me_tab_sub_01_me_profile_id:
                    actionListener.onProfileClick(MeTabSubView01.this);
                    break;
                default:
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

}
