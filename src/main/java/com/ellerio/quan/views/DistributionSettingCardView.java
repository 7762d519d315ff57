/*
 * A card that lets the user pick a distribution percentage from a wheel dialog and a commission
 * split on a seek bar, then shows the money breakdown for a currency pack. The setters store the
 * price, the tier percentages and the range in fields. getPriceDetail turns those fields into
 * amounts, and refreshDisplay writes them to the bound views. Seek bar moves and wheel
 * confirmations update the fields and refresh at once. setPriceInfo and setPercentRange only store
 * values, so callers call refreshDisplay afterwards for the card to show them.
 */
package com.ellerio.quan.views;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.databinding.SubviewDistributionSettingCardBinding;
import com.ellerio.quan.utils.PriceFormatter;
import com.ellerio.quan.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分发比例及分销比例设置卡片
 */

public class DistributionSettingCardView extends FrameLayout {
    /**
     * Created in the constructors, so every setter and display method can reach the child views
     * through it afterwards.
     */
    private SubviewDistributionSettingCardBinding binding;

    // 设置可分发的比例范围，从minPercent到maxPercent
    private int minPercent;
    /**
     * Both bounds are inclusive in the picker, and both stay 0 until setPercentRange is called.
     */
    private int maxPercent;

    // 当前设置的分发比例
    private int percent;
    // 当前设置的分销百分比
    private int commissionPercent;

    // 是否先抽成
    private boolean commissionFirst;
    // 一级比例
    private int firstPercent;
    // 二级比例
    private int secondPercent;
    // 货币包价格
    private long price;

