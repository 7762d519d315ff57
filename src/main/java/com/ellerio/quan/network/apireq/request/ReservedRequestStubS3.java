/*
 * Declares an empty final class; it has no members and cannot be subclassed.
 */
package com.ellerio.quan.network.apireq.request;

public final class ReservedRequestStubS3 {
}
