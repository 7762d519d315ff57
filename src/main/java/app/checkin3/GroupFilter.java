package app.checkin3;

/**
 * Group list filters keyed by code; getByValue returns ALL for "all", PAY_GROUPS for "pay_groups",
 * and null for anything else.
 */
public enum GroupFilter {
    ALL("all"),
    PAY_GROUPS("pay_groups"),
    ;

    public final String mValue;

    GroupFilter(String value) {
        mValue = value;
    }

    public static GroupFilter getByValue(String value) {
        for (GroupFilter v : values()) {

            if (v.mValue.equals(value)) return v;
        }
        return null;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
