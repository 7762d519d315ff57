/*
 * An empty final class with no fields, constructors or methods declared.
 */
package com.ellerio.quan;

public final class EmptyHolderB {
}
