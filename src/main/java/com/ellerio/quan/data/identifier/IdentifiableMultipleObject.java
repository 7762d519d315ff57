/*
 * Base for objects whose id lives in a separate Identifier, so subclasses only supply
 * getIdentifier.
 */
package com.ellerio.quan.data.identifier;

abstract public class IdentifiableMultipleObject extends IdentifiableObject {

    abstract public Identifier getIdentifier();

    /**
     * Throws NullPointerException if getIdentifier returns null.
     */
    @Override
    public Long getId() {
        return getIdentifier().getId();
    }

}
