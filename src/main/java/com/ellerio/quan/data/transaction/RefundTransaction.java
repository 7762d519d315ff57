/*
 * Holds a refund record that is built only through the shared Transaction.Builder: build sends
 * builders typed REFUND to buildRefund, which first runs correct to check and complete the
 * builder's fields and then copies them into the protected constructor. correct rejects a null or
 * zero amount and a null source, which makes buildRefund return null. Otherwise it fills defaults
 * for the transaction number, remarks, group, anonymous flag and payee. It accepts any non-null
 * source and writes its defaults back into the builder passed in, so that builder keeps the filled
 * values after the build.
 */
package com.ellerio.quan.data.transaction;

import android.util.Log;

import com.ellerio.quan.data.FakedObjects;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Member;

import app.checkin3.AccountType;
import app.checkin3.PaymentChannel;
import app.checkin3.TransactionSource;
import app.checkin3.TransactionStatus;

/**
 * Represents a refund transaction.
 */
public class RefundTransaction extends Transaction {

    private static final String TAG = "RefundTransaction";

    protected Group mGroup;  // Group.
    protected Member mPayee;  // Payee member.
    protected TransactionSource mSource;  // Why does the refund transaction happen.

    /**
     * After correct runs, true means mPayee has been replaced by FakedObjects.ANONYMOUS_MEMBER.
     */
    protected boolean mAnonymous;  // Whether the payee should be anonymized or not.

    private AccountType mAccountType;
    private PaymentChannel mPayType;

    /**
     * The payer account name.
     */
    private String mPayerName;
    /**
     * Describe fees for a transaction.
     */
    private ServiceFee mServiceFee;
    private TransactionStatus mStatus;  // The transaction status.

    /**
     * isAnonymous is unboxed into a boolean, so a null here would throw NullPointerException;
     * correct sets it to false when missing before this constructor is called.
     */
    protected RefundTransaction(Group group, Member payee, TransactionSource src, Long transactionId,
                                      Long amount, long createTime, String transactionNumber, String remarks,
                                      Boolean isAnonymous, AccountType accountType, String payerName,
                                      ServiceFee serviceFee, PaymentChannel payType,
                                      TransactionStatus status) {
        super(transactionId, amount, createTime, transactionNumber, remarks);

        mGroup = group;
        mPayee = payee;
        mSource = src;
        mAnonymous = isAnonymous;
        mAccountType = accountType;
        mPayerName = payerName;
        mServiceFee = serviceFee;
        mPayType = payType;
        mStatus = status;
    }

    /**
     * A missing fee is replaced by an all-zero ServiceFee and stored, so callers never get null
     * and later calls return that same instance.
     */
    public ServiceFee getServiceFee() {
        if (mServiceFee == null) {
            mServiceFee = new ServiceFee(0, 0, 0, 0);
        }
        return mServiceFee;
    }

    public AccountType getAccountType() {
        return mAccountType;
    }

    public Group getGroup() {
        return mGroup;
    }

    public PaymentChannel getPayType() {
        return mPayType;
    }

    public Member getPayee() {
        return mPayee;
    }

    public String getPayerName() {
        return mPayerName;
    }

    public TransactionSource getSource() {
        return mSource;
    }

    public TransactionStatus getStatus() {
        return mStatus;
    }

    public boolean isAnonymous() {
        return mAnonymous;
    }

    /**
     * Only REWARD_TOPIC counts here; a refund whose source is REWARD_COMMENT or REWARD_USER
     * returns false.
     */
    public boolean isReward() {
        return TransactionSource.REWARD_TOPIC == mSource;
    }

    public static class Builder extends Transaction.Builder {

        /**
         * Reached from Transaction.Builder.build, which has already checked that the type, create
         * time and id are non-null.
         */
        protected static RefundTransaction buildRefund(Transaction.Builder trans_b) {
            if (!correct(trans_b)) {
                return null;
            }

            return new RefundTransaction(trans_b.mGroup, trans_b.mPayee, trans_b.mSource,
                    trans_b.mTransactionId, trans_b.mAmount, trans_b.mCreateTime,
                    trans_b.mTransactionNumber, trans_b.mRemarks, trans_b.mAnonymous,
                    trans_b.mAccountType, trans_b.mPayerName, trans_b.mServiceFee,
                    trans_b.mPayType, trans_b.mStatus);
        }

        private static boolean correct(Transaction.Builder trans_b) {
            // Only null and zero are rejected, so a negative amount passes this check.
            if (trans_b.mAmount == null || trans_b.mAmount == 0) {
                Log.w(TAG, "correct RefundTransaction failed, mAmount null or zero.");
                return false;
            }
            if (trans_b.mSource == null) {
                Log.w(TAG, "correct RefundTransaction failed, mSource null.");
                return false;
            }

            if (trans_b.mTransactionNumber == null) {
                trans_b.mTransactionNumber = "";
            }
            if (trans_b.mGroup == null) {
                trans_b.mGroup = FakedObjects.GROUP;
            }
            if (trans_b.mRemarks == null) {
                trans_b.mRemarks = "";
            }
            if (trans_b.mAnonymous == null) {
                trans_b.mAnonymous = false;
            }
            // The anonymous flag overrides any payee the caller set, so an anonymous refund always
            // carries ANONYMOUS_MEMBER and is left alone by the payee fallback below.
            if (trans_b.mAnonymous) {
                trans_b.mPayee = FakedObjects.ANONYMOUS_MEMBER;
            }

            // Fall back to the default member as payee.
            if (trans_b.mPayee == null) {
                trans_b.mPayee = FakedObjects.MEMBER;
            }

            return true;
        }
    }
}
