/*
 * Declares an empty final class with no fields, methods or declared constructors.
 */
package com.ellerio.quan.network.apireq.request;

public final class PlaceholderH {}