    public DistributionSettingCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // attrs goes to the superclass only; initView reads no attributes from it, and all values
        // come from the setters.
        initView(context, attrs);
    }

    public DistributionSettingCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToParent true, so the layout's views become direct children of this
        // FrameLayout.
        binding = SubviewDistributionSettingCardBinding.inflate(inflater, this, true);

        binding.vSetPercentRange.setOnClickListener((v) -> {
            this.showPercentPicker();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        binding.vOwnerIncomeQuestion.setOnClickListener((v) -> {
            this.showPriceDetailDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.sbCommissionPercentage.setMax(100);
        binding.sbCommissionPercentage.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress 0–100 to a commission of 50–100, truncating: progress 37 gives 50
                // + (int) 18.5 = 68, and progress 100 gives 100. Each change refreshes the card,
                // including changes made by setPercentages.
                commissionPercent = 50 + (int) (50 * (progress / 100.0f));
                refreshDisplay();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
        // INVISIBLE rather than GONE keeps the bubble's space, so showing it on touch does not
        // shift the other views.
        ViewUtils.setVisibilityIfChanged(binding.tvCommissionPercentageDescBubble, View.INVISIBLE);
        // 按下SeekBar时显示描述气泡，抬起或取消时隐藏
        binding.sbCommissionPercentage.setOnActionListener(this::onCommissionSeekTouch);
    }

    /**
     * Shows the bubble while a finger is down on the seek bar and hides it on release or cancel;
     * other actions such as ACTION_MOVE leave it as it is.
     */
    private void onCommissionSeekTouch(MotionEvent event) {
        // 这里在点击SeekBar的时候，显示描述气泡
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                ViewUtils.setVisibilityIfChanged(binding.tvCommissionPercentageDescBubble, View.VISIBLE);
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                ViewUtils.setVisibilityIfChanged(binding.tvCommissionPercentageDescBubble, View.INVISIBLE);
                break;
        }
    }

    /**
     * 显示滚动选择器
     */
    private void showPercentPicker() {
        WheelSelector selector = new WheelSelector(getContext());
        selector.setTitle(getResources().getString(R.string.setting_distribution_percentage_selector_title));
        List<String> labels = new ArrayList<>();
        List<Object> values = new ArrayList<>();

        // One entry per integer, label and value in step: a range of 10–40 gives 31 entries, and a
        // min above max leaves both lists empty.
        for(int i = this.minPercent; i <= this.maxPercent; i ++){
            labels.add(i + "");
            values.add(i);
        }

        selector.setItemsAndValues(labels, values);
        // percent is autoboxed, so indexOf compares Integer values; a percent outside the range,
        // such as 0 before any setter runs, gives -1.
        int index = values.indexOf(this.percent);
        // 当前设置的percent不在可选范围内时，定位到中间项
        if (index < 0) {
            // For the 31 entries of 10–40 this focuses index 15, value 25; an empty list gives 0.
            index = values.size() / 2;
        }
        selector.setFocusIndex(index);

        // Not cancelable, so the dialog closes only through the selector's cancel or confirm
        // buttons.
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setView(selector)
                .setCancelable(false)
                .create();

        selector.setOnClickCancelListener(dialog::dismiss);
        selector.setOnClickConfirmListener((idx, label, value) -> this.onPercentConfirmed(dialog, idx, label, value));

        dialog.show();
    }

    /**
     * 滚动选择器确定
     */
    private void onPercentConfirmed(AlertDialog dialog, int idx, String label, Object value) {
        // A value that is not an Integer is ignored: percent stays unchanged and the dialog stays
        // open.
        if (!(value instanceof Integer)) {
            return;
        }

        this.percent = (Integer) value;
        refreshDisplay();

        dialog.dismiss();
    }

    /**
     * 显示当前的收益明细
     */
    private void showPriceDetailDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_price_calc_detail, null);
        builder.setView(view);
        Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.global_window_mask);
        }

        TextView totalPriceText = view.findViewById(R.id.vTotalPrice);
        TextView totalDistText = view.findViewById(R.id.vTotalDistribution);
        TextView firstText = view.findViewById(R.id.vFirst);
        TextView secondText = view.findViewById(R.id.vSecond);

        // Computed once when the dialog opens, so the dialog does not follow later changes while
        // it is showing.
        PriceDetail priceDetail = getPriceDetail();

        totalPriceText.setText(PriceFormatter.formatMoneyWithSpace(priceDetail.totalPrice, true));
        totalDistText.setText(PriceFormatter.formatMoneyWithSpace(priceDetail.rewardTotal, true));
        firstText.setText(PriceFormatter.formatMoneyWithSpace(priceDetail.firstShare, true));
        secondText.setText(PriceFormatter.formatMoneyWithSpace(priceDetail.secondShare, true));

        // The second-tier description row is removed with GONE when the second share is 0, for
        // example when secondPercent or the price is 0.
        ViewUtils.setVisibilityIfChanged(view.findViewById(R.id.vSecondDesc), priceDetail.secondShare == 0 ? View.GONE : View.VISIBLE);

        view.findViewById(R.id.vConfirm).setOnClickListener(v -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        dialog.show();
    }

    /**
     * 刷新当前按钮主体显示
     */
    public void refreshDisplay() {
        PriceDetail priceDetail = getPriceDetail();

        // 按钮主体显示
        binding.tvSetupEnableRange.setText(getResources().getString(R.string.setting_distribution_enable_range_desc, minPercent + "", maxPercent + ""));
        binding.tvPercent.setText(percent + "");
        // The water level is the percent as a 0–1 ratio, so 30 fills the wave to 0.3.
        binding.waterWave.setWaterLevelRatio(percent / 100f);

        // 分配金额
        binding.tvRewardBonusTotal.setText(getResources().getString(R.string.price_import_desc_format, PriceFormatter.formatMoneyWithSpace(priceDetail.rewardTotal, false)));
        // 楼主最终收入 分配后利润
        binding.tvOwnerIncome.setText(getResources().getString(R.string.price_import_desc_format, PriceFormatter.formatMoneyWithSpace(priceDetail.ownerIncome, false)));

        // 分销比例及价格信息
        binding.tvMinCommissionPercentage.setText(getResources().getString(R.string.commission_percentage_desc, "50"));
        // The end labels are fixed at 50 and 100 to match the seek bar mapping in
        // onProgressChanged.
        binding.tvMaxCommissionPercentage.setText(getResources().getString(R.string.commission_percentage_desc, "100"));
        // Truncates the commission share of the distribution total: a total of 300 at 60 percent
        // gives 180. The description then shows 300 - 180 = 120 for the other 40 percent, so the
        // two amounts shown sum to the total.
        long commissionAmount = (long) (priceDetail.rewardTotal * (commissionPercent / 100f));
        // 分销比例描述气泡
        binding.tvCommissionPercentageDescBubble.setText(getResources().getString(R.string.commission_bubbles_desc_format,  commissionPercent,100 - commissionPercent));
        // 分销比例描述
        binding.tvCommissionPercentageDesc.setText(getResources().getString(
                R.string.commission_price_desc_format,
                commissionPercent,
                PriceFormatter.formatMoneyWithSpace(commissionAmount,  false),
                100 - commissionPercent,
                PriceFormatter.formatMoneyWithSpace(priceDetail.rewardTotal - commissionAmount,  false)
        ));
    }

    /**
     * 根据当前分发比例以及各级的抽成比例计算当前的收益详情
     */
    private PriceDetail getPriceDetail() {
        // Worked example with price 1000, percent 30, firstPercent 10 and secondPercent 5:
        // totalDist is (long) (0.3 * 1000) = 300.
        float layerPercent = (this.percent / 100.0f);
        long totalDist = (long) (layerPercent * price);
        // When commissionFirst is false, the first tier takes its share of what remains after
        // distribution, so 700 gives 70. When it is true, the share comes from the full price, so
        // 1000 gives 100.
        long ownerPrice = (this.commissionFirst) ? this.price : this.price - totalDist;

        long firstPrice = (long)(ownerPrice * (firstPercent / 100.0f));
        // The second tier is taken from the full price in both cases: 5 percent of 1000 is 50.
        long secondPrice = (long)(this.price * (secondPercent / 100.0f));
        // The owner keeps what is left after all three deductions: 1000 - 300 - 70 - 50 = 580, or
        // 550 with commissionFirst. Nothing here clamps the result, so tier percentages that add
        // up past the price give a negative value.
        long ownerIncome = (this.price - totalDist - firstPrice - secondPrice);

        return new PriceDetail(price, totalDist, firstPrice, secondPrice, ownerIncome);
    }

    /**
     * 设置单次分发比例与分销比例
     * @param percent {@link #percent}
     * @param commissionPercent {@link #commissionPercent}
     */
    public void setPercentages( int percent, int commissionPercent) {
        this.percent = percent;
        this.commissionPercent = commissionPercent;
        // Inverts the seek bar mapping: commission 70 gives (70 - 50) / 50 = 0.4 and progress 40.
        // A value below 50 or above 100 is clamped to progress 0 or 100.
        float progressRatio = (this.commissionPercent - 50) * 1.0f / 50;
        if (progressRatio < 0.0f) {
            progressRatio = 0.0f;
        } else if (progressRatio > 1.0f) {
            progressRatio = 1.0f;
        }
        // If this changes the progress, the seek bar listener recomputes commissionPercent from it
        // and refreshes the card, which also brings a clamped value back into 50–100. If the
        // progress is unchanged, the value passed in stays and nothing is redrawn here.
        binding.sbCommissionPercentage.setProgress((int) (progressRatio * 100f));
    }

    /**
     * 设置具体价格
     * @param price 货币包现价
     */
    public void setPriceInfo(long price, int firstPercent, int secondPercent, boolean commissionFirst) {
        // Only stores the values; the card's text changes on the next refreshDisplay.
        this.commissionFirst = commissionFirst;
        this.price = price;
        this.firstPercent = firstPercent;
        this.secondPercent = secondPercent;
    }

    /**
     * 设置可分发的比例范围
     * @param min 最小值
     * @param max 最大值
     */
    public void setPercentRange(int min, int max) {
        // Stored as given; the picker and the range label use them the next time they are built.
        this.minPercent = min;
        this.maxPercent = max;
    }

    public void pauseWave() {
        binding.waterWave.stopAnimation();
    }

    /**
     * 当前分销分给代理商比例
     */
    public int getCurrentCommissionPercentage() {
        return commissionPercent;
    }

    /**
     * 当前分发比例
     */
    public int getCurrentPercentage() {
        return percent;
    }

    /**
     * 详情列表
     */
    private static class PriceDetail {
        // 货币包现价
        final long totalPrice;
        // 分发总额
        final long rewardTotal;
        // 第一层价格
        final long firstShare;
        // 第二层价格
        final long secondShare;
        // 货币发布者最终所得
        final long ownerIncome;

        public PriceDetail(long totalPrice, long rewardTotal, long firstShare, long secondShare, long ownerIncome) {
            this.totalPrice = totalPrice;
            this.rewardTotal = rewardTotal;
            this.firstShare = firstShare;
            this.secondShare = secondShare;
            this.ownerIncome = ownerIncome;
        }

    }

    /**
     * 重置动画
     */
    public void resetWave() {
        binding.waterWave.updateWaterLevel(binding.waterWave.getWaterLevelRatio());
    }

    public void startWave() {
        binding.waterWave.refreshWave();
    }
}
