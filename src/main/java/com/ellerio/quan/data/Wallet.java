/*
 * Holds a serializable snapshot of wallet balances: seven long amounts plus a bank-card account
 * suffix string. Values enter only through Builder, whose build copies every field into the
 * private constructor without validation. The class offers getters but no mutators, so a wallet is
 * read-only after it is built. The amounts are stored independently, and nothing here keeps them
 * consistent with each other.
 */
package com.ellerio.quan.data;

import java.io.Serializable;

/**
 * 钱包
 */
public class Wallet implements Serializable{
    /**
     * Amounts are kept exactly as the builder supplies them. Their unit, and any relation between
     * them such as available not exceeding total, are not enforced here.
     */
    private long mAmount;
    private long mAvailableAmount;
    private long mSettlementAmount;
    private long mDepositAmount;
    private long mWithdrawableAmount;
    private long mWxWalletAvailableAmount;
    private long mWxRedPacketAvailableAmount;
    private String mBankCardAccountSuffix;

    private Wallet(Builder builder) {
        mAmount = builder.mAmount;
        mAvailableAmount = builder.mAvailableAmount;
        mSettlementAmount = builder.mSettlementAmount;
        mDepositAmount = builder.mDepositAmount;
        mWithdrawableAmount = builder.mWithdrawableAmount;
        mWxWalletAvailableAmount = builder.mWxWalletAvailableAmount;
        mWxRedPacketAvailableAmount = builder.mWxRedPacketAvailableAmount;
        mBankCardAccountSuffix = builder.mBankCardAccountSuffix;
    }

    public long getAmount() {
        return mAmount;
    }

    public long getAvailableAmount() {
        return mAvailableAmount;
    }

    /**
     * 获取银行卡账号的后缀
     * @return String, 账号后缀
     */
    public String getBankCardAccountSuffix() {
        return mBankCardAccountSuffix;
    }

    public long getDepositAmount() {
        return mDepositAmount;
    }

    public long getSettlementAmount() {
        return mSettlementAmount;
    }

    public long getWithdrawableAmount() {
        return mWithdrawableAmount;
    }

    public long getWxRedPacketAvailableAmount() {
        return mWxRedPacketAvailableAmount;
    }

    public long getWxWalletAvailableAmount() {
        return mWxWalletAvailableAmount;
    }

    /**
     * Every setter stores its argument and returns this. Fields that are never set keep Java
     * defaults, so amounts read 0 and the suffix reads null.
     */
    public static class Builder {
        private long mAmount;
        private long mAvailableAmount;
        private long mSettlementAmount;
        private long mDepositAmount;
        private long mWithdrawableAmount;
        private long mWxWalletAvailableAmount;
        private long mWxRedPacketAvailableAmount;

        private String mBankCardAccountSuffix;

        /**
         * Never returns null and never rejects input. An empty builder produces a wallet with all
         * seven amounts at 0 and a null suffix, and negative amounts pass through unchanged.
         */
        public Wallet build() {

            return new Wallet(this);
        }

        public Builder setAmount(long amount) {
            mAmount = amount;
            return this;
        }

        public Builder setAvailableAmount(long availableAmount) {
            mAvailableAmount = availableAmount;
            return this;
        }

        /**
         * Stored as given, including null or an empty string.
         */
        public Builder setBankCardAccountSuffix(String bankCardAccountSuffix) {
            mBankCardAccountSuffix = bankCardAccountSuffix;
            return this;
        }

        public Builder setDepositAmount(long depositAmount) {
            mDepositAmount = depositAmount;
            return this;
        }

        public Builder setSettlementAmount(long settlementAmount) {
            mSettlementAmount = settlementAmount;
            return this;
        }

        public Builder setWithdrawableAmount(long withdrawableAmount) {
            mWithdrawableAmount = withdrawableAmount;
            return this;
        }

        public Builder setWxRedPacketAvailableAmount(long wxRedPacketAvailableAmount) {
            mWxRedPacketAvailableAmount = wxRedPacketAvailableAmount;
            return this;
        }

        public Builder setWxWalletAvailableAmount(long wxWalletAvailableAmount) {
            mWxWalletAvailableAmount = wxWalletAvailableAmount;
            return this;
        }
    }
}
