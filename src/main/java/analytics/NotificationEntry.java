/*
 * Ways a notification view is entered, an app notification or the ReadingDataButton entry;
 * toString returns the label.
 */
package analytics;

public enum NotificationEntry {
    AppNotification("AppNotification"),
    ReadingDataButton("ReadingDataButton"),
    ;

    public final String mValue;

    NotificationEntry(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
