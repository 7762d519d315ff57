/*
 * Builds one member or group row by inflating a row layout into a vertical LinearLayout, then
 * exposes setters that push text, an avatar URI and visibility into child views looked up once at
 * construction. Only the operate button has a click handler, and its clicks are forwarded to a
 * listener set by the owner, passing the whole row rather than the button. The activated state set
 * on the row is mirrored onto the check view, so a list can mark selection by activating rows.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.UrlUtils;
import com.ellerio.quan.utils.ViewUtils;

public class ListMemberItemView extends LinearLayout implements View.OnClickListener {

    private ImageView operateView;
    private ImageView checkView;
    private TextView classifyNameView;
    private SimpleDraweeView avatarView;
    private TextView nameView;
    private TextView memberNumberView;
    private TextView identityView;

    /**
     * Receives operate-button clicks. While it is null, those clicks are only recorded for
     * analytics.
     */
    private OnClickListener operateClickListener = null;

    public ListMemberItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ListMemberItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Must run before any setter, because every view field is filled here and each setter uses its
     * field without a null check. Vertical orientation is set before inflating so the inflated
     * children stack.
     */
    void initView(Context context) {
        setOrientation(VERTICAL);
        LinearLayout.inflate(context, R.layout.listview_item_member, this);
        classifyNameView = findViewById(R.id.view_member_item_classify_name_id);
        checkView = findViewById(R.id.view_member_item_check_id);
        avatarView = findViewById(R.id.sdv_avatar);
        nameView = findViewById(R.id.view_member_item_group_name_id);
        memberNumberView = findViewById(R.id.view_member_item_group_number_id);
        identityView = findViewById(R.id.tv_identity);
        operateView = findViewById(R.id.view_member_item_operate_id);
        operateView.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Dispatches by the clicked view's id. Only the operate button is registered with this
        // listener, so the default branch only records the click.
        switch (view.getId()) {
            case R.id.view_member_item_operate_id:
                if (operateClickListener != null) {
                    // Passes this row, not the tapped button, so a shared listener can tell which
                    // row was hit.
                    operateClickListener.onClick(this);
                }
                break;
            default:
                break;
        }
        // Every click is reported to the analytics helper, whether or not a listener handled it.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
        // Mirrors the row's activated state onto the check view, so its state-dependent appearance
        // follows row selection.
        checkView.setActivated(activated);
    }

    public void setAvatar(String avatar) {
        // The avatar string goes through UrlUtils.parseUri before the drawee loads it.
        avatarView.setImageURI(UrlUtils.INSTANCE.parseUri(avatar));
    }

    public void setCheckViewVisible(boolean visible) {
        ViewUtils.setVisibilityIfChanged(checkView, visible ? VISIBLE : GONE);
    }

    public void setClassifyName(String classifyName) {
        classifyNameView.setText(classifyName);
    }

    public void setClassifyNameViewVisible(boolean visible) {
        ViewUtils.setVisibilityIfChanged(classifyNameView, visible ? VISIBLE : GONE);
    }

    public void setIdentity(String identity) {
        identityView.setText(identity);
    }

    public void setMemberNumber(Long groupMemberNumber) {
        // A null or zero count hides the line entirely. For example, 0 hides it, while 12 shows
        // the label_group_number text followed directly by 12.
        if (groupMemberNumber == null || groupMemberNumber.longValue() == 0L) {
            ViewUtils.setVisibilityIfChanged(memberNumberView, GONE);
        } else {
            ViewUtils.setVisibilityIfChanged(memberNumberView, VISIBLE);
            memberNumberView.setText(getResources().getString(R.string.label_group_number) + groupMemberNumber);
        }
    }

    public void setName(CharSequence groupName) {
        nameView.setText(groupName);
    }

    public void setOnOperateClickListener(OnClickListener onOperateClickListener) {
        operateClickListener = onOperateClickListener;
    }

    public void setOperateViewVisibility(int visible) {
        // Takes a raw View visibility constant (VISIBLE, INVISIBLE or GONE), unlike the boolean
        // setters above.
        ViewUtils.setVisibilityIfChanged(operateView, visible);
    }
}
