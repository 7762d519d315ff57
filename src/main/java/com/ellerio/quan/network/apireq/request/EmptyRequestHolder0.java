/*
 * Final class that declares no fields, methods or constructors, so it holds nothing.
 */
package com.ellerio.quan.network.apireq.request;

public final class EmptyRequestHolder0 {
}
