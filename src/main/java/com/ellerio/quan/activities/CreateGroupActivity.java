/*
 * Walks the user through creating a group: picking free or paid, accepting the contract panel,
 * then for a paid group choosing a service mode and an amount, and at last filling in the group's
 * settings and submitting. Each step is a fragment slid into its own container, and
 * currentFragment tracks the step that gets the back key; the fragments report back through the
 * listener methods here. FormData gathers the choices across steps, and CreateGroupDelegate sends
 * the request while a progress dialog shows.
 */
package com.ellerio.quan.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import analytics.NavigationTab;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.fragments.BaseFragment;
import com.ellerio.quan.fragments.GroupPaymentFragment;
import com.ellerio.quan.fragments.GroupServiceModeFragment;
import com.ellerio.quan.fragments.GroupSettingFragment;
import app.manager.SettingManager;
import anim.AnimationEndListener;
import account.session.CreateGroupDelegate;
import com.ellerio.quan.data.Category;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.network.apireq.request.CreateGroupRequest;
import app.checkin3.ExpiryType;
import app.checkin3.GroupType;
import com.ellerio.quan.utils.ViewAnimations;
import com.ellerio.quan.utils.TimeUtils;
import com.ellerio.quan.utils.ToastUtils;
import com.ellerio.quan.views.XmqToolbar;

/**
 * 创建圈子
 */
@Deprecated
public class CreateGroupActivity extends BaseActivity implements View.OnClickListener, GroupPaymentFragment.PaymentListener, GroupServiceModeFragment.OnServiceModeListener, GroupSettingFragment.OnGroupSettingListener {

    /**
     * Tag handed to CreateGroupDelegate.create when a submit builds the request.
     */
    private final String tag = "CreateGroupActivity";
    private View contractView;
    private View maskView;
    private View contentView;
    private View nextButton;
    private View agreeView;

    private FormData formData = null;
    private Fragment currentFragment = null;
    private GroupServiceModeFragment serviceModeFragment = null;
    private GroupSettingFragment settingFragment = null;
    private GroupPaymentFragment paymentFragment = null;
    private CreateGroupDelegate creator;

    /**
     * Fields are set as steps finish: type by the free or paid choice, paymentPlan by the paid
     * steps, and the text fields and category only on a back from the settings step, so
     * showSettingFragment can refill them.
     */
    private static class FormData {

        private String name;
        private String coverUrl;
        private String description;
        private String slogan;
        private Category category;

        private GroupType type;
        /**
         * Amount, mode and period of a paid group; stays null for a free group unless paid was
         * chosen before.
         */
        private Group.Payment paymentPlan;
    }

    public static void start(Context context) {
        // Started from the caller's context: an application context would need FLAG_ACTIVITY_NEW_TASK.
        Intent i = new Intent(context, CreateGroupActivity.class);
        context.startActivity(i);
    }

