package com.ellerio.quan.network.apireq.request;

/**
 * Placeholder
 */
public final class PlaceholderRequest3 {
}
