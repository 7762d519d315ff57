/*
 * Abstract base for file identifiers that passes its id straight to Identifier.
 */
package com.ellerio.quan.data.identifier;

abstract public class FileIdentifier extends Identifier {
    public FileIdentifier(Long id) {
        super(id);
    }
}
