/*
 * Single promotional notice type for analytics; toString returns its stored label.
 */
package analytics;

public enum PromoNotice {
    PromoSystemNotice("PromoSystemNotice"),
    ;

    public final String mValue;

    PromoNotice(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
