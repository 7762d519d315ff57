package com.ellerio.quan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.foreground.ForegroundLinearLayout;

/**
 * 通用的Tab View。
 */
public class TabView extends ForegroundLinearLayout
{
    public interface OnTabActionListener
    {
        void onTabClick(TabView tabView);

        /**
         * 短时间内再次点击（双击）。
         */
        void onTabDoubleClick(TabView tabView);
    }

    private String labelName;
    private boolean selectedState;
    private int underlineWidth;
    private int unreadCount;

    private TextView labelView;
    private TextView unreadView;
    private View unreadDotView;
    private View underlineView;
    private OnTabActionListener actionListener;

    private long lastClickTime;

    public TabView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context, attrs);
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs)
    {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabView);
            labelName = a.getString(0);
            selectedState = a.getBoolean(1, false);
            int defUnderlineWidth = a.getDimensionPixelSize(2, 0);
            underlineWidth = defUnderlineWidth;
            unreadCount = a.getInt(3, 0);
            a.recycle();
        }

        inflate(context, R.layout.view_tab, this);
        labelView = (TextView) findViewById(R.id.tabView_labelName);
        unreadView = (TextView) findViewById(R.id.tabView_unreadCount);
        unreadDotView = findViewById(R.id.tabView_unreadDot);
        underlineView = findViewById(R.id.tabView_underLine);

        setLabelName(labelName);
        setSelected(selectedState);
        setUnderlineWidth(underlineWidth);
        setUnreadCount(unreadCount);

        setOrientation(VERTICAL);
        super.setOnClickListener(new OnClickListenerImpl());
    }

    public void setLabelName(String labelName)
    {
        this.labelName = labelName;
        labelView.setText(this.labelName);
    }

    @Override
    public void setSelected(boolean selected)
    {
        this.selectedState = selected;
        labelView.setTextColor(this.getResources().getColor(
                this.selectedState ? R.color.text_primary : R.color.tab_label_normal)
        );
        // INVISIBLE，而不是GONE，保留占位
        ViewUtils.setVisibilityIfChanged(underlineView, this.selectedState ? VISIBLE : INVISIBLE);
    }

    public void setUnderlineWidth(int underlineWidth)
    {
        // 小于等于0就撑满
        this.underlineWidth = underlineWidth > 0 ? underlineWidth : ViewGroup.LayoutParams.MATCH_PARENT;
        ViewGroup.LayoutParams params = underlineView.getLayoutParams();
        if (params != null) {
            params.width = this.underlineWidth;
            underlineView.setLayoutParams(params);
        }
    }

    public void setUnreadCount(int unreadCount)
    {
        this.unreadCount = unreadCount;
        if (unreadCount == 0) {
            ViewUtils.setVisibilityIfChanged(unreadView, INVISIBLE);
            ViewUtils.setVisibilityIfChanged(unreadDotView, INVISIBLE);
        } else if (unreadCount < 0) {
            ViewUtils.setVisibilityIfChanged(unreadView, INVISIBLE);
            ViewUtils.setVisibilityIfChanged(unreadDotView, VISIBLE);
        } else {
            ViewUtils.setVisibilityIfChanged(unreadView, VISIBLE);
            ViewUtils.setVisibilityIfChanged(unreadDotView, INVISIBLE);
            // 超过99显示99+
            unreadView.setText(this.unreadCount > 99 ? "99+" : "" + this.unreadCount);
        }
    }

    /** 屏蔽外部设置的点击监听 */
    @Override
    public void setOnClickListener(OnClickListener listener)
    {
        throw new UnsupportedOperationException();
    }

    private class OnClickListenerImpl implements OnClickListener
    {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v)
        {
            if (actionListener == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            actionListener.onTabClick(TabView.this);
            // 1秒内再次点击视为双击
            if ((System.currentTimeMillis() - lastClickTime) < 1000) {
                actionListener.onTabDoubleClick(TabView.this);
            }
            lastClickTime = System.currentTimeMillis();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public void setOnActionListener(OnTabActionListener actionListener)
    {
        this.actionListener = actionListener;
    }
}
