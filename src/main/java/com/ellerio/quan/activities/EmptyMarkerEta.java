/*
 * Empty final class: no fields, methods or state, and no subclasses.
 */
package com.ellerio.quan.activities;

public final class EmptyMarkerEta {
}
