package io.objectbox.internal;

/** Part of the ObjectBox stand-in (see BoxStore): reads an entity's id. */
public interface IdGetter<T> {
    long getId(T object);
}
