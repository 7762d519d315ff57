/*
 * Shows one transaction's amount, type, time, number and remark. The data comes either from a
 * Transaction passed in at launch or from a server fetch by id. onCreate validates the launch
 * extras first and finishes if neither value is given; validation also seeds the transaction and
 * transactionId fields the rest of the class shares. A MultiStateView switches between loading,
 * content and error, and tapping its error view repeats the fetch. Requests sent with this
 * activity as tag are cancelled in onDestroy.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.transaction.IncomeTransaction;
import com.ellerio.quan.data.utils.TransactionUtils;
import com.ellerio.quan.data.transaction.Transaction;
import api.ApiResult;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetTransactionRequest;
import com.ellerio.quan.utils.DateUtils2;
import com.ellerio.quan.utils.PriceFormatter;
import com.ellerio.quan.views.DoubleTextView;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqToolbar;

/**
 * Activity for showing details of a transaction.
 *
 */
public class TransactionDetailActivity extends BaseActivity {


    /**
     * Set once the extras pass validation. After a successful fetch it is overwritten with the id
     * reported by the loaded transaction.
     */
    private long transactionId;

    /**
     * Null until it is passed in or loaded. showTransaction dereferences it, so it is only called
     * once this is set.
     */
    private Transaction transaction;

    private MultiStateView multiStateView;

    /**
     * Launches with only an id, so the screen fetches the transaction.
     */
    public static void start(Context context, long transactionId) {
        Extras extras = new Extras();
        extras.transactionId = transactionId;

        startWithContext(context, TransactionDetailActivity.class, extras);
    }

    /**
     * Launches with a full transaction, shown without a request. Passing null here leaves both
     * extras empty, and the activity finishes at once.
     */
    public static void start(Context context, Transaction transaction) {
        Extras extras = new Extras();
        extras.transaction = transaction;

        startWithContext(context, TransactionDetailActivity.class, extras);
    }

    /**
     * Override to initialize Activity.
     *
     * @param savedInstanceState Previously saved instance state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_transaction_detail);

        // hasValidExtras also fills transaction and transactionId, so refreshContent depends on it
        // running first.
        if (!hasValidExtras()) {
            // Exit Activity if extras are invalid.
            finish();
            return;
        }
        setupToolbar();
        setupRetry();
        refreshContent();
    }

    /**
     * Override to release resources for Activity.
     */
    @Override
    protected void onDestroy() {
        // loadTransaction sends its request with this activity as tag, and the same tag is passed
        // here so those requests are cancelled along with the activity.
        RequestTagHandler.instance.cancelRequests(this);
        super.onDestroy();
    }

    private void showTransaction() {
        // Income is told apart by runtime type. Any other Transaction subtype is shown as an
        // expense.
        boolean isIncome = transaction instanceof IncomeTransaction;

        // The sign is dropped and direction is carried by the label and color instead; for
        // example, -1500 and 1500 format the same.
        String amount = PriceFormatter.formatAmount(Math.abs(transaction.getAmount()));
        String time = DateUtils2.formatSlashDateTime(transaction.getCreateTime());
        String typeString = getString(isIncome ? R.string.income : R.string.expend);
        String amountDesc = getString(isIncome ? R.string.income_money : R.string.charge_off_amount);

        int amountColor = ContextCompat.getColor(this,
                isIncome ? R.color.primary : R.color.black);
        DoubleTextView amountDtv = findViewById(R.id.dtv_amount);
        amountDtv.setFirstText(amountDesc);
        amountDtv.setSecondText(amount);
        amountDtv.setSecondColor(amountColor);

        DoubleTextView amountTypeDtv = findViewById(R.id.dtv_amount_type);
        amountTypeDtv.setSecondText(typeString);

        DoubleTextView timeDtv = findViewById(R.id.dtv_time);
        timeDtv.setSecondText(time);

        DoubleTextView numberDtv = findViewById(R.id.dtv_number);
        numberDtv.setSecondText(transaction.getTransactionNumber());

        TextView remarkTv = findViewById(R.id.tv_remark);
        remarkTv.setText(TransactionUtils.getDetails(transaction)
        );

    }

    private void setupRetry() {
        multiStateView = findViewById(R.id.msv_container);
        //  重试视图.
        View retryView = multiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
        // The error state may have no view, and then no retry is offered.
        if (retryView != null) {
            retryView.setOnClickListener(v -> onRetryClick(v));
        }
    }


    /**
     * The reload starts first, then the tap on the retry view is recorded for analytics.
     */
    @SensorsDataInstrumented
    private void onRetryClick(View view) {
        loadTransaction();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void loadTransaction() {
        // The loading state is set before the request. On success the state becomes content, and
        // on failure it becomes error, the retry view.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);

        GetTransactionRequest request = new GetTransactionRequest.GetTransactionRequestBuilder(transactionId, new GetTransactionRequest.GetTransactionBaseBuilder() {
            @Override
            public void onResult(ApiResult result, GetTransactionRequest.GetTransactionResponse response) {
                // On success the loaded transaction replaces the field and its id replaces
                // transactionId. The content state is shown only after showTransaction has filled
                // the views. On failure the error state appears and its view offers a retry.
                if (result.isSucceed()) {
                    //  加载成功.
                    transaction = response.getTransaction();
                    transactionId = transaction.getTransactionId();

                    showTransaction();
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                } else {
                    //  加载失败.
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                }
            }
        }).build();

        RequestTagHandler.instance.sendRequest(this, request);
    }

    private void refreshContent() {
        // Started with a Transaction, the screen shows it at once. Started with only an id,
        // transaction is still null here and a fetch begins.
        if (transaction == null) {
            // No transaction passed in, query transaction from server.
            loadTransaction();
        } else {
            showTransaction();
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }


    private boolean hasValidExtras() {
        Extras extras = null;
        // The param is checked by type, so a missing param and a param of another type both count
        // as no extras.
        if (getParam() instanceof Extras) {
            extras = (Extras) getParam();
        }

        if (extras == null) {
            // Extras not set.
            return false;
        }

        if (extras.transaction == null && extras.transactionId == null) {
            // Neither transaction nor transactionId are set.
            return false;
        }

        // A passed transaction wins over a passed id. When both are set, the transaction's own id
        // is used and extras.transactionId is ignored.
        if (extras.transaction != null) {
            transaction = extras.transaction;
            transactionId = transaction.getTransactionId();
        } else {
            transactionId = extras.transactionId;
        }

        return true;
    }


    private void setupToolbar() {
        XmqToolbar toolbar = findViewById(R.id.tb_bar);
        toolbar.setOnBackClickListener(() -> finish());
    }

    /**
     * Launch parameters: set one of the two fields. transactionId is a boxed Long, and null means
     * it was not given.
     */
    public static class Extras {

        Transaction transaction;
        Long transactionId;
    }
}
