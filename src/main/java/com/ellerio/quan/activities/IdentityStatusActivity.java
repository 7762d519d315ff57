/*
 * Shows how the user's identity verification stands: an in-review panel or a rejected panel,
 * chosen from a CardInfo passed in by the caller or fetched from IdentityManager. In-review and
 * authenticated statuses set RESULT_OK, which lets a caller such as IdentityEditorActivity finish
 * too. Rejected leaves the default result, so that caller reopens its form. A failed fetch
 * switches to an error view whose click reloads, and the close and cancel buttons only finish the
 * page.
 */
package com.ellerio.quan.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqToolbar;

import api.ApiResult;
import api.ErrorParser;

import app.checkin3.CardInfo;
import app.checkin3.IdentityDocType;
import app.manager.IdentityManager;

/**
 * 证件认证状态相关的界面，包含以下界面：
 * 1. 审核中
 * 2. 重新提交
 */
public class IdentityStatusActivity extends BaseActivity {

    /**
     * The error view takes a retry click; the content state reveals the status containers.
     */
    private MultiStateView loadingView;

    /**
     * Both panels start hidden; showStatus reveals one of them.
     */
    private View inReviewContainer;
    private View rejectedContainer;
    private View closeButton;
    private View cancelButton;
    private View infoButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_status);

        initViews();

        // 传进来的参数
        Object o = getParam2();
        // A CardInfo from the caller is shown at once; anything else, including null, starts a
        // fetch.
        if (o instanceof CardInfo) {
            CardInfo cardInfo = (CardInfo) o;
            showStatus(cardInfo);
        } else {
            loadStatus();
        }
    }

    private void initViews() {
        XmqToolbar toolbar = (XmqToolbar) findViewById(R.id.toolbar);
        toolbar.setOnBackClickListener(this::onBackPressed);

        loadingView = (MultiStateView) findViewById(R.id.multi_state_view);
        inReviewContainer = findViewById(R.id.in_review_container);
        rejectedContainer = findViewById(R.id.fail_container);
        closeButton = findViewById(R.id.close_btn);
        cancelButton = findViewById(R.id.cancel_btn);
        infoButton = findViewById(R.id.info_btn);
        // Hidden so that no panel shows before the status is known; an unrecognized status leaves
        // both hidden.
        ViewUtils.setVisibilityIfChanged(inReviewContainer, View.GONE);
        ViewUtils.setVisibilityIfChanged(rejectedContainer, View.GONE);

        closeButton.setOnClickListener(this::onCloseClick);
        cancelButton.setOnClickListener(this::onCancelClick);
        infoButton.setOnClickListener(this::onInfoClick);
        infoButton.setClickable(false);

        // The error view reloads the status when clicked.
        loadingView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(this::onRetryClick);
    }

    private void loadStatus() {
        loadingView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // Unlike the editor's refresh calls, this passes a callback together with the flag true.
        IdentityManager.getInstance().refresh(new IdentityManager.IdentityCallback() {
            @Override
            public void onError(ApiResult errorResult) {
                // Shows the error message, then the error view, whose click calls loadStatus
                // again.
                ToastUtils2.postLong(ErrorParser.getResultMessage(errorResult));
                loadingView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onResult(@NonNull CardInfo cardInfo, @Nullable String name, @Nullable IdentityDocType type, @Nullable String number) {
                showStatus(cardInfo);
            }
        }, true);
    }

    private void showStatus(CardInfo cardInfo) {
        // Switches to content even for unrecognized statuses, which then show only the toast.
        loadingView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        switch (cardInfo) {
            case INREVIEW:
                ViewUtils.setVisibilityIfChanged(inReviewContainer, View.VISIBLE);
                ViewUtils.setVisibilityIfChanged(rejectedContainer, View.GONE);
                // Sets RESULT_OK while the page stays open; the caller receives it when the user
                // leaves.
                setResult(RESULT_OK);
                break;
            case REJECTED:
                ViewUtils.setVisibilityIfChanged(inReviewContainer, View.GONE);
                ViewUtils.setVisibilityIfChanged(rejectedContainer, View.VISIBLE);
                break;
            case AUTHENTICATED:
                ToastUtils2.postLongRes(R.string.msg_toast_already_verified);
                // Starts a refresh with no callback before closing.
                IdentityManager.getInstance().refresh(null);
                setResult(RESULT_OK);
                finish();
                break;
            default:
                // Appends the status value to the unknown-error text.
                ToastUtils2.postLong(getString(R.string.toast_unknown_error) + ": " + cardInfo);
                break;
        }
    }

    /**
     * Finishes without setting a result, so the caller gets RESULT_OK if the page showed in-review
     * and the default result if it showed rejected.
     */
    private void closePage() {
        finish();
    }

    /**
     * Behaves exactly like closePage.
     */
    private void cancelPage() {
        finish();
    }

    /**
     * 点击信息按钮
     */
    private void onInfoAction() {

    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        closePage();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View v) {
        cancelPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onInfoClick(View v) {
        onInfoAction();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onRetryClick(View v) {
        loadStatus();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 启动Activity
     *
     * @param cardInfo 可以为null，也可以提前传进来，那就不用在界面加载时再获取状态，加快显示界面。
     */
    public static void start(Activity fromActivity, @Nullable CardInfo cardInfo, int reqCode) {
        // Passes reqCode on, and IdentityEditorActivity handles that code in its onActivityResult.
        startForResult(fromActivity, IdentityStatusActivity.class, cardInfo, reqCode);
    }
}
