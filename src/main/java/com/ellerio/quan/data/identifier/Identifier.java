package com.ellerio.quan.data.identifier;

/**
 * The id of a topic, comment, image or file; the subclass tells whether it is local (not yet
 * published) or remote (the server's id).
 */
abstract public class Identifier implements java.io.Serializable {
    private final Long mId;

    public Identifier(Long id) {
        mId = id;
    }

    public Long getId() {
        return mId;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(mId=" + mId + ")";
    }
}
