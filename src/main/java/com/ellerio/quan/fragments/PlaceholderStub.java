/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.ellerio.quan.fragments;

public final class PlaceholderStub {}
