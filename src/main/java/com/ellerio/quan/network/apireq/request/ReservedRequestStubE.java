/*
 * Declares an empty final class that has no fields, methods or behavior.
 */
package com.ellerio.quan.network.apireq.request;

public final class ReservedRequestStubE {
}
