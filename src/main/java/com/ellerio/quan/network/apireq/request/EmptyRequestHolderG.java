/*
 * Declares a final class that has no fields, methods or constructors.
 */
package com.ellerio.quan.network.apireq.request;

public final class EmptyRequestHolderG {
}
