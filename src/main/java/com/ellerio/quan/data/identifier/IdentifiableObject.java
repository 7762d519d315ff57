package com.ellerio.quan.data.identifier;

import java.util.Objects;

/**
 * An object known by its id: two objects of the same class with equal ids are equal, which the
 * subclasses' equals and hashCode build on.
 */
abstract public class IdentifiableObject implements java.io.Serializable {

    abstract public Long getId();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(getId(), ((IdentifiableObject) o).getId());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getId());
    }
}
