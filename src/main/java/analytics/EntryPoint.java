/*
 * Entry points reported to analytics; toString returns the stored label, identical to each
 * constant's name.
 */
package analytics;

public enum EntryPoint {
    UnpaidOrderView("UnpaidOrderView"),
    OfficialAccount("OfficialAccount"),
    ;

    public final String mValue;

    EntryPoint(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
