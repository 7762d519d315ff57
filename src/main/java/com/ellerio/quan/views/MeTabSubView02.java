/*
 * Shows four counters on a me tab (footprint, question and answer, favorite and note), each in a
 * tappable cell, with red dots on three of them. initView looks up the views, wires all four cells
 * to one listener and sets the starting state. Counts start at zero, the footprint dot is hidden,
 * and the note dot is shown until AppPrefs reports it as already shown. Cell taps are forwarded by
 * view id to an OnActionListener with this view as the argument. Counts and dots change only
 * through the public setters.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.AppPrefs;
import com.ellerio.quan.utils.ViewUtils;

public class MeTabSubView02 extends FrameLayout {

    /**
     * Only three dots exist, and the favorite cell has none.
     */
    private View footprintRedDot, qaRedDot, noteRedDot;

    private TextView footprintCountView;
    private TextView qaCountView;
    private TextView favoriteCountView;
    private TextView noteCountView;

    private OnActionListener actionListener;

    public MeTabSubView02(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MeTabSubView02(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_me_tab_sub_02, this);

        footprintCountView = findViewById(R.id.view_me_tab_sub_02_footprint_count_id);
        qaCountView = findViewById(R.id.view_me_tab_sub_02_question_answer_count_id);
        favoriteCountView = findViewById(R.id.view_me_tab_sub_02_favorite_count_id);
        noteCountView = findViewById(R.id.view_me_tab_sub_02_self_note_count_id);

        footprintRedDot = findViewById(R.id.view_me_tab_sub_02_red_dot_1_id);
        qaRedDot = findViewById(R.id.view_me_tab_sub_02_red_dot_2_id);
        noteRedDot = findViewById(R.id.view_me_tab_sub_02_red_dot_4_id);

        OnClickListenerImpl listener = new OnClickListenerImpl();
        findViewById(R.id.view_me_tab_sub_02_footprint_cell_id).setOnClickListener(listener);
        findViewById(R.id.view_me_tab_sub_02_question_answer_cell_id).setOnClickListener(listener);
        findViewById(R.id.view_me_tab_sub_02_favorite_cell_id).setOnClickListener(listener);
        findViewById(R.id.view_me_tab_sub_02_self_note_cell_id).setOnClickListener(listener);

        // Counts start at 0 until the owner sets real values.
        setFootprintCount(0);
        setFavoriteCount(0);
        setQACount(0);
        setNoteCount(0);

        setShowFootprintRedDot(false);
        // The note dot shows while AppPrefs says it has not been shown yet. The question and
        // answer dot is left at its layout state.
        setShowNoteRedDot(!AppPrefs.getInstance().isMeNoteDotShown());
    }

    private String formatCount(int count) {
        // Plain decimal text with no grouping. For example, 1234 becomes 1234 and -1 becomes -1.
        return count + "";
    }

    public void setFavoriteCount(int favoriteCount) {
        favoriteCountView.setText(formatCount(favoriteCount));
    }

    public void setFootprintCount(int footprintCount) {
        footprintCountView.setText(formatCount(footprintCount));
    }

    public void setNoteCount(int noteCount) {
        noteCountView.setText(formatCount(noteCount));
    }

    public void setOnActionListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setQACount(int qaCount) {
        qaCountView.setText(formatCount(qaCount));
    }

    /**
     * 设置足迹红点是否显示
     */
    public void setShowFootprintRedDot(boolean show) {
        // INVISIBLE rather than GONE keeps the dot's space, so hiding it does not shift the cell
        // layout.
        ViewUtils.setVisibilityIfChanged(footprintRedDot, show ? VISIBLE : View.INVISIBLE);
    }

    /**
     * 设置手记红点是否显示
     */
    public void setShowNoteRedDot(boolean show) {
        ViewUtils.setVisibilityIfChanged(noteRedDot, show ? VISIBLE : View.INVISIBLE);
    }

    /**
     * 设置qa问题红点是否显示
     */
    public void setShowQARedDot(boolean show) {
        ViewUtils.setVisibilityIfChanged(qaRedDot, show ? VISIBLE : View.INVISIBLE);
    }

    /**
     * 事件回调
     */
    public interface OnActionListener {

        void onFavoriteClick(MeTabSubView02 subview02);

        void onFootprintClick(MeTabSubView02 subview02);

        void onNoteClick(MeTabSubView02 subview02);

        void onQAClick(MeTabSubView02 subview02);
    }

    private class OnClickListenerImpl implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // Without a listener, the tap is only tracked.
            if (actionListener == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // Ids are matched to the four cells, the only views this listener is registered on,
            // not to the counter text views.
            switch (view.getId()) {
                case R.id.view_me_tab_sub_02_footprint_cell_id:
                    actionListener.onFootprintClick(MeTabSubView02.this);
                    break;
                case R.id.view_me_tab_sub_02_favorite_cell_id:
                    actionListener.onFavoriteClick(MeTabSubView02.this);
                    break;
                case R.id.view_me_tab_sub_02_question_answer_cell_id:
                    actionListener.onQAClick(MeTabSubView02.this);
                    break;
                case R.id.view_me_tab_sub_02_self_note_cell_id:
                    actionListener.onNoteClick(MeTabSubView02.this);
                    break;
                default:
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

}
