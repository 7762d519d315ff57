/*
 * Abstract base for comment identifiers that passes its id straight to Identifier.
 */
package com.ellerio.quan.data.identifier;

abstract public class CommentIdentifier extends Identifier {
    public CommentIdentifier(Long id) {
        super(id);
    }
}
