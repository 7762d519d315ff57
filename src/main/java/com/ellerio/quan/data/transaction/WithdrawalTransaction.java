/*
 * Records a withdrawal carrying the base transaction fields plus a payee name.
 * Transaction.Builder.build sends builders typed WITHDRAWAL to buildWithdrawal, which runs correct
 * and returns null when the amount is null or zero.
 */
package com.ellerio.quan.data.transaction;

import com.ellerio.quan.data.FakedObjects;

/**
 * A withdrawal of group income.
 */
public class WithdrawalTransaction extends Transaction {

    private String mPayeeName;  // The payee account name.

    protected WithdrawalTransaction(Long transactionId, Long amount, long createTime,
                                    String transactionNumber, String remarks, String payeeName) {
        super(transactionId, amount, createTime, transactionNumber, remarks);

        mPayeeName = payeeName;
    }

    public String getPayeeName() {
        return mPayeeName;
    }

    public static class Builder extends Transaction.Builder {

        protected static WithdrawalTransaction buildWithdrawal(Transaction.Builder trans_b) {
            if (!correct(trans_b)) {
                return null;
            }

            return new WithdrawalTransaction(trans_b.mTransactionId, trans_b.mAmount,
                    trans_b.mCreateTime, trans_b.mTransactionNumber, trans_b.mRemarks,
                    trans_b.mPayeeName);
        }

        /**
         * Sets a null group to FakedObjects.GROUP in the builder, although the constructor takes
         * no group, then replaces null number and remarks with empty strings. The payee name may
         * remain null.
         */
        private static boolean correct(Transaction.Builder trans_b) {
            if (trans_b.mGroup == null) {
                trans_b.mGroup = FakedObjects.GROUP;
            }
            if (trans_b.mAmount == null || trans_b.mAmount == 0) {
                return false;
            }
            if (trans_b.mTransactionNumber == null) {
                trans_b.mTransactionNumber = "";
            }
            if (trans_b.mRemarks == null) {
                trans_b.mRemarks = "";
            }

            return true;
        }
    }
}
