/*
 * Wraps an earning event backed by a Transaction and turns it into a DynamicSummary with action
 * EARN. toSummary picks the text from the transaction's kind: withdrawals and unrecognised
 * transactions use the remarks, while income uses string resources for question and membership
 * fees. The static Builder.build returns null when no transaction was supplied. toSummary can also
 * return null when DynamicSummary.Builder rejects the values.
 */
package com.ellerio.quan.data.dynamic;

import android.app.Application;

import androidx.annotation.Nullable;

import com.ellerio.quan.App;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.transaction.IncomeTransaction;
import com.ellerio.quan.data.transaction.Transaction;
import com.ellerio.quan.data.transaction.WithdrawalTransaction;
import com.ellerio.quan.utils.PriceFormatter;

public class EarnDynamic extends Dynamic {
    private Transaction mTransaction;

    protected EarnDynamic(Long dynamicId, long createTime, Transaction transaction, boolean related) {
        super(DynamicAction.EARN, dynamicId, createTime, related);
        mTransaction = transaction;
    }

    @Override
    public DynamicSummary toSummary() {
        // Passes itself as the raw dynamic. EARN validation requires the transaction id set next;
        // a null id makes build() return null.
        DynamicSummary.Builder summaryBuilder = new DynamicSummary.Builder(this, mId, mAction, mCreateTime);
        summaryBuilder.setTransactionId(mTransaction.getTransactionId());
        summaryBuilder.setRelated(mRelated);

        Transaction transaction = mTransaction;
        // Withdrawals, and any transaction that is neither withdrawal nor income, use the remarks
        // as the text.
        if (transaction instanceof WithdrawalTransaction) {
            summaryBuilder.setText(transaction.getRemarks());
        } else if (transaction instanceof IncomeTransaction) {
            IncomeTransaction incomeTransaction = (IncomeTransaction) transaction;
            Application app = App.getInstance();
            Group group = incomeTransaction.getGroup();
            long amount = incomeTransaction.getAmount();
            Member payer = incomeTransaction.getPayer();
            // Income sets the group name, so checkSystemMessage keeps a non-empty name instead of
            // substituting the official one.
            summaryBuilder.setGroupName(group.getName());
            // The question fee is checked before the membership fee, so a transaction reporting
            // both gets the question-fee text. In both branches the amount is formatted by
            // PriceFormatter and placed into the string resource along with the payer's name.
            if (incomeTransaction.isQuestionFee()) {
                String amountText = PriceFormatter.formatMoneyWithSpace(amount, false);
                String text = app.getString(R.string.earn_question_fee, payer.getName(), amountText);
                summaryBuilder.setText(text);
            } else if (incomeTransaction.isMembershipFee()) {
                String amountText = PriceFormatter.formatMoneyWithSpace(amount, false);
                String text = app.getString(R.string.earn_membership_fee, payer.getName(), group.getName(), amountText);
                summaryBuilder.setText(text);
            } else {
                summaryBuilder.setText(mTransaction.getRemarks());
            }
        } else {
            summaryBuilder.setText(mTransaction.getRemarks());
        }
        return summaryBuilder.build();
    }

    @Nullable
    @Override
    public Long getOwnerUserId() {
        // No owner user id is reported for an earning dynamic.
        return null;
    }

    public Transaction getTransaction() {
        return mTransaction;
    }

    public static class Builder extends Dynamic.Builder {
        public static EarnDynamic build(Dynamic.Builder builder) {
            // A missing transaction yields null instead of a dynamic whose toSummary would
            // dereference a null transaction.
            if (builder.mTransaction == null) {
                return null;
            }

            return new EarnDynamic(builder.mId, builder.mCreateTime, builder.mTransaction, builder.mRelated);
        }
    }
}
