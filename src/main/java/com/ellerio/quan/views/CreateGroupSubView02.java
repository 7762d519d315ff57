/*
 * Drives the free-or-paid step of group creation. It inflates its layout, wires its listeners and
 * keeps groupType and one mutable Group.Payment in step with what is shown. Mode changes go
 * through setFreeMode, setDeadlineMode or setPeriodMode; each first swaps the visible rows and
 * then calls updatePriceState. updatePriceState reads the typed price, clamps it to the configured
 * maximum, stores 100 times it on the payment and reports type, payment and agreement to the
 * listener. Both dialogs pick a mode and call updatePriceState again when dismissed. Construction
 * ends in deadline mode, so the FREE field default is never what the user first sees.
 */
package com.ellerio.quan.views;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.activities.TBSX5BrowserActivity;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.utils.SpanTextBuilder;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.DateUtils2;
import com.ellerio.quan.utils.KeyboardUtils;
import com.ellerio.quan.utils.ViewUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import text.SimpleTextWatcher;

import app.manager.SettingManager;

import app.checkin3.ExpiryType;
import app.checkin3.GroupType;

/**
 * 创建群时的付费设置视图。
 */
public class CreateGroupSubView02 extends FrameLayout {

  /**
   * Host callbacks. None fire during construction, because actionListener is still null then;
   * after it is set, onPaymentChanged fires on every updatePriceState call.
   */
  public interface GroupActionListener {
    void onNextClick(CreateGroupSubView02 view);
    void onDurationOptionsOpened(CreateGroupSubView02 view);
    void onBackClick(CreateGroupSubView02 view);
    /**
     * payment is the view's own instance, which later edits keep mutating.
     */
    void onPaymentChanged(CreateGroupSubView02 view, GroupType groupType, Group.Payment payment, boolean agreed);
  }

  //views
  private View doneButton;
  private EditText priceEditText;
  private TextView guidanceText;
  private TextView priceRangeText;

  // 付费相关
  private TextView paymentTypeText;          //点击文字
  private LinearLayout payOptionsLayout;     //付费模式布局
  private LinearLayout freeOptionsLayout;    //免费模式布局
  private LinearLayout periodOptionsLayout;  //付费选项布局
  private TextView modeSwitchText;           //切换到付费模式的文字
  private View durationRow;                  //周期/到期展示
  private View priceRow;                     //价格展示
  private View durationEditRow;              //周期/到期选择入口
  private TextView durationText;             //周期/到期文字
  private CheckBox agreementCheckBox;        //同意规则复选框
  private View ownerRulesView;               //群主规则入口

  //data
  private GroupType groupType = GroupType.FREE;
  /**
   * Created once and changed in place by every mode and price update; getPayment and
   * onPaymentChanged hand out this same object.
   */
  private final Group.Payment payment = new Group.Payment(null, 0L,
      true, false, 0L, "1Y", 0L, 0L);
  /**
   * Placeholder shown only while the price field is empty; the text watcher clears the hint once
   * digits are typed and restores this value when the field empties again.
   */
  private String priceHint;

  private GroupActionListener actionListener;

