/*
 * Maps the two layout styles to "grid_style" and "list_style". getByValue returns the matching
 * constant or null.
 */
package app.checkin3;

import androidx.annotation.Nullable;

public enum ViewStyle {
    GRID_STYLE("grid_style"),
    LIST_STYLE("list_style");

    public final String mValue;

    ViewStyle(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }

    @Nullable
    public static ViewStyle getByValue(String targetValue) {
        ViewStyle[] styles = values();
        for (ViewStyle item : styles) {
            if (item.mValue.equals(targetValue)) {
                return item;
            }
        }
        return null;
    }
}
