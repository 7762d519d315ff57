package com.ellerio.quan.views;

/**
 * An empty class body; final prevents any subclass from existing.
 */
public final class Trellis {
}
