/*
 * Wraps one mutable flag, canHide, that holders read and change in place.
 */
package com.ellerio.quan.activities

class CanHideState(var canHide: Boolean)
