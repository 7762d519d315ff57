/*
 * Report reasons with string codes, including OTHER and CUSTOM as distinct entries; getByValue
 * returns null for codes not listed.
 */
package app.checkin3;

public enum ReportReason {
    AD("ad"),
    UNFRIENDLINESS("unfriendliness"),   // 不友善的言辞
    LOW_QUALITY("low_quality"),         // 低质量
    PIRACY("piracy"),
    POLITICAL_NEWS("political_news"),
    OTHER("other"),
    /**
     * Separate from OTHER, with its own code "custom".
     */
    CUSTOM("custom"),
    ;

    public final String mValue;

    ReportReason(String value) {
        mValue = value;
    }

    public static ReportReason getByValue(String value) {
        for (ReportReason v : values()) {

            if (v.mValue.equals(value)) return v;
        }
        return null;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
