/*
 * Declares an empty class that has no members, state or behavior.
 */
package com.ellerio.quan.views

class EmptyMarker
