/*
 * Wraps a remote file id; the static sUnDefine instance carries id -1 and is one object shared by
 * every caller.
 */
package com.ellerio.quan.data.identifier;

public class RemoteFileIdentifier extends FileIdentifier {
    public static RemoteFileIdentifier sUnDefine = new RemoteFileIdentifier(-1L);

    public RemoteFileIdentifier(Long id) {
        super(id);
    }
}
