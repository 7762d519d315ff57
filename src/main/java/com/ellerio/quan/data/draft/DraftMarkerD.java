/*
 * Declares an empty final class that has no fields or methods.
 */
package com.ellerio.quan.data.draft;

public final class DraftMarkerD {

}
