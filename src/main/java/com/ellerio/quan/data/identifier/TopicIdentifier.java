/*
 * Abstract base for topic identifiers that passes its id straight to Identifier.
 */
package com.ellerio.quan.data.identifier;

abstract public class TopicIdentifier extends Identifier {
    public TopicIdentifier(Long id) {
        super(id);
    }
}
