/*
 * Three filter choices keyed by string. Lookup compares with equals on the stored code, so a null
 * argument fails every match and returns null.
 */
package app.checkin3;

public enum AnswerFilter {
    ALL("all"),
    UNANSWERED("unanswered"),
    ANSWERED("answered"),
    ;

    public final String mValue;

    AnswerFilter(String value) {
        mValue = value;
    }

    public static AnswerFilter getByValue(String value) {
        for (AnswerFilter v : values()) {

            if (v.mValue.equals(value)) return v;
        }
        return null;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
