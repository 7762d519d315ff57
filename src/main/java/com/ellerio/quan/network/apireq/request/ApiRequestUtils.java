/*
 * Declares a final class with no members, so it offers no methods.
 */
package com.ellerio.quan.network.apireq.request;

public final class ApiRequestUtils {
}
