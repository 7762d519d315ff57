/*
 * Names check-in tracking events; toString returns each constant's stored label, spelled the same
 * as its name.
 */
package analytics;

public enum CheckinTrackEvent {
    CreatedCheckinTopic("CreatedCheckinTopic"),
    ShareCheckinButton("ShareCheckinButton"),
    ;

    public final String mValue;

    CheckinTrackEvent(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
