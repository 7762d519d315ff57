/*
 * Declares an empty final class with no fields or methods.
 */
package com.ellerio.quan.utils;

public final class ConstantsHolder {
}
