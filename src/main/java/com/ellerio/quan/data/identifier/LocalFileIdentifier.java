/*
 * Gives each new instance the next value of a static counter that starts at zero.
 */
package com.ellerio.quan.data.identifier;

public class LocalFileIdentifier extends FileIdentifier {
    private static long sIndex;

    public LocalFileIdentifier() {
        super(sIndex++);
    }
}
