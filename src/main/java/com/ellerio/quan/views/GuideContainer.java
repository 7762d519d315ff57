/*
 * Builds a guide overlay by adding a FocusView first, then the filter, topic and question tips,
 * then a got-it button at the bottom centre, so the later children draw above the focus view. When
 * the focus animation ends, the got-it button appears and the filter tip is moved beside the focus
 * circle. The overlay hides itself on a got-it tap, or on a tap anywhere once that button is
 * showing.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.DensityUtils;
import com.ellerio.quan.utils.ViewUtils;

public class GuideContainer extends FrameLayout {
    private FocusView focusView;
    private View gotItView;
    private TextView filterTipView;
    private TextView topicTipView;
    private TextView questionTipView;

    public GuideContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GuideContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        initFocusView();
        initTipViews();
        initGotItButton();

        // Taps on the container itself are checked against the got-it button's visibility before
        // dismissing.
        setOnClickListener(view -> onContainerClick(view));
    }

    @SensorsDataInstrumented
    private void onContainerClick(View view) {
        // ViewUtils.isHidden makes the decision, and the tap is tracked for analytics on both
        // paths.
        if (ViewUtils.isHidden(gotItView)) {
            // 只有显示出了知道了之后, 才允许点击取消
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        setVisibility(GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void initTipViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.subview_notify_filter, this);
        LayoutInflater.from(getContext()).inflate(R.layout.subview_notify_publish, this);
        LayoutInflater.from(getContext())
                .inflate(R.layout.subview_notify_publish_question, this);

        filterTipView = (TextView)findViewById(R.id.tv_notify_filter);
        topicTipView = (TextView)findViewById(R.id.tv_notify_topic);
        questionTipView = (TextView)findViewById(R.id.tv_notify_question);
    }

    private void initFocusView() {
        focusView = new FocusView(getContext());
        // A transparent background leaves only what FocusView itself draws visible.
        focusView.setBackgroundColor(Color.TRANSPARENT);
        // When the focus animation ends the button is shown and the filter tip follows the focus circle.
        focusView.setAnimationUpdateListener(new FocusView.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd(FocusView view) {
                showGotItButton();
                positionFilterTip(view);
            }
        });
        addView(focusView);
    }

    private void showGotItButton() {
        ViewUtils.setVisibilityIfChanged(gotItView, VISIBLE);
    }

    private void positionFilterTip(FocusView focusView) {
        // Puts the tip's right edge 35dp right of the circle centre and its top 1dp below centre
        // plus half the focus zone width; for example, centre x 500px, tip width 300px and density
        // 2 give x = 500 - 300 + 70 = 270.
        int x = focusView.getCircleCenterX() - filterTipView.getWidth() +
                DensityUtils.dpToPxInt(getContext(), 35f);
        int y = focusView.getCircleCenterY() + focusView.getFocusZoneWidth() / 2 +
                DensityUtils.dpToPxInt(getContext(), 1f);

        filterTipView.setX(x);
        filterTipView.setY(y);
        ViewUtils.setVisibilityIfChanged(filterTipView, VISIBLE);
    }

    private void initGotItButton() {
        LayoutInflater.from(getContext()).inflate(R.layout.subview_got_it, this);
        gotItView = findViewById(R.id.tv_got_it);
        ((FrameLayout.LayoutParams)gotItView.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL |
                Gravity.BOTTOM;
        gotItView.setOnClickListener(view -> onGotItClick(view));
    }

    @SensorsDataInstrumented
    private void onGotItClick(View view) {
        // A got-it tap hides the whole overlay unconditionally.
        setVisibility(GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
