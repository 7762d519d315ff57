/*
 * The view asks its presenter to withdraw an amount. It hears back through updateAmount, a failure
 * dialog with a message, or a success dialog with the resulting Transaction.
 */
package com.ellerio.quan.contracts;

import android.content.Context;

import com.ellerio.quan.data.transaction.Transaction;

import app.image.BaseChildView;
import app.image.BasePresenter;
import app.image.BaseView;

/**
 * The withdraw screen and the presenter that sends its withdrawals.
 */
public interface WithdrawContract {

    interface WithdrawView extends BaseChildView<WithdrawPresenter> {
        void updateAmount();

        Context getContext();

        void showWithdrawFailedDialog(String message);

        void showWithdrawSuccessDialog(Transaction transaction);
    }

    @SuppressWarnings("rawtypes")
    interface WithdrawPresenter extends BaseView<WithdrawView, BasePresenter> {
        void withdraw(long amount);
    }
}
