package com.ellerio.quan.views;

/**
 * Declares an empty final class; it has no fields or methods.
 */
public final class Wainscot {
}
