/*
 * Shows a profit-share percentage as a text label and as an animated wave whose water level
 * matches that percentage. It also has buttons that open the rule and agreement pages in a browser
 * activity, or ask the hosting activity to change the share. The starting percentage comes from
 * the fragment parameter when one was passed, and otherwise from the configured maximum.
 * onCreateView stores the root and builds the views, after which setPercentage can refresh the
 * label and the level. The wave animation starts with the views, ends on pause and starts again on
 * resume. The host context must implement OnPercentageSetListener or attaching throws.
 */
package com.ellerio.quan.fragments;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.gelitenight.waveview.library.WaveView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.activities.TBSX5BrowserActivity;
import com.ellerio.quan.data.Settings;

import java.util.ArrayList;
import java.util.List;

import app.manager.SettingManager;

/**
 * 运营策略设置fragment。
 */
@Deprecated
public class GroupDistributionSettingFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Used only when no PercentageParam is passed, because onCreate overwrites it before the views
     * are built.
     */
    private int mPercentage = SettingManager.getInstance().getSettings().group.distribution.max_percentage;

    /**
     * Assigned from the host context in onAttach and cleared in onDetach, so it is usable only
     * while the fragment is attached.
     */
    private OnPercentageSetListener mListener;

    /**
     * Assigned in onCreateView before setupViews runs; updateCurrentRate looks its views up here,
     * and setPercentage treats null as "views not built yet".
     */
    private View mRoot;
    private WaveAnimationHelper mWaveHelper;

    /**
     * 初始化UI。
     */
    private void setupViews(View root) {
        root.findViewById(R.id.btn_setting).setOnClickListener(this);
        root.findViewById(R.id.btn_rule).setOnClickListener(this);
        root.findViewById(R.id.btn_agreement).setOnClickListener(this);

        TextView tipTextView = root.findViewById(R.id.tip_text_view);
        Settings settings = SettingManager.getInstance().getSettings();
        // Builds the allowed range with a full-width tilde, for example min 10 and max 50 give
        // "10%～50%".
        String percentText = settings.group.distribution.min_percentage + "%\uff5e" + settings.group.distribution.max_percentage + "%";
        String tipText = "(" + getString(R.string.size_of_profit_ranges) + " " + percentText + ")";
        tipTextView.setText(tipText);

        WaveView waveView = root.findViewById(R.id.water_level_view);
        waveView.setWaveColor(0xFF49CAAF, 0xFF6CD4BD);
        // Must run before the helper is built, because the helper reads the wave's current water
        // level as the end value of its rising-level animation.
        updateCurrentRate(mPercentage);
        mWaveHelper = new WaveAnimationHelper(waveView);
        mWaveHelper.startAnimation();
    }

    /**
     * 更新当前运营方案比例。
     *
     * @param percentage 运营方案比例(范围: 0~100)。
     */
    private void updateCurrentRate(int percentage) {
        // Keeps three views in step with one value: the description line, the bare number and the
        // wave level.
        TextView rateDescTextView = mRoot.findViewById(R.id.rate_desc_view);
        String rateDesc = getString(R.string.size_profit_share_) + " " + percentage + "%";
        rateDescTextView.setText(rateDesc);

        TextView rateValueTextView = mRoot.findViewById(R.id.rate_value_view);
        rateValueTextView.setText(percentage + "");

        WaveView waveView = mRoot.findViewById(R.id.water_level_view);
        // Maps the 0..100 percentage to the 0..1 ratio the wave view takes, for example 35 becomes
        // 0.35f.
        waveView.setWaterLevelRatio(percentage / 100f);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the listener fails here, and the exception is
            // rethrown with the host's description.
            mListener = (OnPercentageSetListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnChooseListener");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The click is sent to analytics after the switch for every view, including ids that match
        // no case.
        switch (v.getId()) {
            case R.id.btn_rule:
                // 打开星球运营规则页面。
                TBSX5BrowserActivity.start(v.getContext(), SettingManager.getInstance().getSettings().guidance_support.distribution_rules_url);
                break;
            case R.id.btn_agreement:
                // 打开星球运营协议页面。
                TBSX5BrowserActivity.start(v.getContext(), SettingManager.getInstance().getSettings().guidance_support.distribution_agreement_url);
                break;
            case R.id.btn_setting:
                // 设置运营方案。
                mListener.onSetPercentage();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getParam returns what newInstance stored; any other type keeps the configured maximum.
        Object param = getParam();
        if (param instanceof PercentageParam) {
            mPercentage = ((PercentageParam) param).percentage;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_group_distribution_setting, container, false);
        mRoot = root;
        setupViews(root);
        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null until onCreateView has built the helper; end() stops all three animators at once.
        if (null != mWaveHelper) {
            mWaveHelper.stopAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starting the set again makes the water level rise once more from 0 to the level captured
        // when the helper was built.
        if (null != mWaveHelper) {
            mWaveHelper.startAnimation();
        }
    }

    /**
     * 设置分成比例。
     *
     * @param percentage 分成比例。
     */
    public void setPercentage(int percentage) {
        // An equal value skips the view refresh entirely.
        if (mPercentage == percentage) {
            return;
        }
        // Before the views exist the value is not stored either, so a call made this early leaves
        // mPercentage unchanged.
        if (null == mRoot) {
            return;
        }
        mPercentage = percentage;
        updateCurrentRate(percentage);
    }

    /**
     * 获取实例。
     */
    @Deprecated
    public static GroupDistributionSettingFragment newInstance(Context context, int percentage) {
        return newInstanceWithParam(context, GroupDistributionSettingFragment.class, new PercentageParam(percentage));
    }

    private static class PercentageParam {
        int percentage;

        private PercentageParam(int percentage) {
            this.percentage = percentage;
        }
    }


    /**
     * Implemented by the hosting activity and called when the setting button is tapped.
     */
    public interface OnPercentageSetListener {
        void onSetPercentage();
    }

    /**
     * 水波动画辅助类。
     */
    private static class WaveAnimationHelper {
        private AnimatorSet animatorSet;
        private WaveView waveView;

        public WaveAnimationHelper(WaveView waveView) {
            this.waveView = waveView;
            // Read once, so the level animation always rises from 0 to the level that was set
            // before construction.
            float endDirection = waveView.getWaterLevelRatio();
            float startDirection = 0f;
            setupAnimators(startDirection, endDirection);
        }

        /**
         * 设置动画循环和动画时间等参数。
         */
        private void setupAnimators(float startDirection, float endDirection) {
            List<Animator> animators = new ArrayList<>();

            // ObjectAnimator drives the view through the setter matching the property name; this
            // one moves the wave through one full shift each second, looping at constant speed.
            ObjectAnimator waterWaveAnimator = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f);
            waterWaveAnimator.setRepeatCount(ValueAnimator.INFINITE);
            waterWaveAnimator.setDuration(1000);
            waterWaveAnimator.setInterpolator(new LinearInterpolator());
            animators.add(waterWaveAnimator);

            // Plays once over two seconds, slowing as it nears the end level.
            ObjectAnimator waterLevelAnimator = ObjectAnimator.ofFloat(waveView, "waterLevelRatio", startDirection, endDirection);
            waterLevelAnimator.setDuration(2000);
            waterLevelAnimator.setInterpolator(new DecelerateInterpolator());
            animators.add(waterLevelAnimator);

            // Swells the wave height from almost flat to 0.05 and back, five seconds each way,
            // with no end.
            ObjectAnimator amplitudeAnimator = ObjectAnimator.ofFloat(waveView, "amplitudeRatio", 0.0001f, 0.05f);
            amplitudeAnimator.setRepeatCount(ValueAnimator.INFINITE);
            amplitudeAnimator.setRepeatMode(ValueAnimator.REVERSE);
            amplitudeAnimator.setDuration(5000);
            amplitudeAnimator.setInterpolator(new LinearInterpolator());
            animators.add(amplitudeAnimator);

            animatorSet = new AnimatorSet();
            // All three start together, and two of them repeat forever, so the set stops only
            // through stopAnimation.
            animatorSet.playTogether(animators);
        }

        /**
         * 停止播放动画。
         */
        public void stopAnimation() {
            if (null != animatorSet) {
                animatorSet.end();
            }
        }

        /**
         * 开始播放动画。
         */
        public void startAnimation() {
            // Makes the wave visible before the animators begin moving it.
            waveView.setShowWave(true);
            if (null != animatorSet) {
                animatorSet.start();
            }
        }
    }
}
