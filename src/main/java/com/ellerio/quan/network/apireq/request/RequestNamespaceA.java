/*
 * Declares RequestNamespaceA, an empty final class with no members.
 */
package com.ellerio.quan.network.apireq.request;

public final class RequestNamespaceA {}
