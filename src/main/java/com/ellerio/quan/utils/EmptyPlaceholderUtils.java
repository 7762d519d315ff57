/*
 * Final class that declares no members, so it offers nothing to call.
 */
package com.ellerio.quan.utils;

public final class EmptyPlaceholderUtils {
}
