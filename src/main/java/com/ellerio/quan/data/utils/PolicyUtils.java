/*
 * Answers period questions about a PaidPolicy by comparing its unit with PeriodUnit constants; a
 * null policy throws NullPointerException.
 */
package com.ellerio.quan.data.utils;

import com.ellerio.quan.data.policy.PaidPolicy;
import com.ellerio.quan.utils.PeriodUnit;

/** Reads the period of a {@link PaidPolicy}. */
public class PolicyUtils {

    /**
     * A policy whose unit is null is neither forever, yearly nor monthly.
     */
    public static boolean isForever(PaidPolicy policy) {
        return policy.getUnit() == PeriodUnit.Infinite;
    }

    public static boolean isYearly(PaidPolicy policy) {
        return policy.getUnit() == PeriodUnit.YEAR;
    }

    public static boolean isMonthly(PaidPolicy policy) {
        return policy.getUnit() == PeriodUnit.MONTH;
    }

    public static int getDuration(PaidPolicy policy) {
        return policy.getDuration();
    }
}
