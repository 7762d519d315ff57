/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.ellerio.quan.network.apireq.request;

public final class EmptyRequestPlaceholderE {
}
