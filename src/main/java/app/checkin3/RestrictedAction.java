/*
 * Restricted actions with string codes, plus helpers that convert whole lists between codes and
 * constants in both directions, keeping element order.
 */
package app.checkin3;

import java.util.ArrayList;
import java.util.List;

public enum RestrictedAction {
    CREATE_TOPIC("create_topic"),
    CREATE_COMMENT("create_comment"),
    LIKE("like"),
    PRIVATE_CHAT("private_chat"),
    ;

    public final String mValue;

    RestrictedAction(String value) {
        mValue = value;
    }

    public static RestrictedAction getByValue(String value) {
        for (RestrictedAction v : values()) {
            if (v.mValue.equals(value)) return v;
        }
        return null;
    }

    /**
     * A null list returns null; unmatched codes become null elements, so ["like", "x"] yields
     * [LIKE, null] with the input's size.
     */
    public static List<RestrictedAction> getByValues(List<String> strList) {
        if (strList == null) return null;

        List<RestrictedAction> restrictedActions = new ArrayList<>();
        for (String s : strList) {
            restrictedActions.add(getByValue(s));
        }

        return restrictedActions;
    }

    /**
     * Each element must be non-null, since its mValue is read; a null list returns null.
     */
    public static List<String> toValues(List<RestrictedAction> restrictedActions) {
        if (restrictedActions == null) return null;

        List<String> strList = new ArrayList<>();
        for (RestrictedAction a : restrictedActions) {
            strList.add(a.mValue);
        }

        return strList;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
