/*
 * Builds a labelled on/off row from an inflated layout with a title, a description and a switch.
 * init reads the title, both description texts and the starting checked state from XML attributes,
 * then shows the description that matches that state. setChecked keeps the switch and the
 * description in step. Toggles on the switch itself go to check and click listener objects that
 * receive this view, through which they can reach the listener field.
 */
package com.ellerio.quan.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import androidx.appcompat.widget.SwitchCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellerio.quan.R;

public class PolicySwitchView extends LinearLayout {
    /**
     * Defaults used when an XML attribute is missing; field initialisers run before the
     * constructor body calls init, so readAttributes always finds them set.
     */
    private String titleText = "title";
    String onText = "On...";
    String offText = "Off...";

    boolean checked;

    TextView descriptionView;
    private SwitchCompat switchView;

    PolicySwitchListener listener;

    public PolicySwitchView(Context context) {
        super(context);
        init(context, null);
    }

    public PolicySwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PolicySwitchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PolicySwitchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Force orientation to HORIZONTAL
        setOrientation(HORIZONTAL);

        init(context, attrs);
    }

    /**
     * Falls back to defaultValue when the attribute is absent and also when it is present but
     * getString yields null.
     */
    private String readStringAttr(TypedArray attrs, int index, String defaultValue) {
        String attrValue = defaultValue;
        if (attrs.hasValue(index)) {
            attrValue = attrs.getString(index);
            if (null == attrValue) {
                attrValue = defaultValue;
            }
        }

        return attrValue;
    }

    /**
     * Indices into R.styleable.PolicySwitchView: 3 title, 1 on text, 0 off text, 2 checked. Each
     * field keeps its default when its attribute is absent, so checked starts false.
     */
    private void readAttributes(TypedArray attrs) {
        titleText = readStringAttr(attrs, 3, titleText);
        onText = readStringAttr(attrs, 1, onText);
        offText = readStringAttr(attrs, 0, offText);

        if (attrs.hasValue(2)) {
            checked = attrs.getBoolean(2, false);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.subview_policy_switch, this);

        TextView title = (TextView) findViewById(R.id.tv_title);
        descriptionView = (TextView) findViewById(R.id.tv_description);
        switchView = (SwitchCompat) findViewById(R.id.sw_switch);

        // Passing 0 for the default style attribute and resource means values come only from the
        // XML attributes and the theme.
        TypedArray styleAttrs = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.PolicySwitchView,
                0, 0
        );
        readAttributes(styleAttrs);
        styleAttrs.recycle();

        // The state is applied before the listeners are attached below, so the initial setChecked
        // does not reach them.
        switchView.setChecked(checked);

        title.setText(titleText);
        descriptionView.setText(checked ? onText : offText);

        switchView.setOnCheckedChangeListener(new PolicySwitchCheckListener(this));
        switchView.setOnClickListener(new PolicySwitchClickListener(this));
    }

    /**
     * Reads the switch rather than the checked field, so it reflects a toggle the user made
     * directly.
     */
    public boolean isChecked() {
        return switchView.isChecked();
    }

    /**
     * Because the check listener is attached to the switch, this call also reaches it whenever the
     * state actually changes.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        switchView.setChecked(this.checked);
        descriptionView.setText(this.checked ? onText : offText);
    }

    public void setListener(PolicySwitchListener listener) {
        this.listener = listener;
    }
}
