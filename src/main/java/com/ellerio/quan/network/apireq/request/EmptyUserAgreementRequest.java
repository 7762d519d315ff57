/*
 * A final class that declares no fields or methods of its own.
 */
package com.ellerio.quan.network.apireq.request;

public final class EmptyUserAgreementRequest {
}
