/*
 * Declares an empty final class with no state or behavior.
 */
package com.ellerio.quan.network.apireq.request;

public final class ReservedRequestStubS0 {
}
