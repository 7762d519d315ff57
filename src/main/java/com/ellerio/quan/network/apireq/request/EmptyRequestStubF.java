package com.ellerio.quan.network.apireq.request;

/**
 * Empty placeholder class.
 */
public final class EmptyRequestStubF {
}
