package io.objectbox.internal;

import java.util.List;

/** Part of the ObjectBox stand-in (see BoxStore): hands out an entity's to-many of a relation. */
public interface ToManyGetter<SOURCE, TARGET> {
    List<TARGET> getToMany(SOURCE object);
}
