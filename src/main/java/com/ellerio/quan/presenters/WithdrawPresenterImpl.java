/*
 * Asks WalletManager to run a withdrawal of the given amount over the WX_WALLET channel. It then
 * tells the attached view about the outcome: on success the amount is refreshed and a dialog shows
 * the transaction, and on failure a dialog shows the error message. The view is attached and
 * detached by the screen, and the model is only stored so it can be returned.
 */
package com.ellerio.quan.presenters;

import androidx.annotation.Nullable;

import com.ellerio.quan.contracts.WithdrawContract;
import com.ellerio.quan.data.Wallet;
import com.ellerio.quan.data.transaction.Transaction;

import app.checkin3.WithdrawChannel;
import app.image.BasePresenter;
import app.manager.WalletManager;

/**
 * Sends a withdrawal to the WeChat wallet through WalletManager and tells the view how it went.
 */
@SuppressWarnings("rawtypes")
public class WithdrawPresenterImpl implements WithdrawContract.WithdrawPresenter {

    private WithdrawContract.WithdrawView view;
    private BasePresenter model;

    /**
     * The callback checks view on each answer, so a withdrawal may finish after the screen has
     * detached without reaching a view.
     */
    @Override
    public void withdraw(long amount) {
        WalletManager.getInstance().queryTransaction(amount, WithdrawChannel.WX_WALLET, new WalletManager.TransactionCallback() {
            @Override
            public void onTransactionResult(WithdrawChannel channel, Transaction txn, @Nullable Wallet wallet) {
                // The result is dropped once the screen has gone.
                if (view != null) {
                    view.updateAmount();
                    view.showWithdrawSuccessDialog(txn);
                }
            }

            @Override
            public void onError(long errorCode, String msg) {
                // Only the message is shown; the error code is not used.
                if (view != null) {
                    view.showWithdrawFailedDialog(msg);
                }
            }
        });
    }

    @Override
    public void attachView(WithdrawContract.WithdrawView view) {
        // Must be called before withdraw for its result to reach the screen.
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public WithdrawContract.WithdrawView getView() {
        return view;
    }

    /**
     * Stored until clearModel and returned by getModel.
     */
    @Override
    public void setModel(BasePresenter model) {
        this.model = model;
    }

    @Override
    public BasePresenter getModel() {
        return model;
    }

    @Override
    public void clearModel() {
        model = null;
    }

    @Override
    public void onDestroy() {
    }
}
