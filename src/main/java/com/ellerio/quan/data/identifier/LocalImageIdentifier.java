/*
 * Gives each new instance the next value of its own static counter, separate from the file
 * counter.
 */
package com.ellerio.quan.data.identifier;

public class LocalImageIdentifier extends ImageIdentifier {
    private static long sIndex;

    public LocalImageIdentifier() {
        super(sIndex++);
    }
}
