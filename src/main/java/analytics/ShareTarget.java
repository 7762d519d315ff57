/*
 * Share targets for analytics, covering social apps plus saving; toString returns the label
 * matching each constant.
 */
package analytics;

public enum ShareTarget {
    Wechat("Wechat"),
    Moments("Moments"),
    Weibo("Weibo"),
    QQ("QQ"),
    Save("Save"),
    ;

    public final String mValue;

    ShareTarget(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
