package io.objectbox.internal;

import io.objectbox.relation.ToOne;

/** Part of the ObjectBox stand-in (see BoxStore): hands out an entity's to-one of a relation. */
public interface ToOneGetter<SOURCE, TARGET> {
    ToOne<TARGET> getToOne(SOURCE object);
}
