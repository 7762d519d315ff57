/*
 * Immutable summary of one transaction record: a creation time plus income, refund and withdrawal
 * amounts, all held as long values. The nested Builder gathers the same four values through
 * setters, and build() passes them to the constructor; any value left unset is 0.
 */
package com.ellerio.quan.data;

public class TransactionStatistic {
    private long mCreateTime;
    private long mIncomeAmount;
    private long mRefundAmount;
    private long mWithdrawalAmount;

    public TransactionStatistic(long createTime, long incomeAmount, long refundAmount, long withdrawalAmount) {
        mCreateTime = createTime;
        mIncomeAmount = incomeAmount;
        mRefundAmount = refundAmount;
        mWithdrawalAmount = withdrawalAmount;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public long getIncomeAmount() {
        return mIncomeAmount;
    }

    public long getRefundAmount() {
        return mRefundAmount;
    }

    public long getWithdrawalAmount() {
        return mWithdrawalAmount;
    }


    public static class Builder {
        private long mCreateTime;
        private long mIncomeAmount;
        private long mRefundAmount;
        private long mWithdrawalAmount;

        public void setCreateTime(long createTime) {
            mCreateTime = createTime;
        }

        public void setIncomeAmount(long incomeAmount) {
            mIncomeAmount = incomeAmount;
        }

        public void setRefundAmount(long refundAmount) {
            mRefundAmount = refundAmount;
        }

        public void setWithdrawalAmount(long withdrawalAmount) {
            mWithdrawalAmount = withdrawalAmount;
        }

        /**
         * Each call returns a new object, so one builder can produce several statistics, each
         * holding the values set at the time of that call.
         */
        public TransactionStatistic build() {
            return new TransactionStatistic(mCreateTime, mIncomeAmount, mRefundAmount, mWithdrawalAmount);
        }
    }
}
