/*
 * Builds the details text for a transaction: the transaction's own remarks win when present,
 * otherwise a localized string is picked from its concrete subtype and flags, and an empty string
 * is the fallback.
 */
package com.ellerio.quan.data.utils;

import android.text.TextUtils;

import com.ellerio.quan.R;
import com.ellerio.quan.data.transaction.IncomeTransaction;
import com.ellerio.quan.data.transaction.RefundTransaction;
import com.ellerio.quan.data.transaction.Transaction;
import com.ellerio.quan.data.transaction.WithdrawalTransaction;
import com.ellerio.quan.utils.StringResUtils;

public class TransactionUtils {

    /**
     * The transaction must not be null. The flags are tested in order, so an IncomeTransaction
     * with empty remarks and both isRewardTopic and isQuestionFee true returns the reward-topic
     * string.
     */
    public static String getDetails(Transaction transaction){
        String details = transaction.getRemarks();
        if(!TextUtils.isEmpty(details))
            return details;

        if(transaction instanceof IncomeTransaction){
            IncomeTransaction incomeTransaction = (IncomeTransaction) transaction;
            if(incomeTransaction.isRewardTopic()) {
                return StringResUtils.getString(R.string.income_details_reward_topic);
            } else if(incomeTransaction.isQuestionFee()) {
                return StringResUtils.getString(R.string.income_details_question_fee);
            } else if(incomeTransaction.isMembershipFee()) {
                return StringResUtils.getString(R.string.income_details_membership_fee);
            }
        } else if(transaction instanceof RefundTransaction) {
            RefundTransaction refundTransaction = (RefundTransaction) transaction;
            if(refundTransaction.isReward()){
                return StringResUtils.getString(R.string.expense_details_refund_reward);
            }
        } else if(transaction instanceof WithdrawalTransaction) {
            return StringResUtils.getString(R.string.expense_details_withdrawal);
        }

        // Reached for any subtype or flag combination with no matching string, for example a
        // RefundTransaction whose isReward is false.
        return "";
    }
}
