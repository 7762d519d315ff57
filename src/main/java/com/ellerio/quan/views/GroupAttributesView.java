/*
 * A settings block with a switch and a description that chooses between the "allow" and "ask" join
 * policies. Both a switch toggle and setPolicy end in updatePolicy, which sets the description
 * text, notifies the registered listener and stores the policy. The block starts at "allow" with
 * the switch off, and a listener is sent the current policy as soon as it is registered.
 */
package com.ellerio.quan.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import androidx.appcompat.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ellerio.quan.R;

public class GroupAttributesView extends LinearLayout {
    private final String initialPolicy = "allow";
    private TextView descriptionView;
    private SwitchCompat policySwitch;
    private OnAttributesChangedListener attributesListener;
    private String policy;

    public GroupAttributesView(Context context) {
        super(context);
        init(context, null);
    }

    public GroupAttributesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GroupAttributesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GroupAttributesView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        // 加载,并初始化UI
        inflate(context, R.layout.subview_group_settings, this);
        initViews();
    }

    private void initViews() {
        // 获取控件
        descriptionView = (TextView) findViewById(R.id.tv_policy_description);
        policySwitch = (SwitchCompat) findViewById(R.id.sw_policy);
        // 初始化
        policySwitch.setChecked(isAskPolicy(initialPolicy));
        // 设置改变后事件
        policySwitch.setOnCheckedChangeListener(new PolicyCheckedChangeListener(this));
        // This runs while no listener is registered, so the initial "allow" only sets the
        // description and the stored policy.
        updatePolicy(initialPolicy);
    }

    /**
     * value must not be null, since equals is called on it. A value other than the two known ones
     * keeps the old description but is still passed to the listener and stored.
     */
    final void updatePolicy(String value) {
        if (value.equals("allow")) {
            descriptionView.setText(R.string.examination_policy_allow_description);
        } else if (value.equals("ask")) {
            descriptionView.setText(R.string.examination_policy_ask_description);
        }
        if (attributesListener != null) {
            attributesListener.onAttributesChanged(value);
        }
        policy = value;
    }

    public void setType(String type) {
    }

    public void setPolicy(String policy) {
        policySwitch.setOnCheckedChangeListener(null);
        // The switch listener is removed around setChecked, so a change made in code does not call
        // updatePolicy and it runs only once, below. Any value other than "ask" leaves the switch
        // off.
        policySwitch.setChecked(isAskPolicy(policy));
        policySwitch.setOnCheckedChangeListener(new PolicyCheckedChangeListener(this));
        updatePolicy(policy);
    }

    private boolean isAskPolicy(String policy) {
        // TextUtils.equals accepts null, so a null policy counts as not "ask".
        return TextUtils.equals(policy, "ask");
    }

    // ------------------------------------------------------------------------

    public void setOnAttributesChangedListener(OnAttributesChangedListener attributesListener) {
        // The new listener gets the current policy at once, before it is stored, so it starts in
        // sync with the switch.
        attributesListener.onAttributesChanged(policy);
        this.attributesListener = attributesListener;
    }

    public interface OnAttributesChangedListener {
        void onAttributesChanged(String policy);
    }

    /** Checked means members must be approved ("ask"); unchecked lets anyone join ("allow"). */
    private static class PolicyCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        private final GroupAttributesView view;

        PolicyCheckedChangeListener(GroupAttributesView view) {
            this.view = view;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            view.updatePolicy(isChecked ? "ask" : "allow");
        }
    }
}
