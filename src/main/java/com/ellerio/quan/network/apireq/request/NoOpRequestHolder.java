/*
 * Declares an empty final class with no members, which cannot be subclassed.
 */
package com.ellerio.quan.network.apireq.request;

public final class NoOpRequestHolder {}
