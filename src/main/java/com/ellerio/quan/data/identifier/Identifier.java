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

    /** Two identifiers of the same kind with the same id name the same object. */
    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && java.util.Objects.equals(mId, ((Identifier) o).mId);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(mId);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(mId=" + mId + ")";
    }
}
