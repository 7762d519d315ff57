/*
 * Shows a set of agreement pages in a web view and asks the user to agree or disagree, then
 * returns that choice to the caller. Callers launch it with start, passing agreement items and an
 * optional disagree message. parseParam fills the agreements list from saved state or from the
 * intent, and onCreate finishes at once if the list stays empty. initViews builds one clickable
 * label per agreement, each loading its URL into the same web view, and the first URL is loaded up
 * front. Agreeing requires the check box to be ticked; disagreeing, including the back key, may
 * first ask for confirmation through a dialog. Both paths end in finishWithResult, which the
 * caller reads back with getResultForIsAgree.
 */
package com.ellerio.quan.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.DensityUtils;
import com.ellerio.quan.utils.FixedTBSX5WebView;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.AlertDialogPlus;
import com.ellerio.quan.views.XmqToolbar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// 通用功能：用户协议及服务变动展示并选择同意与否的界面
public class UserAgreementActivity extends BaseTBSX5BrowserActivity {

    // 表示某个协议条款的数据结构
    public static class AgreementItem implements Serializable {

        // 由于需要用intent传递，因此必须要让它序列化
        public String url;
        /**
         * The title is shown as the label text in the bottom bar and again inside the disagree
         * confirmation message.
         */
        public String title;

        public AgreementItem(String url, String title) {
            this.url = url;
            this.title = title;
        }

    }

    // 当用户点击不同意时的提示语
    private String disagreeShowText;

    /**
     * Filled once by parseParam in the order given to start. Index 0 is the page loaded first, and
     * the same order drives both the labels and the confirmation text.
     */
    private final List<AgreementItem> agreements = new ArrayList<>();

    private View bottomBar;
    private CheckBox agreeCheckBox;
    private ViewGroup agreementContainer;

    private XmqToolbar toolbar;
    /**
     * Every agreement URL loads into this one view, whether it is the first page or a tapped
     * label.
     */
    private FixedTBSX5WebView webView3;

    /**
     * Created the first time showTipPopup needs it, then reused on later taps.
     */
    private PopupWindow disagreePopup;

