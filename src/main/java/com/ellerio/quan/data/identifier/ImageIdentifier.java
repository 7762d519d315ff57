/*
 * Abstract base for image identifiers that passes its id straight to Identifier.
 */
package com.ellerio.quan.data.identifier;

abstract public class ImageIdentifier extends Identifier {
    public ImageIdentifier(Long id) {
        super(id);
    }
}
