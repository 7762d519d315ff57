/*
 * Declares an empty final class with no fields or methods.
 */
package com.ellerio.quan.network.apireq.request;

public final class ReservedRequestStubS1 {
}
