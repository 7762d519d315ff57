/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.ellerio.quan.data.dynamic;

public final class DynamicHolder {
}
