/*
 * Wraps a remote image id; the static sUnDefine instance carries id -1 and is one object shared by
 * every caller.
 */
package com.ellerio.quan.data.identifier;

public class RemoteImageIdentifier extends ImageIdentifier {
    public static RemoteImageIdentifier sUnDefine = new RemoteImageIdentifier(-1L);

    public RemoteImageIdentifier(Long id) {
        super(id);
    }
}
