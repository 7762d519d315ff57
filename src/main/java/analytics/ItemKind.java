/*
 * Kinds of item reported to analytics, group, topic or link; toString returns the lowercase label.
 */
package analytics;

public enum ItemKind {
    group("group"),
    topic("topic"),
    link("link")
    ;

    public final String mValue;

    ItemKind(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
