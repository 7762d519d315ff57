package com.ellerio.quan.views;

/**
 * Declares no members at all and, being final, has no subclasses.
 */
public final class Truss {
}
