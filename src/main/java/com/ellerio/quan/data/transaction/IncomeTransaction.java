package com.ellerio.quan.data.transaction;

import android.util.Log;

import com.ellerio.quan.data.FakedObjects;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.utils.ObjectUtils;

import app.checkin3.AccountType;
import app.checkin3.PaymentChannel;
import app.checkin3.TransactionSource;
import app.checkin3.TransactionStatus;

/**
 * Represents an income transaction from source(@{@link #getSource()}) for specified group
 * (see {@link #getGroup()}).
 * <p>
 * There are many reasons for income transaction, like membership fee, question fee, reward for topic,
 * returned transaction fee, commission fee.
 * <p>
 * Should follow the conventions for income transaction's fields:
 * mPayer, fill with the payer member, if null, then a default MEMBER object is used
 * (or ANONYMOUS_MEMBER for question fees). If mAnonymous true, then no matter what value of mPayer is,
 * mPayer will be set with the ANONYMOUS_MEMBER object.
 * <p>
 * Also see {@link IncomeTransaction.Builder}.
 */
public class IncomeTransaction extends Transaction {

    private static final String TAG = "IncomeTransaction";

    // Should never be null.
    protected Group mGroup;  // Which group do the payment belongs to.
    // See description in class doc.
    protected Member mPayer;  // The payer who makes this transaction.
    protected TransactionSource mSource;  // Where does this income transaction come from.

    protected boolean mAnonymous;  // Whether the payer is anonymous or not.

    private AccountType mAccountType;
    private PaymentChannel mPayType;
    /**
     * The payee account name.
     */
    private String mPayeeName;
    /**
     * Describe fees for a transaction.
     */
    private ServiceFee mServiceFee;
    private TransactionStatus mStatus;  // The transaction status.

    /**
     * buildIncome calls this after correct() has replaced a null isAnonymous with false; a null
     * reaching here would throw on unboxing.
     */
    protected IncomeTransaction(Group group, Member payer, TransactionSource src, Long transactionId,
                                      Long amount, long createTime, String transactionNumber, String remarks,
                                      Boolean isAnonymous, AccountType accountType, String payeeName, ServiceFee serviceFee,
                                      PaymentChannel payType, TransactionStatus status) {
        super(transactionId, amount, createTime, transactionNumber, remarks);
        mGroup = group;
        mPayer = payer;
        mSource = src;
        mAnonymous = isAnonymous;
        mAccountType = accountType;
        mPayeeName = payeeName;
        mServiceFee = serviceFee;
        mPayType = payType;
        mStatus = status;
    }

    /**
     * Created lazily as a zero fee, so callers never get null; later calls return the same
     * instance.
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

    public String getPayeeName() {
        return mPayeeName;
    }

    public Member getPayer() {
        return mPayer;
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
     * Each check matches one source exactly, so advance, rest and renewal payments are not counted
     * as membership fees here.
     */
    public boolean isCommissionFee() {
        return TransactionSource.COMMISSION_FEE == mSource;
    }

    public boolean isMembershipFee() {
        return TransactionSource.MEMBERSHIP_FEE == mSource;
    }

    public boolean isQuestionFee() {
        return TransactionSource.QUESTION_FEE == mSource;
    }

    public boolean isReturnedFee() {
        return TransactionSource.RETURNED_FEE == mSource;
    }

    public boolean isRewardTopic() {
        return TransactionSource.REWARD_TOPIC == mSource;
    }

    public static class Builder extends Transaction.Builder {

        /**
         * Returns null when correct() rejects the builder. correct() writes its defaults back into
         * the passed builder, so the caller's builder is changed.
         */
        protected static IncomeTransaction buildIncome(Transaction.Builder trans_b) {
            if (!correct(trans_b)) {
                return null;
            }
            return new IncomeTransaction(trans_b.mGroup, trans_b.mPayer, trans_b.mSource,
                    trans_b.mTransactionId, trans_b.mAmount, trans_b.mCreateTime,
                    trans_b.mTransactionNumber, trans_b.mRemarks, trans_b.mAnonymous,
                    trans_b.mAccountType, trans_b.mPayeeName, trans_b.mServiceFee,
                    trans_b.mPayType, trans_b.mStatus);
        }

        private static boolean correct(Transaction.Builder trans_b) {
            // Only null and zero are rejected, and without a log line; a negative amount passes.
            if (trans_b.mAmount == null || trans_b.mAmount == 0) {
                return false;
            }
            if (trans_b.mSource == null) {
                // mSource cannot be null!
                Log.w(TAG, "correct IncomeTransaction failed, mSource null");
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
            // Must run before the anonymous test below, which unboxes mAnonymous and would throw
            // on null.
            if (trans_b.mAnonymous == null) {
                trans_b.mAnonymous = false;
            }
            if (trans_b.mAnonymous) {
                // Any case mark as anonymous, must refer ANONYMOUS MEMBER!
                trans_b.mPayer = FakedObjects.ANONYMOUS_MEMBER;
            }

            // These sources fall back to the default member as payer.
            if (ObjectUtils.equalsAny(trans_b.mSource, TransactionSource.MEMBERSHIP_FEE,
                    TransactionSource.MEMBERSHIP_ADVANCE_PAYMENT,
                    TransactionSource.MEMBERSHIP_REST_PAYMENT,
                    TransactionSource.REWARD_TOPIC,
                    TransactionSource.REWARD_COMMENT,
                    TransactionSource.COMMISSION_FEE, TransactionSource.RENEWAL_FEE,
                    TransactionSource.TOPIC_READING_FEE,TransactionSource.PROMO_INVITATION_PACK,
                    TransactionSource.RETURNED_FEE, TransactionSource.GIFT_CARD_FEE,
                    TransactionSource.REWARD_USER)) {
                // Runs after the anonymous override, so an anonymous payer is never replaced by
                // MEMBER.
                if (trans_b.mPayer == null) {
                    trans_b.mPayer = FakedObjects.MEMBER;
                }
            } else if (trans_b.mSource == TransactionSource.QUESTION_FEE) {
                // Question fees default to the anonymous member rather than MEMBER when no payer
                // is given.
                if (trans_b.mPayer == null) {
                    trans_b.mPayer = FakedObjects.ANONYMOUS_MEMBER;
                }
            } else {
                // Any other mSource should not exist!
                Log.w(TAG, "correct IncomeTransaction failed, unknown mSource: " + trans_b.mSource);
                // The list above acts as a whitelist: every income with a TransactionSource value
                // not listed builds as null until it is added. The defaults above are already
                // written to the builder by this point.
                return false;
            }

            return true;
        }
    }
}
