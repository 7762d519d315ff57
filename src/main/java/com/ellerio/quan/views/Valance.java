package com.ellerio.quan.views;

/**
 * An empty final type with neither fields nor methods.
 */
public final class Valance {
}
