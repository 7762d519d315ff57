package com.ellerio.quan.data.policy;

import com.ellerio.quan.utils.PeriodUnit;

/** Joining for a fee: the price in hundredths, bought for duration units of unit. */
public class PaidPolicy extends ExaminationPolicy {
    private long price;
    private int duration;
    private PeriodUnit unit;

    public PaidPolicy() {
    }

    public PaidPolicy(long price, int duration, PeriodUnit unit) {
        this.price = price;
        this.duration = duration;
        this.unit = unit;
    }

    public long getPrice() {
        return price;
    }

    public int getDuration() {
        return duration;
    }

    public PeriodUnit getUnit() {
        return unit;
    }
}
