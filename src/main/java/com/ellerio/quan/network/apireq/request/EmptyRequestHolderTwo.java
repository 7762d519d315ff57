/*
 * Final class with no members, so it offers nothing to call or use.
 */
package com.ellerio.quan.network.apireq.request;

public final class EmptyRequestHolderTwo {
}
