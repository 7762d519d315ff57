/*
 * Reply filters with the same three codes as AnswerFilter; the two are separate types, so a value
 * of one cannot be passed where the other is expected.
 */
package app.checkin3;

public enum ReplyFilter {
    ALL("all"),
    UNANSWERED("unanswered"),
    ANSWERED("answered"),
    ;

    public final String mValue;

    ReplyFilter(String value) {
        mValue = value;
    }

    public static ReplyFilter getByValue(String value) {
        for (ReplyFilter v : values()) {

            if (v.mValue.equals(value)) return v;
        }
        return null;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