    /**
     * from names the tab the user came from.
     */
    public static void start(Context context, NavigationTab from) {
        start(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group);
        initViews();
        initFormData(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The form is kept through setParam2 rather than in outState. initFormData reads it back
        // only when savedInstanceState is non-null.
        if (formData != null) {
            setParam2(formData);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * creator is null until the first submit; a request still under way is cancelled when the
     * screen goes.
     */
    @Override
    protected void onDestroy() {
        if (creator != null) {
            creator.cancel();
        }
        super.onDestroy();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every click the screen listens to passes here, and the analytics helper records it after
        // the switch.
        switch (v.getId()) {
            case R.id.v_mask:
                hideContract();
                break;
            case R.id.tv_group_owner_rules:
                TSBrowserActivity.start(this, SettingManager.getInstance().getSettings().guidance_support.owner_rules_url);
                break;
            case R.id.tv_read_detail:
                TSBrowserActivity.start(this, SettingManager.getInstance().getSettings().guidance_support.create_group_warning_url);
                break;
            case R.id.btn_next:
                // The contract panel slides away while the next step slides in.
                hideContract();
                showNextStep();
                break;
            case R.id.tv_agree:
            case R.id.iv_agree:
                // Agreement starts ticked (see initViews); each tap flips it and the next button
                // follows, so the flow goes on only while agreed.
                boolean newValue = !agreeView.isActivated();
                agreeView.setActivated(newValue);
                nextButton.setEnabled(newValue);
                break;
            case R.id.tv_usual_question: // 创建圈子常见问题
                TBSX5BrowserActivity.start(this, SettingManager.getInstance().getSettings().guidance_support.faq_url, true, false);
                break;
            case R.id.tv_pay:
                onChooseTypePay();
                break;
            case R.id.tv_free:
                onChooseTypeFree();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void initViews() {
        contractView = findViewById(R.id.fl_contract);
        maskView = findViewById(R.id.v_mask);
        contentView = findViewById(R.id.ll_content);
        nextButton = findViewById(R.id.btn_next);
        agreeView = findViewById(R.id.iv_agree);

        agreeView.setOnClickListener(this);
        findViewById(R.id.tv_group_owner_rules).setOnClickListener(this);
        findViewById(R.id.tv_read_detail).setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
        findViewById(R.id.v_mask).setOnClickListener(this);
        findViewById(R.id.tv_agree).setOnClickListener(this);

        XmqToolbar toolbar = (XmqToolbar) findViewById(R.id.v_toolbar);
        // Cancel in the toolbar leaves the whole flow at once, whatever step is shown.
        toolbar.setOnCancelClickListener(this::onCancel);


        findViewById(R.id.tv_free).setOnClickListener(this);
        findViewById(R.id.tv_pay).setOnClickListener(this);
        findViewById(R.id.tv_usual_question).setOnClickListener(this);

        TextView warningView = (TextView) findViewById(R.id.tv_create_group_warning);
        warningView.setText(SettingManager.getInstance().getStringTips().getCreateGroupWarning());

        agreeView.setActivated(true);
        nextButton.setEnabled(true);
    }

    private void onCancel() {
        finish();
    }

    /**
     * replace swaps out any fragment already in the container, and currentFragment then points at
     * the new step so onBackPressed sends the key to it.
     */
    private void addFragment(int container, Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        transaction.replace(container, fragment);
        transaction.commit();
        currentFragment = fragment;
    }

    private void animateIn(View view) {
        ViewAnimations.showTop(this, view, 300);
    }

    /**
     * Slides the container out and removes the fragment only when the animation ends, so the step
     * stays drawn while it leaves; callers reset their fields at once.
     */
    private void replaceFragment(final int containerId, final Fragment fragment) {
        View container = findViewById(containerId);
        ViewAnimations.hideTop(this, container, new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                removeFragment(fragment);
            }
        });
    }

    private void removeFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(fragment);
        transaction.commit();
    }

    private void showPaymentFragment() {
        paymentFragment = GroupPaymentFragment.newInstance(this, formData.paymentPlan);
        addFragment(R.id.fl_group_payment_amount, paymentFragment);
        animateIn(findViewById(R.id.fl_group_payment_amount));
    }

    private void showSettingFragment() {
        // A free group shows no price. Paid amounts are kept in hundredths of a yuan and shown
        // divided by 100 before the year text, so an amount of 5000 shows as ¥50.
        String typeText, monthPrice;
        if (GroupType.FREE == formData.type) {
            typeText = getString(R.string.create_free_group);
            monthPrice = null;
        } else {
            typeText = getString(R.string.create_payment_group);
            monthPrice = "¥" + formData.paymentPlan.getAmount() / 100 + "/" + getString(R.string.year);
        }
        // The text fields and category are null on a first visit and hold the earlier input after
        // a back from this step.
        settingFragment = GroupSettingFragment.newInstance(this, typeText, monthPrice, formData.name, formData.coverUrl, formData.slogan, formData.description, formData.category);
        addFragment(R.id.fl_group_setting, settingFragment);
        animateIn(findViewById(R.id.fl_group_setting));
    }

    private void showServiceModeFragment() {
        serviceModeFragment = GroupServiceModeFragment.newInstance();
        addFragment(R.id.fl_group_payment_mode, serviceModeFragment);
        animateIn(findViewById(R.id.fl_group_payment_mode));
    }

    /**
     * A first start gets a fresh form; after a re-creation the form comes from getParam when that
     * holds a FormData, and otherwise starts over.
     */
    private void initFormData(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            formData = new FormData();
        } else {
            Object data = getParam();
            if (data instanceof FormData) {
                formData = (FormData) data;
            } else {
                formData = new FormData();
            }
        }
    }

    private void showContract() {
        // The panel is made visible first so its content can slide up while the mask fades in.
        contractView.setVisibility(View.VISIBLE);
        ViewAnimations.showBottom(this, contentView, 250);
        ViewAnimations.fadeIn(maskView);
    }

    /**
     * The panel goes GONE only when the slide ends; onBackPressed tests that visibility, so a back
     * press during the slide calls hideContract again.
     */
    private void hideContract() {
        ViewAnimations.fadeOut(maskView);
        View container = contractView;
        ViewAnimations.hideBottom(this, contentView, 250, new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                container.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Records the type only; the steps start when the user taps next in the contract.
     */
    public void onChooseTypeFree() {
        formData.type = GroupType.FREE;
        showContract();
    }

    private void initDefaultPeriod() {
        // The minimum membership fee from settings, raised to at least 100: a minimum of 50
        // becomes 100, 300 stays 300. The period runs from now for 31,536,000,000 ms, which is 365
        // days.
        long originalPeroid = SettingManager.getInstance().getSettings().user_specific.membership_fee.min_amount;
        long correctPeroid = originalPeroid < 100 ? 100: originalPeroid;
        // 结束时间为一年后
        formData.paymentPlan = new Group.Payment(ExpiryType.PERIOD, correctPeroid, false, false, 0L, GroupUtils.getPeriod(1),
                TimeUtils.now(), TimeUtils.now() + 31536000000L);
    }

    /**
     * An existing plan is kept, so a mode and amount chosen earlier survive switching to free and
     * back.
     */
    public void onChooseTypePay() {
        formData.type = GroupType.PAY;
        if (formData.paymentPlan == null) {
            initDefaultPeriod();
        }
        showContract();
    }

    /**
     * A default plan is made when none exists yet, since setMode needs one, and then the amount
     * step opens.
     */
    @Override
    public void onModeSelected(ExpiryType type) {
        if (formData.paymentPlan == null) {
            initDefaultPeriod();
        }
        formData.paymentPlan.setMode(type);

        showPaymentFragment();
    }

    /**
     * 用于下一步
     */
    private void showNextStep() {
        // A free group skips mode and amount and goes straight to the settings step.
        if (GroupType.FREE == formData.type) {
            showSettingFragment();
        } else {
            showServiceModeFragment();
        }
    }

    private void setCreating(boolean creating) {
    }

    @Override
    public void onSetPaymentPeroid() {
    }

    @Override
    public void onPaymentFragmentBack(long amount) {
        // The mode step is on top again, so later back presses go to it.
        replaceFragment(R.id.fl_group_payment_amount, paymentFragment);
        paymentFragment = null;
        currentFragment = serviceModeFragment;
    }

    @Override
    public void onPaymentFragmentFinish(long amount) {
        // The chosen amount replaces the default before the settings step reads it for its price
        // line.
        formData.paymentPlan.setAmount(amount);
        showSettingFragment();
    }

    @Override
    public void onGroupSettingSubmit(String name, String coverUrl, String description, Category category, String slogan) {
        // 更新状态
        final ProgressDialog dialog = new ProgressDialog(this);
        // Cancelling the dialog, by the back key since touches outside are ignored, cancels the
        // request.
        dialog.setOnCancelListener(i -> cancelCreate(i));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(getResources().getString(R.string.creating_group));
        dialog.show();

        // 创建群
        creator = CreateGroupDelegate.create(this, tag, this);
        // creator now holds a new delegate, the one onDestroy and cancelCreate cancel; its request
        // builder is filled from the settings step's values.
        CreateGroupRequest.CreateGroupBuilder builder = creator.getRequest();
        builder.setName(name);
        builder.setDescription(description);
        builder.setBackgroundUrl(coverUrl);
        builder.setCoverColor(slogan);
        builder.setType(formData.type);
        // A missing category is sent as id 0.
        builder.setCategoryId(category == null ? 0: category.getId());
        // Amount, duration and mode go out only for a paid group.
        if (GroupType.PAY == formData.type) {
            builder.setAmount(formData.paymentPlan.getAmount());
            builder.setDuration(formData.paymentPlan.getDuration());
            builder.setPaymentMode(formData.paymentPlan.getMode());
        }
        // The callback holds the dialog so cleanup can close it.
        creator.execute(new CreateCallback(dialog));
    }

    private void cancelCreate(DialogInterface unused) {
        creator.cancel();
    }

    /**
     * Ends a submit: success opens the new group's screen and closes this one, while failure shows
     * errorMsg as a toast and leaves the settings step open for another submit.
     */
    private class CreateCallback extends CreateGroupDelegate.GroupCallback {

        private ProgressDialog dialog;

        @Override
        public void onSuccess(Group group) {
            GroupActivity.start(CreateGroupActivity.this, group.getId());
            finish();
            setCreating(true);
        }

        /**
         * Reports ready only while this screen is not finishing.
         */
        @Override
        public boolean readyForResult() {
            return !isFinishing();
        }

        @Override
        public void onFailure(String errorMsg) {
            ToastUtils.show(errorMsg);
            setCreating(false);
        }

        @Override
        public void cleanup() {
            dialog.dismiss();
        }

        public CreateCallback(ProgressDialog dialog) {
            this.dialog = dialog;
        }
    }

    @Override
    public void onGroupSettingFragmentBack(String name, String coverUrl, String description, Category category, String slogan) {
        // Keeps what the user typed so showSettingFragment can refill the step later.
        formData.name = name;
        formData.coverUrl = coverUrl;
        formData.description = description;
        formData.category = category;
        formData.slogan = slogan;
        replaceFragment(R.id.fl_group_setting, settingFragment);
        settingFragment = null;
        // Back goes to the amount step; when paymentFragment is null, the next back press reaches
        // super.onBackPressed.
        currentFragment = paymentFragment;
    }

    @Override
    public void onBackPressed() {
        // contract界面显示时先关掉
        if (contractView.getVisibility() == View.VISIBLE) {
            hideContract();
            return;
        }

        // 交给fragment和这个界面处理
        if (currentFragment instanceof BaseFragment) {
            ((BaseFragment)currentFragment).onBackPressed();
        } else {
            // currentFragment is null before any step and after the mode step is left, so the
            // activity's own back handling runs.
            super.onBackPressed();
        }
    }

    @Override
    public void onBack() {
        // The mode step is the first paid step, so once it is removed no step is current.
        replaceFragment(R.id.fl_group_payment_mode, serviceModeFragment);
        serviceModeFragment = null;
        currentFragment = null;
    }
}
