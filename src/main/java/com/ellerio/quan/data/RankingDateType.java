/*
 * Two ranking periods, each carrying the lowercase string that getTypeStr returns.
 */
package com.ellerio.quan.data;

public enum RankingDateType {
    THIS_WEEK("this_week"),
    LAST_WEEK("last_week");

    private String type;

    RankingDateType(String option) {
        this.type = option;
    }

    public String getTypeStr() {
        return type;
    }
}
