/*
 * Declares an empty final class with no fields or methods.
 */
package com.ellerio.quan.data.Job;

public final class JobReservedMarkerC {
}
