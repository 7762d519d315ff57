/*
 * Wraps a remote topic id; the static sUnDefine instance carries id -1 and is one object shared by
 * every caller.
 */
package com.ellerio.quan.data.identifier;

public final class RemoteTopicIdentifier extends TopicIdentifier {
    public static RemoteTopicIdentifier sUnDefine = new RemoteTopicIdentifier(-1L);

    public RemoteTopicIdentifier(Long id) {
        super(id);
    }
}
