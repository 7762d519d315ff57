package com.ellerio.quan.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.DensityUtils;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.ViewUtils;

// 开关视图：标题、描述与开关
public class SwitchView extends FrameLayout
{
    private final static String TAG = "SwitchView";

    public interface OnClickCheckedChangedListener
    {
        void onClickCheckedChanged(SwitchView switchView, boolean checked);
    }

    private TextView titleView;
    private View questionIconView;
    private TextView descriptionView;
    private SwitchCompat switchView;

    private CharSequence title = "title";
    private CharSequence checkedText = "";
    private CharSequence uncheckedText = "";
    private boolean checked;

    private OnClickCheckedChangedListener listener;

    public SwitchView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context, attrs);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_switch, this);

        titleView = (TextView) findViewById(R.id.sv_title_view);
        questionIconView = findViewById(R.id.sv_question_icon_view);
        descriptionView = (TextView) findViewById(R.id.sv_description_view);
        switchView = (SwitchCompat) findViewById(R.id.sv_switch_view);

        Resources.Theme theme = context.getTheme();
        TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.SwitchView, 0, 0);
        readAttributes(a);
        applyPadding(a);
        a.recycle();

        switchView.setChecked(checked);
        titleView.setText(title);
        descriptionView.setText(checked ? checkedText : uncheckedText);
        switchView.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Logger2.log(TAG, "onCheckedChanged: " + isChecked);
                descriptionView.setText(isChecked ? checkedText : uncheckedText);
                checked = isChecked;
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        switchView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Logger2.log(TAG, "onClick: " + isChecked());
                if (listener != null) {
                    listener.onClickCheckedChanged(SwitchView.this, isChecked());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        if (TextUtils.isEmpty(checkedText) && TextUtils.isEmpty(uncheckedText)) {
            descriptionView.setVisibility(GONE);
        }

        descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void readAttributes(TypedArray a)
    {
        title = readStringAttr(a, 5, "" + title);
        checkedText = readStringAttr(a, 1, "" + checkedText);
        uncheckedText = readStringAttr(a, 0, "" + uncheckedText);
        if (a.hasValue(3)) {
            checked = a.getBoolean(3, false);
        }
    }

    private String readStringAttr(TypedArray a, int styleableId, String defValue) {
        if (!a.hasValue(styleableId)) {
            return defValue;
        }
        String value = a.getString(styleableId);
        if (value == null) {
            return defValue;
        }

        return value;
    }

    private void applyPadding(TypedArray a) {
        if (!a.hasValue(2) && !a.hasValue(4)) {
            return;
        }

        int paddingStart, paddingEnd;
        int defPadding = DensityUtils.dpToPxInt(getContext(), 16F);
        if (a.hasValue(2)) {
            paddingStart = a.getDimensionPixelSize(2, defPadding);
        } else {
            paddingStart = defPadding;
        }

        if (a.hasValue(4)) {
            paddingEnd = a.getDimensionPixelSize(4, defPadding);
        } else {
            paddingEnd = defPadding;
        }

        View containerView = findViewById(R.id.sv_container_layout);
        containerView.setPadding(paddingStart, containerView.getPaddingTop(), paddingEnd, containerView.getPaddingBottom());
        descriptionView.setPadding(paddingStart, descriptionView.getPaddingTop(), paddingEnd, descriptionView.getPaddingBottom());
    }

    public void setSubtitles(CharSequence checkedSubtitle, CharSequence uncheckedSubtitle)
    {
        this.checkedText = checkedSubtitle;
        this.uncheckedText = uncheckedSubtitle;

        CharSequence textToShow = checked ? checkedText : uncheckedText;
        descriptionView.setText(textToShow);
        descriptionView.setVisibility(!TextUtils.isEmpty(checkedText) || !TextUtils.isEmpty(uncheckedText) ? VISIBLE : GONE);
    }

    public void setChecked(boolean checked)
    {
        this.checked = checked;
        if (switchView.isChecked() != this.checked) {
            switchView.setChecked(this.checked);
        }

        CharSequence textToShow = this.checked ? checkedText : uncheckedText;
        descriptionView.setText(textToShow);
    }

    public boolean isChecked() {
        return switchView.isChecked();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        switchView.setClickable(enabled);
    }

    public CharSequence getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        titleView.setText(this.title);
    }

    public void setQuestionIconViewClickListener(OnClickListener l) {
        setQuestionIconViewVisible(true);
        questionIconView.setOnClickListener(l);
    }

    /**
     * 获取标题控件
     */
    public TextView getTitleTextView() {
        return titleView;
    }

    public void setListener(OnClickCheckedChangedListener listener)
    {
        this.listener = listener;
    }

    public void setQuestionIconViewVisible(boolean visible) {
        ViewUtils.setVisibilityIfChanged(questionIconView, visible ? VISIBLE : GONE);
    }
}
