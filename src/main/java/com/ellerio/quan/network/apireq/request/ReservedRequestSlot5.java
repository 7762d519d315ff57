/*
 * An empty final class with no declared fields or methods.
 */
package com.ellerio.quan.network.apireq.request;

public final class ReservedRequestSlot5 {
}