    /**
     * Handles the two bottom-bar buttons by view id. Any other id only falls through to tracking.
     */
    private class OnClickListenerImpl implements View.OnClickListener {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_disagree:
                    onDisagreeClick();
                    break;
                case R.id.tv_agree:
                    onAgreeClick();
                    break;
            }
            // Click tracking runs after the action, whatever the id was.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    // 协议条款的点击事件
    private class OnAgreementClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Only labels built by addAgreementViews carry an AgreementItem tag; any other view is
            // tracked and then ignored.
            Object tagObj = v.getTag();
            if (!(tagObj instanceof AgreementItem)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            AgreementItem agreementItem = (AgreementItem) tagObj;
            // Replaces the current page with the tapped agreement's URL.
            loadUrl(agreementItem.url);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    // 创建协议条目的TextView
    private TextView createAgreementTextView(boolean report) {
        // When report is true the label takes the link color selector used for agreement titles.
        // When false it takes the plain text selector used for separators.
        TextView textView = new TextView(this);
        textView.setTextColor(getResources().getColorStateList(report ? R.color.selector_color_agreement_bottom_bar_link :
                R.color.selector_color_agreement_bottom_bar_text));
        textView.setTextSize(12f);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        return textView;
    }

    // 动态创建每个协议，以用来识别
    private void addAgreementViews() {
        // Lays out the first title, then a separator and title for each middle item, then the
        // "and" string and the last title. With items A, B and C the container holds A, separator,
        // B, and-text, C. With one item it holds only A, and with two it holds A, and-text, B.
        OnAgreementClickListener agreementClickListener = new OnAgreementClickListener();
        if (agreements.size() > 0) {
            // 先把第一个协议加进去，不需要加间隔符
            AgreementItem agreementItem = agreements.get(0);
            TextView agreementTextView = createAgreementTextView(true);
            agreementTextView.setText(agreementItem.title);
            agreementTextView.setClickable(true);
            agreementTextView.setFocusable(true);
            agreementTextView.setTag(agreementItem);
            agreementTextView.setOnClickListener(agreementClickListener);
            // Titles fill the container height, while separators wrap their content.
            agreementContainer.addView(agreementTextView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // 再把中间的协议加进去，这些协议需要间隔符隔开
        for (int i = 1; i < agreements.size() - 1; ++i) {
            TextView segmentTextView = createAgreementTextView(false);
            segmentTextView.setText(R.string.agreements_segment);
            agreementContainer.addView(segmentTextView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            AgreementItem agreementItem = agreements.get(i);
            TextView agreementTextView = createAgreementTextView(true);
            agreementTextView.setText(agreementItem.title);
            agreementTextView.setClickable(true);
            agreementTextView.setFocusable(true);
            agreementTextView.setTag(agreementItem);
            agreementTextView.setOnClickListener(agreementClickListener);
            agreementContainer.addView(agreementTextView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // 最后把最后一个协议加进去
        if (agreements.size() > 1) {
            TextView segmentTextView = createAgreementTextView(false);
            segmentTextView.setText(R.string.and);
            agreementContainer.addView(segmentTextView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            AgreementItem agreementItem = agreements.get(agreements.size() - 1);
            TextView agreementTextView = createAgreementTextView(true);
            agreementTextView.setText(agreementItem.title);
            agreementTextView.setClickable(true);
            agreementTextView.setFocusable(true);
            agreementTextView.setTag(agreementItem);
            agreementTextView.setOnClickListener(agreementClickListener);
            agreementContainer.addView(agreementTextView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    // 构建所有协议的名称文本，用于询问用户是否确定不同意
    private String buildAgreementText() {
        // Joins titles with the same separators the labels use. A, B and C become A + separator +
        // B + and-text + C, so the message reads the same as the bottom bar.
        StringBuilder stringBuilder = new StringBuilder();
        // 添加第一个协议文本
        if (agreements.size() > 0) {
            stringBuilder.append(agreements.get(0).title);
        }
        // 中间还有其他的一些协议
        for (int i = 1; i < agreements.size() - 1; ++i) {
            stringBuilder.append(getString(R.string.agreements_segment)).append(agreements.get(i).title);
        }
        // 最后一个协议文本
        if (agreements.size() > 1) {
            stringBuilder.append(getString(R.string.and)).append(agreements.get(agreements.size() - 1).title);
        }
        return stringBuilder.toString();
    }

    // 不同意：有提示语时先弹框询问用户，否则直接以不同意结束
    private void onDisagreeClick() {
        // An empty or null message skips the dialog and reports disagreement straight away.
        if (TextUtils.isEmpty(disagreeShowText)) {
            finishWithResult(false);
            return;
        }

        AlertDialogPlus dialog = new AlertDialogPlus(this);

        // The format string receives the joined agreement titles first and the caller's message
        // second.
        dialog.setMessage(getString(R.string.are_you_sure_you_want_to_disagree_agreements, buildAgreementText(), disagreeShowText));

        // No listener is attached to this button, so it does not end the activity. Only the
        // disagree button goes on to onDisagreeConfirmed.
        dialog.setPositiveButton(R.string.i_know_it, null);

        dialog.setNegativeButton(R.string.disagree, this::onDisagreeConfirmed);
        dialog.show();
    }

    /**
     * Always sets RESULT_OK. The choice travels only in the boolean extra, so callers must read it
     * through getResultForIsAgree, not through the result code.
     */
    private void finishWithResult(boolean agree) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_OUT_IS_AGREE, agree);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void onAgreeClick() {
        // Agreeing needs the check box ticked. Otherwise a hint popup appears next to the box and
        // the activity stays open.
        if (!agreeCheckBox.isChecked()) {
            showTipPopup();
            return;
        }

        finishWithResult(true);
    }

    /**
     * Must run after setContentView and after parseParam, because addAgreementViews reads the
     * agreements list into the container found here.
     */
    private void initViews() {
        toolbar = findViewById(R.id.toolbar_agreement);
        webView3 = findViewById(R.id.web_view);
        bottomBar = findViewById(R.id.bottom_bar);
        agreementContainer = findViewById(R.id.ll_agreement_container);
        agreeCheckBox = findViewById(R.id.cb_agree);

        View.OnClickListener onClickListener = new OnClickListenerImpl();
        findViewById(R.id.tv_disagree).setOnClickListener(onClickListener);
        findViewById(R.id.tv_agree).setOnClickListener(onClickListener);

        addAgreementViews();
    }


    // 用户点击不同意之后的确认事件
    private void onDisagreeConfirmed(AlertDialogPlus dialog) {
        // The dialog argument is unused; confirming simply reports disagreement.
        finishWithResult(false);
    }

    private boolean parseParam(Bundle savedInstanceState) {
        // Saved state takes priority over intent extras. After recreation the list therefore comes
        // from what onSaveInstanceState wrote under the same keys.
        Bundle bundle = savedInstanceState;
        if (bundle == null) {
            bundle = getIntent().getExtras();
        }
        if (bundle == null) {
            return false;
        }

        disagreeShowText = bundle.getString(EXTRA_IN_DISAGREE_SHOW_TEXT);
        Object agreementsObj = bundle.getSerializable(EXTRA_IN_AGREEMENTS);
        // Any value that is not an AgreementItem array leaves the list empty. This method then
        // returns false and onCreate finishes.
        if (agreementsObj instanceof AgreementItem[]) {
            agreements.addAll(Arrays.asList((AgreementItem[]) agreementsObj));
        }

        return agreements.size() != 0;
    }

    // 开始展示并设置协议
    private void loadAgreementPage() {
        webView3.setBackgroundColor(getResources().getColor(R.color.xmq_windows_background));
        // setupWebView gets no extra handlers here. The first agreement stays shown until the user
        // taps another label.
        setupWebView(webView3, null, null, null);
        if (agreements.size() > 0) {
            loadUrl(agreements.get(0).url);
        }
    }

    private void showTipPopup() {
        if (disagreePopup == null) {
            TextView textView = new TextView(this);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(12f);
            textView.setTextColor(Color.WHITE);
            textView.setText(R.string.tip_you_need_to_agree_the_agreement_or_disagree);
            textView.setBackground(getResources().getDrawable(R.drawable.agreement_bottom_bar_disagree_hint));

            disagreePopup = new PopupWindow(this);
            disagreePopup.setContentView(textView);
            // Gives the popup a background drawable that holds no bitmap.
            disagreePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            disagreePopup.setOutsideTouchable(true);
            disagreePopup.setFocusable(true);
        }
        // Offsets are converted from dp: 10.5 to the left of the check box and 74 upward from its
        // bottom edge, which puts the hint above the box.
        disagreePopup.showAsDropDown(agreeCheckBox, (int) DensityUtils.dpToPx(-10.5f), (int) DensityUtils.dpToPx(-74f));
    }

    /**
     * The input keys serve both as intent extras in start and as saved-state keys. That shared use
     * is what lets parseParam read either bundle the same way.
     */
    private static final String EXTRA_IN_DISAGREE_SHOW_TEXT = "extra_in_disagree_show_text";
    private static final String EXTRA_IN_AGREEMENTS = "extra_in_agreements";
    /**
     * Key of the boolean result that finishWithResult writes and getResultForIsAgree reads.
     */
    private static final String EXTRA_OUT_IS_AGREE = "extra_out_is_agree";

    // agreementInfos：必须要传入协议的相关信息，以用来判断用户到底是在查看哪份协议。
    // disagreeShowText：点击不同意时弹框询问用户所用的文字，传空表示不提示，直接以不同意结束。
    public static void start(Activity activity, int requestCode, @Nullable String disagreeShowText,  AgreementItem... agreementInfos) {
        // The varargs array is stored as one Serializable extra, which is why AgreementItem
        // implements Serializable. parseParam expects exactly this array type back.
        Intent intent = new Intent(activity, UserAgreementActivity.class);
        intent.putExtra(EXTRA_IN_DISAGREE_SHOW_TEXT, disagreeShowText);
        intent.putExtra(EXTRA_IN_AGREEMENTS, agreementInfos);
        // The result reaches the caller's onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    // 从返回的Intent中读取用户是否同意
    public static boolean getResultForIsAgree(Intent data) {
        // A missing intent counts as not agreeing, for example when the activity ends without
        // finishWithResult.
        if (data == null) {
            return false;
        }
        return data.getBooleanExtra(EXTRA_OUT_IS_AGREE, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no agreements there is nothing to show, so the activity closes before inflating its
        // layout.
        if (!parseParam(savedInstanceState)) {
            finish();
            return;
        }

        setContentView(R.layout.activity_user_agreement);
        initViews();

        loadAgreementPage();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_IN_DISAGREE_SHOW_TEXT, disagreeShowText);
        // Writes the list back as an array so that parseParam's instanceof check matches after
        // recreation.
        outState.putSerializable(EXTRA_IN_AGREEMENTS, agreements.toArray(new AgreementItem[0]));
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restoring happens in onCreate through parseParam, so nothing extra is read here.
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onLoadComplete() {
        // Makes the bottom bar visible once a page load completes.
        ViewUtils.setVisibilityIfChanged(bottomBar, View.VISIBLE);
    }

    @Override
    protected boolean shouldObserveAudio() {
        return false;
    }

    @Override
    protected void onTitleChanged(String title) {
        // The toolbar shows the loaded page's own title, not the agreement item's title.
        toolbar.setTitle(title);
    }

    @Override
    public void onBackPressed() {
        // Back counts as disagreeing and goes through the same confirmation as the disagree
        // button.
        onDisagreeClick();
    }
}
