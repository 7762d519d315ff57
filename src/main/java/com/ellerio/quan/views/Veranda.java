package com.ellerio.quan.views;

/**
 * An empty final class with no members.
 */
public final class Veranda {
}
