/*
 * Two list filters, all and new, stored as codes; an unmatched or null code returns null from
 * getByValue.
 */
package app.checkin3;

public enum ListFilter {
    ALL("all"),
    NEW("new"),
    ;

    public final String mValue;

    ListFilter(String value) {
        mValue = value;
    }

    public static ListFilter getByValue(String value) {
        for (ListFilter v : values()) {

            if (v.mValue.equals(value)) return v;
        }
        return null;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
