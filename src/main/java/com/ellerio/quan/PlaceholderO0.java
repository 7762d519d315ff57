/*
 * Declares an empty final class that has no declared members at all.
 */
package com.ellerio.quan;

public final class PlaceholderO0 {
}
