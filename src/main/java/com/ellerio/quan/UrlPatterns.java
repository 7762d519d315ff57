package com.ellerio.quan;

import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * Patterns for web addresses found in free text.
 */
public class UrlPatterns {
    /** An http(s) or bare web address, as Android's own matcher finds it. */
    public static final Pattern WEB_URL = Patterns.WEB_URL;

    /** The address pattern used to turn links in text into clickable spans. */
    public static final Pattern URL = WEB_URL;
}
