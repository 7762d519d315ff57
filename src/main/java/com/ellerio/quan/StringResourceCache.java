/*
 * Reads one string resource through App on the first call, then returns that same cached String.
 */
package com.ellerio.quan;

public class StringResourceCache {
    private static String cachedString;

    public static String getCachedString() {
        if (cachedString == null) {
            cachedString = App.getInstance().getString(R.string.value_text_does_not_contain_any_text);
        }
        return cachedString;
    }
}
