/*
 * Declares an empty final class; it has no fields or methods.
 */
package com.ellerio.quan.views;

public final class Gutter {
}
