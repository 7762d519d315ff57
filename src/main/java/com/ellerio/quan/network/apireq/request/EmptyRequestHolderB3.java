/*
 * An empty final class with no fields or methods, and it cannot be subclassed.
 */
package com.ellerio.quan.network.apireq.request;

public final class EmptyRequestHolderB3 {
}
