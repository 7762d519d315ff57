/*
 * An empty final class with no fields, methods or behaviour.
 */
package com.ellerio.quan.activities;

public final class Placeholder11 {}
