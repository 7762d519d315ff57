/*
 * Declares an empty final class with no state or behavior.
 */
package com.ellerio.quan.activities;

public final class ActivityPlaceholderOne {
}
