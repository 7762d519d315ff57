/*
 * Declares a final class with no members, so nothing can subclass it.
 */
package com.ellerio.quan.network.apireq.request;

public final class ReservedRequestHolderE {
}
