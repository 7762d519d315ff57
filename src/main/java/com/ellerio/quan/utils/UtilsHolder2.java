/*
 * An empty final class: it declares no fields, methods or constructors.
 */
package com.ellerio.quan.utils;

public final class UtilsHolder2 {}
