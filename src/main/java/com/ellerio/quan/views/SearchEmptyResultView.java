/*
 * An empty-search-result view with a description text that callers can replace and a help button.
 * Tapping the help button opens the browser activity at the search help URL from the current
 * settings, then reports the click to the analytics helper.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.activities.TBSX5BrowserActivity;

import app.manager.SettingManager;

/**
 * 搜索无结果界面。
 */
public class SearchEmptyResultView extends LinearLayout {

    private TextView descText;
    private TextView helpButton;

    public SearchEmptyResultView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SearchEmptyResultView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_search_empty_result, this);
        descText = findViewById(R.id.view_search_empty_result_desc_text);

        helpButton = findViewById(R.id.view_search_empty_result_help_button);
        helpButton.setOnClickListener(view -> onHelpClick(view));
    }

    /**
     * Static because it only needs the tapped view's context. The URL is read at click time, so it
     * follows whatever the settings hold then.
     */
    @SensorsDataInstrumented
    private static void onHelpClick(View view) {
        // 跳转到搜索帮助页面
        TBSX5BrowserActivity.start(
                view.getContext(),
                SettingManager.getInstance().getSettings().guidance_support.search_help_url);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Takes a string resource id, which TextView resolves itself. The String overload below sets
     * the text as given.
     */
    public void setDesc(int descResId) {
        descText.setText(descResId);
    }

    public void setDesc(String desc) {
        descText.setText(desc);
    }

}
