/*
 * Shows one timestamp line above a chat message: the layout is inflated on construction, and
 * setTime stores the value and writes the text that ChatUtils.formatTime returns for it.
 */
package com.ellerio.quan.im.view.msgview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.im.ChatUtils;

import com.ellerio.quan.R;

public class TimeTipView extends FrameLayout {
    private TextView timeText;
    /**
     * Holds the last value passed to setTime and starts at 0.
     */
    private long time = 0;

    public TimeTipView(@NonNull Context context, @Nullable AttributeSet attributeSet, @AttrRes int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(context, attributeSet);
    }

    public TimeTipView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context, attributeSet);
    }

    private void initView(Context context, AttributeSet attributeSet) {
        inflate(context, R.layout.view_layout_msg_time_tips, this);
        this.timeText = (TextView) findViewById(R.id.time_text);
    }

    public void setTime(long time) {
        this.time = time;
        this.timeText.setText(ChatUtils.formatTime(time));
    }
}
