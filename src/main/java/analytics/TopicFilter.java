/*
 * Topic list filters, all topics or digest topics only; toString returns the stored label.
 */
package analytics;

public enum TopicFilter {
    AllTopic("AllTopic"),
    DigestTopic("DigestTopic"),
    ;

    public final String mValue;

    TopicFilter(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
