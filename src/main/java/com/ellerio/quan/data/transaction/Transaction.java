/*
 * Defines the base record for payment trades together with the one builder that creates every kind
 * of them. A caller fills Transaction.Builder through its setters and then calls build. build
 * requires the type, create time and id, then passes the same builder object to the concrete
 * builder for INCOME, WITHDRAWAL or REFUND, which checks it, fills defaults into it and calls its
 * protected constructor, ending at the constructor here. ServiceFee groups four long fee parts,
 * and the income and refund classes substitute an all-zero instance when none was given.
 */
package com.ellerio.quan.data.transaction;

import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Member;

import app.checkin3.AccountType;
import app.checkin3.PaymentChannel;
import app.checkin3.TransactionSource;
import app.checkin3.TransactionStatus;
import app.checkin3.TransactionType;

/**
 * Base transaction entity, a transaction is a record of a payment related trade.
 * <p>
 * Concrete transactions carry a source which indicates the "why" the transaction happened,
 * It may from membership, questions, rewards, etc.
 */
public abstract class Transaction {

    private long mAmount;  // Amount for the transaction.
    private long mCreateTime;  // The time of when the transaction happens.
    private long mTransactionId;  // Transaction id.
    private String mTransactionNumber;  // Number identifying the transaction.
    private String mRemarks;  // Comments or remarks for this transaction, if any.

    /**
     * The id and amount arrive boxed but are stored as primitive long, so a null would throw
     * NullPointerException; build checks the id and each concrete correct method checks the amount
     * before this runs.
     */
    protected Transaction(Long transactionId, Long amount, long createTime, String transactNumber, String remarks) {
        mTransactionId = transactionId;
        mAmount = amount;
        mCreateTime = createTime;
        mTransactionNumber = transactNumber;
        mRemarks = remarks;
    }

    /**
     * Never zero for a built transaction, because each concrete builder rejects a zero amount.
     */
    public long getAmount() {
        return mAmount;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public String getRemarks() {
        return mRemarks;
    }

    public long getTransactionId() {
        return mTransactionId;
    }

    public String getTransactionNumber() {
        return mTransactionNumber;
    }

    /**
     * This class describes fee details for a transaction item.
     */
    public static class ServiceFee {
        private long mZsxqFee;
        private long mWxFee;
        private long mAppleTax;
        private long mCouponAmount;

        /**
         * Values are stored as given, with no sign or range check; the income and refund getters
         * use all four set to zero as the default.
         */
        public ServiceFee(long zsxqFee, long wxFee, long appleTax, long couponAmount) {
            mZsxqFee = zsxqFee;
            mWxFee = wxFee;
            mAppleTax = appleTax;
            mCouponAmount = couponAmount;
        }

        public long getAppleTax() {
            return mAppleTax;
        }

        public long getCouponAmount() {
            return mCouponAmount;
        }

        public long getWxFee() {
            return mWxFee;
        }

        public long getZsxqFee() {
            return mZsxqFee;
        }
    }

    /**
     * Builder for transaction; dispatches to the concrete builder by type, which checks and
     * completes the properties. Returns null when the properties are not valid.
     */
    public static class Builder {

        /**
         * The fields are boxed so that null means not set; the concrete builders either reject a
         * null or replace it with a default, and each one reads only the fields its class uses, so
         * a withdrawal ignores payer, payee and source.
         */
        protected AccountType mAccountType;
        protected Long mAmount;
        protected Boolean mAnonymous;
        protected Long mCreateTime;
        protected Group mGroup;
        protected PaymentChannel mPayType;
        protected Member mPayee;
        protected String mPayeeName;
        protected Member mPayer;
        protected String mPayerName;
        protected String mRemarks;
        protected ServiceFee mServiceFee;
        protected TransactionSource mSource;
        protected TransactionStatus mStatus;
        protected Long mTransactionId;
        protected String mTransactionNumber;
        protected TransactionType mType;  // The transaction type, selects the concrete transaction class.

        /**
         * Returns null for any invalid input, so callers must check the result. For example, type
         * REFUND with amount 0 passes the checks here, but buildRefund then returns null. The
         * concrete builder writes its defaults into this object, so a second build sees the filled
         * values.
         */
        public Transaction build() {
            // The create time is checked here because every constructor takes it as a primitive
            // long, and unboxing a null would throw.
            if (mType == null || mCreateTime == null || mTransactionId == null) {
                return null;
            }
            switch (mType) {
                case INCOME:
                    return IncomeTransaction.Builder.buildIncome(this);
                case WITHDRAWAL:
                    return WithdrawalTransaction.Builder.buildWithdrawal(this);
                case REFUND:
                    return RefundTransaction.Builder.buildRefund(this);
                // Any TransactionType constant without a concrete builder ends here and yields
                // null.
                default:
                    return null;
            }
        }

        public void setAccountType(AccountType accountType) {
            mAccountType = accountType;
        }

        public void setAmount(Long amount) {
            mAmount = amount;
        }

        public void setAnonymous(Boolean anonymous) {
            mAnonymous = anonymous;
        }

        public void setCreateTime(Long timestamp) {
            mCreateTime = timestamp;
        }

        public void setGroup(Group group) {
            mGroup = group;
        }

        public void setPayType(PaymentChannel payType) {
            mPayType = payType;
        }

        public void setPayee(Member payee) {
            mPayee = payee;
        }

        public void setPayeeName(String payeeName) {
            mPayeeName = payeeName;
        }

        public void setPayer(Member payer) {
            mPayer = payer;
        }

        public void setPayerName(String payerName) {
            mPayerName = payerName;
        }

        public void setRemarks(String remarks) {
            mRemarks = remarks;
        }

        public void setServiceFee(ServiceFee serviceFee) {
            mServiceFee = serviceFee;
        }

        public void setSource(TransactionSource source) {
            mSource = source;
        }

        public void setStatus(TransactionStatus status) {
            mStatus = status;
        }

        public void setTransactionId(Long id) {
            mTransactionId = id;
        }

        public void setTransactionNumber(String number) {
            mTransactionNumber = number;
        }

        public void setType(TransactionType type) {
            mType = type;
        }
    }
}