  public CreateGroupSubView02(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context, attrs);
  }

  public CreateGroupSubView02(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context, attrs);
  }

  private void initView(Context context, AttributeSet attrs) {
    LayoutInflater.from(context).inflate(R.layout.view_create_group_sub_02, this);

    // For a free group the payment mode is cleared to null before the host is told, so the host
    // never receives a leftover deadline or period type.
    findViewById(R.id.button_next).setOnClickListener(v ->{
      if (groupType == GroupType.FREE) {
        payment.setMode(null);
      }
      if (null != actionListener) {
        actionListener.onNextClick(this);
      }
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    });
    // doneButton holds the view with id button_back; setDoneButtonEnable toggles this view.
    doneButton = findViewById(R.id.button_back);
    doneButton.setOnClickListener(v -> {
      if (null != actionListener) {
        actionListener.onBackClick(this);
      }
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    });

    freeOptionsLayout = findViewById(R.id.ll_free_mode);//免费
    payOptionsLayout = findViewById(R.id.ll_pay_mode); //付费
    periodOptionsLayout = findViewById(R.id.ll_period_mode); //周期付费
    modeSwitchText = findViewById(R.id.tv_mode_switch);
    paymentTypeText = findViewById(R.id.tv_payment_type);
    durationRow = findViewById(R.id.rl_duration_display);
    priceRow = findViewById(R.id.rl_price_display);
    durationEditRow = findViewById(R.id.rl_duration_edit);
    durationText = findViewById(R.id.tv_duration);
    priceEditText = findViewById(R.id.et_price);
    guidanceText = findViewById(R.id.tv_guidance);
    priceRangeText = findViewById(R.id.tv_price_range);
    // Configured limits are divided by 100 with integer division to get the whole numbers the user
    // types: a max_amount of 50000 gives 500, and 4999 gives 49. updatePriceState recomputes them
    // the same way.
    long maxMoney = SettingManager.getInstance().getSettings().user_specific.membership_fee.max_amount / 100;
    long minMoney = SettingManager.getInstance().getSettings().user_specific.membership_fee.min_amount / 100;
    priceRangeText.setText(StringResUtils.getFormattedString(R.string.membership_fee_desc, minMoney,  maxMoney));

    agreementCheckBox = findViewById(R.id.cb_agreement);
    ownerRulesView = findViewById(R.id.tv_xmq_owner_rules);
    paymentTypeText.setOnClickListener(v -> {
      showPaymentDialog();
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    });
    priceEditText.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        String hint;
        if (s.length() == 0) {
          hint = priceHint;
        } else {
          hint = "";
        }
        // Setting the hint only when it differs avoids resetting it on every keystroke.
        if (!hint.contentEquals(priceEditText.getHint())) {
          priceEditText.setHint(hint);
        }
        // This may rewrite the field when the value exceeds the maximum, which re-enters this
        // watcher once more with the clamped text.
        updatePriceState();
      }
    });
    // The duration dialog is built and shown before the host is notified.
    durationEditRow.setOnClickListener(v -> {
      showDurationDialog();
      if (null != actionListener) {
        actionListener.onDurationOptionsOpened(this);
      }
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    });
    // Toggling agreement re-reports the payment so the host learns the new agreed flag.
    agreementCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
      updatePriceState();
      SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    });

    ownerRulesView.setOnClickListener(v -> {
      //展示群主规则
      TBSX5BrowserActivity.start(getContext(), SettingManager.getInstance().getSettings().guidance_support.owner_rules_url);
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    });
    // This text is visible only in the free layout. Tapping it returns to paid mode with the
    // payment's last expiry type: period if it was in period mode, otherwise deadline, which
    // includes a mode cleared to null by the next button.
    modeSwitchText.setOnClickListener(v -> {
      if (payment.isPeriodMode()) {
        setPeriodMode();
      } else {
        setDeadlineMode();
      }
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    });
    // Needed so the URL span added below reacts to taps.
    guidanceText.setMovementMethod(LinkMovementMethod.getInstance());
    String guidanceTextOrigin = getResources().getString(R.string.one_account_manage_guideline);
    SpanTextBuilder spanTextBuilder = SpanTextBuilder.INSTANCE;
    // "?" 处替换为提示图标，并附加指引链接
    SpannableString spannableString = spanTextBuilder.buildSpannable(guidanceTextOrigin, "?",
            Arrays.asList(
                    spanTextBuilder.imageSpan(R.drawable.mb_tips_small, null, null),
                    spanTextBuilder.createUrlSpan(SettingManager.getInstance().getSettings().guidance_support.create_group_warning_url, 0xFF567895)
            ),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    );
    guidanceText.setText(spannableString);

    // Built from the same min and max as the range text. It is applied before the field is
    // emptied, so the watcher already sees a non-null priceHint.
    priceHint = getResources().getString(R.string.price_hint, minMoney, maxMoney);
    priceEditText.setHint(priceHint);
    // Emptying the field fires the watcher, so updatePriceState runs once here; every view it
    // touches has already been looked up above.
    priceEditText.setText("");
    // Last step of setup: the view starts as a paid group in deadline mode with the pay layout
    // visible.
    setDeadlineMode();
  }

  //选择定价
  private void onPaymentDialogDismissed(DialogInterface dialog) {
    // Runs on every dismissal, including back press or an outside tap, so the host is re-notified
    // even when no option was tapped.
    updatePriceState();
  }

  /**
   * Deadline row of the duration dialog: it switches to deadline mode and then dismisses, and the
   * dismiss listener calls updatePriceState a second time.
   */
  @SensorsDataInstrumented
  private void onDeadlineOptionClick(Dialog dialog, View view) {
    setDeadlineMode();
    dialog.dismiss();
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  /**
   * Period row counterpart of onDeadlineOptionClick, with the same double updatePriceState.
   */
  @SensorsDataInstrumented
  private void onPeriodOptionClick(Dialog dialog, View view) {
    setPeriodMode();
    dialog.dismiss();
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  /**
   * Paid row of the payment dialog. It keeps the current expiry type, choosing period only if the
   * payment is already in period mode and deadline otherwise.
   */
  @SensorsDataInstrumented
  private void onConfirmModeClick(Dialog dialog, View view) {
    if (payment.isPeriodMode()) {
      setPeriodMode();
    } else {
      setDeadlineMode();
    }
    dialog.dismiss();
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  /**
   * Free row of the payment dialog; the dismiss that follows reports the free state again.
   */
  @SensorsDataInstrumented
  private void onFreeOptionClick(Dialog dialog, View view) {
    setFreeMode();
    dialog.dismiss();
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  //周期定价
  private void onDurationDialogDismissed(DialogInterface dialog) {
    // Re-reports price state after the duration dialog closes for any reason.
    updatePriceState();
  }

  /**
   * Hides the keyboard, builds a dialog with a transparent window background, fills in both option
   * descriptions and ticks the box of the current mode. Row clicks, not the boxes, change the
   * mode.
   */
  private void showDurationDialog() {

    KeyboardUtils.hideSoftInput(getContext(), priceEditText);

    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_duration_option, null);
    builder.setView(contentView);
    builder.setOnDismissListener(this::onDurationDialogDismissed);
    Dialog dialog = builder.create();
    Window window = dialog.getWindow();
    if (null != window) {
      window.setBackgroundDrawableResource(R.color.transparent);
    }
    contentView.findViewById(R.id.ll_deadline_mode).setOnClickListener(v -> onDeadlineOptionClick(dialog, v));
    contentView.findViewById(R.id.ll_period_option).setOnClickListener(v -> onPeriodOptionClick(dialog, v));

    Date date = new Date();
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    // The deadline shown is today plus one calendar year, formatted as month and day;
    // showPayLayout computes the same text for durationText.
    calendar.add(Calendar.YEAR, 1);
    Date dateOneYearLater = calendar.getTime();
    TextView deadlineTextView = contentView.findViewById(R.id.tv_deadline_desc);
    deadlineTextView.setText(getResources().getString(R.string.deadline_desc, DateUtils2.formatWithTemplate("M月d日", dateOneYearLater.getTime())));

    TextView periodTextView = contentView.findViewById(R.id.tv_period_desc);
    // Period text is derived from the payment's duration through GroupUtils.
    periodTextView.setText(getResources().getString(R.string.period_desc, GroupUtils.getDurationNumber(payment.getDuration())));
    CheckBox deadlineCheckBox = contentView.findViewById(R.id.cb_deadline);
    // In free mode both boxes stay unchecked, since each requires groupType PAY.
    deadlineCheckBox.setChecked(groupType == GroupType.PAY && payment.isDeadlineMode());
    CheckBox periodCheckBox = contentView.findViewById(R.id.cb_period);
    periodCheckBox.setChecked(groupType == GroupType.PAY && payment.isPeriodMode());
    dialog.show();
  }

  //免费/付费选择弹窗
  private void showPaymentDialog() {

    // Hides the keyboard, then shows the free-or-paid dialog with the box for the current
    // groupType ticked.
    KeyboardUtils.hideSoftInput(getContext(), priceEditText);

    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_payment_option, null);
    builder.setView(contentView);
    builder.setOnDismissListener(this::onPaymentDialogDismissed);
    Dialog dialog = builder.create();
    Window window = dialog.getWindow();
    if (null != window) {
      window.setBackgroundDrawableResource(R.color.transparent);
    }
    contentView.findViewById(R.id.ll_confirm_mode).setOnClickListener(v -> onConfirmModeClick(dialog, v));
    contentView.findViewById(R.id.ll_free_option).setOnClickListener(v -> onFreeOptionClick(dialog, v));

    CheckBox payCheckBox = contentView.findViewById(R.id.cb_pay);
    payCheckBox.setChecked(groupType == GroupType.PAY);
    CheckBox freeCheckBox = contentView.findViewById(R.id.cb_free);
    freeCheckBox.setChecked(groupType == GroupType.FREE);
    dialog.show();
  }

  private long getPriceYuan() {
    // A hidden price row means free mode, so any leftover text counts as zero.
    if (priceRow.getVisibility() != View.VISIBLE) return 0L;
    String priceInput = priceEditText.getText().toString();
    if (TextUtils.isEmpty(priceInput)) return 0;
    // Input that Long.parseLong rejects, such as "12.5" or a number beyond the range of long, is
    // logged and treated as zero.
    try {
      return Long.parseLong(priceInput);
    } catch (Exception e) {
      e.printStackTrace();
      return 0;
    }
  }

  // 处理价格区间
  private void updatePriceState() {
    long priceYuan = getPriceYuan();
    //价格范围变化写在这
    long maxMoney = SettingManager.getInstance().getSettings().user_specific.membership_fee.max_amount / 100;
    long minMoney = SettingManager.getInstance().getSettings().user_specific.membership_fee.min_amount / 100;

    // Trace with min 1 and max 500: 0 or 300 hide the range text, and 600 first shows it. The
    // clamp below then rewrites the field to 500, and the watcher's nested call hides it again. So
    // the text stays visible only for 0 < price < min.
    priceRangeText.setVisibility(
        (priceYuan >= minMoney && priceYuan <= maxMoney) || (priceYuan <= 0)
            ? View.INVISIBLE
            : View.VISIBLE
    );
    // Over the maximum, the amount is not stored in this pass. The rewrite re-enters the watcher,
    // whose nested call stores max×100 and notifies the listener; this outer call then notifies it
    // again with the same payment.
    if (priceYuan > maxMoney) {
      priceEditText.setText(maxMoney + "");
      // Keeps the cursor after the rewritten digits.
      priceEditText.setSelection(priceEditText.getText().length());
    } else {
      // Stored as 100 times the typed value (88 becomes 8800), the inverse of the /100 applied to
      // the configured limits.
      payment.setAmount(priceYuan * 100L);
    }
    if (null != actionListener) {
      actionListener.onPaymentChanged(this, groupType, payment, agreementCheckBox.isChecked());
    }
  }

  /**
   * showFreeLayout runs before updatePriceState, so the price row is already gone and the reported
   * amount is zero. Typed text stays in the field and counts again after switching back to paid.
   */
  private void setFreeMode() {
    groupType = GroupType.FREE;
    payment.setAmount(0L);
    showFreeLayout();

    KeyboardUtils.hideSoftInput(getContext(), priceEditText);
    updatePriceState();
  }

  /**
   * showPayLayout must follow setMode, since it picks the duration text from the mode. It must
   * also precede updatePriceState, so the now-visible price row is read.
   */
  private void setDeadlineMode() {
    groupType = GroupType.PAY;
    payment.setMode(ExpiryType.DEADLINE);
    showPayLayout();
    updatePriceState();

  }

  /**
   * Same order as setDeadlineMode, with the period expiry type.
   */
  private void setPeriodMode() {
    groupType = GroupType.PAY;
    payment.setMode(ExpiryType.PERIOD);
    showPayLayout();
    updatePriceState();
  }

  /**
   * Duration rows become INVISIBLE and keep their space, while the price row is GONE, so
   * getPriceYuan returns zero.
   */
  private void showFreeLayout() {
    ViewUtils.setVisibilityIfChanged(payOptionsLayout, View.GONE);
    ViewUtils.setVisibilityIfChanged(freeOptionsLayout, View.VISIBLE);
    ViewUtils.setVisibilityIfChanged(periodOptionsLayout, View.GONE);
    ViewUtils.setVisibilityIfChanged(modeSwitchText, View.VISIBLE);
    ViewUtils.setVisibilityIfChanged(durationRow, View.INVISIBLE);
    ViewUtils.setVisibilityIfChanged(priceRow, View.GONE);
    ViewUtils.setVisibilityIfChanged(durationEditRow, View.INVISIBLE);
    paymentTypeText.setText(R.string.free);
  }

  private void showPayLayout() {
    ViewUtils.setVisibilityIfChanged(payOptionsLayout, View.VISIBLE);
    ViewUtils.setVisibilityIfChanged(freeOptionsLayout, View.GONE);
    ViewUtils.setVisibilityIfChanged(periodOptionsLayout, View.VISIBLE);
    ViewUtils.setVisibilityIfChanged(modeSwitchText, View.GONE);
    ViewUtils.setVisibilityIfChanged(durationRow, View.VISIBLE);
    ViewUtils.setVisibilityIfChanged(priceRow, View.VISIBLE);
    ViewUtils.setVisibilityIfChanged(durationEditRow, View.VISIBLE);
    paymentTypeText.setText(R.string.pay);
    // Duration text follows the payment mode: period shows the duration, deadline shows the date
    // one year ahead, and any other mode leaves it blank.
    if (payment.isPeriodMode()) {
      durationText.setText(getResources().getString(R.string.period_desc, GroupUtils.getDurationNumber(payment.getDuration())));
    } else if (payment.isDeadlineMode()) {
      Date date = new Date();
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);
      calendar.add(Calendar.YEAR, 1);
      Date dateOneYearLater = calendar.getTime();
      durationText.setText(getResources().getString(R.string.deadline_desc, DateUtils2.formatWithTemplate("M月d日", dateOneYearLater.getTime())));
    } else {
      durationText.setText("");
    }
  }

  public GroupType getGroupType() { return groupType;}

  public Group.Payment getPayment() { return payment;}

  public void setDoneButtonEnable(boolean enabled) {
    ViewUtils.setEnabledIfChanged(doneButton, enabled);
  }

  /**
   * Setting the listener triggers no callback; the host reads getGroupType and getPayment for the
   * state reached during construction.
   */
  public void setOnActionListener(GroupActionListener listener) {
    actionListener = listener;
  }

  /**
   * Edits made through this reference still pass through the price watcher and updatePriceState.
   */
  public EditText getPriceEditText() { return priceEditText; }
}
