package com.ellerio.quan.views;

/**
 * Empty class body; final, so nothing can inherit from it.
 */
public final class Transom {
}
