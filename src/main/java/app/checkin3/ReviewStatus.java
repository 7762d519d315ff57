/*
 * Review stages, unsubmitted, in review, rejected and approved, with their codes; "inreview" has
 * no separator, so "in_review" returns null from getByValue.
 */
package app.checkin3;

public enum ReviewStatus {
    UNSUBMITTED("unsubmitted"),
    INREVIEW("inreview"),
    REJECTED("rejected"),
    APPROVED("approved"),
    ;

    public final String mValue;

    ReviewStatus(String value) {
        mValue = value;
    }

    public static ReviewStatus getByValue(String value) {
        for (ReviewStatus v : values()) {

            if (v.mValue.equals(value)) return v;
        }
        return null;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
