/*
 * Declares an empty final class with no fields or methods.
 */
package com.ellerio.quan.data;

public final class ReservedMarkerK {
}
