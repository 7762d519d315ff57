package app.checkin3;

import java.util.ArrayList;
import java.util.List;

/**
 * A role that may see a group's data (access_group_data, access_incomes_data,
 * access_weekly_reports).
 */
public enum AccessData {
    ADMINS("admins"),
    PARTNERS("partners"),
    ;

    public final String mValue;

    AccessData(String value) {
        mValue = value;
    }

    /**
     * The roles named in a comma-separated value such as "admins,partners"; unknown names are
     * skipped, and null or "" gives an empty list.
     */
    public static List<AccessData> getByStringValues(String values) {
        List<AccessData> result = new ArrayList<>();
        if (values == null) return result;
        for (String value : values.split(",")) {
            for (AccessData v : values()) {
                if (v.mValue.equals(value.trim())) result.add(v);
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
