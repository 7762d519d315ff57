/*
 * Lists the notice kinds, each paired with the string value used to find it through getByValue.
 */
package com.ellerio.quan.data.dynamic;

public enum NoticeDynamicType {
    SERVICE_WILL_EXPIRE("service_will_expire"),
    SERVICE_EXPIRED("service_expired"),
    GROUP_UPGRADED("group_upgraded"),
    JOINED_MESSAGE("joined_message"),
    DIGESTED_TOPIC("digested_topic"),
    PARTNER_ACCEPTED("partner_accepted"),
    PARTNER_DEMOTED("partner_demoted"),
    PARTNER_WEEKLY_REPORTS("partner_weekly_reports"),
    SERVICE_NOTICE("service_notice"),
    ;

    public final String mValue;

    NoticeDynamicType(String value) {
        mValue = value;
    }

    /**
     * Linear, case-sensitive match on mValue; an unknown or null value returns null rather than
     * throwing.
     */
    public static NoticeDynamicType getByValue(String value) {
        for (NoticeDynamicType type : NoticeDynamicType.values()) {
            if (type.mValue.equals(value)) {
                return type;
            }
        }

        return null;
    }
}
