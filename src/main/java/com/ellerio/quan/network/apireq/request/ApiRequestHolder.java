/*
 * Final holder class in the request package with no members or behaviour.
 */
package com.ellerio.quan.network.apireq.request;

public final class ApiRequestHolder {
}
