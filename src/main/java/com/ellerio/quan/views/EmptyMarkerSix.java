package com.ellerio.quan.views;

/**
 * Has no members and is final, so it cannot be extended.
 */
public final class EmptyMarkerSix {
}
